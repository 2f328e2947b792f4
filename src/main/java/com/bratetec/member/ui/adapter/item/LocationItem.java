/*
 * Builds a station row that takes one of three forms: a banner with a centred label, a banner with
 * a label and a navigation icon, or a full station card. setLocationStation hides all three forms
 * and shows exactly one of them. A null station gives the plain banner in list mode or the
 * navigation banner in detail mode, and a non-null station gives the card. In the card, asDetail
 * swaps the list-only navigation button and divider for the phone line and a detail block with
 * wash hours, fuel badges and a service list. The station passed last is kept and returned by
 * getLocationStation.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.LocationObj;
import com.bratetec.member.utils.AccountManager;

import java.text.DecimalFormat;

import tw.com.bratetec.member.R;

/**
 * nearByLayout, naviLayout and locationLayout are added with no rules relative to one another, so
 * they share the same spot at the top of the item. setLocationStation leaves only one of them
 * visible.
 */
public class LocationItem extends FreeLayout {
    private FreeTextView indexText, nameText, distanceText, addressText, bizPhoneText, bizHourText, washHourText, serviceText;
    public ImageView likeImage;
    public FreeLayout nearByLayout, naviLayout, locationLayout;
    public FreeTextView naviButton;
    private FreeLayout locationDetailLayout;
    private LinearLayout oilLayout;
    private View divider;
    /**
     * Holds the last station given to setLocationStation; it is null while the item shows a banner
     * form.
     */
    private LocationObj.LocationStation locationStation;

    public LocationItem(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);

