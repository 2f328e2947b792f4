/*
 * Shows a full-screen, dimmed prompt about enabling biometric login: a card holds a title, an
 * icon, an explanation, a "don't show again" toggle and two buttons. init builds the view tree and
 * then calls setListener, which needs the buttons to exist already. Either button reports
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the caller's listener, stores the toggle choice through
 * NaModel when the toggle is checked, and then dismisses. One static instance is shared through
 * showSelf and dismissSelf, and it is rebuilt only when a different activity asks for it. Taps on
 * the transparent area around the card dismiss it while outside-cancel is enabled.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextButton;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.ui.view.ToggleButton;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

import static android.widget.RelativeLayout.ABOVE;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.END_OF;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

public class FingerPrintHintDialog extends Dialog
{
	/**
	 * Single shared instance used by showSelf and dismissSelf; it keeps its reference to the
	 * activity it was built for until showSelf builds a replacement.
	 */
	private static FingerPrintHintDialog dialog;
	
	private FreeLayout dialogLayout;
	private FreeTextView titleText;
	private ImageView iconImage;
	private FreeTextView alertText;
	private ToggleButton checkButton;
	private FreeTextButton confirmButton;
	private FreeTextButton laterButton;
	
	/**
	 * Set by showSelf on every call, so a later call replaces the earlier caller's listener; when
	 * null, button taps only store the toggle and dismiss.
	 */
	private DialogInterface.OnClickListener mOnClickListener;
	
	/**
	 * Holds the four transparent views around the card; init fills it and uses it only to attach
	 * the outside-tap handler.
	 */
	private ArrayList<View> dismissViews = new ArrayList();
	/**
	 * Copy of the outside-cancel setting, kept by the setCanceledOnTouchOutside override because
	 * the dismiss views handle those taps themselves.
	 */
	boolean canceledOnTouchOutside = true;

	public FingerPrintHintDialog(Context context)
	{
		// The translucent no-title theme lets the root's 0x99-alpha black show as a dim layer over
		// the activity; passing a theme also makes Dialog wrap the context in a
		// ContextThemeWrapper, which showSelf relies on.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		init();
	}
	
	private void init()
	{
		FreeLayout rootLayout = new FreeLayout(getContext());
		rootLayout.setFreeLayoutFF();
		rootLayout.setBackgroundColor(0x99000000);
		
		// The card is 650 units wide and as tall as its content, centred in the root; each later
		// child is anchored BELOW the previous one, so reordering these additions breaks the
		// anchors.
		dialogLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), 650, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		dialogLayout.setBackgroundResource(R.drawable.dialog_bg_ios);
		rootLayout.setPadding(dialogLayout, 0, 15, 0, 0);
		
		titleText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(0xFF999999);
		titleText.setTextSizeFitResolution(36);
		titleText.setTypeface(Typeface.DEFAULT_BOLD);
		titleText.setText("生物辨識功能");
		dialogLayout.setPadding(titleText, 35, 0, 35, 0);
		
		iconImage = (ImageView) dialogLayout.addFreeView(new ImageView(getContext()), 200, 200, new int[]{CENTER_HORIZONTAL}, titleText, new int[]{BELOW});
		iconImage.setImageResource(R.drawable.touch_id);
		dialogLayout.setMargin(iconImage, 0, 25, 0, 0);
		
		alertText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, iconImage, new int[]{BELOW});
		alertText.setTextColor(0xFF999999);
		alertText.setTextSizeFitResolution(36);
		alertText.setText("本系統提供「生物辨識」功能，開啟後可利用生物辨識和FIDO快速登入，輔助登入本系統，安全又方便．");
		dialogLayout.setPadding(alertText, 35, 0, 35, 0);
		dialogLayout.setMargin(alertText, 0, 55, 0, 0);
		
		FreeLayout toggleLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, alertText, new int[]{BELOW});
		dialogLayout.setMargin(toggleLayout, 0, 30, 0, 0);
		
		FreeTextView checkTitleText = (FreeTextView) toggleLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
				, new int[]{CENTER_VERTICAL});
		checkTitleText.setTextColor(0xFF999999);
		checkTitleText.setTextSizeFitResolution(36);
		checkTitleText.setText("下次不要再顯示此提示");
		dialogLayout.setPadding(checkTitleText, 35, 0, 35, 0);
		
		checkButton = (ToggleButton) toggleLayout.addFreeView(new ToggleButton(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
				, new int[]{CENTER_VERTICAL}, checkTitleText, new int[]{END_OF});
		// Hides the toggle's extra child views so that only the switch sits next to its label.
		checkButton.nextImage.setVisibility(View.GONE);
		checkButton.divider.setVisibility(View.GONE);
		dialogLayout.setMargin(checkButton, 15, 0, 0, 0);
		
		// The button row spans the card's full 650 width; confirm sits at its start, and the later
		// button is placed END_OF confirm.
		FreeLayout buttonLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), 650, 100, new int[]{ALIGN_PARENT_RIGHT}, toggleLayout, new int[]{BELOW});
		dialogLayout.setMargin(buttonLayout, 0, 30, 0, 0);
		
		confirmButton = (FreeTextButton) buttonLayout.addFreeView(new FreeTextButton(getContext()), 280, 80);
		confirmButton.setBackgroundResource(R.drawable.round_corner_blue_border);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextColor(0xFF2A57A5);
		confirmButton.setTextSizeFitResolution(36);
		confirmButton.setText("馬上啟用");
		buttonLayout.setMargin(confirmButton, 20, 0, 0, 0);
		
		laterButton = (FreeTextButton) buttonLayout.addFreeView(new FreeTextButton(getContext()), 280, 80, confirmButton, new int[]{END_OF});
		laterButton.setBackgroundResource(R.drawable.round_corner_gray_border);
		laterButton.setGravity(Gravity.CENTER);
		laterButton.setTextColor(0xFF999999);
		laterButton.setTextSizeFitResolution(36);
		laterButton.setText("暫時不用");
		buttonLayout.setMargin(laterButton, 50, 0, 0, 0);
	
		// Transparent areas around the dialog that dismiss it when tapped
		View topView = rootLayout.addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialogLayout, new int[]{ABOVE});
		topView.setBackgroundColor(0x00000000);
		dismissViews.add(topView);
		
		View bottomView = rootLayout.addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialogLayout, new int[]{BELOW});
		bottomView.setBackgroundColor(0x00000000);
		dismissViews.add(bottomView);
		
		View rightView = rootLayout.addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialogLayout, new int[]{RIGHT_OF});
		rightView.setBackgroundColor(0x00000000);
		dismissViews.add(rightView);
		
		View leftView = rootLayout.addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialogLayout, new int[]{LEFT_OF});
		leftView.setBackgroundColor(0x00000000);
		dismissViews.add(leftView);
		
		// Each handler reads the flag at tap time, not when it is attached, so later
		// setCanceledOnTouchOutside calls still take effect; an outside tap dismisses without
		// calling mOnClickListener or saving the toggle.
		for(View dismissView : dismissViews)
		{
			dismissView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!canceledOnTouchOutside) return;
					dismiss();
				}
			});
		}
		
		setContentView(rootLayout);
		// Must run after the buttons above are created, or their fields would still be null.
		setListener();
	}
	
	private void setListener()
	{
		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The callback runs first, while the dialog is still showing; the "don't show
				// again" choice is saved only from a button tap, and then the dialog closes.
				if(mOnClickListener != null) mOnClickListener.onClick(FingerPrintHintDialog.this, DialogInterface.BUTTON_POSITIVE);
				if(checkButton.isChecked()) NaModel.setFingerPrintHintShow(getContext(), false);
				dismiss();
			}
		});
		
		laterButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Same order as confirm, but this button reports BUTTON_NEGATIVE, so the caller
				// can tell the two apart by the which argument.
				if(mOnClickListener != null) mOnClickListener.onClick(FingerPrintHintDialog.this, DialogInterface.BUTTON_NEGATIVE);
				if(checkButton.isChecked()) NaModel.setFingerPrintHintShow(getContext(), false);
				dismiss();
			}
		});
	}
	
	/**
	 * Dismisses any showing instance and reuses it only if it was built for this same activity. It
	 * then resets the instance to cancelable with outside-cancel on and swaps in the new listener.
	 * The instance is returned even when the finishing check skips show.
	 */
	public static Dialog showSelf(Activity activity, DialogInterface.OnClickListener onClickListener)
	{
		try
		{
			// Errors from dismissing the old window are printed and ignored, so the new show can
			// still go ahead.
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// getBaseContext on the theme wrapper yields the activity the instance was built with; a
		// different activity, for example a recreated one, gets a fresh instance.
		if(dialog == null || !((ContextWrapper) dialog.getContext()).getBaseContext().equals(activity))
			dialog = new FingerPrintHintDialog(activity);
		
		// Both settings are reset on every call, undoing any change a caller made during the
		// previous show.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.mOnClickListener = onClickListener;
		if(!activity.isFinishing()) dialog.show();
		return dialog;
	}
	
	/**
	 * Closes the shared instance if one exists and ignores any error; the instance stays stored
	 * for the next showSelf.
	 */
	public static void dismissSelf()
	{
		try
		{
			if(dialog != null) dialog.dismiss();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void setCanceledOnTouchOutside(boolean cancel)
	{
		super.setCanceledOnTouchOutside(cancel);
		canceledOnTouchOutside = cancel;
	}
}
