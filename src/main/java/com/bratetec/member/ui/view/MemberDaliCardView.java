/*
 * Builds a circular membership card: a background circle, a ColorCircleView ring of level colors,
 * a white disk and card image over its center, a title, an amount beside a drop icon, a level
 * label, and a small ColorIcon car placed on the ring. Each setProgress overload hands the level
 * list and a percentage to the ring, then moves the car to that percentage's point on the ring;
 * the first colors the car with the ring's level color and shows it only for a positive total, the
 * second makes it white and hides it.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.MemberLevelsObj;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

public class MemberDaliCardView extends FreeLayout{

    public ColorCircleView colorCircleView;

    public ImageView cardImage;
    public FreeTextView spendText;
    public FreeTextView levelText;


    public ColorIcon daliCarImage;



    private int picSize;



    public MemberDaliCardView(Context context) {
        super(context);


        // picSize 900 is passed to this layout, the inner containers, the ring and each text size
        // set with it.
        picSize = 900;
        setPicSize(picSize);


        FreeLayout carContainer = (FreeLayout) addFreeView(new FreeLayout(context), 500,500);
        carContainer.setPicSize(picSize);


        ImageView carContainerBg = (ImageView) carContainer.addFreeView(new ImageView(context), 500,500, new int[]{CENTER_IN_PARENT});
        carContainerBg.setImageResource(R.drawable.purple_circle);
        colorCircleView = (ColorCircleView) carContainer.addFreeView(new ColorCircleView(context), 450,450, new int[]{CENTER_IN_PARENT});
        colorCircleView.setPicSize(picSize);

        // The white disk is 420 units across against the 450-unit ring, so only an outer band of
        // the ring's sectors about 15 units wide stays uncovered.
        ImageView whiteBg = (ImageView) carContainer.addFreeView(new ImageView(context), 420,420, new int[]{CENTER_IN_PARENT});
        whiteBg.setImageResource(R.drawable.circle_white);

        cardImage = (ImageView) carContainer.addFreeView(new ImageView(context), 420,420, new int[]{CENTER_IN_PARENT});



        FreeTextView titleText = (FreeTextView) carContainer.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_HORIZONTAL});
        titleText.setTextSizeFitResolution(45, picSize);
        titleText.setTextColor(0xFF9A9A9A);
        titleText.setText("累積寶石幣");
        setMargin(titleText, 0, 120, 0, 0);


        FreeLayout spendConatiner = (FreeLayout) carContainer.addFreeView(new FreeLayout(context), -2, 100, new int[]{CENTER_HORIZONTAL}, titleText, new int[]{BELOW});
        spendConatiner.setPicSize(picSize);



        ImageView dropImage = (ImageView) spendConatiner.addFreeView(new ImageView(context), 35, 48);
        dropImage.setImageResource(R.drawable.oildrop);
        spendConatiner.setMargin(dropImage, 0, 30, 0, 0);

        spendText = (FreeTextView) spendConatiner.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, dropImage, new int[]{RIGHT_OF});
        spendText.setTextSizeFitResolution(100, picSize);
        spendText.setTextColor(0xFF16469D);
        spendText.setText("__");
        spendText.setGravity(Gravity.CENTER_VERTICAL);
        spendText.setTypeface(Typeface.DEFAULT_BOLD);
        spendConatiner.setMargin(spendText, 5, 0,0,0);




        levelText = (FreeTextView) carContainer.addFreeView(new FreeTextView(context), -2, 56, new int[]{CENTER_HORIZONTAL}, spendConatiner, new int[]{BELOW});
        levelText.setTextSizeFitResolution(55, picSize);
        levelText.setTextColor(0xFF16469D);





        daliCarImage = (ColorIcon) carContainer.addFreeView(new ColorIcon(context), 10, 10, 90, 90);
        daliCarImage.setImageResourceId(R.drawable.dali_car);
        daliCarImage.setVisibility(View.INVISIBLE);
    }



    public void setProgress(final MemberLevelsObj.MemberLevelsData p_levelsData, ArrayList<MemberLevelsObj.MemberLevelDetailsData> p_details) {

        // The details go in before the percentage because ColorCircleView.setProgress reads them
        // to pick the color that getColor returns below.
        colorCircleView.setMemberLevelDetails(p_details);

        int progress = p_levelsData.getLevelProgress(p_details);
        colorCircleView.setProgress(progress);

        // Place the car icon on the ring at the progress angle, starting from the top
        double radian = (progress * 2* Math.PI / 100) - (Math.PI/2);
        // The path radius is 0.4 of the current width; at width 1000 and progress 25 the radian is
        // 0, so the car's center lands at x = 500 + 400 = 900 and y at half the height, the right
        // side of the ring, while progress 0 gives -π/2, the top.
        int realPathWidth = getWidth() * 400 / 500;
        int radius = realPathWidth/2;
        int offsetX = (int)(getWidth()/2 + radius * Math.cos(radian));
        int offsetY = (int)(getHeight()/2 + radius * Math.sin(radian));
        // Subtracting 45, half of the 90-unit icon size, puts the icon's center on the computed
        // point.
        setFreeView(daliCarImage, reverseScale(offsetX)-45, reverseScale(offsetY)-45, 90, 90);
        daliCarImage.setColor(colorCircleView.getColor());

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Visibility is decided 150 ms after the call: the car shows only when TotalAmount
                // is above zero.
                daliCarImage.setVisibility((p_levelsData.TotalAmount > 0) ? View.VISIBLE : View.INVISIBLE);
            }
        }, 150);
    }

    public void setProgress(int p_progress, ArrayList<MemberLevelsObj.MemberLevelDetailsData> p_details) {

        colorCircleView.setMemberLevelDetails(p_details);

        colorCircleView.setProgress(p_progress);

        double radian = (p_progress * 2* Math.PI / 100) - (Math.PI/2);
        int realPathWidth = getWidth() * 400 / 500;
        int radius = realPathWidth/2;
        int offsetX = (int)(getWidth()/2 + radius * Math.cos(radian));
        int offsetY = (int)(getHeight()/2 + radius * Math.sin(radian));
        setFreeView(daliCarImage, reverseScale(offsetX)-45, reverseScale(offsetY)-45, 90, 90);
        daliCarImage.setColor(Color.WHITE);

        daliCarImage.setVisibility(View.INVISIBLE);
    }


}
