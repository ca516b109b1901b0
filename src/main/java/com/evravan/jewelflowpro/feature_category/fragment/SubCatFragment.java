/*
 * Builds one level of a category drill-down from the Parcelable list in its arguments and labels
 * each row, adding the upper-cased short code unless settings hide it. A tap on a row either
 * pushes a new instance of this class one level deeper or, for a leaf with products, opens
 * ProductViewActivity. State moves only forward through Bundles: each push hands on mode, catMode,
 * the collection id and level + 1. The singleton supplies the settings and the collection list.
 * Every push uses the back-stack name "subcat1", so the close icon can pop all pushed levels
 * together.
 */
package com.evravan.jewelflowpro.feature_category.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnDrawerCategoryItemClickListener;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.databinding.SubcatFragHomeBinding;
import com.evravan.jewelflowpro.feature_home.adapter.DrawerCategoryAdapter;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * The sub-categories of a home-screen category (or of a collection, catMode "collection") in the
 * overlay container subcatFragmentContiner. A row with subcategories pushes another instance; a
 * leaf with products opens ProductViewActivity. Back returns one level, the close icon (shown from
 * the second level) leaves all levels.
 */
public class SubCatFragment extends Fragment {

    private SubcatFragHomeBinding binding;
    /**
     * The rows of this level. It becomes an empty list when the arguments carry none, so the click
     * bound check never meets null.
     */
    private ArrayList<Category> catsubCat;
    private ArrayList<DrawerItem> drawerList = new ArrayList<>();
    /**
     * Handed unchanged to DrawerCategoryAdapter and to every deeper level.
     */
    private String mode = "home_screen";
    /**
     * Only "collection" (any case) changes behaviour: it turns on the collection id lookup and
     * adds collection_id to the product intent.
     */
    private String catMode = "category";
    private String collectionId = "";
    /**
     * 0 unless the arguments say otherwise. Each push adds 1, and the close icon shows only above
     * 0.
     */
    private int level = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubcatFragHomeBinding.inflate(inflater, container, false);
        binding.toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        binding.toolbarTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));
        binding.subCatMain.setBackgroundColor(JfColors.get("menu_bg_color"));

        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // uses of ic_back; the same holds for ic_close below.
        Drawable back = ContextCompat.getDrawable(getActivity(), R.drawable.ic_back).mutate();
        back.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        binding.icLeftNavBack.setImageDrawable(back);
        binding.icLeftNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity, so while levels sit on the back stack it pops
                // one; on the first level the activity's own back handling runs.
                getActivity().onBackPressed();
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            catsubCat = bundle.getParcelableArrayList("subcat");
            mode = bundle.getString("mode", mode);
            // catMode must be read before the next line, because findCollectionId checks it.
            // getString evaluates that default even when collection_id is present.
            catMode = bundle.getString("catMode", catMode);
            level = bundle.getInt("level", 0);
            // Deeper levels receive collection_id from their parent. The first level finds it by
            // matching its own list against the stored collections.
            collectionId = bundle.getString("collection_id", findCollectionId(catsubCat));
            // The title is the row label the parent tapped, passed through getCatName and then
            // upper-cased.
            binding.toolbarTitle.setText(getCatName(bundle.getString("selectedCatName", "")).toUpperCase());
        }

        Drawable close = ContextCompat.getDrawable(getActivity(), R.drawable.ic_close).mutate();
        close.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        binding.icLeftNavBack3.setImageDrawable(close);
        binding.icLeftNavBack3.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        binding.icLeftNavBack3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With POP_BACK_STACK_INCLUSIVE, every "subcat1" entry pushed by addFragWithArray
                // is popped at once. This returns to what the container showed before the first
                // push.
                getActivity().getSupportFragmentManager().popBackStack("subcat1", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        // drawerList stays index-aligned with catsubCat: the click reads both with one position.
        drawerList = new ArrayList<>();
        if (catsubCat != null) {
            for (Category category : catsubCat) {
                // A code is appended only if it is non-empty, is not "ALL", and the setting is not
                // "no". For example, cat_name "Rings" with short_code "rg" becomes "Rings (RG)".
                if (category.short_code != null && !category.short_code.equals("") && !category.short_code.equalsIgnoreCase("ALL")
                        && !SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")) {
                    drawerList.add(new DrawerItem(category.cat_name + " (" + category.short_code.toUpperCase() + ")", category.count));
                } else {
                    drawerList.add(new DrawerItem(category.cat_name, category.count));
                }
            }
        } else {
            // No list gives an empty screen, and the click bound check below then rejects every
            // position.
            catsubCat = new ArrayList<>();
        }
        binding.rvCatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCatList.setAdapter(new DrawerCategoryAdapter(R.layout.custom_main_drawer_item, drawerList, mode, true, new OnDrawerCategoryItemClickListener() {
            @Override
            public void onDrawerCategoryItemClicked(int position) {
                // drawerList and catsubCat have the same size, so this bound covers both lookups
                // in onCategoryClicked.
                if (position >= 0 && position < catsubCat.size()) {
                    onCategoryClicked(position);
                }
            }
        }));
        return binding.getRoot();
    }

    /**
     * Subcategories take precedence over the count. A row with no subcategories and a count of 0
     * does nothing when tapped.
     */
    private void onCategoryClicked(int position) {
        Category category = catsubCat.get(position);
        // The name comes from the row label, so it may carry the short code; getCatName strips it
        // for the product screen when codes are hidden.
        String selectedCatName = drawerList.get(position).getItemName();
        if (category.subcategories != null && !category.subcategories.isEmpty()) {
            addFragWithArray(category.subcategories, selectedCatName);
        } else if (Integer.parseInt(category.count) > 0) {
            Intent i = new Intent(getActivity(), ProductViewActivity.class);
            i.putExtra("cat_id", category.id);
            // "all_filter" goes only to a first row named "All" (any case); every other leaf gets
            // "filter".
            if (position == 0 && category.cat_name.equalsIgnoreCase("all")) {
                i.putExtra("mode", "all_filter");
            } else {
                i.putExtra("mode", "filter");
            }
            // Outside collection mode no collection_id extra is sent, even if one was found.
            if (catMode.equalsIgnoreCase("collection")) {
                i.putExtra("collection_id", collectionId);
            }
            i.putExtra("cat_name", getCatName(selectedCatName));
            i.putExtra("matrix_count", category.count);
            i.putExtra("image_type", category.image_type);
            i.putExtra("cat_branding_image", category.cat_story_img);
            i.putExtra("sort", category.default_sort);
            i.putExtra("which_master", SingletonClass.getinstance().whichMaster);
            startActivity(i);
        }
    }

    /**
     * Pushes the next level into the same container under the back-stack name "subcat1", with the
     * modes and the collection passed on.
     */
    private void addFragWithArray(ArrayList<Category> subcat, String selectedCatName) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        SubCatFragment fragment = new SubCatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subcat", subcat);
        bundle.putString("selectedCatName", selectedCatName);
        bundle.putString("mode", mode);
        bundle.putString("catMode", catMode);
        bundle.putString("collection_id", collectionId);
        // The child's level decides whether its close icon shows.
        bundle.putInt("level", level + 1);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        // The first two animations play on the push and the last two when the back stack pops it.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.subcatFragmentContiner, fragment);
        ft.addToBackStack("subcat1");
        ft.commit();
        // Runs the replace now instead of on a later main-thread pass, so the new level is in
        // place when this method returns.
        fm.executePendingTransactions();
    }

    /**
     * In collection mode the list is the categories MainActivity.fetchCatOfCollection stored on the
     * collection: the collection whose subcategories they are gives the id.
     */
    private String findCollectionId(ArrayList<Category> list) {
        // ArrayList.equals compares the size and each element through Category.equals. The first
        // matching collection wins, and no match (or a mode other than collection) gives "".
        if (catMode.equalsIgnoreCase("collection") && list != null) {
            for (Category collection : SingletonClass.getinstance().designMasterCollectionList) {
                if (list.equals(collection.subcategories)) {
                    return collection.id;
                }
            }
        }
        return "";
    }

    /**
     * When show_short_code_in_category is "no", "Rings (RG)" becomes "Rings".
     */
    private String getCatName(String selectedCatName) {
        // Cuts the label only when codes are hidden and it has a "(". Otherwise the label comes
        // back whole.
        if (SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")
                && selectedCatName.contains("(")) {
            // For example, "Rings (RG)" gives "Rings": the text before the first '(' with spaces
            // trimmed.
            return selectedCatName.substring(0, selectedCatName.indexOf('(')).trim();
        }
        return selectedCatName;
    }
}
