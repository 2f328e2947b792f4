/*
 * Shows a receipt number as one input box made of two fields: a two-letter prefix field and an
 * eight-digit number field, with a dash between them that appears once the prefix is complete.
 * Text watchers on both fields cap their length, move focus to the number field when the prefix
 * reaches two characters, and hide the keyboard when the number reaches eight digits. A delete
 * press on the empty number field sends focus back to the prefix. After each change the joined
 * text goes to the OnCodeChangedListener, and the hint shows only while both fields are empty. A
 * transparent touch view over the row sends taps to showKeyboard, which picks the field to focus.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.utils.KeyboardUtil;

import tw.com.bratetec.member.R;

public class ReceiptNumberEdit extends FreeLayout {
    public View touchView;
    public FreeTextView hintText;
    public FreeTextView dashText;
    public FreeEditText codeEdit1;
    public SecurityEditText codeEdit2;

    /**
     * Optional: every callback checks it for null, so no changes are reported until
     * setOnCodeChangedListener is called.
     */
    private OnCodeChangedListener mOnCodeChangedListener;

    public ReceiptNumberEdit(Context context) {
        super(context);
        setup(context);
    }

    public void setup(Context ctx) {
        setBackgroundResource(R.drawable.rect_input);

        // The hint is a separate full-width text under the fields, shown and hidden by the
        // watchers instead of using the edit texts' own hints.
        hintText = (FreeTextView) addFreeView(new FreeTextView(ctx), -1, -2, new int[]{RelativeLayout.CENTER_VERTICAL});
        hintText.setTextSizeFitResolution(40);

        codeEdit1 = (FreeEditText) addFreeView(new FreeEditText(ctx), -2, -2, new int[]{RelativeLayout.CENTER_VERTICAL});
        // AllCaps stores typed letters in upper case, e.g. "ab" is kept as "AB".
        codeEdit1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        codeEdit1.setTextColor(0xFF4A4A4A);
        codeEdit1.setTextSizeFitResolution(40);
        codeEdit1.setSingleLine();
        codeEdit1.setBackgroundColor(0);
        codeEdit1.setInputType(InputType.TYPE_CLASS_TEXT);
        codeEdit1.setSingleLine(true);
        codeEdit1.setMinimumWidth(MonitorUtils.resizeByMonitor(ctx, 50, 750));

        dashText = (FreeTextView) addFreeView(new FreeTextView(ctx), -2, -2, new int[]{RelativeLayout.CENTER_VERTICAL}, codeEdit1, new int[]{RIGHT_OF});
        dashText.setTextColor(0xFF4A4A4A);
        dashText.setTextSizeFitResolution(40);
        dashText.setSingleLine();
        dashText.setBackgroundColor(0);
        dashText.setText(" - ");
        dashText.setVisibility(INVISIBLE);

        // This is a SecurityEditText so that a delete on an empty field is still reported, which
        // is what sends focus back to the prefix.
        codeEdit2 = (SecurityEditText) addFreeView(new SecurityEditText(ctx), -1, -2, new int[]{RelativeLayout.CENTER_VERTICAL}, dashText, new int[]{RIGHT_OF});
        codeEdit2.setTextColor(0xFF4A4A4A);
        codeEdit2.setTextSizeFitResolution(40);
        codeEdit2.setSingleLine();
        codeEdit2.setBackgroundColor(0);
        codeEdit2.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit2.setSingleLine(true);

        // This view is added last, spans the full width and takes codeEdit1's top and bottom, so
        // it lies over both fields and gets touches first. Its handler returns true, so taps never
        // reach the edit texts directly.
        touchView = addFreeView(new View(ctx), -1, -2, codeEdit1, new int[]{ALIGN_TOP, ALIGN_BOTTOM});

        setListener();
    }

    private void setListener() {
        codeEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear and append below change the Editable, and Android calls
                // afterTextChanged again for each change. Trimming "ABC" therefore re-enters this
                // method with "" and then with "AB", and the listener is called more than once.
                // string keeps the original value for the rest of this call.
                String string = editable.toString().toUpperCase();
                int len = string.length();
                if (len > 2) {
                    editable.clear();
                    editable.append(string.subSequence(0, 2));
                }
                // Once the prefix reaches two characters, e.g. "AB", focus moves to the number
                // field and the dash appears.
                if (string.length() >= 2) {
                    codeEdit1.clearFocus();
                    codeEdit2.requestFocus();
                    dashText.setVisibility(VISIBLE);
                }
                if (mOnCodeChangedListener != null)
                    mOnCodeChangedListener.onCodeChanged(getText());

                hintText.setVisibility(TextUtils.isEmpty(getText()) ? VISIBLE : INVISIBLE);
            }
        });
        codeEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                int len = string.length();
                // Trims the same way as the prefix, with the same re-entry: "123456789" becomes
                // "12345678".
                if (len > 8) {
                    editable.clear();
                    editable.append(string.substring(0, 8));
                }
                if (string.length() >= 8)
                    KeyboardUtil.hideKeyboard(codeEdit2);
                if (mOnCodeChangedListener != null)
                    mOnCodeChangedListener.onCodeChanged(getText());

                hintText.setVisibility(TextUtils.isEmpty(getText()) ? VISIBLE : INVISIBLE);
            }
        });
        codeEdit2.setDelKeyEventListener(new SecurityEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                // SecurityEditText reports a delete on key down, before the character is removed.
                // So deleting the last digit leaves focus here; only a further delete on the
                // already empty field moves focus back to the prefix and hides the dash.
                if (codeEdit2.getText().toString().length() == 0) {
                    codeEdit2.clearFocus();
                    codeEdit1.requestFocus();
                    KeyboardUtil.showKeyboard(codeEdit1);
                    dashText.setVisibility(INVISIBLE);
                }
                if (mOnCodeChangedListener != null)
                    mOnCodeChangedListener.onCodeChanged(getText());

                hintText.setVisibility(TextUtils.isEmpty(getText()) ? VISIBLE : INVISIBLE);
            }
        });
        touchView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard();
                return true;
            }
        });
    }

    /**
     * Clears focus from both fields first. It then focuses the number field if the prefix has any
     * text, even one character, and the prefix field otherwise, and opens the keyboard there.
     */
    public void showKeyboard() {
        hintText.setVisibility(TextUtils.isEmpty(getText()) ? VISIBLE : INVISIBLE);
        codeEdit1.clearFocus();
        codeEdit2.clearFocus();
        if (!TextUtils.isEmpty(codeEdit1.getText().toString())) {
            codeEdit2.requestFocus();
            KeyboardUtil.showKeyboard(codeEdit2);
        } else {
            codeEdit1.requestFocus();
            KeyboardUtil.showKeyboard(codeEdit1);
        }
    }

    /**
     * Joins prefix and number with no separator: "AB" and "12345678" give "AB12345678", while
     * getTextWithDash gives "AB-12345678".
     */
    public String getText() {
        String result = codeEdit1.getText().toString() + codeEdit2.getText().toString();
        Log.i(getClass().getSimpleName(), "[getText] text -> " + result);
        return result;
    }

    public String getTextWithDash() {
        String result = codeEdit1.getText().toString() + "-" + codeEdit2.getText().toString();
        Log.i(getClass().getSimpleName(), "[getText] text -> " + result);
        return result;
    }

    /**
     * Null or empty input clears both fields and hides the dash. Two or more characters are split
     * after the second, so "AB12345678" fills "AB" and "12345678". A single character changes
     * neither field and leaves the hint visible. Setting the fields runs the watchers, so a
     * two-character prefix also moves focus to the number field, and a number longer than eight
     * digits is cut to eight.
     */
    public void setText(String receiptNumber) {
        hintText.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(receiptNumber)) {
            codeEdit1.setText("");
            codeEdit2.setText("");
            dashText.setVisibility(INVISIBLE);
        } else {
            int len = receiptNumber.length();
            if (len >= 2) {
                codeEdit1.setText(receiptNumber.substring(0, 2));
                codeEdit2.setText(receiptNumber.substring(2, receiptNumber.length()));
                dashText.setVisibility(VISIBLE);
                hintText.setVisibility(INVISIBLE);
            }
        }
    }

    public void setHint(String hint) {
        hintText.setText(hint);
    }

    public void setHintTextColor(int hintTextColor) {
        hintText.setTextColor(hintTextColor);
    }

    public void setOnCodeChangedListener(OnCodeChangedListener listener) {
        mOnCodeChangedListener = listener;
    }

    public interface OnCodeChangedListener {
        void onCodeChanged(String text);
    }
}
