/*
 * Click handler for the second home-style-1 tab button. It mirrors the first tab's handler, giving
 * the second button the selected look and the first the plain look. It then records tab 1 and
 * rebuilds the grids from that single design-master category.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

class SelectSecondTabListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Button firstButton;
    final Button secondButton;
    SelectSecondTabListener(HomeFragment fragment, Button firstButton, Button secondButton){
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    @Override
    public void onClick(View v) {
        firstButton.setBackground(null);
        firstButton.setBackgroundColor(Color.WHITE);
        firstButton.setTextColor(JfColors.get("nav_bar_foreground_color"));

        secondButton.setBackground(null);
        secondButton.setBackground(fragment.make_back(JfColors.get("nav_bar_foreground_color")));
        secondButton.setTextColor(Color.WHITE);

        SingletonClass.getinstance().sangam_selected_tab = 1;
        ArrayList<Category> categoryList = new ArrayList<>();
        // Reads design-master entry 1 whatever the current master is, so that list needs at least
        // two categories or get throws IndexOutOfBoundsException.
        categoryList.add(SingletonClass.getinstance().designMasterCategoryList.get(SingletonClass.getinstance().sangam_selected_tab));
        fragment.createHomeStyle1View(categoryList);
    }
                            }
