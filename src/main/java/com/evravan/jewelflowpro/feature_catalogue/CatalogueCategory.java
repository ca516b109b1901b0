/*
 * Shows one level of a saved catalogue's category tree and routes taps onward. A level comes from
 * the serialized category passed as the "obj" extra, listing its subcategory entries. When there
 * is no such extra, it comes from a server request keyed by user, catalogue id and which_master.
 * An entry with subcategories opens another instance of this activity, a leaf opens
 * ProductViewActivity for its products, and the "All" row opens ProductViewActivity for the whole
 * level. Shared settings and search fields live in SingletonClass.
 */
package com.evravan.jewelflowpro.feature_catalogue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.ModelCatalogCat;
import com.evravan.jewelflowpro.common.models.ModelGetCatForCatalog;
import com.evravan.jewelflowpro.databinding.ActivityCatalogueCategoryBinding;
import com.evravan.jewelflowpro.feature_catalogue.adapter.AdptCatlogCategory;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueCategory extends AppCompatActivity implements AdptCatlogCategory.OnCatalogCatItemClick {
    ActivityCatalogueCategoryBinding binding;
    private NetworkCommunication net;
    Activity CONTEXT;
    private boolean isLoading = false;
    ArrayList<ModelCatalogCat> arrCat = new ArrayList<>();
    String catalogue_name="",which_master="",product_count="";
    String my_catalogue_id="";
    ModelCatalogCat obj;
    String mode ="home_screen";

    /**
     * Badge and separator colours are read from JfColors when the activity object is created,
     * before onCreate runs.
     */
    private int badgeBgColor = JfColors.get("count_badge_background");
    private int badgeFGColor = JfColors.get("count_badge_foreground");
    private int menuSeparatorColor = JfColors.get("menu_separator_color");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        binding = ActivityCatalogueCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
         CONTEXT = this;
        // The extras must be read before initPageControls, which uses them for the toolbar title,
        // for choosing between passed data and a server fetch, and for every outgoing intent.
        Intent intent = getIntent();
        obj = (ModelCatalogCat) getIntent().getSerializableExtra("obj");
        catalogue_name = intent.getStringExtra("catalogue_name");
        which_master = intent.getStringExtra("which_master");
        my_catalogue_id = intent.getStringExtra("catalogueId");
        product_count = intent.getStringExtra("product_count");

        initPageControls();

    }

    private void initPageControls() { 
        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(CONTEXT, null, "" + catalogue_name);
        jfToolbar.showCloseIcon(CONTEXT);

        binding.layMain.setBackgroundColor(JfColors.get("homescreen_menu_bg_color"));

        binding.tvAll.setBackgroundColor(JfColors.get("menu_cell_bg_color"));
        binding.txtAll.setTextColor(JfColors.get("menu_cell_fg_color"));
        // Only a setting of upper_case, in any letter case, shows the All label in capitals; any
        // other value keeps the text as written.
        if(SingletonClass.getinstance().settings.get("category_text_case").equalsIgnoreCase("upper_case")){
            binding.txtAll.setAllCaps(true);
        }else {
            binding.txtAll.setAllCaps(false);
        }
        binding.divider.setBackgroundColor(menuSeparatorColor);

        binding.tvCount.setTextColor(badgeFGColor);
        // The badge background is set from a drawable resource and then recoloured, so that
        // resource must inflate to a GradientDrawable for the cast below.
        binding.tvCount.setBackgroundResource(R.drawable.rounded_primary_dark);
        GradientDrawable bgShape = (GradientDrawable) binding.tvCount.getBackground();
        bgShape.setColor(badgeBgColor);

        net = new NetworkCommunication(this);

        ConnectionDetector cd = new ConnectionDetector(this);
        cd.isConnectingToInternet();

        // With no connection only an alert is shown and nothing is loaded, so the category list
        // and badge text stay unset.
        if (!cd.isConnectingToInternet()) {
            runOnUiThread(new Runnable() {
                public void run() {
                   AlertUtil.init().showAlertDialog(CONTEXT, "Internet Connection", "You dont have internet connection");
                }
            });
        } else {
            // A passed category already carries its children; without one this is the top level
            // and must be fetched.
            if(obj == null){
                fetchMyCatalogueList(SingletonClass.getinstance().userId);
            }else {
                setListData(obj.subcategory);
            }
         }

        binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CONTEXT, ProductViewActivity.class);
                // At the top level cat_id is "-1" and matrix_count is sent only when the
                // product_count extra exists; below it, the passed category supplies both id and
                // count.
                if(obj==null){
                    i.putExtra("cat_id", "-1");
                if(product_count !=null) {
                    i.putExtra("matrix_count", product_count);
                }
                }else {
                    i.putExtra("cat_id", obj.id);
                    i.putExtra("matrix_count", obj.product_count);
                }
                i.putExtra("cat_name", catalogue_name);

                i.putExtra("mode", "my_catalogue");
                i.putExtra("isFromHomeCatalog", true);
                i.putExtra("catalogueId", my_catalogue_id);
                i.putExtra("sort", SingletonClass.getinstance().defaultSort);
                i.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
                i.putExtra("which_master", which_master);
                startActivity(i);
            }
        });
    }


    /**
     * Posts company code, user id, catalogue id and which_master to the category_for_mycatalogue
     * path under the NetworkCommunication server and folder prefix. isLoading is true from request
     * start until the response or error is handled.
     */
    private void fetchMyCatalogueList(final String uid) {
        final String url = net.Server + net.Folder + "FetchCat/category_for_mycatalogue";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id",uid);
        params.put("my_catalogue_id",my_catalogue_id);
        params.put("which_master",which_master);
        JfServer.request(CatalogueCategory.this,url, params,true, "category_for_mycatalogue", "category_for_mycatalogue", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                isLoading = true;
            }

            @Override
            public void onSuccess(String response) {
                JSONObject result;
                try {
                    // A bare "[]" or "{}" body counts as no data and only shows a toast.
                    if (response.equals("[]") || response.equalsIgnoreCase("{}")) {
                        Toast.makeText(CONTEXT,"No data",Toast.LENGTH_LONG).show();
                    } else {
                        result = new JSONObject(response);
                        ModelGetCatForCatalog catalogueCat = new Gson().fromJson(result.toString(), ModelGetCatForCatalog.class);

                        // The list is filled only when ack is "1" and data is a non-empty list;
                        // otherwise the screen stays as it was, with no message.
                        if (catalogueCat.ack.equalsIgnoreCase("1")) {
                            if (catalogueCat.data != null) {
                                if (catalogueCat.data.size() > 0) {
                                    setListData(catalogueCat.data);

                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and dropped, and isLoading is still cleared
                    // below.
                    e.printStackTrace();
                }
                isLoading = false;
            }

            @Override
            public void onError(VolleyError error) {
                isLoading = false;
            }
        });
    }

    /**
     * The cast requires an ArrayList at run time. A null or empty list leaves the RecyclerView and
     * badge untouched, although arrCat still takes the new value.
     */
    private void setListData(List<ModelCatalogCat> data) {
        arrCat = (ArrayList<ModelCatalogCat>) data;
        if(arrCat!=null && arrCat.size()>0){
            AdptCatlogCategory adapter = new AdptCatlogCategory(CONTEXT,arrCat,this);
            LinearLayoutManager lim = new LinearLayoutManager(CONTEXT, LinearLayoutManager.VERTICAL, false);
            binding.rcyCategory.setLayoutManager(lim);
            binding.rcyCategory.setAdapter(adapter);

            int cnt =getCount(data,0);
            // The badge shows the summed product count for the entries of this level.
            binding.tvCount.setText(""+cnt);
        }
    }
    /**
     * Adds Integer.parseInt of each entry's product_count in the list passed in to cnt and returns
     * the sum. For example, entries with counts "3" and "5" and a start of 0 return 8. A
     * non-numeric count throws NumberFormatException.
     */
    private int getCount(List<ModelCatalogCat> data, int cnt) {
        for (int i = 0; i < data.size(); i++) {
            if (data.size() > 0) {
                int count =Integer.parseInt(data.get(i).product_count);
                cnt = cnt + count;
            if (data.get(i).subcategory.size() > 0) {
                getCount(data.get(i).subcategory, cnt);
            }

            }
        }
        return cnt;
    }

    @Override
    public void onCatCategoryClick(ModelCatalogCat objCat) {
        // An entry with children reopens this activity for that entry, forwarding the catalogue
        // extras and the entry itself as the serializable "obj" extra. It uses the left-slide
        // animations that onBackPressed reverses.
        if(objCat.subcategory.size()>0){
            Intent go = new Intent(CONTEXT,CatalogueCategory.class);
            go.putExtra("catalogueId",my_catalogue_id);
            go.putExtra("catalogue_name",catalogue_name);
            go.putExtra("which_master",which_master);
            go.putExtra("product_count",objCat.product_count);
            go.putExtra("obj",objCat);
            startActivity(go);
            overridePendingTransition(R.anim.slide_in_left_trans, R.anim.slide_out_left_trans);
        }else {

            // A leaf tap clears the shared catalogue-search fields in SingletonClass, then opens
            // the product view with this entry's id and product count.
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

            Intent i = new Intent(CONTEXT, ProductViewActivity.class);
            i.putExtra("cat_id", objCat.id);
            i.putExtra("cat_name", catalogue_name);
            i.putExtra("matrix_count", objCat.product_count);
            i.putExtra("mode", "my_catalogue");
            i.putExtra("catalogueId", my_catalogue_id);
            i.putExtra("isFromHomeCatalog", true);
            i.putExtra("sort", SingletonClass.getinstance().defaultSort);
            i.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
            i.putExtra("which_master", which_master);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this level and applies the right-slide animations, the counterpart of those
        // used when a subcategory level is opened.
        finish();
        overridePendingTransition(R.anim.slide_in_right_trans, R.anim.slide_out_right_trans);
    }
}
