/*
 * Wraps a map fragment inside a FreeLayout so callers can place markers and center the camera on a
 * coordinate, with a static map image as the fallback. The constructor inflates the map layout,
 * asks the fragment for its GoogleMap asynchronously and stores it in googleMap once it is ready.
 * Until then that field is null, so clear, addMarker and moveTo do nothing and setLatLng shows a
 * downloaded static image instead. Whenever a live map is used, the map layout is made visible and
 * the image hidden. A logged-in user also gets a bottom-left auto-charge parking button, and the
 * map padding is shifted to keep the map's logo clear of it.
 */
package com.bratetec.member.ui.view.map;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeLayout;
import com.bratetec.member.ui.view.SetupParkingAutoChargeButton;
import com.bratetec.member.utils.AccountManager;

import tw.com.bratetec.member.R;

public class GoogleMapView extends FreeLayout {
    private LinearLayout mapLayout;
    private ImageView mapImage;
    private GoogleMap googleMap;
    private SetupParkingAutoChargeButton setupParkingAutoChargeButton;
    public GoogleMapView(Context context) {
        super(context);
        // Lets children draw past this view's bounds.
        this.setClipChildren(false);

        try {
            // The context must be an Activity here and a FragmentActivity below; a failed cast, a
            // missing fragment or any other exception is only printed, which leaves googleMap null
            // for the life of the view.
            mapLayout = (LinearLayout) addFreeView(
                    ((Activity) context).getLayoutInflater()
                            .inflate(R.layout.google_map,
                                    null/* root */), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT);

            //Build the map.
            SupportMapFragment mapFragment = (SupportMapFragment) ((FragmentActivity) this.getContext()).getSupportFragmentManager().findFragmentById(R.id.map);
            // The callback runs later, so googleMap stays null until it fires.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    googleMap = map;
                    // Login is read again here rather than reusing the constructor's check, so the
                    // padding follows the login state at the moment the map becomes ready.
                    if (AccountManager.isLogin()) {
                        adjustGoogleMapLogoPosition(googleMap);
                    }
                }

                private void adjustGoogleMapLogoPosition(GoogleMap googleMap) {
                    int offsetLeft = (int) GoogleMapView.this.getResources().getDimension(R.dimen.margin_google_logo_offset_left);
                    int offsetBottom = (int) GoogleMapView.this.getResources().getDimension(R.dimen.margin_google_logo_offset_bottom);
                    // Left and bottom padding move the map's own logo and controls inward, away
                    // from the bottom-left corner where the logged-in button is placed.
                    googleMap.setPadding(offsetLeft, 0, 0, offsetBottom);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Full-size image in the same area as the map layout; only setLatLng fills it, and only
        // when no map is ready.
        mapImage = (ImageView) addFreeView(new ImageView(this.getContext()), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT);
        mapImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (AccountManager.isLogin()) {
            addSetupParkingAutoChargeButton(context);
        }
    }

    /**
     * 新增"設定自動充電車位"按鈕
     *
     * @param context
     */
    private void addSetupParkingAutoChargeButton(Context context) {
        // The field stays null when the user is not logged in, and getSetupParkingAutoChargeButton
        // then returns null.
        setupParkingAutoChargeButton = new SetupParkingAutoChargeButton(context);
        addFreeView(setupParkingAutoChargeButton, FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

        // addFreeView has already attached layout params; the same dimension goes to the left and
        // bottom margins, and setLayoutParams is needed so the changed margins take effect.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) setupParkingAutoChargeButton.getLayoutParams();
        lp.leftMargin = lp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_setup_parking_auto_charge);
        setupParkingAutoChargeButton.setLayoutParams(lp);
    }

    public void clear() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    /**
     * Adds to any markers already on the map; unlike setLatLng it clears nothing.
     */
    public void addMarker(String title, double latitude, double longitude) {
        if (googleMap != null) {
            mapLayout.setVisibility(VISIBLE);
            mapImage.setVisibility(GONE);

            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title(title));
        }
    }

    public void moveTo(double latitude, double longitude) {
        if (googleMap != null) {
            mapLayout.setVisibility(VISIBLE);
            mapImage.setVisibility(GONE);

            // Zoom 16 and the new center are applied together in one animated move.
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
            googleMap.animateCamera(center);
        }
    }

    public void setLatLng(double latitude, double longitude) {
        if (googleMap != null) {
            mapLayout.setVisibility(VISIBLE);
            mapImage.setVisibility(GONE);

            // Clearing first removes every marker, including ones from addMarker, so only this
            // untitled marker remains.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));

            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
            googleMap.animateCamera(center);
        } else {
            // The map layout's visibility is left as it is; only the image is shown.
            mapImage.setVisibility(VISIBLE);

            // Coordinates are joined using Java's default double formatting, e.g. setLatLng(25.03,
            // 121.56) yields center=25.03,121.56 with a marker at the same point, at zoom 18
            // rather than the 16 used by the live map.
            String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude + "&zoom=18&size=360x360&markers=color:red%7C" + latitude + "," + longitude + "&sensor=true";
            ImageLoader.getInstance(this.getContext(), R.drawable.point).displayImage(url, mapImage, false);
        }
    }

    /**
     * Returns null before the map is ready or if setup failed.
     */
    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public View getSetupParkingAutoChargeButton() {
        return this.setupParkingAutoChargeButton;
    }
}
