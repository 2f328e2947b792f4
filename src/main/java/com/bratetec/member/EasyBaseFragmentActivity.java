/*
 * Routes activity results and permission answers back to callbacks kept by request code.
 * startActivityForResult hands out codes from a counter and keeps each callback in a SparseArray,
 * which onActivityResult empties entry by entry. requestPermission keeps its Runnable the same way
 * until onRequestPermissionsResult. updateLocation fills mLocation for subclasses, and onResume
 * ends by calling the onResumeCall hook.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.bratetec.member.model.Consumer;
import com.bratetec.member.ui.dialog.SimpleDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Base of every screen: result callbacks per started activity, runtime permissions with a
 * callback, the date picker, the last known location and keyboard hiding.
 */
public class EasyBaseFragmentActivity extends AppCompatActivity {

    public interface OnActivityResultCall {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    protected Location mLocation;
    private final SparseArray<OnActivityResultCall> resultCalls = new SparseArray<>();
    private final SparseArray<Runnable> permissionCalls = new SparseArray<>();
    /**
     * Starts at 1 and only grows, so each activity started through the callback overload gets its
     * own code for the life of this instance.
     */
    private int nextRequestCode = 1;

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCall();
    }

    /**
     * Runs at the end of every onResume.
     */
    protected void onResumeCall() {
    }

    public void startActivityForResult(Intent intent, OnActivityResultCall call) {
        int requestCode = nextRequestCode++;
        resultCalls.put(requestCode, call);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultCall call = resultCalls.get(requestCode);
        if (call != null) {
            // The callback is removed before it is called, so it runs at most once; codes not
            // issued here reach only super.
            resultCalls.remove(requestCode);
            call.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showDatePickDialog(Date date, final Consumer<Date> consumer) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based but the dialog takes 1 to 12: a March date has MONTH 2
        // and is passed as 3.
        new SimpleDatePickerDialog(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                .setOnDatePickConfirmListener(new SimpleDatePickerDialog.OnDatePickConfirmListener() {
                    @Override
                    public void onDatePick(int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        // clear() drops the time of day, so the date handed on is midnight of the
                        // picked day in the default time zone. Month 3 is set back to 2.
                        picked.clear();
                        picked.set(year, month - 1, day);
                        consumer.accept(picked.getTime());
                    }
                })
                .show();
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the callback at once when every permission is held; else asks for them and runs it once
     * they are all granted.
     */
    public void requestPermission(String[] permissions, int requestCode, Runnable granted) {
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                // The whole array is requested, not only the missing permissions, and a reused
                // request code replaces the earlier Runnable. An empty array skips the loop and
                // runs the callback at once.
                permissionCalls.put(requestCode, granted);
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        if (granted != null) {
            granted.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable granted = permissionCalls.get(requestCode);
        // The callback is removed before the grant check, so a denial discards it rather than
        // keeping it for a later answer.
        permissionCalls.remove(requestCode);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty grantResults, which Android sends when the request is interrupted, does not
        // count as granted.
        if (granted != null && grantResults.length > 0) {
            granted.run();
        }
    }

    /**
     * Takes the map's own fix, else the newest last known fix of the device's providers.
     */
    @SuppressWarnings("MissingPermission")
    public void updateLocation(GoogleMap googleMap) {
        // The map's fix is used only while its my-location layer is on; otherwise the providers
        // are scanned.
        Location location = googleMap != null && googleMap.isMyLocationEnabled() ? googleMap.getMyLocation() : null;
        // Only ACCESS_FINE_LOCATION is checked, so with coarse permission alone the provider scan
        // is skipped.
        if (location == null && checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix: a network fix with time 2000 beats a GPS fix with time
                // 1000.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        // When no fix is found, the previous mLocation stays in place.
        if (location != null) {
            mLocation = location;
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
