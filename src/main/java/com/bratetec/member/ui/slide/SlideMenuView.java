/*
 * Builds a slide-in navigation drawer over a dimmed backdrop and switches between three stacked
 * panels inside it: the main menu, a member submenu and a customer-service submenu. show and hide
 * animate the drawer in and out. The member and service rows of the main menu swap in their
 * submenu and retitle the host activity, and goBack restores the main panel and the saved title.
 * The host must be a NaBaseActivity, since the context is cast to it and its title methods are
 * called on each panel switch. Apart from the two rows wired in setListener, no child view gets a
 * click handler here.
 */
package com.bratetec.member.ui.slide;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlavan.utils.PhoneUtils;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.NaBaseActivity;

import tw.com.bratetec.member.R;

public class SlideMenuView extends FreeLayout {
    /**
     * Title the activity showed before a submenu was opened; it is written on each submenu open
     * and restored by goBack.
     */
    private String originalTitle;
    private NaBaseActivity activity;

    public FreeLayout drawerLayout;
    public FreeLayout mainLayout;
    public SlideMenuItem pointbuyItem;
    public SlideMenuItem memberItem;
    public SlideMenuItem serviceItem;
    public SlideMenuItem aboutItem;
    public SlideMenuItem cardapplyItem;
    public SlideMenuItem settingItem;
    public FreeTextView loginButton;
    public FreeTextView logoutButton;
    public FreeTextView versionText;
    public FreeTextView deleteButton;

    public FreeLayout memberLayout;
    public SlideMenuItem profileButton;
    public SlideMenuItem refuelCoinsButton;
    public SlideMenuItem paymentListButton;
    public SlideMenuItem daliCardIntroButton;
    public SlideMenuItem cardIntroButton;
    public SlideMenuItem refuelCoinDescriptionButton;
    public SlideMenuItem termsButton;
    public SlideMenuItem privacyButton;

    public FreeLayout serviceLayout;
    public SlideMenuItem faqButton;
    public SlideMenuItem contactUsButton;
    public FreeTextView servicePhoneText;
    public ImageView servicePhoneImage;

    public View closeView;

