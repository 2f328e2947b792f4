/*
 * Shows fuel stations on a Google map and in a list, loading them from apiRepository either near
 * the current position or by the filters returned from NaLocationSearchActivity. Both load paths
 * refill the shared locations list, which always starts with a null entry, and then redraw one map
 * marker per station. Tapping a station swaps in a second adapter holding just that station; back
 * or a filtered search swaps the main adapter back in, and setListener must run after every swap
 * to attach handlers. Position updates from LocationManager are registered in onResume and removed
 * in onPause, and the first fix received starts a nearby search. Like taps flip the station's Used
 * flag locally and post the change to the server.
 */
package com.bratetec.member;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.BaseActivity;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.LocationInfo;
import com.bratetec.member.domain.model.LocationStationLikeAction;
import com.bratetec.member.domain.model.LogoutPage;
import com.bratetec.member.domain.model.MainPage;
import com.bratetec.member.model.Consumer;
import com.bratetec.member.model.api.entity.LocationObj;
import com.bratetec.member.ui.adapter.LocationAdapter;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaConfirmDialog;
import com.bratetec.member.ui.layout.NaLocationLayout;
import com.bratetec.member.ui.view.CustomProgressBar;
import com.bratetec.member.ui.view.map.GoogleMapView;
import com.bratetec.member.utils.AccountManager;
import com.bratetec.member.utils.GpsUtil;
import com.bratetec.member.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import timber.log.Timber;

import tw.com.bratetec.member.R;

/**
 * Activity that is its own click listener for the search menu item and its own LocationListener,
 * with isShowingDetail choosing which of two adapters the single ListView shows.
 */
public class NaLocationActivity extends BaseActivity implements View.OnClickListener, LocationListener {
    /**
     * Request code for the permission asked before opening advanced search;
     * handleUserLocationPermissionForeverDisabled compares against the literal 30678, so both
     * places must change together.
     */
    private static final int REQUEST_CODE_SEARCH_LOCATION = 30678;

