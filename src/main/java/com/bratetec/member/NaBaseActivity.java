/*
 * Serves as the shared base screen for the app's activities. It builds a frame with a toolbar, a
 * slide-out menu, a bottom tab bar and a content area, and routes subclass content into that area
 * through an overridden setContentView. Creation runs layout, view lookup, view setup and
 * logout-target recording in that order, while click handlers are attached on every start. On each
 * resume it checks for server maintenance and, for logged-in main pages, for unread payment
 * results; all Rx subscriptions go into one CompositeDisposable that is cleared on destroy.
 * Subclasses tune the frame through overridable hooks and can drive FIDO2 sign-in and
 * registration.
 */
package com.bratetec.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brivolor.dxauth.u.Fido2Checker;
import com.brivolor.dxauth.u.Fido2RPImpl;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.evlavan.easyclass.MemoryManager;
import com.evlavan.easydatabase.EasySharedPreference;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.base.HandleErrorActivity;
import com.bratetec.member.data.repository.ApiRepository;
import com.bratetec.member.domain.model.LogoutPage;
import com.bratetec.member.domain.model.MainPage;
import com.bratetec.member.domain.model.MainPageNavigator;
import com.bratetec.member.domain.model.UnreadMakePaymentResultStatus;
import com.bratetec.member.domain.model.WebPageConfig;
import com.bratetec.member.event.AppEventConverter;
import com.bratetec.member.extension.NumberUtils;
import com.bratetec.member.feature.member.NaMemberActivity;
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity;
import com.bratetec.member.feature.new_notification.NewNotificationActivity;
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallActivity;
import com.bratetec.member.feature.recaptcha3.RecaptchaV3WebViewActivity;
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity;
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.model.api.entity.SystemCheckMaintainObj;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaConfirmDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaBaseLayout;
import com.bratetec.member.ui.slide.SlideMenuView;
import com.bratetec.member.ui.view.MainTabBar;
import com.bratetec.member.ui.view.PointExchangeMallPointView;
import com.bratetec.member.ui.view.Toolbar;
import com.bratetec.member.ui.view.UnreadMessageView;
import com.bratetec.member.utils.AccountManager;
import com.bratetec.member.utils.LogoutPageManager;
import com.bratetec.member.utils.WebPageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Implements MainPageNavigator so the tab bar can hand its selection to navigateToPage, and
 * implements the FIDO2 constants interface whose onSuccess and onFailed callbacks are overridden
 * below.
 */
public class NaBaseActivity extends HandleErrorActivity implements MainPageNavigator, Fido2Constant {

