/*
 * Shows transaction records as payment rows, writing each record's fields straight into the row's
 * text views in setView.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.MemberTranDataObj;
import com.bratetec.member.ui.adapter.item.PaymentItem;

import java.util.ArrayList;

public class PaymentAdapter extends FreeAdapter<MemberTranDataObj.TransData, PaymentItem> {

    public PaymentAdapter(Context context, ArrayList<MemberTranDataObj.TransData> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public PaymentItem initView(int position) {
        return new PaymentItem(getContext());
    }

    @Override
    public void setView(int position, PaymentItem paymentItem) {
        // Date and time are joined with a space. The quantity is followed by 公升 (litres) and the
        // amount gets a $ prefix; for example, QTY 30 and AMT 900 show as "30公升" and "$900".
        paymentItem.dateText.setText(getItem(position).SALEDAT + " " + getItem(position).SYSTM);
        paymentItem.returnText.setText(getItem(position).PRODNAME + " " +  getItem(position).QTY + "公升");
        paymentItem.locationText.setText(getItem(position).STTNNAME);
        paymentItem.pointText.setText("$" + getItem(position).AMT);
        paymentItem.idNoText.setText(getItem(position).RCPNO);
    }
}
