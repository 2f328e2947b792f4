/*
 * Builds a full-screen, dimmed dialog that asks the member which card to deduct points from when
 * redeeming e-vouchers, and shows the voucher count and the point total. The static showSlef keeps
 * one shared instance for each activity and fills in the count and points. It shows or hides each
 * card image based on NaModel.memberLevelsObj.Data and preselects a card. Tapping a card image
 * changes the selection and dims the other card. Confirm passes the selected MemberLevelsData to
 * the registered listener and then dismisses, while cancel only dismisses. When the dialog
 * detaches from its window it clears the shared reference, so a later call builds a new instance.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextButton;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.model.api.entity.MemberLevelsObj;

import java.text.DecimalFormat;

import tw.com.bratetec.member.R;

/**
 * 電子禮券對話框
 */
public class NaCardDialog extends Dialog {

    private FreeTextView titleText;
    private FreeTextView countText;
    private FreeTextView pointText;
    private ImageView unionCardImage;
    private ImageView daliCardImage;
    private FreeTextButton confirmButton;
    private FreeTextButton cancelButton;

    /**
     * Card that confirm will report. showSlef's preselection and the two image taps set it. If
     * neither card is visible, showSlef leaves it at whatever an earlier call or tap stored, which
     * is null on a new instance.
     */
    private MemberLevelsObj.MemberLevelsData memberLevelsData;
    private OnCardSelectListener mOnCardSelectListener;

    /**
     * Single shared instance. showSlef reuses it while its base context is the same activity, and
     * onDetachedFromWindow resets it to null.
     */
    private static NaCardDialog dialog = null;

    public NaCardDialog(Context context) {
        // The translucent, no-title theme lets the semi-transparent black root layout cover the
        // screen as a dimmed backdrop behind the centred panel.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        init();
    }

