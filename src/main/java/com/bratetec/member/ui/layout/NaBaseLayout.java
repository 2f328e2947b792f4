/*
 * Builds the outer frame of the app's main screen. A toolbar sits at the top and a tab bar is
 * pinned to the bottom. A white content area fills the space between them, and a slide menu covers
 * everything below the toolbar. The public fields expose each part, so a host can fill
 * contentLayout and show or hide the menu.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.bratetec.member.ui.slide.SlideMenuView;
import com.bratetec.member.ui.view.MainTabBar;
import com.bratetec.member.ui.view.Toolbar;

public class NaBaseLayout extends FreeLayout {

    public Toolbar toolbar;
    public MainTabBar mainTabBar;
    public FrameLayout contentLayout;
    public SlideMenuView slideMenuView;

    public NaBaseLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        toolbar = (Toolbar)addFreeView(new Toolbar(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This is added before contentLayout because the content area anchors ABOVE it, so this
        // view must already exist.
        mainTabBar = (MainTabBar)addFreeView(new MainTabBar(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM });

        contentLayout = (FrameLayout)addFreeView(new FrameLayout(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                toolbar, new int[] { RelativeLayout.BELOW },
                mainTabBar, new int[] { RelativeLayout.ABOVE });
        contentLayout.setBackgroundColor(Color.WHITE);

        // This is added last so it draws over the content and the tab bar. It is anchored only
        // below the toolbar, which keeps the toolbar visible while the menu is open.
        slideMenuView = (SlideMenuView)addFreeView(new SlideMenuView(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                toolbar, new int[] { RelativeLayout.BELOW });
        // GONE rather than INVISIBLE, so the hidden menu takes no layout space and gets no touches
        // until a caller makes it visible.
        slideMenuView.setVisibility(View.GONE);
    }
}
