/*
 * Shows a two-level category list as an accordion and opens the product view for a tapped leaf.
 * onCreateView reads the title and the category list from the arguments. getData turns that list
 * into an ordered map from each category to its children, and the adapter receives the map's keys
 * as groups. Group taps keep one group expanded at a time or open products for a childless group,
 * and child taps always open products. Both paths go through goToMatrix, while getCatName strips
 * the short code suffix from the title and from names sent onward.
 */
package com.evravan.jewelflowpro.feature_category.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.feature_category.adapter.SubCatExpandableAdapter;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubCatExpandableFragment extends Fragment {

    private LinkedHashMap<Category, ArrayList<Category>> expandableList;
    private ArrayList<Category> expandableParentCat = new ArrayList<>();
    private SubCatExpandableAdapter subCatExpandableAdapter;
    private ExpandableListView expandableListView;
    private View rootView;
    ArrayList<Category> catList;
    Toolbar toolbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_cat_expandable, container, false);
        Bundle bundle = getArguments();
        this.toolbar = this.rootView.findViewById(R.id.toolbar);
        // Below Lollipop the toolbar's margins are set to zero; from Lollipop on, the layout's
        // margins are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.toolbar.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(JfColors.get("nav_bar_foreground_color"));

        ImageView imgView1 = toolbar.findViewById(R.id.ic_LeftNavBack);
        Drawable myFabSrc1 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_back);
        myFabSrc1.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        imgView1.setImageDrawable(myFabSrc1);
        imgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        if (bundle != null) {
            //receiving subcat after in array
            toolbar_title.setText("" + getCatName(getArguments().getString("selectedCatName")).toUpperCase());
            catList = bundle.getParcelableArrayList("subcat");
            expandableList = getData(catList);
        }

        expandableListView = rootView.findViewById(R.id.expandableListView);
        // The group list copies the map's keys, and a LinkedHashMap keeps them in the argument
        // list's order, so a groupPosition indexes both this list and the original categories.
        expandableParentCat = new ArrayList<>(expandableList.keySet());
        subCatExpandableAdapter = new SubCatExpandableAdapter(getActivity(), expandableParentCat, expandableList);
        expandableListView.setAdapter(subCatExpandableAdapter);
        // The first group starts expanded, which matches previousGroup starting at 0 in the
        // listener below.
        expandableListView.expandGroup(0);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Tracks the last group a tap acted on and lives as long as this listener.
            int previousGroup = 0;

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group with an empty child list acts as a leaf and opens products; getData
                // ensures the list is never null.
                if (expandableList.get(expandableParentCat.get(groupPosition)).size() == 0) {
                    goToMatrix(expandableParentCat.get(groupPosition), groupPosition);
                } else {
                    // For example, with group 0 open, tapping group 2 collapses 0, scrolls to 2
                    // and expands it. Tapping 2 again collapses it, and a third tap reopens it.
                    if (groupPosition != previousGroup) {
                        parent.collapseGroup(previousGroup);
                        parent.smoothScrollToPosition(groupPosition);
                        parent.expandGroup(groupPosition);
                    } else if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(previousGroup);
                    } else {
                        parent.expandGroup(groupPosition);
                    }
                    previousGroup = groupPosition;
                }
                // Returning true consumes the click, so the list does not also run its own expand
                // or collapse toggle.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition is passed as pos, so "all_filter" applies to a child named "all"
                // at index 0 of its group; a childless group passes its groupPosition the same
                // way.
                goToMatrix(expandableList.get(expandableParentCat.get(groupPosition)).get(childPosition), childPosition);
                return false;
            }
        });

        return rootView;
    }

    /**
     * Launches ProductViewActivity without any count check; pos only decides between "all_filter"
     * and "filter".
     */
    private void goToMatrix(Category category, int pos) {
        Intent i = new Intent(getActivity(), ProductViewActivity.class);
        i.putExtra("cat_id", category.id);
        if (pos == 0 && category.cat_name.equalsIgnoreCase("all")) {
            i.putExtra("mode", "all_filter");
        } else {
            i.putExtra("mode", "filter");
        }
        i.putExtra("cat_name", getCatName(category.cat_name));
        // count is put as is, without conversion to a String.
        i.putExtra("matrix_count", category.count);
        i.putExtra("image_type", category.image_type);
        i.putExtra("cat_branding_image", category.cat_story_img);
        i.putExtra("sort", category.default_sort);
        i.putExtra("which_master", SingletonClass.getinstance().whichMaster);
        startActivity(i);
    }


    private LinkedHashMap<Category, ArrayList<Category>> getData(ArrayList<Category> parentCatList) {

        LinkedHashMap<Category, ArrayList<Category>> expandableListDetail = new LinkedHashMap<>();
        for (Category category : parentCatList) {
            // A null child list is replaced by an empty one that is also written back onto the
            // category object, so later size() checks in the group listener work on it.
            if (category.subcategories == null) {
                // Categories without children get an empty child list
                ArrayList<Category> expandSubCatList = new ArrayList<>();
                category.subcategories = expandSubCatList;
                expandableListDetail.put(category, category.subcategories);
            } else {
                expandableListDetail.put(category, category.subcategories);
            }
        }
        // Each category becomes one key in input order; an empty input gives an empty map.
        return expandableListDetail;
    }

    /**
     * Returns "" when SingletonClass has no instance. When the setting is "no", it cuts at "(" and
     * one space right before it, so "Rings (RG)" becomes "Rings". Names without "(" come back
     * unchanged.
     */
    private String getCatName(String selectedCatName) {
        // Starts empty, which is the value returned when there is no SingletonClass instance.
        String catName = "";

        if (SingletonClass.getinstance() != null) {
            if (SingletonClass.getinstance().settings != null && SingletonClass.getinstance().settings.get("show_short_code_in_category") != null && SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")) {
                if (selectedCatName.contains("(")) {
                    int cut = selectedCatName.indexOf('(');
                    // The cut > 0 check keeps charAt from reading index -1 when "(" comes first;
                    // for example, "(RG)" gives cut 0 and an empty name. Only one space is
                    // dropped, so "Rings  (RG)" gives "Rings " with a trailing space.
                    if (cut > 0 && selectedCatName.charAt(cut - 1) == ' ') {
                        cut--;
                    }
                    catName = selectedCatName.substring(0, cut);
                } else {
                    catName = selectedCatName;
                }
            } else {
                catName = selectedCatName;
            }
        } else {
            catName = "";
        }

        return catName;
    }
}
