/*
 * Builds a points-redemption screen from three full-size panels stacked in one parent. The store
 * panel has two tabs over a grid, a list and an image area; the e-purchase panel has a coloured
 * title bar over a list; the detail panel shows one item with an exchange bar pinned to the
 * bottom. Only the store panel starts visible, and inside it only the grid. Everything else begins
 * GONE, so moving between views means changing visibility on the public fields rather than adding
 * or removing views. The detail panel's title, photo and point count get fixed starting values
 * here.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaPointBuyLayout extends FreeLayout {
    /**
     * All three panels are -1 by -1 children of the same parent and none is anchored to another,
     * so they overlap. Which one the user sees depends only on which panels are not GONE.
     */
    public FreeLayout storeLayout, eBuyLayout, detailLayout;
    public FreeTextView storeButton, giftButton;
    public GridView storeGrid;
    public ImageView giftImage;
    public ListView giftList;
    public FreeTextView eBuyTitle;
    public ListView eBuyList;
    public FreeEditText amountEdit;
    public FreeTextView exchangeButton;
    public ImageView photoImage;
    public FreeTextView titleText, pointText;
    public WebView descriptionWeb, noticeWeb;

    public NaPointBuyLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundColor(0xffffffff);

        //store
        storeLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1);
        {
            FreeLayout tabLayout = (FreeLayout) storeLayout.addFreeView(new FreeLayout(context), -1, -2);
            {
                // The two tabs are 375 wide each, 750 in total. Their starting backgrounds,
                // tab_selected here and tab_unselected on giftButton, mark the store tab as the
                // active one.
                storeButton = (FreeTextView) tabLayout.addFreeView(new FreeTextView(context), 375, -2);
                storeButton.setGravity(Gravity.CENTER);
                storeButton.setTextSizeFitResolution(40);
                storeButton.setTextColor(0xff000000);
                storeButton.setText("電子票券");
                storeButton.setBackgroundResource(R.drawable.tab_selected);
                setPadding(storeButton, 0, 28, 0, 22);
            }
            {
                giftButton = (FreeTextView) tabLayout.addFreeView(new FreeTextView(context), 375, -2, storeButton, new int[]{RelativeLayout.RIGHT_OF});
                giftButton.setGravity(Gravity.CENTER);
                giftButton.setTextSizeFitResolution(40);
                giftButton.setTextColor(0xff000000);
                giftButton.setText("禮品");
                giftButton.setBackgroundResource(R.drawable.tab_unselected);
                setPadding(giftButton, 0, 28, 0, 22);
            }
            {
                // lineLayout sits BELOW tabLayout and fills the rest of storeLayout. Its three
                // children each fill it completely and overlap, and only storeGrid is visible at
                // start.
                FreeLayout lineLayout = (FreeLayout) storeLayout.addFreeView(new FreeLayout(context), -1, -1, tabLayout, new int[]{RelativeLayout.BELOW});
                lineLayout.setBackgroundColor(0xffffffff);
                {
                    storeGrid = (GridView) lineLayout.addFreeView(new GridView(context), -1, -1);
                    // The grid gets its column count here but no adapter, so it shows no items
                    // until an adapter is set.
                    storeGrid.setNumColumns(3);
                }
                {
                    giftList = (ListView) lineLayout.addFreeView(new ListView(context), -1, -1);
                    // Setting the divider to null and its height to 0 removes the line and the gap
                    // between rows, so row spacing comes only from the row views themselves.
                    giftList.setDividerHeight(0);
                    giftList.setDivider(null);
                    giftList.setVisibility(View.GONE);
                }
                {
                    giftImage = (ImageView) lineLayout.addFreeView(new ImageView(context), -1, -1);
                    giftImage.setImageResource(R.drawable.to_gift_bg);
                    giftImage.setVisibility(View.GONE);
                }
            }
        }

        eBuyLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1);
        eBuyLayout.setVisibility(View.GONE);
        {
            // The bar is a fixed 94 units high with an orange fill. No text is set here, so it
            // stays blank until its text is supplied.
            eBuyTitle = (FreeTextView) eBuyLayout.addFreeView(new FreeTextView(context), -1, 94);
            eBuyTitle.setTextSizeFitResolution(44);
            eBuyTitle.setTextColor(0xffffffff);
            eBuyTitle.setGravity(Gravity.CENTER);
            eBuyTitle.setBackgroundColor(0xfff05a28);
        }
        {
            eBuyList = (ListView) eBuyLayout.addFreeView(new ListView(context), -1, -1, eBuyTitle, new int[]{RelativeLayout.BELOW});
            eBuyList.setDividerHeight(0);
            // Same divider removal as giftList, so list rows touch.
            eBuyList.setDivider(null);
        }

        detailLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1);
        detailLayout.setVisibility(View.GONE);
        {
            // exchangeLayout is pinned to the bottom at a height of 220. bodyLayout is anchored
            // ABOVE it, so the scrolling content ends at the bar instead of passing underneath.
            // The bar's vertical space must hold the 26 top margin, the label, the 10 margin and
            // the 88 field.
            FreeLayout exchangeLayout = (FreeLayout) detailLayout.addFreeView(new FreeLayout(context), -1, 220, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
            exchangeLayout.setBackgroundColor(0xfff9f9f9);

            FreeTextView amountLabel = (FreeTextView) exchangeLayout.addFreeView(new FreeTextView(context), -2, -2);
            amountLabel.setTextColor(0xff000000);
            amountLabel.setTextSizeFitResolution(40);
            amountLabel.setText("兌換張數");
            setMargin(amountLabel, 48, 26, 0, 0);
            {
                amountEdit = (FreeEditText) exchangeLayout.addFreeView(new FreeEditText(context), 240, 88, amountLabel, new int[]{RelativeLayout.BELOW});
                amountEdit.setBackgroundResource(R.drawable.rect_input);
                amountEdit.setTextColor(0xff4a4a4a);
                amountEdit.setTextSizeFitResolution(45);
                amountEdit.setHint("張數");
                amountEdit.setGravity(Gravity.CENTER);
                // The quantity starts at "1". The numeric input class allows digits only, so no
                // minus sign or decimal point can be typed, but the field can still be cleared or
                // set to 0.
                amountEdit.setText("1");
                amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                setMargin(amountEdit, 48, 10, 0, 0);
            }
            {
                // ALIGN_TOP plus RIGHT_OF puts the button level with the field's top and to its
                // right. Horizontally, the 48 margin, 240 field and 30 margin put its left edge at
                // 318, and its 384 width ends it at 702.
                exchangeButton = (FreeTextView) exchangeLayout.addFreeView(new FreeTextView(context), 384, 88, amountEdit, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.RIGHT_OF});
                exchangeButton.setBackgroundResource(R.drawable.round_orange_background);
                exchangeButton.setGravity(Gravity.CENTER);
                exchangeButton.setTextColor(0xffffffff);
                exchangeButton.setTextSizeFitResolution(45);
                exchangeButton.setText("立即兌換");
                setMargin(exchangeButton, 30, 0, 20, 0);
            }

            FreeLayout bodyLayout = (FreeLayout) detailLayout.addFreeView(new FreeLayout(context), -1, -1, exchangeLayout, new int[]{RelativeLayout.ABOVE});
            bodyLayout.setBackgroundColor(0xffffffff);
            {
                FreeLayout mainLayout = bodyLayout.addFreeScrollView(new FreeLayout(context), -1, -1);
                // The 40-unit top and bottom padding spaces the scrolled content away from the
                // panel edge and from the exchange bar.
                setPadding(mainLayout, 0, 40, 0, 40);
                {
                    // The photo has a fixed 350 height while its width fills the parent.
                    photoImage = (ImageView) mainLayout.addFreeView(new ImageView(context), -1, 350);
                    photoImage.setImageResource(R.drawable.fake_mission);
                }
                {
                    titleText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), -1, -2, photoImage, new int[]{RelativeLayout.BELOW});
                    titleText.setBackgroundColor(0x33f05a28);
                    titleText.setTextColor(0xff000000);
                    titleText.setTextSizeFitResolution(50);
                    titleText.setText("樂天即享券200點");
                    setPadding(titleText, 48, 10, 48, 10);
                }

                // This 116-high band uses the same translucent orange tint as titleText. Its
                // 48-unit side padding lines its contents up with the 48-unit padding of the title
                // and section labels.
                FreeLayout tabLayout = (FreeLayout) mainLayout.addFreeView(new FreeLayout(context), -1, 116, titleText, new int[]{RelativeLayout.BELOW});
                tabLayout.setBackgroundColor(0x33f05a28);
                setPadding(tabLayout, 48, 0, 48, 0);
                {
                    FreeTextView tv = (FreeTextView) tabLayout.addFreeView(new FreeTextView(context), -2, -2, new int[]{RelativeLayout.CENTER_VERTICAL});
                    tv.setTextColor(0xff4a4a4a);
                    tv.setTextSizeFitResolution(40);
                    tv.setText("兌換點數");
                }

                FreeTextView unitText = (FreeTextView) tabLayout.addFreeView(new FreeTextView(context), -2, -2, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
                unitText.setTextColor(0xff000000);
                unitText.setTextSizeFitResolution(40);
                unitText.setText("點／張");
                {
                    // pointText hangs off unitText. LEFT_OF puts it just before the unit, and
                    // ALIGN_BOTTOM gives the 55-size number and the 40-size unit a common bottom
                    // edge; the 10-unit right margin separates them. Because unitText is
                    // ALIGN_PARENT_RIGHT, a longer number grows to the left.
                    pointText = (FreeTextView) tabLayout.addFreeView(new FreeTextView(context), -2, -2, unitText, new int[]{RelativeLayout.ALIGN_BOTTOM, RelativeLayout.LEFT_OF});
                    pointText.setTextColor(0xfff05a28);
                    pointText.setTextSizeFitResolution(55);
                    pointText.setText("3829");
                    setMargin(pointText, 0, 0, 10, 0);
                }

                FreeTextView descriptionLabel = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), -1, -2, tabLayout, new int[]{RelativeLayout.BELOW});
                descriptionLabel.setTextSizeFitResolution(33);
                descriptionLabel.setTextColor(0xfff05a28);
                descriptionLabel.setText("商品介紹");
                setPadding(descriptionLabel, 48, 32, 48, 16);
                {
                    // With height -2 inside the scroll view, each WebView takes the height of its
                    // loaded content, so the whole detail page scrolls as one. JavaScript is
                    // switched on for whatever content is loaded into it.
                    descriptionWeb = (WebView) mainLayout.addFreeView(new WebView(context), -1, -2, descriptionLabel, new int[]{RelativeLayout.BELOW});
                    descriptionWeb.getSettings().setJavaScriptEnabled(true);
                    // The 48-unit side margins repeat the labels' inset so the web text lines up
                    // with the headings.
                    setMargin(descriptionWeb, 48, 0, 48, 16);
                }

                FreeTextView noticeLabel = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), -1, -2, descriptionWeb, new int[]{RelativeLayout.BELOW});
                noticeLabel.setTextSizeFitResolution(33);
                noticeLabel.setTextColor(0xfff05a28);
                noticeLabel.setText("注意事項");
                setPadding(noticeLabel, 48, 16, 48, 16);
                {
                    noticeWeb = (WebView) mainLayout.addFreeView(new WebView(context), -1, -2, noticeLabel, new int[]{RelativeLayout.BELOW});
                    noticeWeb.getSettings().setJavaScriptEnabled(true);
                    // The 32-unit bottom margin on this last view adds to the scroll view's
                    // 40-unit bottom padding, leaving space above the exchange bar.
                    setMargin(noticeWeb, 48, 0, 48, 32);
                }
            }
        }
    }
}
