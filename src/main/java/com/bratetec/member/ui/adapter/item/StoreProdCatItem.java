/*
 * Shows a product category as a 225 square white-backed image centred in a 250 box.
 * setStoreProdCat keeps the category, shows the ico_points icon, then asks ImageLoader to display
 * the category icon URL into the same view.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeLayout;
import com.bratetec.member.model.api.entity.StoreProdCatListObj;

import tw.com.bratetec.member.R;

public class StoreProdCatItem extends FreeLayout {

    public ImageView storeImage;
    private StoreProdCatListObj.StoreProdCat storeProdCat;

    public StoreProdCatItem(Context context) {
        super(context);

        FreeLayout imageLayout = (FreeLayout) addFreeView(new FreeLayout(context), 250, 250);

        storeImage = (ImageView) imageLayout.addFreeView(new ImageView(context), 225, 225, new int[]{RelativeLayout.CENTER_IN_PARENT});
        storeImage.setBackgroundColor(0xFFFFFFFF);
    }

    public void setStoreProdCat(StoreProdCatListObj.StoreProdCat storeProdCat) {
        this.storeProdCat = storeProdCat;
        // Setting the icon first means an item bound again does not keep the previous category's
        // image while the new one loads.
        storeImage.setImageResource(R.drawable.ico_points);
        ImageLoader.getInstance(getContext(), R.drawable.ico_points).displayImage(storeProdCat.ProdCatIcon, storeImage);
    }
}
