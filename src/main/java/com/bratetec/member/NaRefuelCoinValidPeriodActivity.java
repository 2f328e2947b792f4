/*
 * Shows how a card's refuel-coin balance splits by expiry period. The card number and coin amount
 * arrive as intent extras, which createIntent sets. The coin amount goes straight to the layout.
 * The card number is used to fetch the balance areas from the server. Up to three of the returned
 * entries fill three fixed period views in list order. Views with no matching entry are hidden,
 * and entries past the third are not shown.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.layout.NaRefuelCoinValidPeriodLayout;
import com.bratetec.member.ui.view.ValidPeriodView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaRefuelCoinValidPeriodActivity extends NaBaseActivity {

    /**
     * Private extra keys, so callers are expected to build the intent through createIntent.
     */
    private static final String CARD_NO = "CARD_NO";
    private static final String COIN_AMOUNT = "COIN_AMOUNT";

    /**
     * Replaced in onCreate by the intent extra. The coin amount falls back to 0 when its extra is
     * absent.
     */
    private String cardNo = "";
    private long coinAmount = 0;

    private NaRefuelCoinValidPeriodLayout refuelCoinValidPeriodLayout;

    private ValidPeriodView validPeriodView1;
    private ValidPeriodView validPeriodView2;
    private ValidPeriodView validPeriodView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = getIntent().getStringExtra(CARD_NO);
        coinAmount = getIntent().getLongExtra(COIN_AMOUNT,0);

        setLayout();
        findView();
        getMemberCoinYearFromServer();
    }

    private void setLayout(){
        setTitle("加油幣效期");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        tintBackButtonColor();
        getMainTabBar().setVisibility(View.GONE);

        // The layout receives the coin amount when it is built, so the extras must be read before
        // setLayout runs.
        refuelCoinValidPeriodLayout = new NaRefuelCoinValidPeriodLayout(this, coinAmount);
        setContentView(refuelCoinValidPeriodLayout);
    }

    private void tintBackButtonColor(){
        // Tints the toolbar's back arrow with the orange color resource on this screen only.
        ImageViewCompat.setImageTintList(getToolbar().getBackButton(), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange)));
    }

    private void findView(){
        validPeriodView1 = refuelCoinValidPeriodLayout.validPeriodView1;
        validPeriodView2 = refuelCoinValidPeriodLayout.validPeriodView2;
        validPeriodView3 = refuelCoinValidPeriodLayout.validPeriodView3;
    }

    private void getMemberCoinYearFromServer()
    {
        // No progress dialog is shown. The views get filled when the response arrives on the main
        // thread.
        Disposable disposable = apiRepository.fetchRefuelCoinData(cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)-> {
                    try{
                        // The checks are nested, so each view is filled only if every earlier one
                        // was. A list of size 0 hides only the first view, and the second and
                        // third keep the visibility the layout gave them.
                        if ( response.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 0 ) {
                            validPeriodView1.setVisibility(View.VISIBLE);
                            validPeriodView1.accumulationText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getAccumulationString() );
                            validPeriodView1.pointText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getBonusQtyInCoinFormat() );
                            validPeriodView1.validText.setText( String.format("至~%s", response.Data.BALANCEAREAS.BALANCEAREADATAS.get(0).getEndDateString()) );

                            // For example, a list of two entries shows views 1 and 2 and hides
                            // view 3. A list of one entry shows view 1 and hides view 2.
                            if ( response.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 1 ) {
                                validPeriodView2.setVisibility(View.VISIBLE);
                                validPeriodView2.accumulationText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getAccumulationString() );
                                validPeriodView2.pointText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getBonusQtyInCoinFormat() );
                                validPeriodView2.validText.setText( String.format("至~%s", response.Data.BALANCEAREAS.BALANCEAREADATAS.get(1).getEndDateString()) );

                                if ( response.Data.BALANCEAREAS.BALANCEAREADATAS.size() > 2 ) {
                                    validPeriodView3.setVisibility(View.VISIBLE);
                                    validPeriodView3.accumulationText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getAccumulationString() );
                                    validPeriodView3.pointText.setText( response.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getBonusQtyInCoinFormat() );
                                    validPeriodView3.validText.setText( String.format("至~%s", response.Data.BALANCEAREAS.BALANCEAREADATAS.get(2).getEndDateString()) );
                                } else {
                                    validPeriodView3.setVisibility(View.GONE);
                                }

                            } else {
                                validPeriodView2.setVisibility(View.GONE);
                            }
                        } else {
                            validPeriodView1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }, e -> handleApiError(ErrorHandler.convertError(e)));

        compositeDisposable.add(disposable);
    }

    /**
     * Builds the intent this activity reads in onCreate, pairing the private keys with the card
     * number and coin amount.
     */
    public static Intent createIntent(Context context, String cardNo, long coinAmount) {
        Intent intent = new Intent(context, NaRefuelCoinValidPeriodActivity.class);
        intent.putExtra(CARD_NO, cardNo);
        intent.putExtra(COIN_AMOUNT, coinAmount);
        return intent;
    }

}
