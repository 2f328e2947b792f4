/*
 * Builds a promotion-code entry: a bold label followed by three one-digit numeric fields in a row,
 * with a bold hint line centred beneath. Listeners chain the fields, so typing a digit moves focus
 * forward and pressing delete in an empty field clears the field before it and focuses it. The
 * listeners can only be attached once all three fields exist. getPromoteCode joins the fields'
 * current text in order.
 */
package com.evlavan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PromoteCodeInputView extends FreeLayout {
	private final FreeEditText promoteCodeEdit1;
	private final FreeEditText promoteCodeEdit2;
	private final FreeEditText promoteCodeEdit3;

	public PromoteCodeInputView(Context context, int bg) {
		super(context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);

		final int NPC_MARGIN_LEFT = 20;

		FreeLayout inputbox = (FreeLayout) addFreeView(new FreeLayout(context),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] { RelativeLayout.CENTER_HORIZONTAL });
		FreeTextView npcTextview = (FreeTextView) inputbox.addFreeView(
				new FreeTextView(context), LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		npcTextview.setText("NPC");
		npcTextview.setTextColor(0xFF005A9C);
		npcTextview.setTextSizeFitResolution(80);
		npcTextview.setTypeface(npcTextview.getTypeface(), Typeface.BOLD);
		setMargin(npcTextview, 0, 0, 0, 0);

		promoteCodeEdit1 = createPromoEditText(context, bg);
		// Each field is 80 by 100 and sits right of the view before it, centred vertically, so the
		// three fields form a row after the label.
		inputbox.addFreeView(promoteCodeEdit1, 80, 100, npcTextview,
				new int[] { RelativeLayout.RIGHT_OF,
						RelativeLayout.CENTER_VERTICAL });
		setMargin(promoteCodeEdit1, NPC_MARGIN_LEFT, 0, 0, 0);

		promoteCodeEdit2 = createPromoEditText(context, bg);
		inputbox.addFreeView(promoteCodeEdit2, 80, 100, promoteCodeEdit1,
				new int[] { RelativeLayout.RIGHT_OF,
						RelativeLayout.CENTER_VERTICAL });
		setMargin(promoteCodeEdit2, NPC_MARGIN_LEFT, 0, 0, 0);

		promoteCodeEdit3 = createPromoEditText(context, bg);
		inputbox.addFreeView(promoteCodeEdit3, 80, 100, promoteCodeEdit2,
				new int[] { RelativeLayout.RIGHT_OF,
						RelativeLayout.CENTER_VERTICAL });
		setMargin(promoteCodeEdit3, NPC_MARGIN_LEFT, 0, 0, 0);

		// Runs only after all three fields are assigned, because each listener keeps references to
		// neighbouring fields.
		setListeners();

		// Centred horizontally in the outer layout and placed below the input row.
		FreeTextView askText = (FreeTextView) addFreeView(new FreeTextView(
				context), LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, new int[] {
						RelativeLayout.CENTER_HORIZONTAL },
				inputbox, new int[] { RelativeLayout.BELOW });
		askText.setText("加油站推薦碼(無推薦碼請點下一步)");
		askText.setTextColor(0xff005a9c);
		askText.setTypeface(askText.getTypeface(), Typeface.BOLD);
		askText.setTextSizeFitResolution(35);
		setMargin(askText, 0, 16, 0, 0);
	}

	private FreeEditText createPromoEditText(Context context, int bg) {
		FreeEditText promoEdit = new FreeEditText(context);
		promoEdit.setBackgroundResource(bg);
		promoEdit.setGravity(Gravity.CENTER);
		promoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The one-character cap is what lets the text watcher treat a length of 1 as a finished
		// digit.
		promoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
		return promoEdit;
	}

	private void setListeners() {
		// Only the first two fields get watchers because the third has no next field, and only the
		// second and third get key listeners because the first has no previous field.
		promoteCodeEdit1.addTextChangedListener(new GenericTextWatcher(
				promoteCodeEdit1, promoteCodeEdit2));
		promoteCodeEdit2.addTextChangedListener(new GenericTextWatcher(
				promoteCodeEdit2, promoteCodeEdit3));

		promoteCodeEdit2
				.setOnKeyListener(new GenericOnKeyListener(promoteCodeEdit1,
						promoteCodeEdit2));
		promoteCodeEdit3
				.setOnKeyListener(new GenericOnKeyListener(promoteCodeEdit2,
						promoteCodeEdit3));
	}

	/**
	 * Empty fields add nothing, so filling only the first two fields gives a two-character code,
	 * and with all fields empty the result has length zero.
	 */
	public String getPromoteCode() {
		return promoteCodeEdit1.getText().toString()
				+ promoteCodeEdit2.getText().toString()
				+ promoteCodeEdit3.getText().toString();
	}

	private static class GenericTextWatcher implements TextWatcher {
		private final View nextView;

		public GenericTextWatcher(View currentView, View nextView) {
			this.nextView = nextView;
		}

		public void afterTextChanged(Editable s) {
			// Focus moves forward only when a digit arrives; deleting back to zero characters
			// leaves focus where it is.
			if (s.length() == 1) {
				nextView.requestFocus();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	private static class GenericOnKeyListener implements View.OnKeyListener {
		private final FreeEditText currentView;
		private final FreeEditText previousView;

		public GenericOnKeyListener(FreeEditText previousView,
				FreeEditText currentView) {
			this.previousView = previousView;
			this.currentView = currentView;
		}

		// Delete pressed in an empty field clears the previous field and moves focus back to it
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key-down is acted on, and the key-up of the same press returns false, so one
			// press clears at most one earlier field.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					// Returning false leaves the delete to the default handling, which erases this
					// field's own digit.
					if (!currentView.getText().toString().isEmpty()) {
						return false;
					} else {
						previousView.setText(null);
						previousView.requestFocus();
						return true;
					}
				} else {
					return false;
				}
			}
			return false;
		}
	}
}
