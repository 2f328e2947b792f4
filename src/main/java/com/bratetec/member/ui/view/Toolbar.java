/*
 * The constructor inflates the layout into the toolbar itself and looks up each child once, so
 * every getter returns the same view for the toolbar's whole life. The three app buttons are kept
 * to one visible at a time by a single private switch that all the public show and hide methods go
 * through. Callers set clicks, images and text through the getters.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.bratetec.member.R;

/**
 * Top bar of every NaBaseActivity page, from view_toolbar: one app button (back, close or menu) at
 * a time, the title text or the logo, the point-mall title, and a layout for option menu items.
 */
public class Toolbar extends FrameLayout {
    private final ImageView backButton;
    private final ImageView closeButton;
    private final ImageView menuButton;
    private final ImageView npcLogoImage;
    private final TextView titleText;
    private final TextView deliMallTitle;
    private final ViewGroup menuLayout;

    public Toolbar(Context context) {
        super(context);
        // The layout must be inflated before the lookups below, or findViewById would find none of
        // the children.
        inflate(context, R.layout.view_toolbar, this);
        backButton = findViewById(R.id.btnBack);
        closeButton = findViewById(R.id.btnClose);
        menuButton = findViewById(R.id.btnMenu);
        npcLogoImage = findViewById(R.id.imgLogo);
        titleText = findViewById(R.id.tvTitle);
        deliMallTitle = findViewById(R.id.deliMallTitle);
        menuLayout = findViewById(R.id.menuItemLayout);
    }

    public void showBackButton() {
        showAppButton(backButton);
    }

    public void showCloseButton() {
        showAppButton(closeButton);
    }

    public void showMenuButton() {
        showAppButton(menuButton);
    }

    /**
     * Null matches none of the three buttons, so all of them go GONE.
     */
    public void hideAppButton() {
        showAppButton(null);
    }

    /**
     * Sets all three buttons on every call, so showing one hides whichever was shown before:
     * showCloseButton after showBackButton leaves only close visible. GONE also frees the hidden
     * buttons' space.
     */
    private void showAppButton(View button) {
        backButton.setVisibility(button == backButton ? VISIBLE : GONE);
        closeButton.setVisibility(button == closeButton ? VISIBLE : GONE);
        menuButton.setVisibility(button == menuButton ? VISIBLE : GONE);
    }

    /**
     * The getters hand out the live views, so setting a button's visibility directly through them
     * bypasses the one-at-a-time switch above.
     */
    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public ImageView getMenuButton() {
        return menuButton;
    }

    public ImageView getNpcLogoImage() {
        return npcLogoImage;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getDeliMallTitle() {
        return deliMallTitle;
    }

    public ViewGroup getMenuLayout() {
        return menuLayout;
    }
}
