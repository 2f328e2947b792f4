/*
 * Binds store products to point-purchase rows. Each row is created empty with the adapter's
 * context and then filled from the store product at its position.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.StoreProdListObj;
import com.bratetec.member.ui.adapter.item.PointBuyItem;

import java.util.ArrayList;

public class PointBuyAdapter extends FreeAdapter<StoreProdListObj.StoreProd, PointBuyItem> {

    public PointBuyAdapter(Context context, ArrayList<StoreProdListObj.StoreProd> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public PointBuyItem initView(int position) {
        return new PointBuyItem(getContext());
    }

    @Override
    public void setView(int position, PointBuyItem pointBuyItem) {
        // All display work is left to the row; the adapter only picks the item by position.
        pointBuyItem.setStoreProd(getItem(position));
    }
}
