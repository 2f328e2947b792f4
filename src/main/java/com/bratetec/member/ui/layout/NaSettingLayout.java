/*
 * Builds the settings screen as one scrolling column of rows. The rows are three push-notification
 * toggles that start hidden, a default-card row with two card choices, a share row, and toggles
 * for biometric login, screenshots and FIDO login. Every row after the first is anchored BELOW the
 * previous one, so the column order follows that chain. Each ToggleButton row has its itemText,
 * toggleImage and nextImage parts set one by one. The public fields let the owning code attach
 * listeners, reveal the hidden rows and swap the two card icons.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.ToggleButton;

import tw.com.bratetec.member.R;

public class NaSettingLayout extends FreeLayout {
    public ToggleButton oilButton, couponButton, ticketButton, shareButton, allowScreenshotButton, fingerPrintButton, fidoButton;
    public FreeLayout firstCardLayout;
    public FreeTextView daliText, lienText;
    public ImageView daliIcon, lienIcon;

    public NaSettingLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundColor(0xfff0fcff);

        FreeLayout scrollLayout = new FreeLayout(context);
        // This scroll view fills the parent in both directions (-1, -1), unlike the wrap-height
        // scroll views on the other screens. The layout it returns replaces the local and receives
        // every row.
        scrollLayout = addFreeScrollView(scrollLayout, -1, -1);
        setPadding(scrollLayout, 0, 72, 0, 40);

        oilButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2);
        oilButton.itemText.setText("油價推播");
        oilButton.toggleImage.setVisibility(View.VISIBLE);
        oilButton.nextImage.setVisibility(View.GONE);
        // GONE rows stay in the layout and in the BELOW chain. Code holding these fields can show
        // them later with setVisibility, and firstCardLayout stays anchored below ticketButton
        // either way.
        oilButton.setVisibility(View.GONE);

        couponButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, oilButton, new int[]{BELOW});
        couponButton.itemText.setText("優惠推播");
        couponButton.toggleImage.setVisibility(View.VISIBLE);
        couponButton.nextImage.setVisibility(View.GONE);
        couponButton.setVisibility(View.GONE);

        ticketButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, couponButton, new int[]{BELOW});
        ticketButton.itemText.setText("票券推播");
        ticketButton.toggleImage.setVisibility(View.VISIBLE);
        ticketButton.nextImage.setVisibility(View.GONE);
        ticketButton.setVisibility(View.GONE);


        // 設定預設卡card
        firstCardLayout = (FreeLayout) scrollLayout.addFreeView(new FreeLayout(context), -1, 108, ticketButton, new int[]{BELOW});
        firstCardLayout.setBackgroundColor(0xffffffff);

        // Spans the whole row with a left padding of 60; the card names and icons added next sit
        // over its right end.
        FreeTextView firstCardText = (FreeTextView) firstCardLayout.addFreeView(new FreeTextView(context), -1, -2, new int[] {CENTER_VERTICAL});
        firstCardText.setTextColor(0xff000000);
        firstCardText.setTextSizeFitResolution(44);
        firstCardText.setText("設定預設卡");
        setPadding(firstCardText, 60, 0, 0, 0);

        // The right-hand group is built from the right edge leftward: lienText is pinned to the
        // parent's right and each later view is placed LEFT_OF the one before. On screen the order
        // is therefore daliIcon, daliText, lienIcon, lienText.
        lienText = (FreeTextView) firstCardLayout.addFreeView(new FreeTextView(context), -2, -2, new int[] {CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
        lienText.setTextColor(0xff000000);
        lienText.setTextSizeFitResolution(44);
        lienText.setText("聯名卡");
        setMargin(lienText, 0, 0, 20, 0);

        lienIcon = (ImageView) firstCardLayout.addFreeView(new ImageView(context), 48, 48, new int[] {CENTER_VERTICAL}, lienText, new int[] {LEFT_OF});
        // lienIcon starts with the selected drawable and daliIcon with the unselect one. Both
        // ImageViews are public so the owner can swap the drawables when the default card changes.
        lienIcon.setImageResource(R.drawable.selected);
        setMargin(lienIcon, 0, 0, 10, 0);

        daliText = (FreeTextView) firstCardLayout.addFreeView(new FreeTextView(context), -2, -2, new int[] {CENTER_VERTICAL}, lienIcon, new int[] {LEFT_OF});
        daliText.setTextColor(0xff000000);
        daliText.setTextSizeFitResolution(44);
        daliText.setText("大利卡");
        setMargin(daliText, 0, 0, 30, 0);

        daliIcon = (ImageView) firstCardLayout.addFreeView(new ImageView(context), 48, 48, new int[] {CENTER_VERTICAL}, daliText, new int[] {LEFT_OF});
        daliIcon.setImageResource(R.drawable.unselect);
        setMargin(daliIcon, 0, 0, 10, 0);

        // A full-width divider one unit high, pinned to the bottom of the card row.
        View line = firstCardLayout.addFreeView(new View(context), -1, 1, new int[] {ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT});
        line.setBackgroundColor(0xffd1d1d1);

        // The first row after the card row; its 20-unit top margin separates it from the white
        // card row above.
        shareButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, firstCardLayout, new int[]{BELOW});
        shareButton.itemText.setText("分享全國加油站會員APP");
        shareButton.toggleImage.setVisibility(View.GONE);
        // Shows nextImage instead of toggleImage, the reverse of every other row here.
        shareButton.nextImage.setVisibility(View.VISIBLE);
        setMargin(shareButton, 0, 20, 0, 0);

        // This row and the two below it keep their default visibility, so together with
        // shareButton they are the rows shown beneath the card row.
        fingerPrintButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, shareButton, new int[]{BELOW});
        fingerPrintButton.itemText.setText("生物辨識登入");
        fingerPrintButton.toggleImage.setVisibility(View.VISIBLE);
        fingerPrintButton.nextImage.setVisibility(View.GONE);

        allowScreenshotButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, fingerPrintButton, new int[]{BELOW});
        allowScreenshotButton.itemText.setText("允許APP螢幕截圖");
        allowScreenshotButton.toggleImage.setVisibility(View.VISIBLE);
        allowScreenshotButton.nextImage.setVisibility(View.GONE);

        fidoButton = (ToggleButton) scrollLayout.addFreeView(new ToggleButton(context), -2, -2, allowScreenshotButton, new int[]{BELOW});
        fidoButton.itemText.setText("FIDO生物辨識登入");
        fidoButton.toggleImage.setVisibility(View.VISIBLE);
        fidoButton.nextImage.setVisibility(View.GONE);


    }
}
