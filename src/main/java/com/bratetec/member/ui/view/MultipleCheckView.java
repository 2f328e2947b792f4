/*
 * Shows a bold title, an "all" check button labeled 全部, and item check buttons added by addItem in
 * two columns below it, all kept in checkButtons with checkButton1 first. The listeners keep "all"
 * and the items apart: checking "all" unchecks every item, and checking an item unchecks "all". No
 * listener loop starts because CheckButton.setChecked never calls a listener. reset, setTitle and
 * addItem return this so calls can be chained.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.graphics.Typeface;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import java.util.ArrayList;

import tw.com.bratetec.member.R;

public class MultipleCheckView extends FreeLayout {
    private FreeTextView titleText;
    private ArrayList<CheckButton> checkButtons = new ArrayList<>();

    private CheckButton checkButton1;


    public MultipleCheckView(Context context) {
        super(context);

        titleText = (FreeTextView) addFreeView(new FreeTextView(context), -2,-2);
        titleText.setTextSizeFitResolution(40);
        titleText.setTextColor(0xFF000000);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);


        checkButton1 = (CheckButton) addFreeView(new CheckButton(context), -2,-2,titleText, new int[]{BELOW});
        checkButton1.checkText.setText("全部");
        checkButton1.setCheckImageResId(R.drawable.check_box_on, R.drawable.check_box_off);
        checkButton1.setChecked(false);
        setMargin(checkButton1,0,32,0,0);
        checkButtons.add(checkButton1);

        checkButton1.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton p_checkButton, boolean p_isChecked) {
                if (p_isChecked) {
                    for(int i=0;i<checkButtons.size();i++) {
                        if (!checkButtons.get(i).equals(checkButton1)) {
                            checkButtons.get(i).setChecked(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * Removes each item view but leaves checkButton1 and its checked state as they are, then
     * rebuilds the list with only checkButton1.
     */
    public MultipleCheckView reset() {
        for(int i=0;i<checkButtons.size();i++) {
            if (! checkButtons.get(i).equals(checkButton1))
                removeView(checkButtons.get(i));
        }
        checkButtons.clear();
        checkButtons.add(checkButton1);
        return this;
    }


    public MultipleCheckView setTitle(String p_title) {
        titleText.setText(p_title);
        return this;
    }


    public MultipleCheckView addItem(String p_title) {
        CheckButton checkButton;


        // Items are laid out in two columns below the "all" button
        if (checkButtons.size() == 1) {
            checkButton = (CheckButton) addFreeView(new CheckButton(getContext()), -2,-2,checkButton1, new int[]{BELOW});
            setMargin(checkButton,0,32,0,0);
        }
        else if (checkButtons.size() % 2 == 0) {
            checkButton = (CheckButton) addFreeView(new CheckButton(getContext()), -2,-2,checkButtons.get(checkButtons.size()-2), new int[]{BELOW});
            setMargin(checkButton,330,32,0,0);
        }
        else {
            checkButton = (CheckButton) addFreeView(new CheckButton(getContext()), -2,-2,checkButtons.get(checkButtons.size()-2), new int[]{BELOW});
            setMargin(checkButton,0,32,0,0);
        }

        checkButton.checkText.setText(p_title);
        checkButton.setCheckImageResId(R.drawable.check_box_on, R.drawable.check_box_off);
        checkButton.setChecked(false);

        checkButtons.add(checkButton);

        checkButton.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton p_checkButton, boolean p_isChecked) {
                if (p_isChecked) {
                    checkButton1.setChecked(false);
                }
            }
        });

        return this;
    }


    /**
     * Returns the field itself, so a caller's changes to the list affect what reset and addItem
     * see.
     */
    public ArrayList<CheckButton> getCheckButtons() {return checkButtons;}



}
