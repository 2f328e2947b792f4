/*
 * Builds a scrollable contact form. It has a two-option salutation row, name, phone, email and
 * comment inputs, an optional receipt-number entry with a sample image, a consent checkbox, a
 * notice text and a send button. Each view is placed relative to the one before it, so the form
 * reads top to bottom as one column. Most inputs are 600 units wide and centred. The public fields
 * let the owning screen read the entries, check the boxes and handle the send tap; this class adds
 * no listeners or validation.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.CheckButton;
import com.bratetec.member.ui.view.ReceiptNumberEdit;

import tw.com.bratetec.member.R;

public class NaContactUsLayout extends FreeLayout {

    public FreeTextView rightText;
    public CheckButton checkButton1;
    public CheckButton checkButton2;
    public FreeEditText nameEdit;
    public FreeEditText phoneEdit;
    public FreeEditText emailEdit;
    public FreeEditText commentEdit;
    public CheckButton receiptCheckButton;
    public ReceiptNumberEdit receiptNumberEdit;
    public CheckButton readCheckButton;
    public FreeTextView sendButton;

    public NaContactUsLayout(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundColor(0xfff0fcff);

        // The form sits inside a scroll view, so it stays reachable when the keyboard or a small
        // screen cuts off the lower inputs.
        FreeLayout contentLayout = (FreeLayout)addFreeScrollView(new FreeLayout(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPadding(contentLayout, 0, 72, 0, 40);

        FreeTextView titleText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(0xff4a4a4a);
        titleText.setTextSizeFitResolution(40f);
        titleText.setText("您的稱謂");
        titleText.setGravity(Gravity.CENTER);
        // A left margin of 80 sets the form's left edge. The receipt and consent check buttons use
        // the same 80, so all three start in one column.
        setMargin(titleText, 80, 72, 0, 0);

        // This wraps the two salutation buttons in their own layout so they can sit RIGHT_OF the
        // title as one group, and the inputs below can anchor to the whole group.
        FreeLayout checkBoxLayout = (FreeLayout)contentLayout.addFreeView(new FreeLayout(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                titleText, new int[] { RelativeLayout.RIGHT_OF });
        setMargin(checkBoxLayout, 52, 72, 0, 0);

        checkButton1 = (CheckButton)checkBoxLayout.addFreeView(new CheckButton(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkButton1.setCheckImageResId(R.drawable.select_box_on, R.drawable.unselect);
        checkButton1.checkText.setText("先生");
        // Only the first option starts checked. This layout does not link the two buttons, so
        // keeping the choice exclusive is up to whoever handles their taps.
        checkButton1.setChecked(true);

        checkButton2 = (CheckButton)checkBoxLayout.addFreeView(new CheckButton(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                checkButton1, new int[] { RelativeLayout.RIGHT_OF });
        checkButton2.setCheckImageResId(R.drawable.select_box_on, R.drawable.unselect);
        checkButton2.checkText.setText("女士");
        setMargin(checkButton2, 86, 0, 0, 0);

        // Anchored BELOW the button group rather than the title, because the group is the taller
        // item in that row.
        nameEdit = (FreeEditText)contentLayout.addFreeView(new FreeEditText(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                checkBoxLayout, new int[] { RelativeLayout.BELOW });
        nameEdit.setBackgroundResource(R.drawable.rect_input);
        nameEdit.setTextColor(0xff4a4a4a);
        nameEdit.setTextSizeFitResolution(40f);
        nameEdit.setHint("您的姓名");
        setPadding(nameEdit, 25, 15, 25, 15);
        setMargin(nameEdit, 0, 32, 0, 0);

        phoneEdit = (FreeEditText)contentLayout.addFreeView(new FreeEditText(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                nameEdit, new int[] { RelativeLayout.BELOW });
        phoneEdit.setBackgroundResource(R.drawable.rect_input);
        phoneEdit.setTextColor(0xff4a4a4a);
        phoneEdit.setTextSizeFitResolution(40f);
        phoneEdit.setHint("白天聯絡電話");
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the phone field.
        phoneEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        setPadding(phoneEdit, 18, 22, 18, 22);
        setMargin(phoneEdit, 0, 32, 0, 0);

        emailEdit = (FreeEditText)contentLayout.addFreeView(new FreeEditText(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                phoneEdit, new int[] { RelativeLayout.BELOW });
        emailEdit.setBackgroundResource(R.drawable.rect_input);
        emailEdit.setTextColor(0xff4a4a4a);
        emailEdit.setTextSizeFitResolution(40f);
        emailEdit.setHint("您的Email");
        setPadding(emailEdit, 18, 22, 18, 22);
        setMargin(emailEdit, 0, 32, 0, 0);

        commentEdit = (FreeEditText)contentLayout.addFreeView(new FreeEditText(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                emailEdit, new int[] { RelativeLayout.BELOW });
        commentEdit.setBackgroundResource(R.drawable.rect_input);
        commentEdit.setTextColor(0xff4a4a4a);
        commentEdit.setTextSizeFitResolution(40f);
        commentEdit.setHint("請輸入您的意見");
        // Gravity TOP starts typed text at the top of this taller box instead of centring it
        // vertically.
        commentEdit.setGravity(Gravity.TOP);
        // Minimum height goes through MonitorUtils.resizeByMonitor instead of a raw 200, because
        // setMinHeight takes pixels and does not pass through FreeLayout's own sizing.
        commentEdit.setMinHeight(MonitorUtils.resizeByMonitor(context, 200, 750));
        setPadding(commentEdit, 18, 22, 18, 22);
        setMargin(commentEdit, 0, 32, 0, 0);

        receiptCheckButton = (CheckButton)contentLayout.addFreeView(new CheckButton(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                commentEdit, new int[] { RelativeLayout.BELOW });
        receiptCheckButton.setCheckImageResId(R.drawable.check_box_on, R.drawable.check_box_off);
        receiptCheckButton.checkText.setText("我要提供消費發票號碼，提供問題查詢");
        setMargin(receiptCheckButton, 80, 26, 0, 0);

        // ALIGN_LEFT with commentEdit lines this field up with the left edge of the centred input
        // column. Its 380 width, plus the image's 15 margin and 208 width, comes to 603. That
        // roughly matches the 600-wide inputs above.
        receiptNumberEdit = (ReceiptNumberEdit)contentLayout.addFreeView(
                new ReceiptNumberEdit(context),
                380, 88,
                commentEdit, new int[] { RelativeLayout.ALIGN_LEFT },
                receiptCheckButton, new int[] { RelativeLayout.BELOW });
        receiptNumberEdit.setBackgroundResource(R.drawable.rect_input);
        setPadding(receiptNumberEdit, 18, 0, 18, 0);
        setMargin(receiptNumberEdit, 0, 32, 0, 0);

        // Two anchors are used here. RIGHT_OF puts the image beside the receipt field, and BELOW
        // the check button keeps both on the same row, since both also use a top margin of 32.
        ImageView receiptImage = (ImageView)contentLayout.addFreeView(new ImageView(context),
                208, 88,
                receiptNumberEdit, new int[] { RelativeLayout.RIGHT_OF },
                receiptCheckButton, new int[] { RelativeLayout.BELOW });
        receiptImage.setImageResource(R.drawable.receipt_image);
        setMargin(receiptImage, 15, 32, 0, 0);

        // Anchored below the receipt field, not the image. Both are 88 high with the same top
        // margin, so either anchor gives the same row.
        readCheckButton = (CheckButton)contentLayout.addFreeView(new CheckButton(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                receiptNumberEdit, new int[] { RelativeLayout.BELOW });
        readCheckButton.setCheckImageResId(R.drawable.check_box_on, R.drawable.check_box_off);
        readCheckButton.checkText.setText("我已閱讀下方說明");
        setMargin(readCheckButton, 80, 26, 0, 0);

        // The notice is centred with the same 600 width as the inputs. Its zero padding removes
        // the TextView's default insets, so the text edges line up with the input boxes.
        rightText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                readCheckButton, new int[] { RelativeLayout.BELOW });
        rightText.setTextColor(0xff2b57a6);
        rightText.setTextSizeFitResolution(35f);
        rightText.setText("為保護您的權益說明。當您送出資料時，視同您已同意本公司將開始搜集及處理您的個人資料。");
        setPadding(rightText, 0, 0, 0, 0);
        setMargin(rightText, 0, 8, 0, 0);

        // The send button is the last item in the column. The scroll container's bottom padding of
        // 40 leaves space beneath it when scrolled to the end.
        sendButton = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                600, 88,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                rightText, new int[] { RelativeLayout.BELOW });
        sendButton.setBackgroundResource(R.drawable.round_blue_background);
        sendButton.setTextColor(0xffffffff);
        sendButton.setTextSizeFitResolution(40f);
        sendButton.setText("送出");
        sendButton.setGravity(Gravity.CENTER);
        setPadding(sendButton, 25, 0, 25, 0);
        setMargin(sendButton, 0, 20, 0, 0);
    }
}
