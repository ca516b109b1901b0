/*
 * Shows one level of a category tree for picking a category, and stacks a new instance of itself
 * for each branch the user opens. Each instance receives its categories, the id path that led to
 * them ("catTreeIds") and the ids of an earlier selection ("selectedCatTreeIds") as arguments. It
 * turns them into DrawerItem rows for CatSelectionAdapter. Tapping a branch replaces the frame
 * with a child fragment that carries the extended path. Tapping a leaf calls submitResult on the
 * host, which must therefore be a CatSelectionActivity. On the first view build, the level
 * re-opens the branch that lies on the earlier selection.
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
import com.evravan.jewelflowpro.feature_category.CatSelectionActivity;
import com.evravan.jewelflowpro.feature_category.adapter.CatSelectionAdapter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.List;

public class CatSelectActSubCatFragment extends Fragment {

    protected TextView text;
    private ListView mDrawerList1;

    private String catName;
    private CatSelectActSubCatFragment subFragment;
    FragmentTransaction frgTransaction;
    FragmentManager frgManager;
    private LinearLayout subCatMain;
    private ArrayList<Category> catList;
    public CatSelectionAdapter adapter;
    Fragment fragment;
    private Toolbar toolbar;

    private String catTreeIds, selectedCatTreeIds;

    View view;
    List<DrawerItem> drawerList = new ArrayList<>();
    public Intent intent;
    /**
     * The fragment object keeps this flag when its view is rebuilt on return from the back stack.
     * That stops the saved branch from being opened again, so the user can stay on this level.
     */
    private boolean branchReopened;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int selectedIndex =-1;
        view = inflater.inflate(R.layout.subcat_frag2, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));

        ImageView ic_LeftNavBack = toolbar.findViewById(R.id.ic_LeftNavBack);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_back);
        drawable.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_ATOP);
        ic_LeftNavBack.setImageDrawable(drawable);
        ic_LeftNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        subCatMain = view.findViewById(R.id.subCatMain);
        subCatMain.setBackgroundColor(JfColors.get("menu_bg_color"));
        mDrawerList1 = view.findViewById(R.id.left_drawer1);
        ColorDrawable sage = new ColorDrawable(JfColors.get("menu_separator_color"));
        mDrawerList1.setDivider(sage);
        mDrawerList1.setDividerHeight(1);
        // Shared state in SingletonClass, reset to 1 each time a level builds its view.
        SingletonClass.getinstance().backStackCount = 1;
        mDrawerList1.setOnItemClickListener(new CatSelectActSubCatFragment.DrawerItemClickListener());


        Bundle bundle = this.getArguments();
        if (bundle != null) {

            catList = bundle.getParcelableArrayList("subcat");
            catTreeIds = bundle.getString("catTreeIds");
            catName = bundle.getString("catName");
            selectedCatTreeIds = bundle.getString("selectedCatTreeIds");

            // The category name is shown in upper case as the toolbar title.
            tvTitle.setText(catName.toUpperCase() + "");
        }
        drawerList = new ArrayList<>();
        if (catList != null && catList.size() > 0) {
            for (int i = 0; i < catList.size(); i++) {
                // The second DrawerItem value is the child count as text, for example "3";
                // CatSelectionAdapter displays only the name.
                drawerList.add(new DrawerItem(catList.get(i).cat_name, catList.get(i).subcategories.size() + ""));
                // Wrapping both strings in commas makes this a whole-id match. With
                // selectedCatTreeIds "5,12,40", id "4" tests ",4," against ",5,12,40," and fails,
                // while "40" matches. A match is highlighted only when the category has no
                // children.
                if((","+selectedCatTreeIds+",").contains(","+catList.get(i).id+",")&&catList.get(i).subcategories.size()==0)
                    selectedIndex = i;

            }
        }

        adapter = new CatSelectionAdapter(getActivity(),
                drawerList,selectedIndex);
        mDrawerList1.setAdapter(adapter);

        // reopen the previously selected branch, or highlight the selected leaf
        for(int i=0;!branchReopened && i<catList.size();i++){
            if((","+selectedCatTreeIds+",").contains(","+catList.get(i).id+",")){
                if(catList.get(i).subcategories.size()>0) {
                    //noinspection NullableProblems
                    mDrawerList1.performItemClick(mDrawerList1.getAdapter().getView(i, null, null), i, mDrawerList1.getAdapter().getItemId(i));
                }else
                    this.mDrawerList1.setSelection(i);
            }
        }
        branchReopened = true;
        return view;
    }


    private void addFragWithArray(ArrayList<Category> subcatArr, String catId, String catName) {

        frgManager = getFragmentManager();
        subFragment = new CatSelectActSubCatFragment();
        frgTransaction = frgManager.beginTransaction();
        Bundle data = new Bundle();
        data.putParcelableArrayList("subcat", subcatArr);
        // The path grows by one id per level: "1,7" with catId "9" becomes "1,7,9". A leaf tap
        // appends its id the same way before submitResult.
        data.putString("catTreeIds", catTreeIds + "," + catId);
        data.putString("catId",catId);
        data.putString("catName", catName);
        // Passed on unchanged, so each deeper level can highlight or re-open its own part of the
        // earlier selection.
        data.putString("selectedCatTreeIds", selectedCatTreeIds);

        subFragment.setArguments(data);
        // The first two animations run when this level is pushed, and the last two run when it is
        // popped.
        frgTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        frgTransaction.replace(R.id.mainListFrame2, subFragment);
        // The back-stack entry lets the toolbar's back arrow, through onBackPressed, return to
        // this level.
        frgTransaction.addToBackStack("subcat1");
        // Not executed at once: a click fired from onCreateView comes while the FragmentManager
        // is already executing, and it runs this replace in the same pass.
        frgTransaction.commit();

    }

    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment = null;

            // The position indexes catList directly, because drawerList was built from it in the
            // same order.
            ArrayList<Category> subcatArr = catList.get(position).subcategories;
            String tmpCatid = catList.get(position).id;
            String tmpCatName = catList.get(position).cat_name;

            // Null or empty subcategories mark a leaf, which ends the walk and sends the full id
            // path to the activity.
            if (subcatArr != null && !subcatArr.isEmpty()) {
                addFragWithArray(subcatArr, tmpCatid, tmpCatName);
            } else {
                ((CatSelectionActivity) getActivity()).submitResult(catTreeIds + "," + tmpCatid, tmpCatid, tmpCatName);
            }
        }
    }
}
