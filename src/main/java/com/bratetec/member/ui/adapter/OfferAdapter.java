/*
 * Binds offers to rows, each new row filled from the offer at its position; swapList swaps in a
 * new set of offers.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.OffersObj;
import com.bratetec.member.ui.adapter.item.OfferItem;

import java.util.ArrayList;

public class OfferAdapter extends FreeAdapter<OffersObj.Offer, OfferItem> {

    public OfferAdapter(Context context, ArrayList<OffersObj.Offer> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public OfferItem initView(int position) {
        return new OfferItem(getContext());
    }

    @Override
    public void setView(int position, OfferItem offerItem) {
        offerItem.setOffer(getItem(position));
    }

    /**
     * Copies the given offers into the adapter's existing list instead of keeping the passed list,
     * then redraws.
     */
    public void swapList(ArrayList<OffersObj.Offer> list) {
        this.getItems().clear();
        this.getItems().addAll(list);
        notifyDataSetChanged();
    }
}
