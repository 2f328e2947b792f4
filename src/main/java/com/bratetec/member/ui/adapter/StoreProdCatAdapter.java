/*
 * Binds store product categories to rows. Each row is created empty and then filled from the
 * category at its position, and the row does all the display work.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.StoreProdCatListObj;
import com.bratetec.member.ui.adapter.item.StoreProdCatItem;

import java.util.ArrayList;

public class StoreProdCatAdapter extends FreeAdapter<StoreProdCatListObj.StoreProdCat, StoreProdCatItem> {

    public StoreProdCatAdapter(Context context, ArrayList<StoreProdCatListObj.StoreProdCat> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public StoreProdCatItem initView(int position) {
        return new StoreProdCatItem(getContext());
    }

    @Override
    public void setView(int position, StoreProdCatItem storeProdCatItem) {
        storeProdCatItem.setStoreProdCat(getItem(position));
    }
}
