/*
 * Builds a full-screen translucent dialog that shows a scrolling block of quick-login terms and a
 * single agree button, and keeps one shared instance that callers open with showSelf and close
 * with dismissSelf. init lays out the views once per instance and wires the button through
 * setListener. showSelf reuses the stored instance only while its context wraps the same activity,
 * installs the caller's listener, then shows it. The agree button reports BUTTON_POSITIVE to that
 * listener and dismisses, while taps around the box dismiss only when canceledOnTouchOutside is
 * true.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextButton;
import com.evlavan.views.FreeTextView;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

public class FingerPrintTermsDialog extends Dialog {


    private FreeLayout dialogLayout;
    private FreeTextView titleText;
    private FreeTextView alertText;
    private FreeTextButton confirmButton;
    /**
     * Replaced by showSelf on every call, so only the latest caller is notified; when null the
     * agree button just dismisses.
     */
    private DialogInterface.OnClickListener mOnClickListener;


    /**
     * Holds the four side views so one loop can give them all the same click handler.
     */
    private ArrayList<View> dismissViews = new ArrayList<View>();

    /**
     * The single shared instance; while set it keeps a reference to the activity it was built
     * with.
     */
    private static FingerPrintTermsDialog dialog;
    public FingerPrintTermsDialog(Context context) {
        // The translucent theme lets the dim backdrop of baseLayout cover the whole window instead
        // of a framed box.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        init();
    }

    private void init(){

        FreeLayout baseLayout = new FreeLayout(getContext());
        baseLayout.setFreeLayoutFF();
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), dimming the screen behind the
        // box.
        baseLayout.setBackgroundColor(0x99000000);


        // The box is 650 wide, wraps its height and is centred; the title, text area, footer and
        // side views are all placed relative to it.
        dialogLayout = (FreeLayout) baseLayout.addFreeView(new FreeLayout(getContext()), 650, FreeLayout.WC, FreeLayout.CENTER_IN_PARENT);
        dialogLayout.setBackgroundResource(R.drawable.dialog_bg_ios);

        baseLayout.setPadding(dialogLayout, 0, 15, 0,0);

        titleText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), FreeTextView.WC, FreeTextView.WC, FreeTextView.CENTER_HORIZONTAL);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(0xff414141);
        titleText.setTextSizeFitResolution(36);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setText("同意條款文案");
        dialogLayout.setPadding(titleText, 35, 0, 35, 0);

        // The text area has a fixed height of 750 under the title, so terms longer than that
        // scroll rather than stretching the box.
        FreeLayout alertTextFl =  (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), FreeTextView.MP, 750, FreeTextView.CENTER_HORIZONTAL, titleText , FreeTextView.BELOW );
        dialogLayout.setMargin(alertTextFl, 0, 55, 0,0);

        // terms text sits inside a scroll view so the fixed-height area can be scrolled
        alertText = (FreeTextView) alertTextFl.addFreeScrollView(new FreeLayout(getContext()), FreeTextView.MP, FreeTextView.WC)
                .addFreeView(new FreeTextView(getContext()), FreeTextView.MP, FreeTextView.WC, FreeTextView.CENTER_HORIZONTAL, titleText , FreeTextView.BELOW );
        alertText.setTextColor(0xff414141);
        alertText.setTextSizeFitResolution(36);
        alertText.setText("" +
                "「全國加油站APP」為全國加油站股份有限公司(下稱全國加油站)所經營之應用程式，提供聯名卡及大利卡會員(下稱會員)可利用簡化使用者帳號/密碼進行再次登入 " +
                "或交易驗證之「快速登入」服務功能，會員得利用其行動裝置內建包含但不限於指紋、臉部等生物特徵辨識功能執行生物特徵驗證，進行會員身分確認及登入。\n\n" +
                "當會員於開啟「快速登入」功能後，即代表會員知悉並同意會員持有之行動裝置內建之生物特徵辨識功能將取代以使用者帳號/密碼進行身分驗證，當會員以生物特 徵辨識功能進行登入，以及於應用程式所執行的各項行為與點數交易服務驗證將視為會員以使用者帳號/密碼進行登入所為之行為。\n\n" +
                "為確保卡友權益，會員請於行動裝置使用相關安全措施(例如防毒軟體)，並應注意切勿任意破解手機(越獄或ROOT)，且慎防駭客攻擊以確保帳戶安全。如因第三人盜 用或冒用快速功能所致損害，會員應自行負責。\n\n" +
                "全國加油站非行動裝置內建之各生物特徵辨識功能之製造者或提供者，如行動裝置內建之相關功能發生問題，請逕行洽行動裝置製造商或提供廠商處理。 會員如欲開啟或關閉快速登入服務，請於至「設定-臉部辨識或指紋辨識登入」執行。 如會員將行動裝置重置或重新下載「全國加油站APP」時，需重新設定快速登入服務。 各快速登入驗證失敗次數達一定程度將需要以密碼或PIN碼進行解鎖，錯誤次數及解鎖方式則依會員使用之行動裝置規定。 其他有關「全國加油站APP」之使用說明、全國加油站網站、APP會員服務條款，依全國加油站官網公告者為準。");
        dialogLayout.setPadding(alertText, 35, 0, 35, 0);

        // The footer is 650 wide like the box, so the centred button lands in the middle of the
        // box.
        FreeLayout footerFreeLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), 650, 100, FreeLayout.ALIGN_PARENT_RIGHT, alertTextFl , FreeTextView.BELOW );
        dialogLayout.setMargin(footerFreeLayout, 0, 30, 0,0);

        confirmButton = (FreeTextButton) footerFreeLayout.addFreeView(new FreeTextButton(getContext()), 350, 80, FreeTextButton.CENTER_HORIZONTAL);
        confirmButton.setBackgroundResource(R.drawable.round_background_95);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(0xffffffff);
        confirmButton.setTextSizeFitResolution(36);
        confirmButton.setText("我同意上述條款");


        // transparent views around the dialog box that dismiss it when touched
        View topDismissView= baseLayout.addFreeView(new View(getContext()), FreeLayout.MP, FreeLayout.MP, dialogLayout, FreeLayout.ABOVE );
        topDismissView.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(topDismissView);
        View bottomDismissView= baseLayout.addFreeView(new View(getContext()), FreeLayout.MP, FreeLayout.MP, dialogLayout, FreeLayout.BELOW);
        bottomDismissView.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(bottomDismissView);
        View rightDismissView = baseLayout.addFreeView(new View(getContext()), FreeLayout.MP, FreeLayout.MP, dialogLayout, FreeLayout.RIGHT_OF);
        rightDismissView.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(rightDismissView);
        View leftDismissView = baseLayout.addFreeView(new View(getContext()), FreeLayout.MP, FreeLayout.MP, dialogLayout, FreeLayout.LEFT_OF);
        leftDismissView.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(leftDismissView);

        for (View dismissView : dismissViews){
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the side views fill everything outside the box, the platform's own
                    // outside-touch handling never fires; this check reads the mirror field so
                    // setCanceledOnTouchOutside(false) also disables these views.
                    if(!canceledOnTouchOutside)  {
                        return;
                    }
                    FingerPrintTermsDialog.this.dismiss();
                }
            });
        }

        setContentView(baseLayout);
        setListener();

    }


    private void setListener(){

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before dismiss, so it sees the dialog still showing.
                if(mOnClickListener != null) mOnClickListener.onClick(FingerPrintTermsDialog.this, DialogInterface.BUTTON_POSITIVE);
                FingerPrintTermsDialog.this.dismiss();

            }
        });

    }

    public static Dialog showSelf(Activity activity, final DialogInterface.OnClickListener mOnClickListener){

        try {
            // Closes any instance already on screen before reuse; an exception here is printed and
            // ignored so showing can go on.
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The dialog's context wraps the activity it was built with, so comparing the base context
        // decides reuse; a different activity gets a new dialog.
        if(dialog == null || !((ContextWrapper) dialog.getContext()).getBaseContext().equals(activity)){

            dialog = new FingerPrintTermsDialog(activity);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.mOnClickListener = mOnClickListener;
        // A finishing activity gets no window, but the instance is still stored and returned.
        if(!activity.isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Keeps the stored reference after dismissing, so a later showSelf for the same activity
     * reuses it.
     */
    public static void dismissSelf(){
        try {
            if(dialog != null) {
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Starts true, matching what showSelf sets.
     */
    boolean canceledOnTouchOutside = true;
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }
}
