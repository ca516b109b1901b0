/*
 * Click handler for the first home-style-1 tab button. It gives the first button the selected look
 * (rounded background in the navigation foreground colour, white text) and the second the plain
 * look. It then records tab 0 and rebuilds the grids from that single design-master category.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

class SelectFirstTabListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Button firstButton;
final Button secondButton;
    SelectFirstTabListener(HomeFragment fragment, Button firstButton, Button secondButton){
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    @Override
    public void onClick(View v) {
        firstButton.setBackground(null);
        firstButton.setBackground(fragment.make_back(JfColors.get("nav_bar_foreground_color")));

        firstButton.setTextColor(Color.WHITE);
        secondButton.setBackground(null);
        secondButton.setBackgroundColor(Color.WHITE);
        secondButton.setTextColor(JfColors.get("nav_bar_foreground_color"));

        SingletonClass.getinstance().sangam_selected_tab = 0;
        ArrayList<Category> categoryList = new ArrayList<>();
        // Always reads design-master entry 0, whatever the current master is, so that list must
        // hold at least one category or get throws IndexOutOfBoundsException.
        categoryList.add(SingletonClass.getinstance().designMasterCategoryList.get(SingletonClass.getinstance().sangam_selected_tab));
        fragment.createHomeStyle1View(categoryList);
    }
                        }