        // Near by
        nearByLayout = (FreeLayout)this.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, 112);
        nearByLayout.setBackgroundColor(0xFFF0FCFF);
        FreeTextView nearBy = (FreeTextView)nearByLayout.addFreeView(new FreeTextView(context), 550, 80, new int[]{FreeTextView.CENTER_IN_PARENT});
        nearBy.setBackgroundResource(R.drawable.round_edge_white_bg_gray_border);
        nearBy.setGravity(Gravity.CENTER);
        nearBy.setTextColor(Color.BLACK);
        nearBy.setTextSizeFitResolution(38);
        nearBy.setText("離我最近的加油站");

        // Near by & navigation button
        naviLayout = (FreeLayout)this.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, 112);
        naviLayout.setBackgroundColor(0xFFF0FCFF);
        FreeLayout roundBg = (FreeLayout)naviLayout.addFreeView(new FreeLayout(context), 550, 80, new int[]{FreeTextView.CENTER_IN_PARENT});
        roundBg.setBackgroundResource(R.drawable.round_edge_white_bg_gray_border);
        FreeTextView navi = (FreeTextView)roundBg.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, new int[]{FreeTextView.CENTER_IN_PARENT});
        navi.setGravity(Gravity.CENTER);
        navi.setTextColor(Color.BLACK);
        navi.setTextSizeFitResolution(38);
        navi.setText("導航");
        ImageView nimage = (ImageView)roundBg.addFreeView(new ImageView(context), 36, 36, new int[]{FreeLayout.CENTER_VERTICAL}, navi, new int[]{FreeLayout.RIGHT_OF});
        nimage.setImageResource(R.drawable.navigation);
        setPadding(nimage, 3, 3, 3, 3);

        // Location
        locationLayout = (FreeLayout)this.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
        locationLayout.setMinimumHeight(MonitorUtils.resizeByMonitor(context, 244, 750));
        FreeLayout namelyt = (FreeLayout)locationLayout.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
        setMargin(namelyt, 0, 32, 0, 0);
        indexText = (FreeTextView)namelyt.addFreeView(new FreeTextView(context), 40, 48, new int[]{FreeTextView.CENTER_VERTICAL});
        indexText.setBackgroundResource(R.drawable.location_points);
        indexText.setTextSizeFitResolution(30);
        indexText.setTextColor(Color.WHITE);
        indexText.setGravity(Gravity.CENTER);
        setPadding(indexText, 0, 0, 0, 5);
        setMargin(indexText, 40, 0, 0, 0);
        nameText = (FreeTextView)namelyt.addFreeView(new FreeTextView(context), 430, 48, new int[]{FreeTextView.CENTER_VERTICAL}, indexText, new int[]{FreeTextView.RIGHT_OF});
        nameText.setTextSizeFitResolution(38);
        nameText.setTextColor(Color.BLACK);
        nameText.setTypeface(Typeface.DEFAULT_BOLD);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        // setSingleLine keeps a long station name on one line inside the fixed 430-wide, 48-high
        // box.
        nameText.setSingleLine();
        setMargin(nameText, 40, 0, 0, 0);
        likeImage = (ImageView)namelyt.addFreeView(new ImageView(context), 32, 28, new int[]{FreeTextView.CENTER_VERTICAL, FreeTextView.ALIGN_PARENT_RIGHT});
        likeImage.setImageResource(R.drawable.ico_unlike);
        setMargin(likeImage, 0, 0, 48, 0);

        FreeLayout addresslyt = (FreeLayout)locationLayout.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, namelyt, new int[]{FreeLayout.BELOW});
        setMargin(addresslyt, 0, 14, 0, 0);
        distanceText = (FreeTextView)addresslyt.addFreeView(new FreeTextView(context), 120, 48, new int[]{FreeTextView.CENTER_VERTICAL});
        distanceText.setTextColor(Color.BLACK);
        distanceText.setTextSizeFitResolution(30);
        distanceText.setGravity(Gravity.CENTER);
        // addressText wraps at 600 wide and aligns its top with distanceText, so a multi-line
        // address grows downward while the distance stays beside its first line.
        addressText = (FreeTextView)addresslyt.addFreeView(new FreeTextView(context), 600, FreeTextView.LayoutParams.WRAP_CONTENT, new int[]{FreeTextView.CENTER_VERTICAL}, distanceText, new int[]{FreeTextView.RIGHT_OF, FreeTextView.ALIGN_TOP});
        addressText.setTextColor(Color.BLACK);
        addressText.setTextSizeFitResolution(35);
        addressText.setGravity(Gravity.CENTER_VERTICAL);

        FreeLayout phoneOfflyt = (FreeLayout)locationLayout.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, addresslyt, new int[]{FreeLayout.BELOW});
        setMargin(phoneOfflyt, 0, 12, 0, 0);
        FreeLayout phonelyt = (FreeLayout)phoneOfflyt.addFreeView(new FreeLayout(context), 430, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{FreeLayout.CENTER_VERTICAL});
        // The 120 left margin matches the 120-wide distance column, so phone and hours line up
        // under the address. washHourText, oilLayout and serviceText use the same 120 indent.
        setMargin(phonelyt, 120, 0, 0, 0);
        bizPhoneText = (FreeTextView)phonelyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT);
        bizPhoneText.setTextColor(Color.BLACK);
        bizPhoneText.setTextSizeFitResolution(30);
        bizPhoneText.setGravity(Gravity.CENTER_VERTICAL);

        bizHourText = (FreeTextView)phonelyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, bizPhoneText, new int[]{FreeTextView.BELOW});
        bizHourText.setTextColor(Color.BLACK);
        bizHourText.setTextSizeFitResolution(30);
        bizHourText.setGravity(Gravity.CENTER_VERTICAL);
        setMargin(bizHourText, 0, 12, 0, 0);

        naviButton = (FreeTextView)phoneOfflyt.addFreeView(new FreeTextView(context), 168, 80, new int[]{FreeTextView.CENTER_VERTICAL}, phonelyt, new int[]{FreeTextView.RIGHT_OF});
        naviButton.setBackgroundResource(R.drawable.round_edge_white_bg_gray_border);
        naviButton.setGravity(Gravity.CENTER);
        naviButton.setTextColor(Color.BLACK);
        naviButton.setTextSizeFitResolution(38);
        naviButton.setText("導航");

        divider = locationLayout.addFreeView(new View(context), FreeLayout.LayoutParams.MATCH_PARENT, 1, phoneOfflyt, new int[]{FreeLayout.BELOW});
        divider.setBackgroundColor(0xFF9A9A9A);
        setMargin(divider, 0, 12, 0, 0);

        // The divider and locationDetailLayout both sit BELOW phoneOfflyt. setLocationStation
        // shows one or the other depending on asDetail, so they never overlap on screen.
        locationDetailLayout = (FreeLayout)locationLayout.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, phoneOfflyt, new int[]{FreeLayout.BELOW});
        setMargin(locationDetailLayout, 0, 16, 0, 0);
        washHourText = (FreeTextView)locationDetailLayout.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT);
        washHourText.setTextColor(Color.BLACK);
        washHourText.setTextSizeFitResolution(30);
        washHourText.setGravity(Gravity.CENTER_VERTICAL);
        setMargin(washHourText, 120, 0, 0, 0);

        oilLayout = (LinearLayout)locationDetailLayout.addFreeView(new LinearLayout(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, washHourText, new int[]{FreeLayout.BELOW});
        oilLayout.setOrientation(LinearLayout.HORIZONTAL);
        setMargin(oilLayout, 120, 24, 0, 0);

        serviceText = (FreeTextView)locationDetailLayout.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, oilLayout, new int[]{FreeTextView.BELOW});
        serviceText.setTextColor(Color.BLACK);
        serviceText.setTextSizeFitResolution(30);
        serviceText.setGravity(Gravity.CENTER_VERTICAL);
        serviceText.setLineSpacing(2, 1.2f);
        setMargin(serviceText, 120, 32, 0, 0);
    }

    /**
     * asDetail selects the detail layout, index is the number drawn in the badge, and a null
     * locationStation shows a banner instead of a card. The method can be called again on the same
     * item: it resets visibility first and rebuilds the fuel badges, so no badges or visibility
     * from an earlier call remain.
     */
    public void setLocationStation(boolean asDetail, int index, LocationObj.LocationStation locationStation) {
        this.locationStation = locationStation;

        // All three forms are hidden first so that exactly one ends up visible, whichever branch
        // runs.
        nearByLayout.setVisibility(View.GONE);
        naviLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);

        if(locationStation == null) {
            if (!asDetail) {
                nearByLayout.setVisibility(View.VISIBLE);
            } else {
                naviLayout.setVisibility(View.VISIBLE);
            }

        } else {
            locationLayout.setVisibility(View.VISIBLE);
            indexText.setText(String.valueOf(index));
            nameText.setText(locationStation.LocationName);
            // When logged out the like icon is INVISIBLE, not GONE, so it still holds its space on
            // the right. Used picks the filled icon.
            likeImage.setVisibility(AccountManager.isLogin() ? View.VISIBLE : View.INVISIBLE);
            likeImage.setImageResource(locationStation.Used ? R.drawable.ico_like : R.drawable.ico_unlike);
            // The pattern "##0.0" forces at least one integer digit and exactly one decimal, so
            // 0.4 prints "0.4 KM" and 3 prints "3.0 KM".
            distanceText.setText(new DecimalFormat("##0.0").format(locationStation.Distance) + " KM");
            // The parts are joined with no separator, and a null part prints as "null".
            addressText.setText(locationStation.County + locationStation.City + locationStation.Address);
            bizPhoneText.setVisibility(asDetail ? View.VISIBLE : View.GONE);
            bizPhoneText.setText("服務電話：" + locationStation.Tel);
            // The 12 top gap before the hours line is only needed when the phone line above it is
            // visible. In list mode the phone line is GONE and the gap drops to 0.
            setMargin(bizHourText, 0, asDetail? 12 : 0, 0, 0);
            // When H24 is true this shows "24h"; otherwise OpenTime and EndTime are joined with a
            // dash.
            bizHourText.setText("營業時間：" + (locationStation.H24 ? "24h" : (locationStation.OpenTime + "-" + locationStation.EndTime)));
            naviButton.setVisibility(asDetail ? View.GONE : View.VISIBLE);
            divider.setVisibility(asDetail ? View.GONE : View.VISIBLE);
            locationDetailLayout.setVisibility(asDetail ? View.VISIBLE : View.GONE);

            washHourText.setText("洗車服務：" + locationStation.WashOpenTime + "-" + locationStation.WashEndTime);

            // Clears the four badges added by an earlier call; without this, each call would
            // append four more.
            oilLayout.removeAllViews();

            // Each badge is created fresh and set to GONE when its Oil flag is false, so the
            // horizontal LinearLayout packs the remaining badges side by side.
            FreeTextView oilText = (FreeTextView)addFreeLinearView(oilLayout, new FreeTextView(getContext()), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            oilText.setBackgroundResource(locationStation.Oil92 ? R.drawable.round_background_92 : R.drawable.round_background_none);
            oilText.setText("92無鉛");
            oilText.setTextSizeFitResolution(30);
            oilText.setTextColor(Color.WHITE);
            // View.setPadding here, and the leftMargin set just after it, take raw pixels. The
            // cast relies on addFreeLinearView giving the child LinearLayout params, and the
            // margin is changed in place on that object.
            oilText.setPadding(10, 0, 10, 0);
            oilText.setVisibility(locationStation.Oil92 ? View.VISIBLE : View.GONE);
            ((LinearLayout.LayoutParams)oilText.getLayoutParams()).leftMargin = 10;

            oilText = (FreeTextView)addFreeLinearView(oilLayout, new FreeTextView(getContext()), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            oilText.setBackgroundResource(locationStation.Oil95 ? R.drawable.round_background_95 : R.drawable.round_background_none);
            oilText.setText("95+無鉛");
            oilText.setTextSizeFitResolution(30);
            oilText.setTextColor(Color.WHITE);
            oilText.setPadding(10, 0, 10, 0);
            oilText.setVisibility(locationStation.Oil95 ? View.VISIBLE : View.GONE);
            ((LinearLayout.LayoutParams)oilText.getLayoutParams()).leftMargin = 10;

            oilText = (FreeTextView)addFreeLinearView(oilLayout, new FreeTextView(getContext()), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            oilText.setBackgroundResource(locationStation.Oil98 ? R.drawable.round_background_98 : R.drawable.round_background_none);
            oilText.setText("98無鉛");
            oilText.setTextSizeFitResolution(30);
            oilText.setTextColor(Color.WHITE);
            oilText.setPadding(10, 0, 10, 0);
            oilText.setVisibility(locationStation.Oil98 ? View.VISIBLE : View.GONE);
            ((LinearLayout.LayoutParams)oilText.getLayoutParams()).leftMargin = 10;

            oilText = (FreeTextView)addFreeLinearView(oilLayout, new FreeTextView(getContext()), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            oilText.setBackgroundResource(locationStation.OilDiesel ? R.drawable.round_background_diesel : R.drawable.round_background_none);
            oilText.setText("超級柴油");
            oilText.setTextSizeFitResolution(30);
            oilText.setTextColor(Color.WHITE);
            oilText.setPadding(10, 0, 10, 0);
            oilText.setVisibility(locationStation.OilDiesel ? View.VISIBLE : View.GONE);
            ((LinearLayout.LayoutParams)oilText.getLayoutParams()).leftMargin = 10;

            // The string starts empty so that addServiceString knows the first entry needs no
            // leading separator. If no flag is set, serviceText ends up with empty text.
            String services = "";
            if(locationStation.Toilet)
                services = addServiceString(services, "無障礙廁所");

            if(locationStation.WashCar)
                services = addServiceString(services, "洗車");

            if(locationStation.WashCarDiy)
                services = addServiceString(services, "自助洗車");

            if(locationStation.AutoVacuum)
                services = addServiceString(services, "自助吸塵");

            if(locationStation.GiftCenter)
                services = addServiceString(services, "換禮中心");

            if(locationStation.Store)
                services = addServiceString(services, "便利商店");

            if(locationStation.NCCC)
                services = addServiceString(services, "國民旅遊卡");

            if(locationStation.OilDIY)
                services = addServiceString(services, "自助加油");

            if(locationStation.IPass)
                services = addServiceString(services, "一卡通(限人工島)");

            if(locationStation.EasyCard)
                services = addServiceString(services, "悠遊卡(限人工島)");

            // Html.fromHtml parses the accumulated span markup into styled text for the TextView.
            serviceText.setText(Html.fromHtml(services));
        }
    }

    /**
     * beginServiceNewLine and closeServiceNewLine each append one half of a div tag to the given
     * string, for wrapping a run of entries in a block.
     */
    private String beginServiceNewLine(String services) {
        return services + "<div>";
    }

    public String closeServiceNewLine(String services) {
        return services + "</div>";
    }

    /**
     * Wraps newString in a span with the #d8f1f8 background style. A null or empty services string
     * returns just that span; otherwise two spaces and the span are appended. For example, after
     * Toilet and WashCar, services holds the first span, two spaces, then the second span.
     */
    private String addServiceString(String services, String newString) {
        return TextUtils.isEmpty(services) ?
                "<span style=\"background-color:#d8f1f8;\">" + newString + "</span>" :
                services + "  <span style=\"background-color:#d8f1f8;\">" + newString + "</span>";
    }

    /**
     * Returns the station from the last setLocationStation call. It is null if no call has been
     * made yet or if the last call passed null.
     */
    public LocationObj.LocationStation getLocationStation() {
        return locationStation;
    }
}
