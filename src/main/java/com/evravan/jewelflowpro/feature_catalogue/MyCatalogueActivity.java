/*
 * Loads the user's catalogues page by page from My_Catalogue/catalogue_list, and the company's PDF
 * catalogues from pdf_catalogue_list, each into its own list and adapter. Every parsed catalogue
 * is kept twice, as a DrawerItem row for the adapter and as its raw JSON object at the same index;
 * the callback methods map a tapped row back to that JSON through catalogueOf. The scroll listener
 * reads isLoading and isAllPageLoaded and requests page + 1. A copy reloads page 1 directly;
 * product changes reload it through the singleton flag checked in onResume.
 */
package com.evravan.jewelflowpro.feature_catalogue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.MyCatalogueListItemClickListener;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.common.models.PdfCatalogueItem;
import com.evravan.jewelflowpro.feature_catalogue.adapter.MyCatalogueAdapter;
import com.evravan.jewelflowpro.feature_client.SelectClientOrUserActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.PaginationScrollListener;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The catalogues shared with the user, a page at a time (the adapter's trailing loader row stands
 * until the last page is in). A card opens the catalogue's categories (CatalogueCategory); with
 * isAllowMyCatalogue the card also copies the catalogue, sends it (its recipients, in
 * SelectClientOrUserActivity) and manages its products (the grid in add or remove mode), and a
 * new catalogue can be made (AddCatalogueActivity). The company's PDF catalogues, when it has any,
 * are listed above them.
 */
public class MyCatalogueActivity extends AppCompatActivity implements MyCatalogueListItemClickListener {

