/*
 * Shows a four-tab event screen. The tabs are member offers, gas offers, news and missions, and
 * each one is a list filled from its own API call. A tab click, handled in onClick, marks that
 * tab, hides the other panels through unselectAll and fetches the tab's list. If no user is logged
 * in, the member offers and mission tabs fall back to news and show a login prompt. onResume
 * reopens the remembered tab through setLastPage, so every resume refetches the visible list.
 * Tapping an offer opens its web page or a screen chosen by its Type. Pulling down at the top of a
 * list shows the progress bar, and releasing it refetches that list.
 */
package com.bratetec.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.WebPageConfig;
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity;
import com.bratetec.member.model.api.entity.OffersObj;
import com.bratetec.member.ui.adapter.MissionAdapter;
import com.bratetec.member.ui.adapter.OfferAdapter;
import com.bratetec.member.ui.layout.NaEventLayout;
import com.bratetec.member.ui.view.CustomProgressBar;
import com.bratetec.member.utils.AccountManager;
import com.bratetec.member.utils.Utils;
import com.bratetec.member.utils.WebPageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaEventActivity extends NaBaseActivity implements View.OnClickListener {

    private CustomProgressBar progressBar;

    private FreeTextView memberOffersButton;
    private FreeTextView gasOffersButton;
    private FreeTextView newsButton;
    private FreeTextView missionButton;

    private FreeLayout memberOfferLayout;
    private ListView memberOfferList;

    private FreeLayout gasOfferLayout;
    private ListView gasOfferList;

    private FreeLayout newsLayout;
    private ListView newsList;

    private FreeLayout missionLayout;
    private ListView missionList;

    private NaEventLayout eventLayout;

    /**
     * Index 0 to 3 (member offers, gas offers, news, missions) of the tab last opened. Because it
     * is static, it outlives this activity instance and is shared by every instance in the
     * process.
     */
    public static int currentPage = 0;
    /**
     * Tab that setLastPage opens on resume when it differs from currentPage. onClick always sets
     * both to the same value, so the two differ only after something outside onClick writes one of
     * them.
     */
    public static int targetPage = 0;

    /**
     * The order of these calls matters: findView reads the views that setLayout's NaEventLayout
     * creates, and setListener attaches to those fields, so swapping the steps would leave them
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }

    //版型
    private void setLayout() {
        setTitle("活動");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();

        getMainTabBar().setVisibility(View.GONE);

        eventLayout = new NaEventLayout(this);
        setContentView(eventLayout);
    }

    private void findView() {
        //findViewById不要寫,統統改成宣告前面一樣的文字,ex: private FreeTextView titleText;
        memberOffersButton = eventLayout.memberOffersButton;
        gasOffersButton = eventLayout.gasOffersButton;
        newsButton = eventLayout.newsButton;

        missionButton =  eventLayout.missionButton;

        memberOfferLayout = eventLayout.memberOfferLayout;
        memberOfferList = eventLayout.memberOfferList;

        gasOfferLayout = eventLayout.gasOfferLayout;
        gasOfferList = eventLayout.gasOfferList;

        newsLayout = eventLayout.newsLayout;
        newsList = eventLayout.newsList;

        missionLayout = eventLayout.missionLayout;
        missionList = eventLayout.missionList;

        progressBar = eventLayout.progressBar;
    }

    private void setView() {}

    private void setListener() {
        memberOffersButton.setOnClickListener(this);
        gasOffersButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        missionButton.setOnClickListener(this);

        // Shared by the three offer lists. The list that fired picks the title passed on, and in
        // each branch a non-empty Url wins over Type. Type 0 opens NaEventDetailActivity, 2 opens
        // NaPointBuyActivity, 3 opens NaOilPriceActivity and 4 opens MyCouponComposeActivity. Any
        // other Type with no Url starts nothing.
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                OffersObj.Offer offer = (OffersObj.Offer) adapterView.getItemAtPosition(position);

                if (adapterView.equals(memberOfferList)) {
                    if (!Utils.isTextEmpty(offer.Url)) WebPageHelper.openWebPage(activity, new WebPageConfig.DynamicGenerate("會員優惠", offer.Url));
                    else if (offer.Type == 0) {
                        startActivity(NaEventDetailActivity.createIntent(activity, "會員優惠", offer));
                    } else if (offer.Type == 2) {
                        startActivity(new Intent(activity, NaPointBuyActivity.class));
                    } else if (offer.Type == 3) {
                        startActivity(new Intent(activity, NaOilPriceActivity.class));
                    } else if (offer.Type == 4) {
                        startActivity(new Intent(activity, MyCouponComposeActivity.class));
                    }
                } else if (adapterView.equals(gasOfferList)) {
                    if (!Utils.isTextEmpty(offer.Url)) WebPageHelper.openWebPage(activity, new WebPageConfig.DynamicGenerate("加油優惠", offer.Url));
                    else if (offer.Type == 0) {
                        startActivity(NaEventDetailActivity.createIntent(activity, "加油優惠", offer));
                    } else if (offer.Type == 2) {
                        startActivity(new Intent(activity, NaPointBuyActivity.class));
                    } else if (offer.Type == 3) {
                        startActivity(new Intent(activity, NaOilPriceActivity.class));
                    } else if (offer.Type == 4) {
                        startActivity(new Intent(activity, MyCouponComposeActivity.class));
                    }
                } else if (adapterView.equals(newsList)) {
                    if (!Utils.isTextEmpty(offer.Url)) WebPageHelper.openWebPage(activity, new WebPageConfig.DynamicGenerate("最新消息", offer.Url));
                    else if (offer.Type == 0) {
                        startActivity(NaEventDetailActivity.createIntent(activity, "最新消息", offer));
                    } else if (offer.Type == 2) {
                        startActivity(new Intent(activity, NaPointBuyActivity.class));
                    } else if (offer.Type == 3) {
                        startActivity(new Intent(activity, NaOilPriceActivity.class));
                    } else if (offer.Type == 4) {
                        startActivity(new Intent(activity, MyCouponComposeActivity.class));
                    }
                }
                // Runs for every tap, even when no screen was started, and turns off the
                // transition animation.
                overridePendingTransition(0, 0);
            }
        };

        // Only the three offer lists get this item listener; missionList takes only the touch
        // listener below.
        memberOfferList.setOnItemClickListener(itemClickListener);
        gasOfferList.setOnItemClickListener(itemClickListener);
        newsList.setOnItemClickListener(itemClickListener);

        // Pull-down-to-refresh: shows the progress bar while dragging at the top of a list
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            // Raw screen Y where the current drag started, or -1 when no drag is tracked. One
            // listener instance serves all four lists, so this value is shared between them.
            private float originalY = -1f;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ListView listView = (ListView) view;
                // Once the list has scrolled away from its first item, any pull is cancelled and
                // the bar is hidden at zero margin.
                if (listView.getFirstVisiblePosition() != 0) {
                    originalY = -1f;
                    eventLayout.setMargin(progressBar, 0, 0, 0, 0);
                    eventLayout.requestLayout();
                    progressBar.setVisibility(View.INVISIBLE);
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    originalY = event.getRawY();
                    eventLayout.setMargin(progressBar, 0, 0, 0, 0);
                    eventLayout.requestLayout();
                    progressBar.setVisibility(View.INVISIBLE);
                } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    float newY = event.getRawY();
                    // A drag that began while the list was scrolled, or after a reset, measures
                    // from the current point instead of from the stale -1.
                    if (originalY == -1f) {
                        originalY = newY;
                        eventLayout.setMargin(progressBar, 0, 0, 0, 0);
                        eventLayout.requestLayout();
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    // The drag distance is divided by 5 and truncated, then scaled by 750 over the
                    // layout width. For example, a 300 px pull on a 1080 px wide layout gives 60 *
                    // 750 / 1080 = 41. An upward drag gives a negative margin, which keeps the bar
                    // hidden.
                    int margin = ((int) ((newY - originalY) / 5)) * 750 / eventLayout.getWidth();
                    // The bar shows only once the margin passes the threshold that
                    // MonitorUtils.resizeByMonitor derives from 25; below it, the bar stays hidden
                    // at zero margin.
                    if (margin > MonitorUtils.resizeByMonitor(NaEventActivity.this, 25)) {
                        eventLayout.setMargin(progressBar, 0, margin, 0, 0);
                        eventLayout.requestLayout();
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        eventLayout.setMargin(progressBar, 0, 0, 0, 0);
                        eventLayout.requestLayout();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    originalY = -1f;
                    // isShown is true only if the bar, with its ancestors, is visible at release,
                    // which means the last move passed the threshold. The list that was touched
                    // decides which fetch runs.
                    if (progressBar.isShown()) {
                        if (listView.equals(memberOfferList)) getActivityMemberOffersFromServer();
                        else if (listView.equals(gasOfferList)) getActivityGasOffersFromServer();
                        else if (listView.equals(newsList)) getActivityNewsFromServer();
                        else if (listView.equals(missionList)) getActivityInvActListFromServer();
                    }
                    eventLayout.setMargin(progressBar, 0, 0, 0, 0);
                    eventLayout.requestLayout();
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // The event is never consumed, so the ListView keeps scrolling and delivering item
                // clicks while the pull is tracked.
                return false;
            }
        };
        memberOfferList.setOnTouchListener(touchListener);
        gasOfferList.setOnTouchListener(touchListener);
        newsList.setOnTouchListener(touchListener);
        missionList.setOnTouchListener(touchListener);
    }

    /**
     * Each branch sets both page indexes, resets every tab through unselectAll, then marks one tab
     * and fetches its list. At most one branch matches, because the view equals only one button.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(memberOffersButton)) {
            // Member offers need a logged-in account. Without one, the news tab is opened through
            // its own branch of this method, and then the login prompt is shown.
            if (AccountManager.isLogin()) {
                currentPage = 0;
                targetPage = 0;

                unselectAll();
                memberOffersButton.setBackgroundResource(R.drawable.tab_selected);
                memberOfferLayout.setVisibility(View.VISIBLE);
                getActivityMemberOffersFromServer();
            } else {
                newsButton.performClick();
                confirmToLogin("請先前往登入會員以使用此項服務。");
            }
        }
        if (view.equals(gasOffersButton)) {
            currentPage = 1;
            targetPage = 1;

            unselectAll();
            gasOffersButton.setBackgroundResource(R.drawable.tab_selected);
            gasOfferLayout.setVisibility(View.VISIBLE);
            getActivityGasOffersFromServer();
        }
        if (view.equals(newsButton)) {
            currentPage = 2;
            targetPage = 2;

            unselectAll();
            newsButton.setBackgroundResource(R.drawable.tab_selected);
            newsLayout.setVisibility(View.VISIBLE);
            getActivityNewsFromServer();

        }

        if (view.equals(missionButton)) {
            // Same login gate and news fallback as the member offers tab.
            if (AccountManager.isLogin()) {
                currentPage = 3;
                targetPage = 3;

                unselectAll();
                missionButton.setBackgroundResource(R.drawable.tab_selected);
                missionLayout.setVisibility(View.VISIBLE);
                getActivityInvActListFromServer();
            } else {
                newsButton.performClick();
                confirmToLogin("請先前往登入會員以使用此項服務。");
            }
        }
    }

    /**
     * targetPage wins when the two indexes differ; otherwise currentPage is used, and an index
     * outside 0 to 3 opens no tab. Clicking goes through onClick, so the login fallback and the
     * fetch apply here too. With both indexes at their default 0, the member tab opens, or news
     * when logged out.
     */
    private void setLastPage() {
        int lastPage = currentPage;
        if (targetPage != currentPage) lastPage = targetPage;
        if (lastPage == 0) memberOffersButton.performClick();
        else if (lastPage == 1) gasOffersButton.performClick();
        else if (lastPage == 2) newsButton.performClick();
        else if (lastPage == 3) missionButton.performClick();
    }

    /**
     * Resets every tab to unselected and hides all four panels, so the caller can then show
     * exactly one.
     */
    private void unselectAll() {
        memberOffersButton.setBackgroundResource(R.drawable.tab_unselected);
        gasOffersButton.setBackgroundResource(R.drawable.tab_unselected);
        newsButton.setBackgroundResource(R.drawable.tab_unselected);
        missionButton.setBackgroundResource(R.drawable.tab_unselected);

        memberOfferLayout.setVisibility(View.GONE);
        gasOfferLayout.setVisibility(View.GONE);
        newsLayout.setVisibility(View.GONE);
        missionLayout.setVisibility(View.GONE);
    }

    /**
     * Results are observed on the main thread so the list can be updated. A null Data becomes an
     * empty list, then items are sorted newest StartDateTime first (o2 compared to o1). The first
     * result creates the OfferAdapter, and later ones swapList into that same adapter. Errors go
     * to handleApiError after ErrorHandler.convertError.
     */
    private void getActivityMemberOffersFromServer() {
        Disposable disposable = apiRepository.fetchMemberOfferEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.Data == null) result.Data = new ArrayList<>();
                    Collections.sort(result.Data, (o1, o2) -> o2.StartDateTime.compareTo(o1.StartDateTime));
                    if (memberOfferList.getAdapter() == null) memberOfferList.setAdapter(new OfferAdapter(activity, result.Data));
                    else ((OfferAdapter) memberOfferList.getAdapter()).swapList(result.Data);
                }, error -> handleApiError(ErrorHandler.convertError(error)));

        // Registered in the base activity's compositeDisposable rather than dropped.
        compositeDisposable.add(disposable);
    }

    /**
     * Same steps as getActivityMemberOffersFromServer, for the gas offer list.
     */
    private void getActivityGasOffersFromServer() {
        Disposable disposable = apiRepository.fetchGasOfferEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.Data == null) result.Data = new ArrayList<>();
                    Collections.sort(result.Data, (o1, o2) -> o2.StartDateTime.compareTo(o1.StartDateTime));
                    if (gasOfferList.getAdapter() == null) gasOfferList.setAdapter(new OfferAdapter(activity, result.Data));
                    else ((OfferAdapter) gasOfferList.getAdapter()).swapList(result.Data);
                }, error -> handleApiError(ErrorHandler.convertError(error)));

        compositeDisposable.add(disposable);
    }

    /**
     * Same steps as getActivityMemberOffersFromServer, for the news list.
     */
    private void getActivityNewsFromServer() {
        Disposable disposable = apiRepository.fetchLatestOfferEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.Data == null) result.Data = new ArrayList<>();
                    Collections.sort(result.Data, (o1, o2) -> o2.StartDateTime.compareTo(o1.StartDateTime));
                    if (newsList.getAdapter() == null) newsList.setAdapter(new OfferAdapter(activity, result.Data));
                    else ((OfferAdapter) newsList.getAdapter()).swapList(result.Data);
                }, error -> handleApiError(ErrorHandler.convertError(error)));

        compositeDisposable.add(disposable);
    }

    /**
     * The mission list keeps the server's order (no sort) and uses a MissionAdapter. Adapter work
     * runs inside try/catch, so a failure there is logged through Timber instead of reaching
     * handleApiError.
     */
    private void getActivityInvActListFromServer() {
        Disposable disposable = apiRepository.fetchActivityInvActListEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    try {
                        if (result.Data == null) result.Data = new ArrayList<>();
                        if (missionList.getAdapter() == null) missionList.setAdapter(new MissionAdapter(activity, result.Data));
                        else ((MissionAdapter) missionList.getAdapter()).swapList(result.Data);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }, error -> handleApiError(ErrorHandler.convertError(error)));

        compositeDisposable.add(disposable);
    }

    /**
     * Also runs after onCreate on first start, so the initial tab and its first fetch come from
     * here, and each return to this screen refetches the visible tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLastPage();
    }

    @Override
    public boolean showUnreadMessageIcon() {
        return true;
    }
}
