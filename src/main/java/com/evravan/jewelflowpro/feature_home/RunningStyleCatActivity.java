/*
 * Shows the user's past-order ("running style") categories as a list and sends a tap either to a
 * subcategory fragment or to the product view. onCreate themes the window and header, creates the
 * network helper and calls fetchRunningCat. Its success callback fills catList and passes it to
 * loadList, which builds drawerItemList row for row in the same order. selectItem relies on that
 * order, because one list position indexes both drawerItemList and catList. The cat* fields hold
 * the last tapped category's values as strings for the intent extras.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.feature_category.adapter.SubCatActCatListAdapter;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatActSubCatFragment;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.CategoryUtil;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunningStyleCatActivity extends AppCompatActivity {

    private ListView list_view_inside_nav;
    private SubCatActCatListAdapter adapter;

    /**
     * Display rows built by loadList, one per catList entry at the same index.
     */
    private List<DrawerItem> drawerItemList;

    private FragmentManager frgManager;
    private FragmentTransaction frgTransaction;

    /**
     * These hold values copied from the last tapped category in selectItem; the count, image type
     * and sort are turned into strings by concatenation.
     */
    private String catId = "";
    private String catProductCount = "";
    private String imagetype = "";
    private String sortPosition="";

    private NetworkCommunication net;

    private RelativeLayout relative;
    private ImageView back;
    private String title = "";
    private int navigationBg;
    private int navigationFg;

    private ArrayList<Category> catList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_running_style_cat);
        ViewUtil.init().setActivityOrientation(this);
        // FLAG_SECURE is set only when the shared singleton exists and the screenshot-block
        // setting is on; it keeps the window's content out of screenshots and non-secure displays.
        if(SingletonClass.getinstance()!=null){
            if(Common.init().isScreenShortBlocked()){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        TextView name = (TextView) findViewById(R.id.cat_title);
        // On API 23 and up with a "light" status bar style, dark status bar icons are requested
        // through the title view's system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Constants.status_bar_style.equalsIgnoreCase("light")) {
                name.setSystemUiVisibility(name.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        Window window = this.getWindow();

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        }
        else
            window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);

        back =(ImageView)findViewById(R.id.img_back);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // Both filters use SRC_ATOP, and the second setColorFilter replaces the first, so the back
        // arrow shows the navigation bar foreground colour.
        drawable.setColorFilter(getResources().getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        drawable.setColorFilter(JfColors.get("nav_bar_foreground_color"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        back.setImageDrawable(drawable);
        relative =(RelativeLayout)findViewById(R.id.relative);
        title=getString(R.string.running_styles);
        name.setText(title);
        relative.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        name.setTextColor(JfColors.get("nav_bar_foreground_color"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        drawerItemList = new ArrayList<>();
        list_view_inside_nav = (ListView) findViewById(R.id.list_view_inside_nav2);
        list_view_inside_nav.setDividerHeight(1);
        // net must exist before fetchRunningCat runs, because the request URL is built from
        // net.Server and net.Folder.
        net = new NetworkCommunication(this);
        fetchRunningCat();
    }

    /**
     * Requests the past-order categories for the singleton's user_id. The response is parsed as a
     * JSON array, and each object becomes a root Category through CategoryUtil. Any exception
     * while parsing or building the list shows the generic error toast, and a Volley error shows
     * the same toast.
     */
    private void fetchRunningCat(){
        String url = net.Server + net.Folder + "/FetchCat/category_for_past_order";
        HashMap<String, String> prms = new HashMap<>();
        prms.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(this, url, prms, "RunningStyleCatList", "fetch_running_style_cat", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // Emptied when each request starts so that a repeated fetch does not append onto
                // the previous result.
                catList.clear();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray arr = new JSONArray(response);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        Category category = CategoryUtil.generateCatRootNode(obj);
                        catList.add(category);
                    }
                    loadList(catList, RunningStyleCatActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(RunningStyleCatActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(RunningStyleCatActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sums the count strings of all categories and returns the total as a string. Counts that fail
     * to parse are logged and skipped, so "3", "x" and "5" give "8", and an empty list gives "0".
     */
    private String getTotalCount(ArrayList<Category> catList) {
        int total = 0;
        for (Category cat : catList) {
            try {
                int catCount = Integer.parseInt(cat.count);
                total += catCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return total + "";
    }

    /**
     * Rebuilds drawerItemList from catArray in order, then installs a new adapter and click
     * listener. When show_short_code_in_category is "no" in any letter case, a row name is the
     * plain category name. Otherwise the upper-cased short code is appended in brackets, so "Ring"
     * with code "rg" becomes "Ring (RG)". The count column always carries cat.count as text.
     */
    private void loadList(ArrayList<Category> catArray, Context ctx) {
        drawerItemList.clear();

        for (int i = 0; i < catArray.size(); i++) {
            Category cat = catArray.get(i);
            if(SingletonClass.getinstance().settings.get("show_short_code_in_category").toLowerCase().equals("no")){
                drawerItemList.add(new DrawerItem(cat.cat_name,""+cat.count));
            }else {
                drawerItemList.add(new DrawerItem(cat.cat_name+" ("+cat.short_code.toUpperCase()+")", cat.count+""));
            }
        }
        adapter = new SubCatActCatListAdapter(ctx, R.layout.custom_main_drawer_item2, drawerItemList);

        list_view_inside_nav.setAdapter(adapter);
        list_view_inside_nav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);

            }
        });


    }

    /**
     * Positions beyond drawerItemList are ignored. A category with subcategories opens them in a
     * fragment under the displayed row title. A category without them opens ProductViewActivity,
     * using the row title, minus any bracketed short code, as the category name.
     */
    private void selectItem(int position) {
        if (position < drawerItemList.size()) {
            String title = drawerItemList.get(position).getItemName();
            // A null or empty list marks a leaf category, which takes the product-view branch.
            ArrayList<Category> arrCat = catList.get(position).subcategories;

            catId = catList.get(position).id;
            catProductCount = catList.get(position).count + "";
            imagetype = catList.get(position).image_type + "";
            sortPosition = ""+ catList.get(position).default_sort;
            if (arrCat != null && !arrCat.isEmpty()) {
                addFragWithArray(arrCat, title);

            } else {

                String catName = title;
                if(SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no")) {
                    // With the setting "no", the bracketed short code and the space before it
                    // are cut: "Ring (X)" has '(' at 5, giving "Ring".
                    if (catName.contains("(")) {
                        catName = catName.substring(0, catName.indexOf('(')).trim();
                    }
                }

                Intent i = new Intent(this, ProductViewActivity.class);
                i.putExtra("cat_id", catId);
                i.putExtra("cat_name", catName);
                i.putExtra("matrix_count", catProductCount);
                // The mode extra depends only on the category name: "all" in any letter case
                // selects all_past_orders, and any other name selects past_orders.
                if(catList.get(position).cat_name.equalsIgnoreCase("all")){
                    i.putExtra("mode","all_past_orders");
                }else{
                    i.putExtra("mode","past_orders");
                }
                i.putExtra("image_type", imagetype);
                i.putExtra("cat_branding_image", catList.get(position).cat_story_img);
                i.putExtra("sort", sortPosition);
                i.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                // Empties the shared category-search strings and clears the selected piece, width
                // and keyword collections, so values from an earlier search are not still set when
                // the product view starts.
                if(SingletonClass.getinstance()!=null){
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

            }
            // Runs after both branches and asks for the options menu to be rebuilt.
            invalidateOptionsMenu();
        }
    }

    /**
     * Replaces the content of mainListFrame2 with a SubCatActSubCatFragment that receives the
     * subcategories, the tapped row title and mode "running_style_cat". The transaction goes on
     * the back stack as "subcat1", so Back pops it and shows the category list again.
     * executePendingTransactions runs it immediately instead of on a later main-thread pass.
     */
    private void addFragWithArray(ArrayList<Category> arr, String title) {
        frgManager = getSupportFragmentManager();
        SubCatActSubCatFragment frg = new SubCatActSubCatFragment();
        frgTransaction = frgManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subcat", arr);
        bundle.putString("selectedCatName", title);
        bundle.putString("mode","running_style_cat");
        frg.setArguments(bundle);
        frgTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        frgTransaction.replace(R.id.mainListFrame2, frg);
        frgTransaction.addToBackStack("subcat1");
        frgTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();

    }
}
