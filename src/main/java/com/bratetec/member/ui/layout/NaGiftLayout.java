/*
 * Builds a redemption card on a bubble background: a centered white card holding a card number
 * line, a barcode image, the barcode's text and a countdown line, stacked in that order. The
 * constructor leaves the number, the image and the barcode text unset and gives the countdown a
 * placeholder; other code fills them through the public fields.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaGiftLayout extends FreeLayout {
    public ImageView barcodeImage;
    public FreeTextView cardNoText;
    public FreeTextView barcodeText;
    public FreeTextView countdownText;

    public NaGiftLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.bubble);

        // The card is 712 wide and centered both ways; its height wraps the four children plus 98
        // top and 88 bottom padding.
        FreeLayout giftLayout = (FreeLayout) addFreeView(new FreeLayout(context), 712, LayoutParams.WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
        {
            giftLayout.setBackgroundResource(R.drawable.round_white_background);
            setPadding(giftLayout, 0, 98, 0, 88);
            // An elevation of 20 draws a shadow under the card where the platform supports
            // elevation; going through ViewCompat keeps the call harmless on older platforms.
            ViewCompat.setElevation(giftLayout, 20);

            // The children chain top to bottom: each one after this is anchored BELOW the previous
            // one and centered horizontally, with a 40 top margin each.
            cardNoText = (FreeTextView) giftLayout.addFreeView(new FreeTextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
            {
                cardNoText.setGravity(Gravity.CENTER);
                cardNoText.setTextSizeFitResolution(44);
                cardNoText.setTextColor(Color.BLACK);
                setPadding(cardNoText, 25, 0, 25, 0);
                setMargin(cardNoText, 0, 40, 0, 0);
            }
            // The image has the same 712 width as the card, so the barcode spans it edge to edge,
            // and a fixed height of 272.
            barcodeImage = (ImageView) giftLayout.addFreeView(new ImageView(context), 712, 272, new int[]{CENTER_HORIZONTAL}, cardNoText, new int[]{BELOW});

            barcodeText = (FreeTextView) giftLayout.addFreeView(new FreeTextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, barcodeImage, new int[]{BELOW});
            {
                barcodeText.setGravity(Gravity.CENTER);
                barcodeText.setTextSizeFitResolution(44);
                barcodeText.setTextColor(Color.BLACK);
                setPadding(barcodeText, 25, 0, 25, 0);
                setMargin(barcodeText, 0, 40, 0, 0);
            }
            countdownText = (FreeTextView) giftLayout.addFreeView(new FreeTextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, barcodeText, new int[]{BELOW});
            {
                countdownText.setGravity(Gravity.CENTER);
                countdownText.setTextSizeFitResolution(44);
                countdownText.setTextColor(0xFF6C6C6C);
                // The starting text holds a dash placeholder where the remaining time goes,
                // colored #f05a29 by the font tag. Code that updates it has to rebuild the HTML
                // the same way to keep that colored span.
                countdownText.setText(Html.fromHtml("本兌換條碼將在<font color=\"#f05a29\">-:--</font>後失效"));
                setPadding(countdownText, 25, 0, 25, 0);
                setMargin(countdownText, 0, 40, 0, 0);
            }
        }
    }
}