    // -99 marks that the original window brightness has not been saved yet
    private float screenBrightness = -99f;
    private Toolbar toolbar;
    /**
     * Set from the shared base layout in _findView, so it is null until onCreate has run.
     */
    protected MainTabBar mainTabBar;
    /**
     * Holds whatever subclasses pass to setContentView; its children are replaced on each call.
     */
    protected FrameLayout contentLayout;
    private SlideMenuView slideMenuView;
    private NaBaseLayout baseLayout;
    /**
     * Points to this same instance; set in onCreate and used as the Context for intents and
     * dialogs built inside anonymous listeners.
     */
    public Activity activity;
    /**
     * Created only when showUnreadMessageIcon returns true, so it stays null on screens that keep
     * the default hook.
     */
    private UnreadMessageView unreadMessageView;
    /**
     * Created only when showDaliPointIcon returns true; otherwise the getter returns null.
     */
    private PointExchangeMallPointView pointExchangeMallPointView;
    /**
     * Collects the Rx subscriptions started by the maintenance check and the payment-status
     * request, so onDestroy can dispose them all in one call.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final ApiRepository apiRepository = AppContainer.getApiRepository();
    /**
     * Assigned in _setUpFido only when fidoSupport is true, and left null otherwise.
     */
    private Fido2RPImpl fido2RPImpl;
    // opens the contact page only after the reCAPTCHA page reports success
    private final ActivityResultLauncher registerForRecaptchaV3WebViewActivityListener = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if(result.getResultCode() == Activity.RESULT_OK){
            // Defaults to false when the extra is absent, so a result without the flag does not
            // open the contact page.
            boolean recaptchaResult = result.getData().getBooleanExtra("recaptcha_v3_web_view_result", false);
            if(recaptchaResult == true){
                Intent intent = new Intent(activity, NaContactUsActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    });
    /**
     * Evaluated while the instance is being constructed, before onCreate. The FIDO2 capability
     * check runs first, and the result is true only if it passes and the device runs API level 24
     * (N) or later.
     */
    protected boolean fidoSupport = Fido2Checker.isSupportFido2(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that return false from allowScreenshot get FLAG_SECURE set before any content
        // is attached, which blocks screenshots and screen recording of this window.
        if (!allowScreenshot())
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        activity = this;

        // The order matters: _setLayout builds the frame, _findView copies its child views into
        // fields, and _setView uses those fields. Running _setView earlier would hit null views,
        // because even setTitle writes into the toolbar.
        _setLayout();
        _findView();
        _setView();
        // Stores the subclass's chosen logout destination so that navigateToGuestPage can read it
        // back after a logout.
        LogoutPageManager.recordLogoutTargetPage(getLogoutPage());
        _setUpFido();
    }

    private void _setUpFido(){

        // Without FIDO2 support the helper is never built, so fidoDoAuth and fidoDoReg require
        // fidoSupport to be true.
        if(fidoSupport)
            fido2RPImpl = new Fido2RPImpl(this, this, "https://fido.service.example/RpService", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached on every start. Each setOnClickListener call replaces the
        // previous handler, so a repeated start leaves one handler per view.
        _setListener();
    }

    private void _setLayout() {
        // Lets the layout draw behind the status and navigation bars; the insets listener below
        // then adds matching padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        baseLayout = new NaBaseLayout(this);
        // Calls the superclass version on purpose, because this class overrides
        // setContentView(View) to place views inside contentLayout rather than replacing the whole
        // window content.
        super.setContentView(baseLayout);

        // pad the root view by the system bars since the layout draws edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(baseLayout.getRootView(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void _findView() {
        toolbar = baseLayout.toolbar;
        mainTabBar = baseLayout.mainTabBar;
        contentLayout = baseLayout.contentLayout;
        slideMenuView = baseLayout.slideMenuView;
    }

    private void _setView() {
        // Goes through the overridden setTitle, which writes to the toolbar's title text;
        // subclasses can overwrite this default later.
        setTitle("範例加油站");

        // Login shows the logout and delete buttons and hides the login button; a guest sees the
        // reverse. This state is read once at creation.
        if(AccountManager.isLogin()){
            slideMenuView.loginButton.setVisibility(View.GONE);
            slideMenuView.logoutButton.setVisibility(View.VISIBLE);
            slideMenuView.deleteButton.setVisibility(View.VISIBLE);
        }
        else{
            slideMenuView.loginButton.setVisibility(View.VISIBLE);
            slideMenuView.logoutButton.setVisibility(View.GONE);
            slideMenuView.deleteButton.setVisibility(View.GONE);
        }

        // Both icon hooks return false in this class, so the extra toolbar views appear only when
        // a subclass overrides them.
        if (showUnreadMessageIcon()){
            initUnreadMessageView();
        }

        if(showDaliPointIcon()){
            initDeliPointView();
        }
    }

    private void initDeliPointView() {
        // Replaces the normal title and logo with a fixed mall heading and puts the point view
        // into the toolbar's menu area.
        toolbar.getTitleText().setVisibility(View.GONE);
        toolbar.getNpcLogoImage().setVisibility(View.GONE);
        toolbar.getDeliMallTitle().setVisibility(View.VISIBLE);
        toolbar.getDeliMallTitle().setText("點數商城");
        pointExchangeMallPointView = new PointExchangeMallPointView(this);
        addOptionsMenu(pointExchangeMallPointView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initUnreadMessageView() {
        unreadMessageView = new UnreadMessageView(this);
        // Tapping the unread icon opens the notification screen without finishing the current one.
        unreadMessageView.setOnClickListener(view -> startActivity(new Intent(this, NewNotificationActivity.class)));
        addOptionsMenu(unreadMessageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void _setListener() {
        toolbar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.getMenuButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the menu swaps the toolbar into menu mode: the back button replaces the
                // menu button, the option views and mall heading are hidden, and the logo is
                // shown.
                slideMenuView.show();
                toolbar.getBackButton().setVisibility(View.VISIBLE);
                toolbar.getMenuButton().setVisibility(View.GONE);
                toolbar.getMenuLayout().setVisibility(View.GONE);
                toolbar.getDeliMallTitle().setVisibility(View.GONE);
                showNPCLogoTitle();
                // Runs the maintenance check each time the menu opens, in addition to the check in
                // onResume.
                checkMaintain();
            }
        });
        toolbar.getCloseButton().setOnClickListener(view -> onBackPressed());
        slideMenuView.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the menu's own close view reverses the toolbar swap, and
                // hideNPCLogoTitle picks the title or logo again from the subclass hooks.
                slideMenuView.hide();
                toolbar.getBackButton().setVisibility(View.GONE);
                toolbar.getMenuButton().setVisibility(View.VISIBLE);
                toolbar.getMenuLayout().setVisibility(View.VISIBLE);
                hideNPCLogoTitle();
            }
        });
        slideMenuView.pointbuyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get the login prompt first. A logged-in user without valid member level
                // data gets a maintenance alert, and only then is the mall opened.
                if(!AccountManager.isLogin()){
                    confirmToLogin();
                    return;
                }
                else if(!NaModel.hasValidMemberLevelData()){
                    NaAlertDialog.showSelf(activity, "系統維護中，請稍候再試");
                    return;
                }
                Intent intent = new Intent(activity, PointExchangeMallActivity.class);
                // Tells the mall screen it was opened from the side menu rather than from a main
                // tab.
                intent.putExtra("from_main_tab", false);
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });
        slideMenuView.settingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.isLogin()){
                    confirmToLogin();
                    return;
                }
                Intent intent = new Intent(activity, NaSettingActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        slideMenuView.aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageHelper.openWebPage(NaBaseActivity.this, WebPageConfig.AboutUs.INSTANCE);
            }
        });
        slideMenuView.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login from the menu goes through restartApp, which clears the task stack down to
                // the login screen.
                restartApp();
            }
        });
        slideMenuView.versionText.setOnClickListener(view -> {
        });
        // The confirm dialog explains that accounts cannot be deleted in the app; its positive
        // button dials customer service.
        slideMenuView.deleteButton.setOnClickListener(view -> NaConfirmDialog.showSelf(activity,
                "確定要刪除範例APP帳戶？",
                "聯繫客服",
                "我知道了",
                "範例APP無法提供刪除帳戶服務，因刪除帳戶將會同步刪除及終止您在APP內存取的會員登入權限、加油回饋點數及行動優惠券權益，若確定要刪除帳號，請聯絡客服中心協助處理。客服電話 :  ",
                "02-0000-0000",
                (dialogInterface, i) -> {
                    if(i == DialogInterface.BUTTON_POSITIVE) {
                        // The phone number is read from the menu's service phone text at click
                        // time, so it follows whatever that view currently shows.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                                slideMenuView.servicePhoneText.getText().toString())));
                    }
                }));
        slideMenuView.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaConfirmDialog.showSelf(activity, "登出", "是否確定登出?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(i == DialogInterface.BUTTON_POSITIVE){
                            // Only the positive button logs out; any other button just dismisses
                            // the dialog.
                            handleLogoutClickEvent();
                        }
                    }
                });
            }
        });
        slideMenuView.refuelCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.isLogin()){
                    confirmToLogin();
                    return;
                }
                if(!NaModel.hasValidMemberLevelData()){
                    NaAlertDialog.showSelf(activity, "系統維護中，請稍候再試");
                    return;
                }
                ShoppingDetailActivity.launch(activity, ShoppingDetailPage.REFUEL_COIN);
            }
        });
        slideMenuView.profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.isLogin()){
                    confirmToLogin();
                    return;
                }
                Intent intent = new Intent(activity, NaProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        slideMenuView.paymentListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AccountManager.isLogin()){
                    confirmToLogin();
                    return;
                }
                // A missing member level object gets its own no-card message and is checked before
                // the general validity test, which would otherwise report maintenance.
                if(NaModel.memberLevelsObj == null){
                    NaAlertDialog.showSelf(activity, "目前沒有卡片資料無法查看紀錄");
                    return;
                }
                if(!NaModel.hasValidMemberLevelData()){
                    NaAlertDialog.showSelf(activity, "系統維護中，請稍候再試");
                    return;
                }
                ShoppingDetailActivity.launch(NaBaseActivity.this);
            }
        });
        slideMenuView.cardIntroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These intro, terms and privacy links open in an external viewer through
                // ACTION_VIEW, while the about, FAQ and card application pages go through
                // WebPageHelper.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebPageConfig.UnionCardIntro.INSTANCE.getUrl()));
                startActivity(intent);
            }
        });
        slideMenuView.daliCardIntroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebPageConfig.DaliCardIntro.INSTANCE.getUrl()));
                startActivity(intent);
            }
        });
        slideMenuView.refuelCoinDescriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebPageConfig.RefuelCoin.INSTANCE.getUrl()));
                startActivity(intent);
            }
        });
        slideMenuView.termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebPageConfig.MemberTerms.INSTANCE.getUrl()));
                startActivity(intent);
            }
        });
        slideMenuView.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebPageConfig.PrivacyPolicy.INSTANCE.getUrl()));
                startActivity(intent);
            }
        });
        slideMenuView.faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageHelper.openWebPage(NaBaseActivity.this, WebPageConfig.CommonQA.INSTANCE);

            }
        });
        slideMenuView.servicePhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                        slideMenuView.servicePhoneText.getText().toString())));
            }
        });
        slideMenuView.servicePhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number text behaves the same as tapping the phone icon, which opens
                // the dialer with that number.
                slideMenuView.servicePhoneImage.performClick();
            }
        });
        slideMenuView.contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reCAPTCHA page through the launcher registered as a field; the contact
                // page opens only when that page reports success.
                goToRecaptchaV3WebViewActivity(registerForRecaptchaV3WebViewActivityListener);
            }
        });

        slideMenuView.cardapplyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageHelper.openWebPage(NaBaseActivity.this, WebPageConfig.UnionCardApplication.INSTANCE);
            }
        });

        // Tab selections are forwarded to navigateToPage below.
        mainTabBar.setTabSelectedListener(this::navigateToPage);
    }

    @Override
    public void navigateToPage(MainPage page) {
        Timber.d("NaBaseActivity navigateToPage page=%s", page);

        switch (page) {
            case OIL_PRICE:
                startActivity(new Intent(activity, NaOilPriceActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case LOCATION:
                startActivity(new Intent(activity, NaLocationActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case MEMBER:
                // A logged-in MEMBER tap does not finish this screen, so back returns here. A
                // guest is sent to login, and this screen is finished.
                if (AccountManager.isLogin()) {
                    startActivity(new Intent(activity, NaMemberActivity.class));
                    overridePendingTransition(0, 0);
                } else {
                    Timber.d("user not logged in yet, redirect to login page");
                    startActivity(new Intent(activity, NaLoginActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;

            case MEMBER_CARD:
                startActivity(new Intent(activity, NaMemberCardActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;

            case DALI_PAY:
                if (AccountManager.isLogin()) {
                    Intent intent = new Intent(activity, NaMemberActivity.class);
                    // The member screen receives a redirect extra naming the payment page instead
                    // of this class opening that page directly.
                    intent.putExtra("redirect", "DALI_PAY");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    Timber.d("user not logged in yet, redirect to login page");
                    startActivity(new Intent(activity, NaLoginActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    public void navigateToMemberCardPage() {
        // Returns without doing anything when the current screen is already the offline member
        // card screen, so it is never stacked on itself.
        if (this instanceof NaMemberCardOfflineActivity) {
            return;
        }
        if(!AccountManager.isLogin()){
            confirmToLogin();
            return;
        }
        startActivity(new Intent(this, NaMemberCardOfflineActivity.class));
    }

    public void navigateToCouponPage() {
        // Skips navigation when the current screen is the coupon activity. The screen started
        // below is a different class, so this check does not cover being on
        // MyCouponComposeActivity itself.
        if (this instanceof NaCouponActivity) {
            return;
        }
        if(!AccountManager.isLogin()){
            confirmToLogin();
            return;
        }
        startActivity(new Intent(this, MyCouponComposeActivity.class));
    }

    /**
     * Takes the launcher as a parameter so subclasses can pass their own registered launcher and
     * get their own handling of the result.
     */
    protected void goToRecaptchaV3WebViewActivity(ActivityResultLauncher registerForRecaptchaV3WebViewActivityListener) {
        registerForRecaptchaV3WebViewActivityListener.launch(new Intent(activity, RecaptchaV3WebViewActivity.class));
    }

    public void restartApp() {
        Timber.d("restartApp");
        Intent intent = new Intent(activity, NaLoginActivity.class);
        // NEW_TASK together with CLEAR_TOP brings up the login screen while clearing activities
        // above it, and finish also removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // While the slide menu is open, back never leaves the screen. It either lets the menu step
        // back internally (goBack returns true) or closes the menu and restores the toolbar.
        if(slideMenuView.isShown()){
            if(slideMenuView.goBack()){
                return;
            }
            slideMenuView.hide();
            toolbar.getBackButton().setVisibility(View.GONE);
            toolbar.getMenuButton().setVisibility(View.VISIBLE);
            // Unlike the close-view handler, this path also shows the mall heading again when the
            // subclass enables the point icon.
            toolbar.getDeliMallTitle().setVisibility(showDaliPointIcon() ? View.VISIBLE : View.GONE);
            toolbar.getMenuLayout().setVisibility(View.VISIBLE);
            hideNPCLogoTitle();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setContentView(View contentView) {
        contentLayout.removeAllViews();
        contentLayout.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

    public PointExchangeMallPointView getPointExchangeMallPointView(){
        return pointExchangeMallPointView;
    }

    public MainTabBar getMainTabBar(){
        return mainTabBar;
    }

    public void showNPCLogoTitle() {
        toolbar.getTitleText().setVisibility(View.GONE);
        toolbar.getNpcLogoImage().setVisibility(View.VISIBLE);
    }

    /**
     * With the point icon enabled, both title and logo stay hidden, since the mall heading takes
     * their place. Otherwise isDefaultLogoShow chooses between the logo and the text title.
     */
    public void hideNPCLogoTitle() {
        if (showDaliPointIcon()) {
            toolbar.getTitleText().setVisibility(View.GONE);
            toolbar.getNpcLogoImage().setVisibility(View.GONE);
        } else {
            if (isDefaultLogoShow()) {
                toolbar.getTitleText().setVisibility(View.GONE);
                toolbar.getNpcLogoImage().setVisibility(View.VISIBLE);
            } else {
                toolbar.getTitleText().setVisibility(View.VISIBLE);
                toolbar.getNpcLogoImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the text title regardless of the subclass hooks.
     */
    public void forceHideNPCLogoTitle() {
        toolbar.getTitleText().setVisibility(View.VISIBLE);
        toolbar.getNpcLogoImage().setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.getTitleText().setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        toolbar.getTitleText().setText(titleId);
    }

    public String getTitleString(){
        return toolbar.getTitleText().getText().toString();
    }

    public View addOptionsMenu(FreeTextView ftv){
        // Adds 12dp of horizontal padding on each side before appending the text view to the
        // toolbar menu area at its default size.
        int padding = NumberUtils.dp(12);
        ftv.setPadding(padding, 0, padding, 0);
        toolbar.getMenuLayout().addView(ftv);
        return ftv;
    }

    public View addOptionsMenu(View view, int width, int height){
        toolbar.getMenuLayout().addView(view, width, height);
        return view;
    }

    private void handleLogoutClickEvent() {
        // Token removal is requested before the delay. After 300 ms the stored card numbers are
        // reset to "0", the account is logged out, and the user is sent to the recorded guest
        // page.
        removeFCMToken();
        postDelayed(() -> {
            // Runs on the main thread because postDelayed builds its Handler on the thread that
            // calls it, which here is the dialog's click callback.
            EasySharedPreference easySharedPreference = new EasySharedPreference(this);
            easySharedPreference.putString("DmemberCardNo", "0");
            easySharedPreference.putString("LmemberCardNo", "0");

            AccountManager.logout();
            navigateToGuestPage();
        }, 300);
    }

    protected void navigateToGuestPage() {
        // Reads the page recorded in onCreate. Only LOCATION and OIL_PRICE start a screen, and any
        // other value leaves the current screen as it is.
        switch (LogoutPageManager.getLogoutTargetPage()) {
            case LOCATION:
                Intent locationIntent = new Intent(activity, NaLocationActivity.class);
                // CLEAR_TOP reuses an existing instance of the target in the stack and removes the
                // activities above it.
                locationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(locationIntent);
                finish();
                overridePendingTransition(0, 0);
                break;

            case OIL_PRICE:
                Intent oilPriceIntent = new Intent(activity, NaOilPriceActivity.class);
                oilPriceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(oilPriceIntent);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    public void setScreenBrightness(float brightness) {
        // The window's original brightness is cached only on the first call. For example, with a
        // window value of -1, setScreenBrightness(1.0) saves -1, a later setScreenBrightness(0.5)
        // keeps -1, and restoreBrightness puts back -1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (screenBrightness == -99f) {
            screenBrightness = lp.screenBrightness;
        }
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    public void restoreBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Writes back the value cached by the first setScreenBrightness call.
        lp.screenBrightness = screenBrightness;
        getWindow().setAttributes(lp);
    }

    public void post(Runnable action) {
        // Each call creates a new Handler bound to the calling thread's Looper, so the action runs
        // on that thread later.
        new Handler().post(action);
    }

    public void postDelayed(Runnable action, long time) {
        new Handler().postDelayed(action, time);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from navigation and dialogs, turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    public void confirmToLogin() {
        confirmToLogin("請先前往登入會員以使用此項服務。");
    }

    public void confirmToLogin(String message) {
        // Only the positive button leads to login through restartApp; cancelling leaves the user
        // on the current screen.
        NaConfirmDialog.showSelf(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(i == DialogInterface.BUTTON_POSITIVE){
                    restartApp();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground repeats the maintenance check and refreshes the
        // unread-message icon and payment status.
        checkMaintain();
        getNotificationsFromServer();
        requestUnreadMakePaymentResultStatus();
    }

    protected void requestUnreadMakePaymentResultStatus() {
        // getMainPageFlag returns null in this class, so the payment-status request runs only for
        // subclasses that name a main page, and only when the user is logged in.
        if (getMainPageFlag() == null || !AccountManager.isLogin()) {
            return;
        }

        Disposable disposable = apiRepository.requestUnreadMakePaymentResultStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadMakePaymentResultStatus -> {
                    // Only a HasUnread result is acted on: its payment result is converted into an
                    // app event and dispatched. Any other status is ignored.
                    if (unreadMakePaymentResultStatus instanceof UnreadMakePaymentResultStatus.HasUnread) {
                        UnreadMakePaymentResultStatus.HasUnread hasUnread = (UnreadMakePaymentResultStatus.HasUnread) unreadMakePaymentResultStatus;
                        getAppEventDispatcher().dispatch(AppEventConverter.convert(hasUnread.getMakePaymentResult()));
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    // Errors go through handleWorkerApiError, so a missing network is only logged,
                    // while other errors reach the base class handler.
                    handleWorkerApiError(ErrorHandler.convertError(throwable));
                });

        compositeDisposable.add(disposable);
    }


    /**
     * Hook for subclasses that represent a main tab page; the null default turns off the
     * payment-status request.
     */
    public MainPage getMainPageFlag(){
        return null;
    }

    /**
     * Hook used by hideNPCLogoTitle; false shows the text title instead of the logo.
     */
    protected boolean isDefaultLogoShow() {
        return false;
    }

    private void checkMaintain() {
        Disposable disposable = apiRepository.getSystemCheckMaintain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    // A dialog appears only when the response carries data that reports
                    // maintenance is needed; a null Data field is ignored.
                    if (obj.Data != null && obj.Data.isMtnNeeded()) {
                        handleMaintain(obj);
                    }
                }, throwable -> {
                    handleWorkerApiError(ErrorHandler.convertError(throwable));
                });

        compositeDisposable.add(disposable);
    }

    protected void handleMaintain(SystemCheckMaintainObj obj) {
        // The dialog joins the title and content with a blank line between them, and it cannot be
        // dismissed by tapping outside or pressing back. Its positive button ends the whole
        // process.
        Dialog dialog = NaAlertDialog.showSelf(this, obj.getTitle() + "\n\n" + obj.getContent(), (dialogInterface, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                MemoryManager.killProcess();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void getNotificationsFromServer() {
        // Does nothing on screens without the unread icon. It makes no network call; it only shows
        // the icon for logged-in users and hides it for guests.
        if (unreadMessageView == null) {
            return;
        }

        if (!AccountManager.isLogin()) {
            unreadMessageView.setVisibility(View.GONE);
            return;
        }
        unreadMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Hook that enables the mall heading and point view in the toolbar; false here.
     */
    public boolean showDaliPointIcon(){
        return false;
    }

    /**
     * Hook that adds the unread-message icon to the toolbar; false here.
     */
    public boolean showUnreadMessageIcon(){
        return false;
    }

    private void handleWorkerApiError(com.bratetec.member.base.Error error) {
        // Loss of network is only logged, so background checks run on resume do not pop up error
        // dialogs while offline.
        if (error instanceof com.bratetec.member.base.Error.NoNetworkError) {
            Timber.e(error.getThrowable());
        } else {
            handleApiError(error);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscriptions before teardown, so their callbacks do not reach
        // views of a destroyed screen.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void showLoginErrorDialog() {
        showLoginErrorDialog(true);
    }

    public void showLoginErrorDialog(boolean revertToLoginPage) {
        // Cannot be dismissed by tapping outside or pressing back. With revertToLoginPage false,
        // the button only closes the dialog.
        Dialog dialog = NaAlertDialog.showSelf(this, "登入失敗，請重新登入！", (dialogInterface, i) -> {
            if (revertToLoginPage) {
                AccountManager.logout();
                restartApp();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public UnreadMessageView getMessageView() {
        return unreadMessageView;
    }

    public LogoutPage getLogoutPage() {
        // Default page that navigateToGuestPage opens after logout; subclasses override it to
        // return to another page.
        return LogoutPage.OIL_PRICE;
    }

    protected boolean allowScreenshot(){
        // Returning false makes onCreate set FLAG_SECURE on the window.
        return true;
    }

    protected void removeFCMToken(){

    }

    protected void fidoDoAuth(String userName){
        // Both FIDO calls use the helper created in _setUpFido and so depend on fidoSupport being
        // true.
        fido2RPImpl.doAuthFor(userName);
    }

    protected void fidoDoReg(String userName){
        fido2RPImpl.doRegisterFor(userName);
    }

    @Override
    public void onSuccess(int type, String tag, Intent intent) {
        // Only logs the result; success handling is left to subclasses that override this
        // callback.
        Log.d("Fido onSuccess" ,"state:"+ type +",resultCode:"+tag);
    }

    @Override
    public void onFailed(int type, String tag, Intent intent) {

        // Reads the message before logging it. It is shown only for tags other than the two
        // biometric ones.
        String message = intent.getStringExtra("message");
        Log.e("Fido onFailed" ,"state:"+ type +",resultCode:"+tag);

        // result codes for a biometric that could not be recognised
        if ("2006".equals(tag) || "3006".equals(tag)) {
            NaAlertDialog.showSelf(this, "FIDO生物特徵無法辨識", "請稍後再試或改輸入帳號密碼","確定", null);
        } else {
            // Any other failure shows its state, tag and message in a progress dialog.
            NaProgressDialog.showSelf(this,"Fido Failed: state:" + type + ",resultCode:" + tag + ",message:" + message);
        }
    }

}