    private NaLocationLayout locationLayout;
    private GoogleMapView googleMapView;
    private ListView locationList;
    private FreeTextView menuSearchText;
    private LocationAdapter locationAdapter;
    /**
     * Backing list of the main adapter: index 0 holds null and stations start at index 1, a shape
     * every refill below keeps by clearing, adding null, then adding the results.
     */
    private ArrayList<LocationObj.LocationStation> locations = new ArrayList<>();
    /**
     * Backing list of the detail adapter, holding null followed by the one station that was
     * tapped; the station is the same object as in locations, not a copy.
     */
    private ArrayList<LocationObj.LocationStation> targetLocations = new ArrayList<>();
    private LocationAdapter targetLocationAdapter;
    /**
     * True while the detail adapter is on the list; it makes back restore the main list and stops
     * pull-to-refresh from reloading.
     */
    private boolean isShowingDetail = false;
    /**
     * Last intent handed to searchLocation, null when the request was a nearby search.
     */
    private Intent data;
    private CustomProgressBar progressBar;
    private LocationManager locationManager;
    /**
     * Chosen once in setView by getBestProvider with an empty Criteria and enabledOnly false, so
     * it can name a disabled provider; it may be null, which onResume checks.
     */
    private String provider;
    /**
     * Latest fix from onLocationChanged; when both are set it wins over mLocation in every
     * coordinate choice below.
     */
    private Location myLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle("據點");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showMenuButton();
        locationLayout = new NaLocationLayout(this);
        setContentView(locationLayout);
        menuSearchText = (FreeTextView) addOptionsMenu(new FreeTextView(this));
        // ARGB colour with full alpha for the toolbar's text menu item.
        menuSearchText.setTextColor(0xFF1C3B73);
        menuSearchText.setTextSize(16);
        menuSearchText.setText("進階搜尋");
    }

    private void findView() {
        googleMapView = locationLayout.googleMapView;
        locationList = locationLayout.locationList;
        progressBar = locationLayout.progressBar;
    }

    /**
     * When GPS is off, the confirm dialog's positive button opens GPS settings and the callback
     * runs setView again whatever isOpen says. Neither dialog returns early, so the provider
     * lookup and the first search below run right away in every case.
     */
    private void setView() {
        if (GpsUtil.isOPen(activity) == false) {
            NaConfirmDialog.showSelf(this, "前往設定", "取消", "請確定您已經開啟GPS定位功能，才能使用此項服務。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        GpsUtil.openGPS(activity, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isOpen) {
                                setView();
                            }
                        });
                    }
                }
            });
        }
        else if (AccountManager.isLogin() == false) {
            // The login notice is only shown when GPS is already on, since the GPS branch takes
            // precedence.
            NaAlertDialog.showSelf(this, "請先前往登入會員，若您有設定最愛加油站，可於登入後顯示。");
        }
        //獲取LocationManager例項
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //創建Criteria物件
        Criteria criteria = new Criteria();
        //取得最好的定位提供者
        provider = locationManager.getBestProvider(criteria, false);

        // Reserves index 0 with null before the adapter is created, so the adapter sees the same
        // layout it will get after each refill.
        locations.add(null);
        locationAdapter = new LocationAdapter(this, locations);
        locationList.setAdapter(locationAdapter);

        // A null intent selects the nearby-station path in searchLocation.
        searchLocation(null);
    }

    /**
     * Runs at start-up and again after every adapter swap, because a freshly built LocationAdapter
     * carries no action listener. Each run also reinstalls the touch listener on the list and the
     * map button's click handler.
     */
    private void setListener() {
        menuSearchText.setOnClickListener(this);
        if (locationAdapter != null) {
            locationAdapter.setOnActionClickListener(new LocationAdapter.OnActionClickListener() {
                @Override
                public void onViewClick(LocationObj.LocationStation location) {
                    // Switches to detail mode: back button shown, map centred on the station, and
                    // a new adapter over [null, station] with detail display turned on.
                    getToolbar().showBackButton();
                    googleMapView.setLatLng(location.Latitude, location.Longitude);
                    isShowingDetail = true;
                    targetLocations.clear();
                    targetLocations.add(null);
                    targetLocations.add(location);
                    targetLocationAdapter = new LocationAdapter(activity, targetLocations);
                    targetLocationAdapter.setShowDetail(true);
                    locationList.setAdapter(targetLocationAdapter);
                    // Attaches handlers to the new targetLocationAdapter; locationAdapter is still
                    // non-null, so it gets a fresh listener too.
                    setListener();
                }

                @Override
                public void onNearbyClick(LocationObj.LocationStation location) {
                    // With GPS on, this reloads nearby stations; otherwise it shows the same
                    // settings dialog as setView, and on return it runs setView.
                    if (GpsUtil.isOPen(activity)) {
                        searchLocation(null);
                    }
                    else {
                        NaConfirmDialog.showSelf(activity, "前往設定", "取消", "請確定您已經開啟GPS定位功能，才能使用此項服務。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    GpsUtil.openGPS(activity, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isOpen) {
                                            setView();
                                        }
                                    });
                                }
                            }
                        });
                    }

                }

                @Override
                public void onNaviClick(LocationObj.LocationStation location) {
                    // Builds a navigation URI from the coordinates, for example 25.03 and 121.56
                    // give "google.navigation:q=25.03,121.56", and pins it to the Google Maps
                    // package. When Maps cannot handle it, resolveActivity returns null and the
                    // tap does nothing.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + location.Latitude + "," + location.Longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }

                @Override
                public void onLikeClicked(LocationObj.LocationStation location) {
                    // Flips Used before the server call so the heart updates at once; an API error
                    // goes to handleApiError, but the flag is not flipped back.
                    location.Used = !location.Used;

                    LocationStationLikeAction mLocationStationLikeAction = null;
                    if (location.Used) {
                        mLocationStationLikeAction = LocationStationLikeAction.LIKE;
                    }
                    else {
                        mLocationStationLikeAction = LocationStationLikeAction.UNLIKE;
                    }
                    // The station id is sent as a string together with LIKE or UNLIKE; the success
                    // callback has nothing to do because the local flag is already set.
                    Disposable disposable = apiRepository.updateUserLikeStations(String.valueOf(location.Id), mLocationStationLikeAction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                            }, throwable -> {
                                handleApiError(ErrorHandler.convertError(throwable));
                            });
                    // The subscription joins compositeDisposable with the activity's other
                    // requests.
                    compositeDisposable.add(disposable);
                    // Both adapters are refreshed because the same station object can appear in
                    // both lists.
                    if (locationAdapter != null) {
                        locationAdapter.notifyDataSetChanged();
                    }
                    if (targetLocationAdapter != null) {
                        targetLocationAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (targetLocationAdapter != null) {
            // Handlers for the detail list: a view tap is ignored, and nearby runs a search
            // directly, without the GPS check the main list does.
            targetLocationAdapter.setOnActionClickListener(new LocationAdapter.OnActionClickListener() {
                @Override
                public void onViewClick(LocationObj.LocationStation location) {
                }

                @Override
                public void onNearbyClick(LocationObj.LocationStation location) {
                    searchLocation(null);
                }

                @Override
                public void onNaviClick(LocationObj.LocationStation location) {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + location.Latitude + "," + location.Longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }

                @Override
                public void onLikeClicked(LocationObj.LocationStation location) {
                    location.Used = !location.Used;

                    LocationStationLikeAction mLocationStationLikeAction = null;
                    if (location.Used) {
                        mLocationStationLikeAction = LocationStationLikeAction.LIKE;
                    }
                    else {
                        mLocationStationLikeAction = LocationStationLikeAction.UNLIKE;
                    }
                    Disposable disposable = apiRepository.updateUserLikeStations(String.valueOf(location.Id), mLocationStationLikeAction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                            }, throwable -> {
                                handleApiError(ErrorHandler.convertError(throwable));
                            });
                    compositeDisposable.add(disposable);
                    if (locationAdapter != null) {
                        locationAdapter.notifyDataSetChanged();
                    }
                    if (targetLocationAdapter != null) {
                        targetLocationAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Pull-to-refresh: dragging down at the top of the list shows the progress bar, releasing reloads nearby stations
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            // Raw screen Y where the current drag began, with -1 meaning no drag is being tracked;
            // it lives in the anonymous listener, so it survives from one event to the next.
            private float originalY = -1;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ListView listView = (ListView) v;
                // Any touch while the list is not scrolled to its first row cancels the gesture
                // and hides the bar.
                if (listView.getFirstVisiblePosition() != 0) {
                    originalY = -1;
                    locationLayout.setMargin(progressBar, 0, 0, 0, 0);
                    locationLayout.requestLayout();
                    progressBar.setVisibility(View.INVISIBLE);
                }
                else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        originalY = event.getRawY();
                        locationLayout.setMargin(progressBar, 0, 0, 0, 0);
                        locationLayout.requestLayout();
                        progressBar.setVisibility(View.INVISIBLE);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float rawY = event.getRawY();

                        // A move that arrives without a DOWN at the top, for example when the list
                        // reaches row 0 mid-drag, starts the gesture here.
                        if (originalY == -1) {
                            originalY = rawY;
                            locationLayout.setMargin(progressBar, 0, 0, 0, 0);
                            locationLayout.requestLayout();
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        // The drag distance is damped by 5 and then scaled to a 750-wide
                        // reference. For example, a 300 px drag gives 60, and on a 1080 px wide
                        // layout 60*750/1080 is 41 after integer division.
                        int y = (int) ((rawY - originalY) / 5);
                        y = y * 750 / locationLayout.getWidth();
                        // The bar only appears once the scaled offset passes the threshold from
                        // MonitorUtils.resizeByMonitor(…, 25), and then its top margin follows the
                        // finger.
                        if (y > MonitorUtils.resizeByMonitor(NaLocationActivity.this, 25)) {
                            locationLayout.setMargin(progressBar, 0, y, 0, 0);
                            locationLayout.requestLayout();
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        else {
                            locationLayout.setMargin(progressBar, 0, 0, 0, 0);
                            locationLayout.requestLayout();
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        originalY = -1;
                        // Releasing reloads nearby stations only when the drag passed the
                        // threshold, so the bar is visible, and the main list is showing.
                        if (progressBar.isShown() && isShowingDetail == false) {
                            searchLocation(null);
                        }
                        locationLayout.setMargin(progressBar, 0, 0, 0, 0);
                        locationLayout.requestLayout();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // Returns false so the ListView still receives the events and scrolls as usual.
                return false;
            }
        };
        locationList.setOnTouchListener(onTouchListener);
        // The map's parking auto-charge button can be null; when present, its click runs the
        // payment setup check from the base class helper.
        if (googleMapView.getSetupParkingAutoChargeButton() != null) {
            googleMapView.getSetupParkingAutoChargeButton().setOnClickListener(view -> {
                getParkingAutoChargeSetupHelper().checkPaymentSetupStatus();
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(menuSearchText)) {
            if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermission(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_SEARCH_LOCATION, null);
                return;
            }
            // Only RESULT_OK is acted on: when the detail list is up, the main adapter is restored
            // first, then the returned filters run as a search; any other result is ignored.
            startActivityForResult(NaLocationSearchActivity.createIntent(this), new OnActivityResultCall() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                    switch (resultCode) {
                        case RESULT_OK: {
                            if (isShowingDetail) {
                                isShowingDetail = false;
                                locationAdapter = new LocationAdapter(activity, locations);
                                locationList.setAdapter(locationAdapter);
                                setListener();
                                showMyLocation();
                            }
                            searchLocation(data);
                            break;
                        }
                        default: {

                        }
                    }
                }
            });
            // Slides the search screen in from the bottom while this screen stays still.
            overridePendingTransition(R.anim.trans_bottom_in, R.anim.none);
        }
    }

    /**
     * A non-null intent runs a filtered search built from its extras; null fetches the stations
     * near the current position.
     */
    private void searchLocation(Intent data) {
        this.data = data;
        if (data != null) {
            // 搜尋
            updateLocation(googleMapView.getGoogleMap());
            // Both coordinates start at -1 as a no-fix marker, then mLocation and after it
            // myLocation overwrite them, so myLocation wins when both exist.
            double lat = -1.0D;
            double lng = -1.0D;
            if (mLocation != null) {
                lat = mLocation.getLatitude();
                lng = mLocation.getLongitude();
            }

            if (myLocation != null) {
                lat = myLocation.getLatitude();
                lng = myLocation.getLongitude();
            }
            // Keys must match the extras NaLocationSearchActivity puts; a missing boolean reads as
            // false, and a missing string reads as null.
            String county = data.getStringExtra("County");    // 縣市
            String city = data.getStringExtra("City");    // 區域
            boolean oilAll = data.getBooleanExtra("OilAll", false);    // 所有油品
            boolean oil92 = data.getBooleanExtra("Oil92", false);    // 92無鉛
            boolean oil95 = data.getBooleanExtra("Oil95", false);    // 95無鉛
            boolean oil98 = data.getBooleanExtra("Oil98", false);    // 98無鉛
            boolean oilDiesel = data.getBooleanExtra("OilDiesel", false);    // 柴油
            boolean serviceAll = data.getBooleanExtra("ServiceAll", false);    // 所有服務
            boolean day24 = data.getBooleanExtra("H24", false);    // 24小時營業
            boolean oilDIY = data.getBooleanExtra("OilDIY", false);    // 自助加油
            boolean giftCenter = data.getBooleanExtra("GiftCenter", false);    // 便利中心
            boolean store = data.getBooleanExtra("Store", false);    // 超商
            boolean washCar = data.getBooleanExtra("WashCar", false);    // 洗車
            boolean washCarDIY = data.getBooleanExtra("WashCarDIY", false);    // 自助洗車
            boolean autoVacuum = data.getBooleanExtra("AutoVacuum", false);
            boolean toilet = data.getBooleanExtra("Toilet", false);    // 廁所
            boolean ipass = data.getBooleanExtra("IPass", false);    // 一卡通
            boolean easyCard = data.getBooleanExtra("EasyCard", false);    // 悠遊卡
            boolean NCCC = data.getBooleanExtra("NCCC", false);    // NCCC
            boolean used = data.getBooleanExtra("Used", false);



            // Positional arguments: the order must match the searchStations signature exactly,
            // since most of them are booleans the compiler cannot tell apart.
            Disposable disposable = apiRepository.searchStations(lat, lng
                    , county
                    , city
                    , oilAll
                    , oil92
                    , oil95
                    , oil98
                    , oilDiesel
                    , serviceAll
                    , day24
                    , oilDIY
                    , giftCenter
                    , store
                    , washCar
                    , washCarDIY
                    , autoVacuum
                    , toilet
                    , ipass
                    , easyCard
                    , NCCC
                    , used
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // An exception while applying the response, such as a null Data, is logged
                        // through Timber instead of crashing; an empty result still shows the
                        // alert and then clears the list and the markers.
                        try {
                        if (response.Data.LocationStationses.isEmpty()) {
                            NaAlertDialog.showSelf(activity, "無符合結果");
                        }
                        locations.clear();
                        locations.add(null);
                        locations.addAll(response.Data.LocationStationses);
                        locationAdapter.notifyDataSetChanged();
                        // Markers are rebuilt from scratch, one per station, and the camera then
                        // returns to the user's position.
                        googleMapView.clear();
                        for (LocationObj.LocationStation location : response.Data.LocationStationses) {
                            googleMapView.addMarker(location.LocationName, location.Latitude, location.Longitude);
                        }
                        showMyLocation();
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }, throwable -> {

                        handleApiError(ErrorHandler.convertError(throwable));
                    });
            compositeDisposable.add(disposable);
        } else {
            getLocationNearStationsFromServer();
        }
    }

    /**
     * The lookup runs inside the Runnable given to requestPermission under code 21862, which
     * onRequestPermissionsResult does not handle.
     */
    private void getLocationNearStationsFromServer() {
        requestPermission(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 21862, new Runnable() {
            @Override
            public void run() {
                updateLocation(googleMapView.getGoogleMap());
                double lat = -1.0D;
                double lng = -1.0D;
                if (mLocation != null) {
                    lat = mLocation.getLatitude();
                    lng = mLocation.getLongitude();
                }

                if (myLocation != null) {
                    lat = myLocation.getLatitude();
                    lng = myLocation.getLongitude();
                }

                // Both still -1 means neither source had a fix, so an alert is shown and no
                // request is made; a real position at exactly (-1, -1) would be treated the same
                // way.
                if (lat == -1D && lng == -1D) {
                    NaAlertDialog.showSelf(activity, "目前無法定位");
                    return;
                }
                LocationInfo locationInfo = new LocationInfo(lat, lng);
                Disposable disposable = apiRepository.fetchNearbyStations(locationInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locationStationses -> {
                            // Same refill shape as the filtered search: null first, then the
                            // stations, then markers and recentring.
                            locations.clear();
                            locations.add(null);
                            locations.addAll(locationStationses);
                            locationAdapter.notifyDataSetChanged();
                            googleMapView.clear();
                            for (LocationObj.LocationStation location : locationStationses) {
                                googleMapView.addMarker(location.LocationName, location.Latitude, location.Longitude);
                            }
                            showMyLocation();
                        }, throwable -> {

                            handleApiError(ErrorHandler.convertError(throwable));
                        });
            compositeDisposable.add(disposable);
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (isShowingDetail == false) {
            super.onBackPressed();
            return;
        }

        isShowingDetail = false;
        locationAdapter = new LocationAdapter(this, locations);
        locationList.setAdapter(locationAdapter);
        setListener();
        getToolbar().showMenuButton();
        showMyLocation();
    }

    /**
     * The map's own location dot is only enabled when fine location is granted. The camera moves
     * to myLocation, falls back to mLocation, and stays put when neither exists.
     */
    private void showMyLocation() {
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            googleMapView.getGoogleMap().setMyLocationEnabled(true);
        }

        if (myLocation != null) {
            googleMapView.moveTo(myLocation.getLatitude(),
                    myLocation.getLongitude());
        }
        else if (mLocation != null) {
            googleMapView.moveTo(mLocation.getLatitude(),
                    mLocation.getLongitude());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消偵聽GPS狀態
        locationManager.removeUpdates(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //onResume事件中使用requestLocationUpdates()方法註冊一個位置監聽器
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (null != provider) {
                // Updates arrive at most every 4000 ms and only after a move of at least 10 m;
                // without permission or a provider, nothing is registered.
                locationManager.requestLocationUpdates(provider, 4000, 10, this);
            }
        }
    }

    @Override
    protected void onResumeCall() {
        super.onResumeCall();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first non-null fix triggers a nearby search; later fixes just replace
        // myLocation for the next search or recentring.
        if (myLocation == null && location != null) {
            searchLocation(null);
        }
        myLocation = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public MainPage getMainPageFlag() {
        // Tells the base activity which main page this screen represents.
        return MainPage.LOCATION;
    }

    @Override
    public LogoutPage getLogoutPage() {
        // Page identifier the base activity uses for logout handling on this screen.
        return LogoutPage.LOCATION;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the base class handle the result first, then checks for a denied advanced-search
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handleUserLocationPermissionForeverDisabled(requestCode, permissions, grantResults);
    }

    private void handleUserLocationPermissionForeverDisabled(int requestCode, String[] permissions, int[] grantResults) {
        // 30678 is the same value as REQUEST_CODE_SEARCH_LOCATION; permissions and grantResults
        // are parallel arrays, and each denied fine-location entry shows a toast and opens the
        // settings page.
        if (requestCode == 30678) {
            for (int i = 0 ; i < permissions.length ; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result == PackageManager.PERMISSION_DENIED) {
                    // add to setting
                    Toast.makeText(this, "請開啟位置權限", Toast.LENGTH_LONG).show();
                    SystemUtil.navigateToSettingPage(this);
                }
            }
        }
    }
}
