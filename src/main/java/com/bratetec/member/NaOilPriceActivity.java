/*
 * Shows current fuel prices. On creation and on each new intent, setView asks apiRepository for
 * the current price and, on the main thread, fills the description and four price rows from the
 * response's Data.OliPrice. The effective time in the description comes from splitting PriceDate,
 * and each row's arrow comes from getArrowResId. setLayout must run before findView, which copies
 * child views out of the layout object. Tapping the source text opens a fixed web page.
 */
package com.bratetec.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.LogoutPage;
import com.bratetec.member.domain.model.MainPage;
import com.bratetec.member.domain.model.WebPageConfig;
import com.bratetec.member.ui.layout.NaOilPriceLayout;
import com.bratetec.member.ui.view.OilPriceTitle;
import com.bratetec.member.ui.view.OilPriceView;
import com.bratetec.member.utils.WebPageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaOilPriceActivity extends NaBaseActivity implements View.OnClickListener {

    private NaOilPriceLayout oilPriceLayout;
    private FreeTextView descriptionText;
    private OilPriceTitle oilPriceTitle;
    /**
     * The four fuel rows are filled the same way: change amount, price, direction arrow and
     * last-price flag.
     */
    private OilPriceView oil92PriceView, oil95PriceView, oil98PriceView, oilDieselPriceView;
    private FreeTextView sourceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }

    /**
     * Fetches the prices again when an intent arrives for an already running instance, so the
     * screen shows fresh data without being recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setView();
    }

    @Override
    public LogoutPage getLogoutPage() {
        return LogoutPage.OIL_PRICE;
    }

    @Override
    public MainPage getMainPageFlag() {
        return MainPage.OIL_PRICE;
    }

    @Override
    public boolean showUnreadMessageIcon() {
        return true;
    }

    /**
     * Builds the layout object that findView reads from, so it must be called first.
     */
    private void setLayout() {
        setTitle("油價");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showMenuButton();

        oilPriceLayout = new NaOilPriceLayout(this);
        setContentView(oilPriceLayout);
    }

    private void findView() {
        descriptionText = oilPriceLayout.descriptionText;
        oilPriceTitle = oilPriceLayout.oilPriceTitle;
        oil92PriceView = oilPriceLayout.oil92PriceView;
        oil95PriceView = oilPriceLayout.oil95PriceView;
        oil98PriceView = oilPriceLayout.oil98PriceView;
        oilDieselPriceView = oilPriceLayout.oilDieselPriceView;
        sourceText = oilPriceLayout.sourceText;
    }

    private void setView() {
        // The subscription is added to compositeDisposable so it is tracked by the base activity.
        // API errors go to handleApiError, while failures while filling the views are only logged.
        Disposable disposable = apiRepository.getCurrentOilPrice()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(oilPriceObj -> {
                try {
                    // PriceDate is expected as date, 'T', then time, e.g. shaped
                    // YYYY-MM-DDTHH:MM:SS. This yields year, month and day from the date part and
                    // hour and minute from the time part, and seconds are dropped. With no 'T',
                    // index 1 throws, the catch logs it, and no views are updated.
                    String oriOilPriceDate = oilPriceObj.Data.OliPrice.PriceDate;
                    String oilDateArray[] = oriOilPriceDate.split("T")[0].split("-");
                    String oilTimeArray[] = oriOilPriceDate.split("T")[1].split(":");
                    String year = oilDateArray[0];
                    String month = oilDateArray[1];
                    String day = oilDateArray[2];
                    String hour = oilTimeArray[0];
                    String minute = oilTimeArray[1];

                    // Html.fromHtml renders the line break and colors the effective timestamp
                    // orange inside the fixed disclaimer text.
                    descriptionText.setText(Html.fromHtml("單位：元(每公升含稅) "
                            +"價格如有變動，以現場實際牌價為準。<br>"
                            +"此表為本公司加油站零售參考價於"
                            +"<font color=\"#FA6B05\">"
                            +year+"年"+month+"月"+day+"日"+hour+":"+minute
                            +"</font>實行。"));

                    // Any exception past this point leaves the rows already set in place and the
                    // rest unchanged, because the catch only logs it.
                    oilPriceTitle.setIsLastPrice(oilPriceObj.Data.OliPrice.LastPrice);
                    // Math.abs shows only the size of the change. The direction is shown by the
                    // arrow from PriceXXChange, so a change of -0.3 displays as 0.3 with a down
                    // arrow when the flag is "D".
                    oil92PriceView.offsetText.setText(String.valueOf(Math.abs(oilPriceObj.Data.OliPrice.Price92ChangeValue)));
                    oil92PriceView.priceText.setText(String.format("%s元", oilPriceObj.Data.OliPrice.Price92));
                    oil92PriceView.arrowIcon.setImageResource(getArrowResId(oilPriceObj.Data.OliPrice.Price92Change));
                    oil92PriceView.setIsLastPrice(oilPriceObj.Data.OliPrice.LastPrice);

                    oil95PriceView.offsetText.setText(String.valueOf(Math.abs(oilPriceObj.Data.OliPrice.Price95ChangeValue)));
                    oil95PriceView.priceText.setText(String.format("%s元", oilPriceObj.Data.OliPrice.Price95));
                    oil95PriceView.arrowIcon.setImageResource(getArrowResId(oilPriceObj.Data.OliPrice.Price95Change));
                    oil95PriceView.setIsLastPrice(oilPriceObj.Data.OliPrice.LastPrice);

                    oil98PriceView.offsetText.setText(String.valueOf(Math.abs(oilPriceObj.Data.OliPrice.Price98ChangeValue)));
                    oil98PriceView.priceText.setText(String.format("%s元", oilPriceObj.Data.OliPrice.Price98));
                    oil98PriceView.arrowIcon.setImageResource(getArrowResId(oilPriceObj.Data.OliPrice.Price98Change));
                    oil98PriceView.setIsLastPrice(oilPriceObj.Data.OliPrice.LastPrice);

                    oilDieselPriceView.offsetText.setText(String.valueOf(Math.abs(oilPriceObj.Data.OliPrice.PriceDieselChangeValue)));
                    oilDieselPriceView.priceText.setText(String.format("%s元", oilPriceObj.Data.OliPrice.PriceDiesel));
                    oilDieselPriceView.arrowIcon.setImageResource(getArrowResId(oilPriceObj.Data.OliPrice.PriceDieselChange));
                    oilDieselPriceView.setIsLastPrice(oilPriceObj.Data.OliPrice.LastPrice);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }, error -> {
                handleApiError(ErrorHandler.convertError(error));
            });
        compositeDisposable.add(disposable);
    }

    private void setListener() {
        sourceText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(sourceText)) {
            WebPageHelper.openWebPage(this, new WebPageConfig.DynamicGenerate("台塑石油加油站油品計價", "http://www.fpcc.com.tw/tc/news.php?content_type=gasnews"));
        }
    }

    /**
     * Maps the change flag to a drawable: "U" gives up, "D" gives down, and "E", null or any other
     * value gives none. TextUtils.equals accepts null without throwing.
     */
    public int getArrowResId(String updateString) {
        if (TextUtils.equals("U", updateString)) {
            return R.drawable.arrowup;
        } else if (TextUtils.equals("D", updateString)) {
            return R.drawable.arrowdowm;
        } else if (TextUtils.equals("E", updateString)){
            return R.drawable.none;
        } else {
            return R.drawable.none;
        }
    }
}
