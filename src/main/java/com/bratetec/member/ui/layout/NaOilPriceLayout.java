/*
 * Builds the fuel-price page as one scrolling canvas: stacked background images and a pump picture
 * at the top, a description block, then a header row and four price rows (92, 95, 98, diesel)
 * chained with BELOW anchors, followed by a rounding note and an underlined source link. Each
 * price row is a public OilPriceView, and its title text and coloured background are set here, so
 * callers fill in only the prices, description and source behaviour.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.OilPriceTitle;
import com.bratetec.member.ui.view.OilPriceView;

import tw.com.bratetec.member.R;

public class NaOilPriceLayout extends FreeLayout {

    public OilPriceTitle oilPriceTitle;
    public OilPriceView oil92PriceView;
    public OilPriceView oil95PriceView;
    public OilPriceView oil98PriceView;
    public OilPriceView oilDieselPriceView;

    public FreeTextView descriptionText;
    public FreeTextView sourceText;

    public NaOilPriceLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        FreeLayout scrollLayout = addFreeScrollView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);
        setPadding(scrollLayout, 0, 0, 0, 40);

        // The background (400 tall) and the curve (278 tall, top margin 280) have no anchors. They
        // stack from the top, so the curve overlaps the bottom 120 of the background.
        ImageView bgImage = (ImageView) scrollLayout.addFreeView(new ImageView(context), FreeLayout.MATCH_PARENT, 400);
        bgImage.setBackgroundResource(R.drawable.gradient_bg);

        ImageView curveImage = (ImageView) scrollLayout.addFreeView(new ImageView(context), FreeLayout.MATCH_PARENT, 278);
        curveImage.setImageResource(R.drawable.curvebg);
        setMargin(curveImage, 0, 280, 0, 0);

        ImageView oilGunImage = (ImageView) scrollLayout.addFreeView(new ImageView(context), 366, 881);
        oilGunImage.setImageResource(R.drawable.oil_gun);
        setMargin(oilGunImage, 0, 22, 0, 0);

        // This 480-wide text starts at a left margin of 230, so it sits over the right part of the
        // 366-wide pump image.
        descriptionText = (FreeTextView) scrollLayout.addFreeView(new FreeTextView(context), 480, FreeLayout.WRAP_CONTENT);
        descriptionText.setTextSizeFitResolution(40);
        descriptionText.setTextColor(Color.BLACK);
        // Html.fromHtml turns the br tag into a line break and applies the font colour to the date
        // span. Callers replace this text through the public field.
        descriptionText.setText(Html.fromHtml("單位：元(每公升含稅) 價格如有變動，以現場實際牌價為準。<br>此表為本公司加油站零售參考價，中華民國<font color=\"#FA6B05\">???年??月??日??:??</font>實行。"));
        setMargin(descriptionText, 230, 104, 0, 0);

        // The header and all four price rows are 640x104 and centred. Each row is anchored to the
        // one before it, so reordering the rows means changing their anchor arguments.
        oilPriceTitle = (OilPriceTitle) scrollLayout.addFreeView(new OilPriceTitle(context), 640, 104, new int[]{FreeLayout.CENTER_HORIZONTAL}, descriptionText, new int[]{FreeLayout.BELOW});
        setMargin(oilPriceTitle, 0, 68, 0, 0);

        // The first row has no top margin and sits right under the header, while each later row
        // has a top margin of 8.
        oil92PriceView = (OilPriceView) scrollLayout.addFreeView(new OilPriceView(context), 640, 104, new int[]{FreeLayout.CENTER_HORIZONTAL}, oilPriceTitle, new int[]{FreeLayout.BELOW});
        oil92PriceView.oilTitleText.setBackgroundResource(R.drawable.round_background_92);
        oil92PriceView.oilTitleText.setText("92無鉛汽油");

        oil95PriceView = (OilPriceView) scrollLayout.addFreeView(new OilPriceView(context), 640, 104, new int[]{FreeLayout.CENTER_HORIZONTAL}, oil92PriceView, new int[]{FreeLayout.BELOW});
        oil95PriceView.oilTitleText.setBackgroundResource(R.drawable.round_background_95);
        oil95PriceView.oilTitleText.setText("95+無鉛汽油");
        setMargin(oil95PriceView, 0, 8, 0, 0);

        oil98PriceView = (OilPriceView) scrollLayout.addFreeView(new OilPriceView(context), 640, 104, new int[]{FreeLayout.CENTER_HORIZONTAL}, oil95PriceView, new int[]{FreeLayout.BELOW});
        oil98PriceView.oilTitleText.setBackgroundResource(R.drawable.round_background_98);
        oil98PriceView.oilTitleText.setText("98無鉛汽油");
        setMargin(oil98PriceView, 0, 8, 0, 0);

        oilDieselPriceView = (OilPriceView) scrollLayout.addFreeView(new OilPriceView(context), 640, 104, new int[]{FreeLayout.CENTER_HORIZONTAL}, oil98PriceView, new int[]{FreeLayout.BELOW});
        oilDieselPriceView.oilTitleText.setBackgroundResource(R.drawable.round_background_diesel);
        oilDieselPriceView.oilTitleText.setText("超級柴油");
        setMargin(oilDieselPriceView, 0, 8, 0, 0);

        // The rounding note is 632 wide and anchored below the diesel row, 60 further down.
        FreeTextView taiCpcText = (FreeTextView) scrollLayout.addFreeView(new FreeTextView(context), 632, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, oilDieselPriceView, new int[]{FreeLayout.BELOW});
        taiCpcText.setTextSizeFitResolution(30);
        taiCpcText.setTextColor(Color.BLACK);
        taiCpcText.setText("本公司全國加油站消費油品，均採行四捨五入法計算，此原則以稅法規定為基準，與全台灣其他加油站習慣相同。歡迎消費者至全國加油站為您的愛車加油。");
        setMargin(taiCpcText, 0, 60, 0, 0);

        sourceText = (FreeTextView) scrollLayout.addFreeView(new FreeTextView(context), 632, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, taiCpcText, new int[]{FreeLayout.BELOW});
        sourceText.setTextSizeFitResolution(30);
        sourceText.setTextColor(0xFF0070CD);
        // The u tag makes the source line underlined, marking it as a link-like label. The view
        // itself has no click handling here.
        sourceText.setText(Html.fromHtml("<u>油價來源請參考台塑石油加油站油品計價相關新聞</u>"));
        setMargin(sourceText, 0, 24, 0, 0);
    }
}
