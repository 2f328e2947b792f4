/*
 * Binds missions to rows, each row created empty and filled from the mission at its position;
 * swapList replaces the whole list.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.MissionsObj;
import com.bratetec.member.ui.adapter.item.MissionItem;

import java.util.ArrayList;

public class MissionAdapter extends FreeAdapter<MissionsObj.Mission, MissionItem> {

    public MissionAdapter(Context context, ArrayList<MissionsObj.Mission> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public MissionItem initView(int position) {
        return new MissionItem(getContext());
    }

    @Override
    public void setView(int position, MissionItem missionItem) {
        missionItem.setMission(getItem(position));
    }

    /**
     * Empties and refills the adapter's own list in place, then redraws, so the adapter keeps the
     * same list object.
     */
    public void swapList(ArrayList<MissionsObj.Mission> list) {
        this.getItems().clear();
        this.getItems().addAll(list);
        notifyDataSetChanged();
    }
}
