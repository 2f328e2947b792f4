/*
 * Builds the event screen as a tab header over a content area that holds four stacked panels, each
 * a borderless ListView paired with a gray placeholder text. The tabs, panels and lists are public
 * fields so other code can wire clicks and adapters; the constructor only sets the starting state.
 * At the start the first tab uses tab_selected and its panel is the only one visible, the other
 * panels are GONE and the fourth tab is hidden. A small progress bar sits above everything and
 * starts invisible. Switching tabs is left to callers, which need to change tab backgrounds and
 * panel visibility together to keep them matched.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.CustomProgressBar;

import tw.com.bratetec.member.R;

public class NaEventLayout extends FreeLayout {
    /**
     * Tabs are plain text views whose active state is shown only by the background drawable:
     * tab_selected for the active tab, tab_unselected for the rest.
     */
    public FreeTextView memberOffersButton;
    public FreeTextView gasOffersButton;
    public FreeTextView newsButton;
    public FreeTextView missionButton;

    /**
     * Each panel pairs with the list declared after it and with the tab in the same position
     * above.
     */
    public FreeLayout memberOfferLayout;
    public ListView memberOfferList;
    public FreeLayout gasOfferLayout;
    public ListView gasOfferList;
    public FreeLayout newsLayout;
    public ListView newsList;
    public FreeLayout missionLayout;
    public ListView missionList;

    public CustomProgressBar progressBar;

    public NaEventLayout(Context context) {
        super(context);
        setFreeLayoutFF();

        // The header wraps its height to its tabs, so the tab text size and padding decide how
        // tall the strip is.
        FreeLayout headerLayout = (FreeLayout) addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        {
            // The first tab sits at the header's start, and each following tab is placed RIGHT_OF
            // the one before, so they must be created in this order for each anchor to exist.
            // Widths are 250, 250, 250 and 188, which is 938 in total.
            memberOffersButton = (FreeTextView) headerLayout.addFreeView(new FreeTextView(context), 250, LayoutParams.WRAP_CONTENT);
            {
                memberOffersButton.setGravity(Gravity.CENTER);
                memberOffersButton.setTextSizeFitResolution(40);
                memberOffersButton.setTextColor(Color.BLACK);
                memberOffersButton.setText("會員優惠");
                memberOffersButton.setTypeface(Typeface.DEFAULT_BOLD);
                // Only this tab starts with tab_selected, which matches memberOfferLayout being
                // the only panel left visible below.
                memberOffersButton.setBackgroundResource(R.drawable.tab_selected);
                // Every tab repeats 28 top and 22 bottom padding so that all tabs end up the same
                // height.
                setPadding(memberOffersButton, 0, 28, 0, 22);
            }
            gasOffersButton = (FreeTextView) headerLayout.addFreeView(new FreeTextView(context), 250, LayoutParams.WRAP_CONTENT, memberOffersButton, new int[]{RelativeLayout.RIGHT_OF});
            {
                gasOffersButton.setGravity(Gravity.CENTER);
                gasOffersButton.setTextSizeFitResolution(40);
                gasOffersButton.setTextColor(Color.BLACK);
                gasOffersButton.setText("加油優惠");
                gasOffersButton.setTypeface(Typeface.DEFAULT_BOLD);
                gasOffersButton.setBackgroundResource(R.drawable.tab_unselected);
                setPadding(gasOffersButton, 0, 28, 0, 22);
            }
            newsButton = (FreeTextView) headerLayout.addFreeView(new FreeTextView(context), 250, LayoutParams.WRAP_CONTENT, gasOffersButton, new int[]{RelativeLayout.RIGHT_OF});
            {
                newsButton.setGravity(Gravity.CENTER);
                newsButton.setTextSizeFitResolution(40);
                newsButton.setTextColor(Color.BLACK);
                newsButton.setText("最新消息");
                newsButton.setTypeface(Typeface.DEFAULT_BOLD);
                newsButton.setBackgroundResource(R.drawable.tab_unselected);
                setPadding(newsButton, 0, 28, 0, 22);
            }
            missionButton = (FreeTextView) headerLayout.addFreeView(new FreeTextView(context), 188, LayoutParams.WRAP_CONTENT, newsButton, new int[]{RelativeLayout.RIGHT_OF});
            {
                missionButton.setGravity(Gravity.CENTER);
                missionButton.setTextSizeFitResolution(40);
                missionButton.setTextColor(Color.BLACK);
                missionButton.setText("玩任務");
                missionButton.setTypeface(Typeface.DEFAULT_BOLD);
                missionButton.setBackgroundResource(R.drawable.tab_unselected);
                // The fourth tab is GONE, so it takes no space in the strip; its panel below is
                // still built and also starts GONE.
                missionButton.setVisibility(GONE);
                setPadding(missionButton, 0, 28, 0, 22);
            }
        }
        // Placed BELOW the header and matching the parent height, the content area fills whatever
        // space the header leaves.
        FreeLayout contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, headerLayout, new int[]{RelativeLayout.BELOW});
        {
            contentLayout.setBackgroundColor(0xfff0fcff);

            // One variable is reused for all four placeholders, but each assignment creates a new
            // FreeTextView, so every list gets its own empty view.
            FreeTextView emptyView;
            memberOfferLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            {
                // The placeholder is added before the list in the same panel and both fill it, so
                // the list draws on top because later children draw over earlier ones.
                emptyView = (FreeTextView) memberOfferLayout.addFreeView(new FreeTextView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setTextSizeFitResolution(35);
                emptyView.setTextColor(Color.GRAY);
                emptyView.setText("尚無活動");
                memberOfferList = (ListView) memberOfferLayout.addFreeView(new ListView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // A zero divider height together with a null divider removes the separators
                // between rows.
                memberOfferList.setDividerHeight(0);
                memberOfferList.setDivider(null);
                // With an empty view set, the ListView shows the placeholder and hides itself
                // while its adapter is missing or has no items, and swaps back once items arrive.
                memberOfferList.setEmptyView(emptyView);
            }
            gasOfferLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            {
                // Starts hidden so only the first panel shows; none of the four panels is anchored
                // to another, so all of them overlap inside contentLayout.
                gasOfferLayout.setVisibility(GONE);
                emptyView = (FreeTextView) gasOfferLayout.addFreeView(new FreeTextView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setTextSizeFitResolution(35);
                emptyView.setTextColor(Color.GRAY);
                emptyView.setText("尚無活動");
                gasOfferList = (ListView) gasOfferLayout.addFreeView(new ListView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                gasOfferList.setDividerHeight(0);
                gasOfferList.setDivider(null);
                gasOfferList.setEmptyView(emptyView);
            }
            newsLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            {
                newsLayout.setVisibility(GONE);
                emptyView = (FreeTextView) newsLayout.addFreeView(new FreeTextView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setTextSizeFitResolution(35);
                emptyView.setTextColor(Color.GRAY);
                emptyView.setText("尚無活動");
                newsList = (ListView) newsLayout.addFreeView(new ListView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                newsList.setDividerHeight(0);
                newsList.setDivider(null);
                newsList.setEmptyView(emptyView);
            }
            missionLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            {
                missionLayout.setVisibility(GONE);
                emptyView = (FreeTextView) missionLayout.addFreeView(new FreeTextView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setTextSizeFitResolution(35);
                emptyView.setTextColor(Color.GRAY);
                emptyView.setText("尚無活動");
                missionList = (ListView) missionLayout.addFreeView(new ListView(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                missionList.setDividerHeight(0);
                missionList.setDivider(null);
                missionList.setEmptyView(emptyView);
            }
        }
        // Added last to the root, so it draws over the header and the content. It has only a
        // horizontal centering rule, so it sits at the top edge. INVISIBLE keeps its 65 by 65 slot
        // measured while it is not drawn.
        progressBar = (CustomProgressBar) addFreeView(new CustomProgressBar(context), 65, 65, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        progressBar.setVisibility(INVISIBLE);
    }
}
