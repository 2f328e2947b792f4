/*
 * Adapts a list of member products into coupon rows. Each row view is created empty and then
 * filled from the product at its position, using one image loader and one use status shared by all
 * rows.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeAdapter;
import com.bratetec.member.domain.model.coupon.UseStatus;
import com.bratetec.member.model.api.entity.MemberProdTicketListObj;
import com.bratetec.member.ui.adapter.item.CouponItem;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

public class CouponAdapter extends FreeAdapter<MemberProdTicketListObj.MemberProduct, CouponItem> {

    private ImageLoader imageLoader;
    private UseStatus useStatus;

    public CouponAdapter(Context context, ArrayList<MemberProdTicketListObj.MemberProduct> itemArrayList, UseStatus useStatus) {
        super(context, itemArrayList);
        // Created once per adapter and shared by every row, instead of one loader per bind.
        imageLoader = new ImageLoader(context, R.drawable.bubble);

        this.useStatus = useStatus;
    }

    @Override
    public CouponItem initView(int position) {
        return new CouponItem(getContext());
    }

    @Override
    public void setView(int position, CouponItem couponItem) {
        // The use status is fixed at construction, so showing a list with another status takes a
        // new adapter.
        couponItem.setMemberProduct(getItem(position), imageLoader, useStatus);
    }
}
