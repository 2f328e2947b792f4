/*
 * Splits the screen into a map on top and a 600-high list pinned to the bottom, with a progress
 * bar over both that starts invisible.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.widget.ListView;

import com.evlavan.views.FreeLayout;
import com.bratetec.member.ui.view.CustomProgressBar;
import com.bratetec.member.ui.view.map.GoogleMapView;

public class NaLocationLayout extends FreeLayout {
    public GoogleMapView googleMapView;
    public ListView locationList;
    public CustomProgressBar progressBar;

    public NaLocationLayout(Context context) {
        super(context);
        setFreeLayoutFF();

        // The list is created first because the map is anchored ABOVE it; the map matches the
        // parent height but stops at the list's top edge.
        locationList = (ListView) addFreeView(new ListView(context), LayoutParams.MATCH_PARENT, 600, new int[]{ALIGN_PARENT_BOTTOM});
        locationList.setDividerHeight(0);
        locationList.setDivider(null);
        googleMapView = (GoogleMapView) addFreeView(new GoogleMapView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, locationList, new int[]{ABOVE});

        // Added last, so the progress bar draws over the map; INVISIBLE keeps its 65 by 65 slot
        // measured.
        progressBar = (CustomProgressBar) addFreeView(new CustomProgressBar(context), 65, 65, new int[]{CENTER_HORIZONTAL});
        progressBar.setVisibility(INVISIBLE);
    }
}