    public SlideMenuView(Context context){
        super(context);
        // The cast throws ClassCastException if the view is created with a context that is not a
        // NaBaseActivity, such as an application context.
        activity = (NaBaseActivity) context;
        setFreeLayoutFF();
        // The semi-transparent black fill on the root dims whatever lies behind the open drawer.
        setBackgroundColor(0x55000000);

        drawerLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
        drawerLayout.setBackgroundColor(0xffffffff);

        // The main, member and service panels are all added to drawerLayout with no position
        // rules, so they overlap exactly. The code keeps one visible at a time purely by toggling
        // visibility.
        mainLayout = (FreeLayout) drawerLayout.addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
        mainLayout.setBackgroundColor(0xfff0fcff);
        setPadding(mainLayout, 0, 48, 0, 0);
        pointbuyItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT);
        pointbuyItem.iconImage.setImageResource(R.drawable.pointbuy);
        pointbuyItem.itemText.setText("點數商城");
        memberItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, pointbuyItem, new int[]{BELOW});
        memberItem.iconImage.setImageResource(R.drawable.member_center);
        memberItem.itemText.setText("會員中心");
        serviceItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, memberItem, new int[]{BELOW});
        serviceItem.iconImage.setImageResource(R.drawable.service);
        serviceItem.itemText.setText("顧客服務");
        aboutItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, serviceItem, new int[]{BELOW});
        aboutItem.iconImage.setImageResource(R.drawable.aboutus);
        aboutItem.itemText.setText("關於我們");
        cardapplyItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, aboutItem, new int[]{BELOW});
        cardapplyItem.iconImage.setImageResource(R.drawable.cardapply);
        cardapplyItem.itemText.setText("線上申辦聯名卡");
        settingItem = (SlideMenuItem) mainLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, cardapplyItem, new int[]{BELOW});
        settingItem.iconImage.setImageResource(R.drawable.setting);
        settingItem.itemText.setText("設定");
        settingItem.nextImage.setVisibility(View.INVISIBLE);
        // The login button and the logout, delete and version views all share the same 128-high
        // strip at the bottom of the main panel. The latter three are added later, so they draw
        // over the login button where they overlap unless their visibility is changed.
        loginButton = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), MATCH_PARENT, 128, new int[]{CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM});
        loginButton.setBackgroundColor(0xffffffff);
        loginButton.setTextColor(0xfff16432);
        loginButton.setTextSizeFitResolution(40F);
        loginButton.setGravity(Gravity.CENTER_VERTICAL);
        loginButton.setText("登入");
        setPadding(loginButton, 94, 0, 0, 0);
        logoutButton = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, 128, new int[]{ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM});
        logoutButton.setBackgroundColor(0xffffffff);
        logoutButton.setTextColor(0xfff16432);
        logoutButton.setTextSizeFitResolution(40F);
        logoutButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        logoutButton.setText("登出");
        setPadding(logoutButton, 46, 0, 30, 0);
        versionText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 320, 128, new int[]{ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM});
        versionText.setBackgroundColor(0xffffffff);
        versionText.setTextColor(0xff4a4a4a);
        versionText.setTextSizeFitResolution(40F);
        versionText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // String.format fills in the version name and code; for example, name 1.2.0 and code 15
        // give 版本 1.2.0(15). The %d needs getCurrentVersionCode to return an integer type, or
        // formatting throws.
        versionText.setText(String.format("版本 %s(%d)", PhoneUtils.getCurrentVersionName(context), PhoneUtils.getCurrentVersionCode(context)));
        setPadding(versionText, 0, 0, 46, 0);
        // The left and right anchors override the MATCH_PARENT width, so the delete button fills
        // exactly the gap between the logout button and the version label.
        deleteButton = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), MATCH_PARENT, 128, new int[]{ALIGN_PARENT_BOTTOM}, logoutButton, new int[]{RIGHT_OF}, versionText, new int[]{LEFT_OF});
        deleteButton.setBackgroundColor(0xffffffff);
        deleteButton.setTextColor(0xfff16432);
        deleteButton.setTextSizeFitResolution(40F);
        deleteButton.setGravity(Gravity.CENTER_VERTICAL);
        deleteButton.setText("刪除");
        setPadding(deleteButton, 30, 0, 30, 0);

        memberLayout = (FreeLayout) drawerLayout.addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
        memberLayout.setBackgroundColor(0xfff0fcff);
        memberLayout.setVisibility(View.GONE);
        setPadding(memberLayout, 0, 48, 0, 0);
        profileButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT);
        profileButton.itemText.setText("會員資料");
        refuelCoinsButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, profileButton, new int[]{BELOW});
        refuelCoinsButton.itemText.setText("我的加油幣");
        // The two hidden rows still anchor the chain below them. RelativeLayout skips a GONE
        // anchor and uses that view's own anchor, so while these stay hidden the next visible row
        // sits directly under profileButton.
        refuelCoinsButton.setVisibility(View.GONE);
        paymentListButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, refuelCoinsButton, new int[]{BELOW});
        paymentListButton.itemText.setText("消費紀錄");
        paymentListButton.setVisibility(View.GONE);
        daliCardIntroButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, paymentListButton, new int[]{BELOW});
        daliCardIntroButton.itemText.setText("大利卡介紹");
        cardIntroButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, daliCardIntroButton, new int[]{BELOW});
        cardIntroButton.itemText.setText("聯名卡介紹");
        refuelCoinDescriptionButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, cardIntroButton, new int[]{BELOW});
        refuelCoinDescriptionButton.itemText.setText("App 加油幣說明");
        termsButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, refuelCoinDescriptionButton, new int[]{BELOW});
        termsButton.itemText.setText("會員須知 & \u2f24利PAY條款");
        privacyButton = (SlideMenuItem) memberLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, termsButton, new int[]{BELOW});
        privacyButton.itemText.setText("隱私權條例");

        serviceLayout = (FreeLayout) drawerLayout.addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
        serviceLayout.setBackgroundColor(0xfff0fcff);
        serviceLayout.setVisibility(View.GONE);
        setPadding(serviceLayout, 0, 48, 0, 0);
        faqButton = (SlideMenuItem) serviceLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT);
        faqButton.itemText.setText("常見問題");
        contactUsButton = (SlideMenuItem) serviceLayout.addFreeView(new SlideMenuItem(context), MATCH_PARENT, WRAP_CONTENT, faqButton, new int[]{BELOW});
        contactUsButton.itemText.setText("聯絡我們");
        FreeTextView hostlineText = (FreeTextView) serviceLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, contactUsButton, new int[]{BELOW});
        hostlineText.setTextColor(0xff000000);
        hostlineText.setTextSizeFitResolution(44F);
        hostlineText.setText("客服專線");
        setPadding(hostlineText, 96, 40, 0, 24);
        servicePhoneText = (FreeTextView) serviceLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, hostlineText, new int[]{BELOW});
        servicePhoneText.setTextColor(0xff16469d);
        servicePhoneText.setTextSizeFitResolution(55F);
        servicePhoneText.setText("02-5550-0100");
        setPadding(servicePhoneText, 96, 20, 0, 24);
        // Anchored below the hotline label and right of the number text, the phone icon lines up
        // beside the number. Its padding shrinks the visible icon inside the 56×56 box.
        servicePhoneImage = (ImageView) serviceLayout.addFreeView(new ImageView(context), 56, 56, hostlineText, new int[]{BELOW}, servicePhoneText, new int[]{RIGHT_OF});
        servicePhoneImage.setImageResource(R.drawable.phone);
        setPadding(servicePhoneImage, 10, 10, 10, 10);
        setMargin(servicePhoneImage, 36, 22, 0, 0);
        FreeTextView businessHoursText = (FreeTextView) serviceLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, servicePhoneText, new int[]{BELOW});
        businessHoursText.setTextColor(0xff9a9a9a);
        businessHoursText.setTextSizeFitResolution(40F);
        businessHoursText.setText("服務時間：週一至週五08:30am~05:30pm\n(不含國定例日)");
        setPadding(businessHoursText, 96, 18, 0, 24);

        // closeView fills the space to the right of the drawer on the root; it gets no listener in
        // this class.
        closeView = addFreeView(new View(context), MATCH_PARENT, MATCH_PARENT, drawerLayout, new int[]{RIGHT_OF});

        // Called last because setListener calls methods on memberItem and serviceItem, which must
        // already be created.
        setListener();
    }

    /**
     * Shows the root and the drawer, then plays the slide-in animation on the drawer only, so the
     * dimmed backdrop appears at once without animating.
     */
    public void show() {
        setVisibility(VISIBLE);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.trans_left_in));
    }

    /**
     * Starts the slide-out animation and marks the drawer GONE. The whole overlay, backdrop
     * included, is hidden only after a 210 ms delay posted to this view, so the backdrop stays up
     * while the drawer slides away.
     */
    public void hide() {
        drawerLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.trans_left_out));
        drawerLayout.setVisibility(View.GONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 210);
    }

    /**
     * Wires the member and service rows of the main panel. Each click hides the main panel, shows
     * its submenu, saves the current title, hides the logo title and shows the row's label as the
     * title.
     */
    private void setListener() {
        memberItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.GONE);
                memberLayout.setVisibility(View.VISIBLE);
                // The title is read before setTitle below; in the reverse order, originalTitle
                // would capture the submenu label and goBack could not restore the previous title.
                originalTitle = activity.getTitleString();
                activity.forceHideNPCLogoTitle();
                activity.setTitle(memberItem.itemText.getText());
            }
        });
        serviceItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.GONE);
                serviceLayout.setVisibility(View.VISIBLE);
                // Uses the same order as the member handler: save the title, hide the logo, then
                // retitle.
                originalTitle = activity.getTitleString();
                activity.forceHideNPCLogoTitle();
                activity.setTitle(serviceItem.itemText.getText());
            }
        });
    }

    /**
     * Returns false without changes when the main panel is showing. Otherwise it shows the main
     * panel, hides both submenus, restores the saved title and logo title, and returns true.
     * isShown also requires every ancestor to be visible, so it is false whenever the drawer or
     * the overlay itself is hidden, and the reset branch runs then too.
     */
    public boolean goBack() {
        if (mainLayout.isShown()) {
            return false;
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            activity.setTitle(originalTitle);
            activity.showNPCLogoTitle();
            return true;
        }
    }
}