    private RecyclerView rv_my_catalogue;
    private View tv_no_data;
    private MyCatalogueAdapter adapter;
    private NetworkCommunication net;
    /** Rows for the adapter, and the catalogue each was made from, index-aligned. */
    private final ArrayList<DrawerItem> catList = new ArrayList<>();
    /**
     * Must change only together with catList and in the same order, because catalogueOf looks up
     * the JSON by the row's index.
     */
    private final ArrayList<JSONObject> catalogues = new ArrayList<>();
    private final ArrayList<PdfCatalogueItem> pdfCatalogueList = new ArrayList<>();
    private MyCatalogueAdapter pdfAdapter;
    private RecyclerView rv_pdf_catalogue;
    /**
     * The last page loaded successfully; loadMoreItems asks for the one after it.
     */
    private int page = 0;
    /**
     * True from the moment a catalogue-list request is sent until its success or error callback
     * runs.
     */
    private boolean isLoading = false;
    /**
     * Set once the server's total is reached or a page comes back empty; reset by a page 1 reload.
     */
    private boolean isAllPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_catalogue);
        new JfToolbar().setUp(this, null, getString(R.string.my_catalogues));
        net = new NetworkCommunication(this);

        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        tv_no_data = findViewById(R.id.tv_no_data);
        rv_my_catalogue = findViewById(R.id.rv_my_catalogue);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_my_catalogue.setLayoutManager(layoutManager);
        // The activity passes itself as the MyCatalogueListItemClickListener, so card actions
        // arrive at the copy, send, open and manage methods below.
        adapter = new MyCatalogueAdapter(this, catList, this);
        rv_my_catalogue.setAdapter(adapter);
        // page only advances on success, so after a failed page the next scroll asks for the same
        // page again.
        rv_my_catalogue.addOnScrollListener(new PaginationScrollListener(layoutManager, 2) {
            @Override
            protected void loadMoreItems() {
                fetchMyCatalogueList(page + 1);
            }

            @Override
            public boolean isLastPage() {
                return isAllPageLoaded;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        rv_pdf_catalogue = findViewById(R.id.rv_pdf_catalogue);
        rv_pdf_catalogue.setLayoutManager(new LinearLayoutManager(this));
        // The PDF list uses the same adapter class in its "pdf" form, with its own list, kept
        // apart from the catalogue rows.
        pdfAdapter = new MyCatalogueAdapter(this, pdfCatalogueList, "pdf");
        rv_pdf_catalogue.setAdapter(pdfAdapter);
        View create = findViewById(R.id.btn_create_catalogue);
        // The create button shows only when the singleton's isAllowMyCatalogue is set.
        create.setVisibility(SingletonClass.getinstance().isAllowMyCatalogue ? View.VISIBLE : View.GONE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCatalogueActivity.this, AddCatalogueActivity.class));
            }
        });
        // The two lists load by separate requests, each filling only its own views.
        fetchMyCatalogueList(1);
        fetchPdfCatalogueList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so each raise causes one reload; the reload starts at page 1
        // and replaces everything loaded so far.
        if (SingletonClass.getinstance().RELOAD_MY_CATALOGUE_LISTING) {
            SingletonClass.getinstance().RELOAD_MY_CATALOGUE_LISTING = false;
            fetchMyCatalogueList(1);
        }
    }

    /**
     * Page 1 replaces the list; later pages are appended. The last page is in once the list holds
     * the "total" the server counts.
     */
    private void fetchMyCatalogueList(final int pageToLoad) {
        String url = net.Server + net.Folder + "My_Catalogue/catalogue_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        params.put("page", String.valueOf(pageToLoad));
        // Set before sending, so isLoading() reports true to the scroll listener until a reply or
        // error arrives.
        isLoading = true;
        JfServer.request(this, url, params, "MyCatalogueActivity", "catalogue_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                isLoading = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-"1" ack shows "msg" and leaves the lists and the paging state as they
                    // were.
                    if (!jsonObject.getString("ack").equals("1")) {
                        JfToast.makeText(MyCatalogueActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // The lists are cleared only after a good reply, so the old rows stay visible
                    // while page 1 reloads.
                    if (pageToLoad == 1) {
                        catList.clear();
                        catalogues.clear();
                    }
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject catalogue = data.getJSONObject(i);
                        DrawerItem item = new DrawerItem(catalogue.getString("catalogue_name"), catalogue.getString("product_count"));
                        item.catalogueName = catalogue.getString("catalogue_name");
                        item.catalogueProductCount = catalogue.getString("product_count");
                        catList.add(item);
                        catalogues.add(catalogue);
                    }
                    page = pageToLoad;
                    // With total 25 and pages of 10, page 1 leaves 10 rows (more to come), page 2
                    // leaves 20, and page 3 leaves 25, where 25 >= 25 ends paging. An empty data
                    // array also ends it; a reply without "total" throws into the catch.
                    isAllPageLoaded = data.length() == 0 || catList.size() >= jsonObject.getInt("total");
                    adapter.updateData(isAllPageLoaded);
                    // Both conditions are needed: an empty list while pages remain is not yet
                    // shown as no data.
                    tv_no_data.setVisibility(isAllPageLoaded && catList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(MyCatalogueActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                isLoading = false;
                // Resetting the flag on error lets scrolling request the same page again.
                JfToast.makeText(MyCatalogueActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    private void fetchPdfCatalogueList() {
        String url = net.Server + net.Folder + "My_Catalogue/pdf_catalogue_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, false, "MyCatalogueActivity", "pdf_catalogue_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-"1" ack, or any failure below, leaves the PDF list as it was, with no
                    // message to the user.
                    if (!jsonObject.getString("ack").equals("1")) return;
                    pdfCatalogueList.clear();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject pdf = data.getJSONObject(i);
                        PdfCatalogueItem item = new PdfCatalogueItem();
                        item.setId(pdf.getString("id"));
                        item.setFile_display_name(pdf.getString("file_display_name"));
                        item.setFile_name_saved(pdf.getString("file_name_saved"));
                        // pdf_icon is optional (optString gives "" when it is absent), unlike the
                        // three keys above, whose absence throws into the catch.
                        item.setPdf_icon(pdf.optString("pdf_icon"));
                        pdfCatalogueList.add(item);
                    }
                    // true because the PDF list arrives whole rather than in pages.
                    pdfAdapter.updateData(true);
                    // The recycler is hidden entirely when the company has no PDF catalogues.
                    rv_pdf_catalogue.setVisibility(pdfCatalogueList.isEmpty() ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Precondition: item must be a row currently in catList; its index there is used to read the
     * JSON at the same position in catalogues.
     */
    private JSONObject catalogueOf(DrawerItem item) {
        return catalogues.get(catList.indexOf(item));
    }

    @Override
    public void copyCatalogue(DrawerItem item) {
        String url = net.Server + net.Folder + "My_Catalogue/copy_catalogue";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        // The id comes from the stored JSON, not from the DrawerItem, which holds only the name
        // and the count.
        params.put("catalogue_id", catalogueOf(item).optString("id"));
        JfServer.request(this, url, params, true, "MyCatalogueActivity", "copy_catalogue", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ack").equals("1")) {
                        JfToast.makeText(MyCatalogueActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                        // After a successful copy page 1 reloads so the copy appears, which
                        // restarts paging.
                        fetchMyCatalogueList(1);
                    } else {
                        // A refusal is read from "error" here, while the list request reads "msg".
                        JfToast.makeText(MyCatalogueActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(MyCatalogueActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(MyCatalogueActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Opens the recipient picker for the catalogue (users, or clients for send_whom "4"), with the
     * catalogue's details so that saving keeps them.
     */
    @Override
    public void sendCatalogue(DrawerItem item) {
        JSONObject catalogue = catalogueOf(item);
        Intent intent = new Intent(this, SelectClientOrUserActivity.class);
        // send_whom "4" maps to Selective Clients and any other value to Selective Users,
        // mirroring AddCatalogueActivity's SEND_WHOM.
        intent.putExtra("selection", catalogue.optString("send_whom").equals("4") ? "Selective Clients" : "Selective Users");
        // update_catalogue is sent with the real id, unlike the add mode's empty id.
        intent.putExtra("mode", "update_catalogue");
        intent.putExtra("catalogue_id", catalogue.optString("id"));
        intent.putExtra("send_whom", catalogue.optString("send_whom"));
        intent.putExtra("catalogue_name", catalogue.optString("catalogue_name"));
        intent.putExtra("show_catalogue_in_app", catalogue.optString("show_catalogue_in_app"));
        intent.putExtra("show_in_offline", catalogue.optString("show_in_offline"));
        intent.putExtra("catalogue_type", catalogue.optString("catalogue_type"));
        intent.putExtra("expiry_date", catalogue.optString("expiry_date"));
        intent.putExtra("mobile_no", catalogue.optString("mobile_no"));
        intent.putExtra("mobile_country_code", catalogue.optString("mobile_country_code"));
        startActivity(intent);
    }

    @Override
    public void openCatalogue(DrawerItem item) {
        JSONObject catalogue = catalogueOf(item);
        Intent intent = new Intent(this, CatalogueCategory.class);
        intent.putExtra("catalogueId", catalogue.optString("id"));
        intent.putExtra("catalogue_name", catalogue.optString("catalogue_name"));
        intent.putExtra("which_master", catalogue.optString("which_master"));
        intent.putExtra("product_count", catalogue.optString("product_count"));
        startActivity(intent);
        // The slide transition is set right after startActivity so it applies to this opening.
        overridePendingTransition(R.anim.slide_in_left_trans, R.anim.slide_out_left_trans);
    }

    /** Adding products to the catalogue, or removing some of its own, is chosen first. */
    @Override
    public void manageCatalogue(DrawerItem item) {
        final JSONObject catalogue = catalogueOf(item);
        // Item 0 is add products and item 1 is remove products; the lambda captures the final
        // catalogue for manageProducts.
        new AlertDialog.Builder(this).setTitle(catalogue.optString("catalogue_name"))
                .setItems(new String[]{getString(R.string.add_products), getString(R.string.remove_products)},
                        (dialog, which) -> manageProducts(catalogue, which == 0))
                .show();
    }

    /**
     * Opens the grid's edit mode, where the ticked products are added to the catalogue (the whole
     * range is listed) or removed from it (its own products are listed); MatrixGridViewFragment
     * raises RELOAD_MY_CATALOGUE_LISTING after the change.
     */
    private void manageProducts(JSONObject catalogue, boolean add) {
        // The shared selection is emptied first so ids ticked in an earlier session do not carry
        // over; both mode flags are set before startActivity.
        SingletonClass.getinstance().myCatalogueSelectedProductIds.clear();
        SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED = true;
        SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE = add ? "add" : "remove";
        Intent i = new Intent(this, ProductViewActivity.class);
        // Adding passes cat_id "0", mode "all" and count "0"; removing passes cat_id "-1", mode
        // "my_catalogue" and the catalogue's own product_count.
        i.putExtra("cat_id", add ? "0" : "-1");
        i.putExtra("cat_name", catalogue.optString("catalogue_name"));
        i.putExtra("matrix_count", add ? "0" : catalogue.optString("product_count"));
        i.putExtra("mode", add ? "all" : "my_catalogue");
        i.putExtra("catalogueId", catalogue.optString("id"));
        i.putExtra("sort", SingletonClass.getinstance().defaultSort);
        // The image type comes from the singleton's settings under default_image_type_matrix, and
        // the sort from its defaultSort.
        i.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
        i.putExtra("which_master", catalogue.optString("which_master"));
        startActivity(i);
    }
}
