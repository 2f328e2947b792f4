/*
 * Shows a full-screen, dimmed card with an icon, a prompt to unlock by fingerprint and a single
 * cancel button. Its layout, outside-tap handling and static helpers follow FingerPrintHintDialog:
 * init builds the views, then setListener wires the cancel button, which reports BUTTON_NEGATIVE
 * to the caller's listener before dismissing. showSelf keeps one static instance and rebuilds it
 * only when another activity asks for it, and dismissSelf closes it.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextButton;
import com.evlavan.views.FreeTextView;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

import static android.widget.RelativeLayout.ABOVE;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

public class FingerPrintScanDialog extends Dialog
{
	/**
	 * Shared instance; replaced only when showSelf is called with a different activity.
	 */
	private static FingerPrintScanDialog dialog;
	
	private FreeLayout dialogLayout;
	private ImageView iconImage;
	private FreeTextView alertText;
	private FreeTextButton cancelButton;
	
	private DialogInterface.OnClickListener mOnClickListener;
	
	private ArrayList<View> dismissViews = new ArrayList();
	/**
	 * Copy of the outside-cancel setting, which the dismiss views read at tap time.
	 */
	boolean canceledOnTouchOutside = true;

	public FingerPrintScanDialog(Context context)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		init();
	}
	
	private void init()
	{
		FreeLayout rootLayout = new FreeLayout(getContext());
		rootLayout.setFreeLayoutFF();
		rootLayout.setBackgroundColor(0x99000000);
		
		dialogLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), 650, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		dialogLayout.setBackgroundResource(R.drawable.dialog_bg_ios);
		rootLayout.setPadding(dialogLayout, 0, 15, 0, 0);
		
		// The icon is the card's first child, so the alert text and the button row anchor below it
		// rather than below a title.
		iconImage = (ImageView) dialogLayout.addFreeView(new ImageView(getContext()), 200, 200, new int[]{CENTER_HORIZONTAL});
		iconImage.setImageResource(R.drawable.touch_id);
		dialogLayout.setMargin(iconImage, 0, 25, 0, 0);
		
		alertText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, iconImage, new int[]{BELOW});
		alertText.setTextColor(0xFF999999);
		alertText.setTextSizeFitResolution(36);
		alertText.setText("請使用指紋解鎖");
		dialogLayout.setPadding(alertText, 35, 0, 35, 0);
		dialogLayout.setMargin(alertText, 0, 55, 0, 0);
		
		FreeLayout buttonLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), 650, 100, new int[]{ALIGN_PARENT_RIGHT}, alertText, new int[]{BELOW});
		dialogLayout.setMargin(buttonLayout, 0, 30, 0, 0);
		
		cancelButton = (FreeTextButton) buttonLayout.addFreeView(new FreeTextButton(getContext()), 280, 80, new int[]{CENTER_HORIZONTAL});
		// The transparent background leaves only the text visible against the card.
		cancelButton.setBackgroundColor(0x00000000);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextColor(0xFF4A4A4A);
		cancelButton.setTextSizeFitResolution(36);
		cancelButton.setText("取消");
	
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
		
		// An outside tap closes the dialog without calling mOnClickListener, so a caller waiting
		// for BUTTON_NEGATIVE gets no callback in that case.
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
		setListener();
	}
	
	private void setListener()
	{
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener receives the dialog while it is still showing; the dialog is
				// dismissed right after, whether or not a listener was set.
				if(mOnClickListener != null) mOnClickListener.onClick(FingerPrintScanDialog.this, DialogInterface.BUTTON_NEGATIVE);
				dismiss();
			}
		});
	}
	
	public static Dialog showSelf(Activity activity, DialogInterface.OnClickListener onClickListener)
	{
		try
		{
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// getContext returns the ContextThemeWrapper that Dialog created for the theme, so its
		// base context is the activity passed to the constructor.
		if(dialog == null || !((ContextWrapper) dialog.getContext()).getBaseContext().equals(activity))
			dialog = new FingerPrintScanDialog(activity);
		
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.mOnClickListener = onClickListener;
		// Skipped when the activity is finishing; the instance is still stored and returned.
		if(!activity.isFinishing()) dialog.show();
		return dialog;
	}
	
	public static void dismissSelf()
	{
		try
		{
			// The instance stays stored for reuse by showSelf.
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
		// Kept in step so the standard Dialog call also governs the custom outside-tap views.
		super.setCanceledOnTouchOutside(cancel);
		canceledOnTouchOutside = cancel;
	}
}
