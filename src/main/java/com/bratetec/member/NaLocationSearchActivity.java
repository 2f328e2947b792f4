/*
 * Shows an advanced search screen where the user picks a county, then a district within it, and
 * ticks fuel-type and service filters. The choices go back to the caller as result extras. County
 * and district options are fetched from apiRepository on each tap, with a progress dialog during
 * the fetch, and are shown as a single-select list. The chosen county is kept in a field because
 * the district fetch needs its Id. Confirming packs the text fields and every check button state
 * into an Intent with RESULT_OK, while closing or going back finishes without setting a result.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.extension.NumberUtils;
import com.bratetec.member.model.api.entity.CityObj;
import com.bratetec.member.model.api.entity.CountyObj;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.dialog.NaSingleSelectDialog;
import com.bratetec.member.ui.layout.NaLocationSearchLayout;
import com.bratetec.member.ui.view.CheckButton;
import com.bratetec.member.ui.view.MultipleCheckView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaLocationSearchActivity extends NaBaseActivity
        implements View.OnClickListener {

    private NaLocationSearchLayout locationSearchLayout;
    private ImageView menuCloseImage;
    private FreeTextView countyText, cityText, confirmButton;
    private MultipleCheckView oilCheckView, serviceCheckView;

    /**
     * Set by the county picker and read by the district picker; it stays null until a county is
     * chosen, and while null it blocks district selection.
     */
    private CountyObj.County county;
    /**
     * Set by the district picker; the result Intent is built from cityText, not from this field.
     */
    private CityObj.City city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setLayout builds the layout and the close image, which findView and
        // setListener then read.
        setLayout();
        findView();
        setView();
        setListener();
    }


    private void setLayout() {
        setTitle("進階搜尋");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().hideAppButton();
        getMainTabBar().setVisibility(View.GONE);
        locationSearchLayout = new NaLocationSearchLayout(this);
        setContentView(locationSearchLayout);

        menuCloseImage = new ImageView(this);
        int dp12 = NumberUtils.dp(12);
        menuCloseImage.setPadding(dp12, dp12, dp12, dp12);
        menuCloseImage.setImageResource(R.drawable.closewindow);
        // The close icon is a 40dp square with 12dp padding on each side, which leaves a 16dp area
        // for the drawable.
        addOptionsMenu(menuCloseImage, NumberUtils.dp(40), NumberUtils.dp(40));
    }

    private void findView() {
        countyText = locationSearchLayout.countyText;
        cityText = locationSearchLayout.cityText;
        oilCheckView = locationSearchLayout.oilCheckView;
        serviceCheckView = locationSearchLayout.serviceCheckView;
        confirmButton = locationSearchLayout.confirmButton;
    }


    private void setView() {
    }

    private void setListener() {
        menuCloseImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        countyText.setOnClickListener(this);
        cityText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Close and system back share onBackPressed, so both finish with the same exit animation
        // and no result, which reaches the caller as RESULT_CANCELED.
        if(v.equals(menuCloseImage)) {
            onBackPressed();
        }
        else if(v.equals(confirmButton)) {
            Intent intent = new Intent();
            // Coordinates are always sent as 0.0 from this screen.
            intent.putExtra("Latitude", 0.0);
            intent.putExtra("Longitude", 0.0);
            intent.putExtra("County", countyText.getText().toString());
            // The whole-area entry added by the district picker maps to an empty City, so the
            // caller gets only the county; a cityText that was never set also gives an empty
            // string.
            intent.putExtra("City", TextUtils.equals(cityText.getText().toString(), "全區") ? "" : cityText.getText().toString());
            // Extras read the check buttons by position, so oilCheckView must hold at least 5
            // buttons and serviceCheckView at least 13, in this order; fewer buttons throw
            // IndexOutOfBoundsException.
            intent.putExtra("OilAll", ((CheckButton)oilCheckView.getCheckButtons().get(0)).isChecked());
            intent.putExtra("Oil92", ((CheckButton)oilCheckView.getCheckButtons().get(1)).isChecked());
            intent.putExtra("Oil95", ((CheckButton)oilCheckView.getCheckButtons().get(2)).isChecked());
            intent.putExtra("Oil98", ((CheckButton)oilCheckView.getCheckButtons().get(3)).isChecked());
            intent.putExtra("OilDiesel", ((CheckButton)oilCheckView.getCheckButtons().get(4)).isChecked());
            intent.putExtra("ServiceAll", ((CheckButton)serviceCheckView.getCheckButtons().get(0)).isChecked());
            intent.putExtra("H24", ((CheckButton)serviceCheckView.getCheckButtons().get(1)).isChecked());
            intent.putExtra("OilDIY", ((CheckButton)serviceCheckView.getCheckButtons().get(2)).isChecked());
            intent.putExtra("GiftCenter", ((CheckButton)serviceCheckView.getCheckButtons().get(3)).isChecked());
            intent.putExtra("Store", ((CheckButton)serviceCheckView.getCheckButtons().get(4)).isChecked());
            intent.putExtra("WashCar", ((CheckButton)serviceCheckView.getCheckButtons().get(5)).isChecked());
            intent.putExtra("WashCarDIY", ((CheckButton)serviceCheckView.getCheckButtons().get(6)).isChecked());
            intent.putExtra("AutoVacuum", ((CheckButton)serviceCheckView.getCheckButtons().get(7)).isChecked());
            intent.putExtra("Toilet", ((CheckButton)serviceCheckView.getCheckButtons().get(8)).isChecked());
            intent.putExtra("NCCC", ((CheckButton)serviceCheckView.getCheckButtons().get(9)).isChecked());
            intent.putExtra("IPass", ((CheckButton)serviceCheckView.getCheckButtons().get(10)).isChecked());
            intent.putExtra("EasyCard", ((CheckButton)serviceCheckView.getCheckButtons().get(11)).isChecked());
            intent.putExtra("Used", ((CheckButton)serviceCheckView.getCheckButtons().get(12)).isChecked());
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition( R.anim.none, R.anim.trans_bottom_out ); // (enter_anim, exit_anim)
        }
        else if(v.equals(countyText)) {
            // The progress dialog is dismissed in doFinally, so it closes after either a
            // successful fetch or an error.
            NaProgressDialog.showSelf(activity, "");
            // Counties are fetched again on every tap, and results are observed on the main thread
            // because the callbacks touch views and show dialogs.
            Disposable disposable = apiRepository.fetchLocationCounties()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(NaProgressDialog::dismissSelf)
                    .subscribe(counties -> {
                                try {
                                    // The selected index maps back into counties.Counties, which
                                    // relies on getCountyNames listing names in the same order.
                                    NaSingleSelectDialog.showSlef(activity, "", counties.getCountyNames(), index -> {
                                        county = counties.Counties.get(index);
                                        countyText.setText(county.CountyName);
                                        // Changing the county clears the shown district text so
                                        // the confirm step does not send a district left over from
                                        // the previous county.
                                        cityText.setText("");
                                    });
                                } catch (Exception e) {
                                    // Failures while building or showing the dialog are only
                                    // logged, and the screen stays as it was.
                                    Timber.e(e);
                                }
                            },
                            throwable -> handleApiError(ErrorHandler.convertError(throwable)));
            // The subscription is kept in compositeDisposable together with the activity's other
            // subscriptions.
            compositeDisposable.add(disposable);
        }
        else if(v.equals(cityText)) {
            // A district list can only be fetched for a chosen county, so the user gets an alert
            // and nothing is requested.
            if(county == null) {
                NaAlertDialog.showSelf(activity, "請選選擇縣市");
                return;
            }

            NaProgressDialog.showSelf(activity, "");
            // The county's numeric Id is sent as a string.
            Disposable disposable = apiRepository.fetchCityDistricts(String.valueOf(county.Id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(NaProgressDialog::dismissSelf)
                    .subscribe(districts -> {
                                try {
                                    ArrayList<CityObj.City> cities = new ArrayList<>(districts.Cities);
                                    // A whole-area entry is inserted at index 0 of a copy, so
                                    // dialog index 0 picks it and index n picks districts.Cities
                                    // entry n-1; districts.Cities itself is left unchanged.
                                    cities.add(0, new CityObj.City("全區"));
                                    ArrayList<String> names = new ArrayList<>();
                                    for(CityObj.City city:cities) {
                                        names.add(city.CityName);
                                    }
                                    NaSingleSelectDialog.showSlef(activity, "", names, new NaSingleSelectDialog.OnSingleSelectClickListener() {
                                        @Override
                                        public void onSingleSelectClick(int index) {
                                            // The chosen entry's name is shown; for index 0 this
                                            // is the whole-area label, which the confirm step maps
                                            // to an empty City.
                                            city = cities.get(index);
                                            cityText.setText(city.CityName);
                                        }
                                    });
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            },
                            throwable -> handleApiError(ErrorHandler.convertError(throwable)));
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition( R.anim.none, R.anim.trans_bottom_out ); // (enter_anim, exit_anim)
    }


    /**
     * Carries no extras, so the search screen always opens with no selection.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NaLocationSearchActivity.class);
    }


}