    private void init() {
        FreeLayout layout = new FreeLayout(getContext());
        layout.setFreeLayoutFF();
        layout.setBackgroundColor(0x99000000);

        FreeLayout dialogLayout = (FreeLayout) layout.addFreeView(new FreeLayout(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_IN_PARENT});
        dialogLayout.setMinimumWidth(MonitorUtils.resizeByMonitor(getContext(), 540, 750));
        dialogLayout.setBackgroundResource(R.drawable.dialog_bg);
        layout.setPadding(dialogLayout, 35, 25, 35, 25);

        titleText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(0xff212121);
        titleText.setTextSizeFitResolution(36f);
        titleText.setText("請選擇扣點卡片");

        FreeLayout cardLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), -2, 128, new int[]{RelativeLayout.CENTER_HORIZONTAL}, titleText, new int[]{RelativeLayout.BELOW});
        layout.setMargin(cardLayout, 0, 38, 0, 0);

        unionCardImage = (ImageView) cardLayout.addFreeView(new ImageView(getContext()), 220, 128);
        unionCardImage.setImageResource(R.drawable.union_card);

        daliCardImage = (ImageView) cardLayout.addFreeView(new ImageView(getContext()), 220, 128, unionCardImage, new int[]{RelativeLayout.RIGHT_OF});
        daliCardImage.setImageResource(R.drawable.dali_card);

        countText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, cardLayout, new int[]{RelativeLayout.BELOW});
        countText.setGravity(Gravity.CENTER);
        countText.setTextColor(0xff666666);
        countText.setTextSizeFitResolution(40f);
        dialogLayout.setMargin(countText, 0, 52, 0, 0);

        FreeTextView hintText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, countText, new int[]{RelativeLayout.BELOW});
        hintText.setGravity(Gravity.CENTER);
        hintText.setTextColor(0xff212121);
        hintText.setTextSizeFitResolution(30f);
        hintText.setText("預計將從您的大利點數中扣除");
        dialogLayout.setMargin(hintText, 0, 42, 0, 0);

        pointText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, hintText, new int[]{RelativeLayout.BELOW});
        pointText.setGravity(Gravity.CENTER);
        pointText.setTextColor(0xfff05a28);
        pointText.setTextSizeFitResolution(80f);
        dialogLayout.setMargin(pointText, 0, 12, 0, 0);

        FreeTextView pointUnitText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, pointText, new int[]{RelativeLayout.ALIGN_BOTTOM, RelativeLayout.RIGHT_OF});
        pointUnitText.setGravity(Gravity.CENTER);
        pointUnitText.setTextColor(0xff212121);
        pointUnitText.setTextSizeFitResolution(35f);
        pointUnitText.setText("點");
        dialogLayout.setMargin(pointUnitText, 10, 0, 0, 14);

        // Confirm lines up with the right edge of the card row below the points. Cancel is then
        // placed to its left, with a 20 right margin that separates the two buttons.
        confirmButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, cardLayout, new int[]{RelativeLayout.ALIGN_RIGHT}, pointText, new int[]{RelativeLayout.BELOW});
        confirmButton.setBackgroundColor(0x00000000);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(0xff1d4ba0);
        confirmButton.setTextSizeFitResolution(34f);
        confirmButton.setText("確定");
        dialogLayout.setPadding(confirmButton, 20, 5, 20, 5);
        dialogLayout.setMargin(confirmButton, 0, 10, 0, 0);

        cancelButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, confirmButton, new int[]{RelativeLayout.LEFT_OF}, pointText, new int[]{RelativeLayout.BELOW});
        cancelButton.setBackgroundColor(0x00000000);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(0xff1d4ba0);
        cancelButton.setTextSizeFitResolution(34f);
        cancelButton.setText("取消");
        dialogLayout.setPadding(cancelButton, 20, 5, 20, 5);
        dialogLayout.setMargin(cancelButton, 0, 10, 20, 0);

        setContentView(layout);

        setListener();
    }

    private void setListener() {
        unionCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unionCardImage.setAlpha(1.0f);
                daliCardImage.setAlpha(0.5f);
                // The card data is read from NaModel at tap time, not cached. The tapped card
                // stays at full opacity and the other drops to half, which marks the selection.
                memberLevelsData = NaModel.memberLevelsObj.Data.getUnionCard();
            }
        });

        daliCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unionCardImage.setAlpha(0.5f);
                daliCardImage.setAlpha(1.0f);
                memberLevelsData = NaModel.memberLevelsObj.Data.getDaliCard();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be absent. The dialog dismisses either way, so the selection is
                // then simply lost.
                if (mOnCardSelectListener != null) {
                    mOnCardSelectListener.onSelect(memberLevelsData);
                }

                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCount(int count) {
        // For a count of 3 this renders "兌換電子禮券數量" followed by an orange "3" and then "張". The
        // orange is the same colour as the points text.
        countText.setText(Html.fromHtml("兌換電子禮券數量<font color=\"#F05A28\">" + count + "</font>張"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared reference only while it still points at this instance, so a newer
        // instance made for another activity is kept.
        if (dialog == this) {
            dialog = null;
        }
    }

    public void setPoint(int point) {
        // Groups digits with the locale's separator. For example, 1234567 becomes "1,234,567" in
        // an English locale.
        pointText.setText(new DecimalFormat("###,###,###,###").format(point));
    }

    public static Dialog showSlef(Activity activity, int count, int point, OnCardSelectListener mOnCardSelectListener) {
        // Dialog wraps the activity in a themed ContextWrapper, so the base context is compared
        // with the given activity. A different activity gets a new instance, because views cannot
        // be reused across activities.
        if (dialog == null || !((ContextWrapper) dialog.getContext()).getBaseContext().equals(activity)) {
            dialog = new NaCardDialog(activity);
        }

        // These settings are reapplied on every call because the instance is reused between calls.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Replaces the previous caller's listener, so only the latest caller receives onSelect.
        dialog.mOnCardSelectListener = mOnCardSelectListener;
        dialog.setCount(count);
        dialog.setPoint(point);

        // Visibility follows which cards the model holds. When a card exists, its own image
        // resource replaces the default drawable set in init.
        if (NaModel.memberLevelsObj.Data.getUnionCard() != null) {
            dialog.unionCardImage.setVisibility(View.VISIBLE);
            dialog.unionCardImage.setImageResource(NaModel.memberLevelsObj.Data.getUnionCard().getCardImageResId());
        } else {
            dialog.unionCardImage.setVisibility(View.GONE);
        }

        if (NaModel.memberLevelsObj.Data.getDaliCard() != null) {
            dialog.daliCardImage.setVisibility(View.VISIBLE);
            dialog.daliCardImage.setImageResource(NaModel.memberLevelsObj.Data.getDaliCard().getCardImageResId());
        } else {
            dialog.daliCardImage.setVisibility(View.GONE);
        }

        // Clears dimming left over from an earlier showing or tap before the new preselection is
        // applied.
        dialog.unionCardImage.setAlpha(1.0f);
        dialog.daliCardImage.setAlpha(1.0f);

        // With both cards visible, NaModel.FirstCard decides the default card. "D" picks the dali
        // card and "L" picks the union card. Any other value, including null, also picks the union
        // card. The card that is not selected is dimmed.
        if (dialog.unionCardImage.getVisibility() == View.VISIBLE && dialog.daliCardImage.getVisibility() == View.VISIBLE) {
            dialog.titleText.setText("請選擇扣點卡片");
            if (TextUtils.equals("D", NaModel.FirstCard)) {
                dialog.memberLevelsData = NaModel.memberLevelsObj.Data.getDaliCard();
                dialog.unionCardImage.setAlpha(0.5F);
            } else if (TextUtils.equals("L", NaModel.FirstCard)) {
                dialog.memberLevelsData = NaModel.memberLevelsObj.Data.getUnionCard();
                dialog.daliCardImage.setAlpha(0.5F);
            }else {
                dialog.memberLevelsData = NaModel.memberLevelsObj.Data.getUnionCard();
                dialog.daliCardImage.setAlpha(0.5f);
            }

        } else if (dialog.unionCardImage.getVisibility() == View.VISIBLE) {
            // With only one card shown there is nothing to choose. The title changes to say which
            // card will be charged, and that card is selected without dimming.
            dialog.titleText.setText("預計扣點卡片");
            dialog.memberLevelsData = NaModel.memberLevelsObj.Data.getUnionCard();
        } else if (dialog.daliCardImage.getVisibility() == View.VISIBLE) {
            dialog.titleText.setText("預計扣點卡片");
            dialog.memberLevelsData = NaModel.memberLevelsObj.Data.getDaliCard();
        }

        // A finishing activity skips show(), but the configured dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    public static void dismissSelf() {
        // Exceptions from dismiss are printed and swallowed, so callers never see them.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on confirm with the selected card data, which can be null as described for
     * memberLevelsData.
     */
    public interface OnCardSelectListener {
        void onSelect(MemberLevelsObj.MemberLevelsData memberLevelsData);
    }
}
