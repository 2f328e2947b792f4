/*
 * Shows location stations as rows and routes taps on them to one optional listener. setView fills
 * each row from its station and the adapter-wide detail flag, then wires three click handlers.
 * Which listener method a tap on the whole row reaches depends on which of the row's layouts is
 * showing at the moment of the tap.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.LocationObj;
import com.bratetec.member.ui.adapter.item.LocationItem;

import java.util.ArrayList;

public class LocationAdapter extends FreeAdapter<LocationObj.LocationStation, LocationItem> {

    /**
     * Shared by all rows and changed only through setShowDetail, which redraws the list so every
     * row picks up the new value.
     */
    private boolean showDetail = false;
    /**
     * May be null; every handler checks it first, so taps made before a listener is set do
     * nothing.
     */
    private OnActionClickListener mOnActionClickListener;

    public LocationAdapter(Context context, ArrayList<LocationObj.LocationStation> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public LocationItem initView(int position) {
        return new LocationItem(getContext());
    }

    @Override
    public void setView(int position, LocationItem locationItem) {
        locationItem.setLocationStation(showDetail, position, getItem(position));
        // Listeners are set again on every bind, replacing those left by whatever station a
        // recycled row showed before.
        locationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnActionClickListener != null) {
                    // Checked in order at tap time: the nearby layout wins over the navigation
                    // layout, and onViewClick is the fallback when neither is shown.
                    if(locationItem.nearByLayout.isShown()) {
                        mOnActionClickListener.onNearbyClick(locationItem.getLocationStation());
                    } else if(locationItem.naviLayout.isShown()) {
                        mOnActionClickListener.onNaviClick(locationItem.getLocationStation());
                    } else {
                        mOnActionClickListener.onViewClick(locationItem.getLocationStation());
                    }
                }
            }
        });
        // The like icon and the navigation button get handlers of their own, so their taps report
        // these actions directly.
        locationItem.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnActionClickListener != null) {
                    mOnActionClickListener.onLikeClicked(locationItem.getLocationStation());
                }
            }
        });
        locationItem.naviButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnActionClickListener != null) {
                    mOnActionClickListener.onNaviClick(locationItem.getLocationStation());
                }
            }
        });
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        notifyDataSetChanged();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
       this.mOnActionClickListener = listener;
    }

    public interface OnActionClickListener{
        void onNearbyClick(LocationObj.LocationStation station);
        void onViewClick(LocationObj.LocationStation station);
        void onLikeClicked(LocationObj.LocationStation station);
        void onNaviClick(LocationObj.LocationStation station);
    }
}
