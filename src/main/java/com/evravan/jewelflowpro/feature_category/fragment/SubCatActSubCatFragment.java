/*
 * Shows one level of a category tree as a tappable list, and either drills into the next level or
 * opens the product view for a leaf. onCreateView reads the category list, title and mode from the
 * fragment arguments, builds one display row per category in the same order, and gives those rows
 * to the list adapter. A tap on row N reads the category at index N of that same argument list. If
 * the category has subcategories, addFragWithArray pushes a new instance of this fragment with
 * those children onto the back stack. Otherwise an Intent carries the category's fields to
 * ProductViewActivity, with settings and search state read from the SingletonClass instance.
 */
package com.evravan.jewelflowpro.feature_category.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.feature_category.adapter.SubCatActCatListAdapter;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.List;

public class SubCatActSubCatFragment extends Fragment {
    View view;
    Fragment fragment;
    public Intent intent;
    protected TextView text;
    FragmentManager frgManager;
    public SubCatActCatListAdapter adapter;
    private ListView mDrawerList1;
    private LinearLayout subCatMain;
    private Toolbar toolbar;
    List<DrawerItem> drawerList = new ArrayList<>();
    /**
     * catsubCat is the list from the "subcat" argument and backs both the list rows and the click
     * lookups; subCat holds the children of the last tapped category.
     */
    private ArrayList<Category> subCat, catsubCat;
    private SubCatActSubCatFragment fragment1;
    FragmentTransaction frgTransaction;
    /**
     * Stays "cat" only when no arguments arrive; otherwise it takes the "mode" argument, and
     * addFragWithArray passes it on unchanged so every deeper level uses the same mode.
     */
    private String mode = "cat";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.subcat_frag2, container, false);
        toolbar = this.view.findViewById(R.id.toolbar);
        // The toolbar, title and back icon take their colours from JfColors keys rather than from
        // layout resources.
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(JfColors.get("nav_bar_foreground_color"));

        ImageView imgView1 = toolbar.findViewById(R.id.ic_LeftNavBack);
        Drawable myFabSrc1 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_back);
        // SRC_ATOP tints only the visible pixels of the back arrow with the foreground colour and
        // keeps its transparent areas.
        myFabSrc1.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        imgView1.setImageDrawable(myFabSrc1);
        imgView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the hosting activity rather than handled in this fragment.
                getActivity().onBackPressed();

            }
        });
        subCatMain = this.view.findViewById(R.id.subCatMain);
        subCatMain.setBackgroundColor(getResources().getColor(R.color.white));
        mDrawerList1 = (ListView) this.view.findViewById(R.id.left_drawer1);
        ColorDrawable cd = new ColorDrawable(JfColors.get("menu_separator_color"));
        mDrawerList1.setDivider(cd);
        mDrawerList1.setDividerHeight(1);
        // Each level's view creation sets the shared backStackCount to 1 rather than incrementing
        // it.
        SingletonClass.getinstance().backStackCount = 1;
        mDrawerList1.setOnItemClickListener(new SubCatActSubCatFragment.DrawerItemClickListener());

        Bundle bundle = getArguments();
        if (bundle != null) {
            //receiving subcat after in array
            catsubCat = bundle.getParcelableArrayList("subcat");
            // When the setting is "no", the " (CODE)" suffix is cut from the title. For "Rings
            // (RG)", indexOf('(') is 6 and substring(0, 6) trimmed gives "Rings".
            toolbar_title.setText("" + ((SingletonClass.getinstance() != null) ? (SingletonClass.getinstance().settings != null && SingletonClass.getinstance().settings.get("show_short_code_in_category") != null && SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")) ?
                    (getArguments().getString("selectedCatName").contains("(") ? getArguments().getString("selectedCatName").substring(0, getArguments().getString("selectedCatName").indexOf('(')).trim() : getArguments().getString("selectedCatName")) : getArguments().getString("selectedCatName") : "").toUpperCase());
            // mode is read inside the null check, so without arguments the field keeps its "cat"
            // default.
            mode = bundle.getString("mode");
        }
        drawerList = new ArrayList<>();
        // Rows are added one per category in list order, with none skipped, so row position N
        // always matches catsubCat index N in the click listener.
        if (catsubCat != null && catsubCat.size() > 0) {
            for (int i = 0; i < catsubCat.size(); i++) {
                // A suffix is only considered for a non-empty short code other than "ALL". For
                // example, cat_name "Rings" with short_code "rg" becomes "Rings (RG)" unless the
                // setting is "no", while short code "all" always shows as plain "Rings".
                if (!catsubCat.get(i).short_code.equals("") && !catsubCat.get(i).short_code.toUpperCase().equals("ALL")) {
                    // With the literal first, a missing setting counts as not "no", so codes are
                    // shown by default.
                    if ("no".equalsIgnoreCase(SingletonClass.getinstance().settings.get("show_short_code_in_category"))) {
                        drawerList.add(new DrawerItem(catsubCat.get(i).cat_name, catsubCat.get(i).count));
                    } else {
                        drawerList.add(new DrawerItem(catsubCat.get(i).cat_name + " (" + catsubCat.get(i).short_code.toUpperCase() + ")", catsubCat.get(i).count));
                    }
                } else {
                    drawerList.add(new DrawerItem(catsubCat.get(i).cat_name, catsubCat.get(i).count));
                }
            }
        }
        adapter = new SubCatActCatListAdapter(getActivity(), R.layout.custom_main_drawer_item2, drawerList);
        mDrawerList1.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return this.view;
    }

    /**
     * Pushes this same fragment class one level deeper, passing the children, the tapped row label
     * and the current mode as arguments. The label may still carry a " (CODE)" suffix, which the
     * new instance strips from its title when the setting is "no".
     */
    private void addFragWithArray(ArrayList<Category> subcat, String selectedCatName) {
        frgManager = getFragmentManager();
        fragment1 = new SubCatActSubCatFragment();
        frgTransaction = frgManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subcat", subcat);
        bundle.putString("selectedCatName", selectedCatName);
        bundle.putString("mode", mode);
        fragment1.setArguments(bundle);
        frgTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        frgTransaction.replace(R.id.mainListFrame2, fragment1);
        // The back stack entry lets Back return to this level, using the reverse slide animations
        // given as the last two arguments to setCustomAnimations.
        frgTransaction.addToBackStack("subcat1");
        frgTransaction.commit();
        // Runs the commit at once instead of on a later main-thread pass, so the new level is in
        // place before the click handler returns.
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Maps a tapped row to its category by position, then chooses between drilling down and
     * opening products.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment = null;
            // The label is the row text, so it can include a " (CODE)" suffix that the branches
            // below strip.
            String selectedCatName = drawerList.get(position).getItemName();
            String sort;

            subCat = catsubCat.get(position).subcategories;
            // Holds the category id, which is sent as "cat_id".
            final String colorDemoURL = catsubCat.get(position).id;
            String matrixCount = "" + catsubCat.get(position).count;
            String imageType = "" + catsubCat.get(position).image_type;
            sort = "" + catsubCat.get(position).default_sort;

            // Any non-empty subcategory list makes the row a branch, and a branch only drills
            // down; the product view opens only for leaves.
            if (subCat != null && !subCat.isEmpty()) {
                addFragWithArray(subCat, selectedCatName);
            } else {
                if (mode.equalsIgnoreCase("running_style_cat")) {
                    // In running_style_cat mode the view opens without a count check and with
                    // past-order modes. For example, label "Rings (RG)" with the setting "no" is
                    // sent as "Rings".
                    if (SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")) {
                        if (selectedCatName.contains("(")) {
                            selectedCatName = selectedCatName.substring(0, selectedCatName.indexOf('(')).trim();
                        }
                    }

                    Intent i = new Intent(getActivity(), ProductViewActivity.class);
                    i.putExtra("cat_id", colorDemoURL);
                    i.putExtra("cat_name", selectedCatName);
                    i.putExtra("matrix_count", matrixCount);
                    if (catsubCat.get(position).cat_name.equalsIgnoreCase("all")) {
                        i.putExtra("mode", "all_past_orders");
                    } else {
                        i.putExtra("mode", "past_orders");
                    }
                    i.putExtra("image_type", imageType);
                    i.putExtra("cat_branding_image", catsubCat.get(position).cat_story_img);
                    i.putExtra("sort", sort);
                    i.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                    // The category search fields on the singleton are reset to empty before
                    // launch, and only in this mode.
                    if (SingletonClass.getinstance() != null) {
                        SingletonClass.getinstance().catSearchDesigNo = "";
                        SingletonClass.getinstance().catSearchDesigNoState = "";
                        SingletonClass.getinstance().catSearchPriceCode = "";
                        SingletonClass.getinstance().catSearchWeightMin = "";
                        SingletonClass.getinstance().catSearchWeightMax = "";
                        SingletonClass.getinstance().catSearchSelectedCategories = "";
                        SingletonClass.getinstance().catSearchSelectedPieces.clear();
                        SingletonClass.getinstance().catSearchSelectedWidth.clear();
                        SingletonClass.getinstance().catSearchSelectedKeywords.clear();
                    }
                    startActivity(i);

                } else {
                    // In other modes a leaf opens only when its parsed count is above zero, so
                    // tapping a leaf with count 0 does nothing. matrixCount is built by string
                    // concatenation from count, and parseInt throws unless that text is a whole
                    // number.
                    if (Integer.parseInt(matrixCount) > 0) {
                        Intent i = new Intent(getActivity(), ProductViewActivity.class);
                        i.putExtra("cat_id", colorDemoURL);
                        // "all_filter" needs both conditions, an "all" row at index 0; an "all"
                        // row at any other index still gets "filter".
                        if (position == 0 && catsubCat.get(position).cat_name.equalsIgnoreCase("all")) {
                            i.putExtra("mode", "all_filter");
                        } else {
                            i.putExtra("mode", "filter");
                        }
                        // Uses the same rule as the title: cut at "(" and then trim, so "Rings
                        // (RG)" becomes "Rings" when the setting is "no".
                        i.putExtra("cat_name", SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no") && selectedCatName.contains("(")
                                ? selectedCatName.substring(0, selectedCatName.indexOf('(')).trim() : selectedCatName);
                        i.putExtra("matrix_count", matrixCount);
                        i.putExtra("image_type", imageType);
                        i.putExtra("cat_branding_image", catsubCat.get(position).cat_story_img);
                        i.putExtra("sort", sort);
                        i.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                        startActivity(i);
                    }
                }
            }
        }
    }
}
