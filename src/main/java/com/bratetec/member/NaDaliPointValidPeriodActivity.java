/*
 * Fetches the point validity periods for a card number and shows up to three of them as rows.
 * onCreate reads the CARD_NO extra, builds the layout and binds the three ValidPeriodView rows
 * before making the request. The response is handled on the main thread: entry i fills row i+1 and
 * makes it visible, and entries after the third are not shown. API failures go to handleApiError.
 * Exceptions thrown while filling the rows are only logged.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.layout.NaDaliPointValidPeriodLayout;
import com.bratetec.member.ui.view.ValidPeriodView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class NaDaliPointValidPeriodActivity extends NaBaseActivity {

    /**
     * The empty default is overwritten in onCreate by the extra, which is null if the caller did
     * not set it.
     */
    private String cardNo = "";
    private NaDaliPointValidPeriodLayout daliPointValidPeriodLayout;

    private ValidPeriodView validPeriodView1;
    private ValidPeriodView validPeriodView2;
    private ValidPeriodView validPeriodView3;

    private static final String CARD_NO = "CARD_NO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardNo = getIntent().getStringExtra(CARD_NO);

        setLayout();
        findView();
        // This must run after findView, because the callback writes into the views bound there.
        getMemberPointYearFromServer();
    }

    private void setLayout(){
        setTitle("點數效期");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        daliPointValidPeriodLayout = new NaDaliPointValidPeriodLayout(this);
        setContentView(daliPointValidPeriodLayout);
    }

    private void findView(){
        validPeriodView1 = daliPointValidPeriodLayout.validPeriodView1;
        validPeriodView2 = daliPointValidPeriodLayout.validPeriodView2;
        validPeriodView3 = daliPointValidPeriodLayout.validPeriodView3;
    }

    private void getMemberPointYearFromServer() {
        Disposable disposable = apiRepository.fetchPointValidPeriod(cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberPointYearObj -> {
                    try {
                        // A row is filled only when the list has enough entries. For example, two
                        // entries fill rows 1 and 2 and leave row 3 untouched.
                        if (memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 0) {
                            validPeriodView1.setVisibility(View.VISIBLE);
                            // Each row shows the accumulation text, the point quantity in point
                            // format, and the end date prefixed with "至".
                            validPeriodView1.accumulationText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getAccumulationString());
                            validPeriodView1.pointText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getBonusQtyInPointFormat());
                            validPeriodView1.validText.setText(String.format("至%s", memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getEndDateString()));
                        }
                        if (memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 1) {
                            validPeriodView2.setVisibility(View.VISIBLE);
                            validPeriodView2.accumulationText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getAccumulationString());
                            validPeriodView2.pointText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getBonusQtyInPointFormat());
                            validPeriodView2.validText.setText(String.format("至%s", memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getEndDateString()));
                        }
                        if (memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 2) {
                            validPeriodView3.setVisibility(View.VISIBLE);
                            validPeriodView3.accumulationText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getAccumulationString());
                            validPeriodView3.pointText.setText(memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getBonusQtyInPointFormat());
                            validPeriodView3.validText.setText(String.format("至%s", memberPointYearObj.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getEndDateString()));
                        }

                    } catch (Exception e) {
                        // A null anywhere in the Data chain lands here. Rows filled before the
                        // exception stay visible.
                        Timber.e(e);
                    }
                }, e -> handleApiError(ErrorHandler.convertError(e)));
        compositeDisposable.add(disposable);
    }

    /**
     * The card number is stored under CARD_NO, which onCreate reads back.
     */
    public static Intent createIntent(Context context, String cardNo) {
        Intent intent = new Intent(context, NaDaliPointValidPeriodActivity.class);
        intent.putExtra(CARD_NO, cardNo);
        return intent;
    }
}
