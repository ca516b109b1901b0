/*
 * Shows one group of cart or shortlist rows in a paged list and lets the user edit, remove, move,
 * duplicate or open each row, keeping server and screen in step. Pages come from
 * Cart/FetchCartListGroupedItems as scrolling nears the end. Each response is parsed into
 * CartV3Product rows and appended to productList.cartGroupItems, the same list the adapter draws.
 * Row actions call other Cart endpoints and then rebuild the changed row in place, insert a copy
 * after it, or cut the list back to the affected page and refetch. Edits set shouldReload; a
 * registered listener hears of them at once in landscape and at onStop in portrait.
 */
package com.evravan.jewelflowpro.feature_cart_v3.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Cart;
import com.evravan.jewelflowpro.common.models.Cart.Material;
import com.evravan.jewelflowpro.common.models.Cart.Product;
import com.evravan.jewelflowpro.databinding.FragmentCartShortlistV3ProductBinding;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_cart_v3.adapter.CartV3ProductPagingAdapter;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.CartV3ProductListener;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.OnCartV3ProductChangeListener;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Product;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Product.Params;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3ProductList;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3QtyData;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.CartUtil;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.PaginationScrollListener;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments come only through newInstance. onCreate copies them into fields before onViewCreated
 * issues the first fetch, so group_items_id, table and type stay fixed for the fragment's life and
 * are reused by every request it makes.
 */
public class CartShortlistV3ProductFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     * Changing a string on only one side leaves the matching field null.
     */
    public static String KEY_GROUP_BY_TYPE = "group_by_type";
    public static String KEY_GROUP_NAME = "group_name";
    public static String KEY_GROUP_ID = "group_id";
    public static String KEY_TABLE = "table";

    /**
     * Shown as the toolbar title in onViewCreated.
     */
    private String groupName;
    /**
     * Sent as group_items_id on every page fetch, and so picks which group's rows the server
     * returns.
     */
    private String groupId;
    /**
     * Table name sent with every request. The code compares it with "temp_cart" and
     * "temp_wishlist" to choose labels, the transfer target and which in-cart or in-wishlist id
     * lists to update.
     */
    private String table;
    /**
     * Holds the group totals and cartGroupItems. The adapter is built on that same list object, so
     * every add, set or clear on it must be followed by the matching notify or updateData call on
     * the adapter.
     */
    private CartV3ProductList productList;
    /**
     * True from onRequestStart until the page response or error has been handled. The scroll
     * listener reads it, so a second page request is not started while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set when the server answers "[]". It stops loadMoreItems and the pageCount increment, and
     * resetCartDelete clears it again before it refetches.
     */
    private boolean isLastPageLoaded = false;
    /**
     * Zero-based number of the next page to request. Page 0 is fetched first. After each
     * successful page that is not the last, the count goes up by one: in fetchCartProducts when
     * the adapter is first created, and in setAdapter's update branch after that. resetCartDelete
     * sets it back to the page that held the changed row.
     */
    private int pageCount = 0;
    /**
     * Created once, on the first successful page. While it is null no page has been shown yet, and
     * fetchCartProducts uses that to decide the first pageCount increment.
     */
    private CartV3ProductPagingAdapter cartV3ProductAdapter;
    /**
     * Sent as "type" with every request, so reads and edits all use the same grouping.
     */
    private String groupByType;
    /**
     * The handler holds at most one delayed quantity update per row. The runnable field is the one
     * posted last.
     */
    private Handler handler;
    /**
     * Stays null until the first quantity change. debounceInputs only starts removing pending
     * posts once it is set.
     */
    private Runnable runnable;
    /**
     * The parameter picker that is open now. It is set when the sheet is built and cleared to null
     * by the sheet's dismiss listener.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Created in onCreateView. Its Server and Folder fields form the prefix of every endpoint URL
     * built here.
     */
    private NetworkCommunication net;

    /**
     * Empty public constructor, so the fragment manager can recreate the fragment. State comes
     * back from the arguments Bundle, not from constructor parameters.
     */
    public CartShortlistV3ProductFragment() {}

    /**
     * Puts the four values in the arguments Bundle rather than in fields, so they survive
     * recreation. The id parameter becomes groupId and is sent as group_items_id.
     */
    public static CartShortlistV3ProductFragment newInstance(String groupName, String id, String table, String groupByType) {
        CartShortlistV3ProductFragment fragment = new CartShortlistV3ProductFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_NAME, groupName);
        args.putString(KEY_GROUP_ID, id);
        args.putString(KEY_TABLE, table);
        args.putString(KEY_GROUP_BY_TYPE, groupByType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null and go into the request maps as null.
        if (getArguments() != null) {
            groupName = getArguments().getString(KEY_GROUP_NAME);
            groupId = getArguments().getString(KEY_GROUP_ID);
            table = getArguments().getString(KEY_TABLE);
            groupByType = getArguments().getString(KEY_GROUP_BY_TYPE);
        }
    }

    private FragmentCartShortlistV3ProductBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated here and every later view step reads it, so it must exist before
        // onViewCreated runs.
        binding = FragmentCartShortlistV3ProductBinding.inflate(inflater, container, false);
        // Needs the host activity, so it is built here and not in the constructor.
        net = new NetworkCommunication(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.ivBackBtn.setColorFilter(JfColors.get("highlight_color"));
        binding.tvTitle.setTextColor(JfColors.get("highlight_color"));
        binding.tvTitle.setText(groupName);
        binding.ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back forwards to the activity's own back handling; the fragment pops nothing
                // itself.
                getActivity().onBackPressed();
            }
        });
        // Toolbar visibility depends on orientation and has to be set before any totals are
        // written into its header.
        setUpToolBar();
        // A fresh list for each view creation. Fetched rows are appended to its cartGroupItems,
        // and the adapter later shares that list.
        productList = new CartV3ProductList();
        binding.rvCartProductList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvCartProductList.setLayoutManager(linearLayoutManager);
        // The listener is built with the layout manager and 2. It calls loadMoreItems, and checks
        // isLastPage and isLoading to decide whether another page may be requested.
        binding.rvCartProductList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, 2) {
            @Override
            protected void loadMoreItems() {
                // Checked again here, so a scroll after the last page or after a "[]" reply sends
                // no request. Page and page size are sent as strings.
                if (!isLastPageLoaded)
                    fetchCartProducts(pageCount + "", SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value"));
            }
            @Override
            public boolean isLastPage() {
                return isLastPageLoaded;
            }
            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // First request, for page 0, with the page size taken from the
        // cart_wishlist_page_size_value setting.
        fetchCartProducts(pageCount + "", SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value"));
    }

    /**
     * In landscape the toolbar and header are hidden. In portrait the total weight, piece count
     * and wastage texts and their separators get their colours, and both bars are shown.
     */
    private void setUpToolBar() {
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            binding.customToolbar.setVisibility(GONE);
            binding.llHeader.setVisibility(GONE);
        } else {
            binding.tvTotalWt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.tvWtPcsSep.setTextColor(JfColors.get("cart_hairline_color"));
            binding.tvTotalPcs.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.tvPcsWastageSep.setTextColor(JfColors.get("cart_hairline_color"));
            binding.tvWastage.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.llHeader.setVisibility(VISIBLE);
            binding.customToolbar.setVisibility(VISIBLE);
        }
    }

    /**
     * Writes productList's totals into the header. total_gross_wt is formatted by
     * JfNumberFormatter with the gwt_decimal_count setting and followed by " gms". A
     * total_quantity of "7" shows "7 pcs", and a wastage of "3" shows "3% W".
     */
    private void setValueToTotalView() {
        binding.tvWtPcsSep.setVisibility(VISIBLE);
        binding.tvPcsWastageSep.setVisibility(VISIBLE);
        CartV3ProductList cartV3ProductList = productList;
        binding.tvTotalWt.setVisibility(VISIBLE);
        binding.tvWtPcsSep.setVisibility(VISIBLE);

        binding.tvTotalWt.setText(JfNumberFormatter.decimalFormat(cartV3ProductList.total_gross_wt, SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");
        binding.tvTotalPcs.setText(cartV3ProductList.total_quantity + " pcs");
        // An empty wastage hides both its text and the separator before it. The text is still set
        // afterwards but stays hidden.
        if (cartV3ProductList.wastage.isEmpty()) {
            binding.tvPcsWastageSep.setVisibility(GONE);
            binding.tvWastage.setVisibility(GONE);
        } else {
            binding.tvPcsWastageSep.setVisibility(VISIBLE);
            binding.tvWastage.setVisibility(VISIBLE);
        }
        binding.tvWastage.setText(cartV3ProductList.wastage + "% W");

    }

    /**
     * Posts the page request. The result arrives in onSuccess, which parses rows into productList
     * and calls setAdapter. Page and pageSize are strings because the request map holds only
     * strings.
     */
    private void fetchCartProducts(String page, String pageSize) {
        String api = net.Server + net.Folder + "Cart/FetchCartListGroupedItems";
        HashMap<String, String> data = new HashMap<>();

        data.put("company_code", Constants.getCompanyCode());
        data.put("group_items_id", groupId);
        data.put("table", table);
        data.put("user_id", SingletonClass.getinstance().userId);
        data.put("type", groupByType);
        data.put("page", page);
        data.put("page_size", pageSize);
        // Only salesperson users send their session id; every other user type sends an empty
        // session_id.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            data.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            data.put("session_id", "");
        }

        // onRequestStart raises isLoading, and onSuccess and onError both lower it, so the scroll
        // listener is blocked exactly while this request is pending.
        JfServer.request(getActivity(), api, data, 200000, 1, false, "CartShortlistV3ProductFragment", "Cart/FetchCartListGroupedItems", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                isLoading = true;
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // An empty JSON array means the server has no rows for this page number, so
                    // paging ends. If nothing was ever loaded, landscape keeps the fragment and
                    // shows the empty-state text, while portrait shows a toast and removes the
                    // fragment.
                    if (response.equals("[]")) {
                        isLastPageLoaded = true;
                        if (productList.cartGroupItems.size() == 0) {
                            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                                showEmptyStateMsg();
                            } else {
                                Toast.makeText(getActivity(), "No product found", Toast.LENGTH_SHORT).show();
                                removeSelf();
                            }
                        }
                    } else if (new JSONObject(response).has("cart_data")) {
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("cart_data");
                        if (jsonArray.length() >= 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            productList.labour_type = jsonObject.getString("labour_type");
                            productList.total_gross_wt = jsonObject.getString("total_gross_wt");
                            productList.total_net_wt = jsonObject.getString("total_net_wt");
                            productList.total_fine_wt = jsonObject.getString("total_fine_wt");
                            productList.total_diamond_wt = jsonObject.getString("total_diamond_wt");
                            productList.total_quantity = jsonObject.getString("total_quantity");
                            productList.labour_type_name = jsonObject.getString("labour_type_name");
                            productList.cart_count = jsonObject.getString("cart_count");
                            productList.wastage = jsonObject.getString("wastage");
                            // The header is refreshed before the rows are parsed, so the totals
                            // show even if a row fails to parse later.
                            setValueToTotalView();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("product_details");
                            // Non-object entries in product_details are skipped. A JSONException
                            // in any row stops the loop: rows already appended stay in the list,
                            // but setAdapter and the page count step are skipped for this
                            // response.
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                if (jsonArray1.get(i) instanceof JSONObject) {
                                    JSONObject cartData = jsonArray1.getJSONObject(i);
                                    CartV3Product cartV3Product = new CartV3Product();
                                    // id is the cart row id that every row action sends back to
                                    // the server. It is required, so a row without it throws.
                                    cartV3Product.id = cartData.getString("id");
                                    cartV3Product.which_master = cartData.getString("which_master");
                                    // which_master decides which id fills design_master_id:
                                    // design_master_id for "design_master", inventory_master_id
                                    // for "inventory_master". Any other value leaves it unset.
                                    // Removal and transfer later use that field with the matching
                                    // design or inventory id lists.
                                    if (cartData.getString("which_master").equalsIgnoreCase("design_master")) {
                                        cartV3Product.design_master_id = cartData.getString("design_master_id");
                                    } else if (cartData.getString("which_master").equalsIgnoreCase("inventory_master")) {
                                        cartV3Product.design_master_id = cartData.getString("inventory_master_id");
                                    }
                                    cartV3Product.parent_id = cartData.getString("parent_id");
                                    cartV3Product.cat_name = cartData.getString("cat_name");
                                    // These three keys are optional and keep the model's default
                                    // when absent. The remove dialog reads mfg_code or
                                    // search_item_code.
                                    if (cartData.has("search_item_code"))
                                        cartV3Product.search_item_code = cartData.getString("search_item_code");
                                    if (cartData.has("mfg_code"))
                                        cartV3Product.mfg_code = cartData.getString("mfg_code");
                                    if (cartData.has("product_name"))
                                        cartV3Product.product_name = cartData.getString("product_name");
                                    // design_files, image_path, user_expired, quantity, gross_wt,
                                    // nwt_wt, remarks and min_order_quantity are required. A
                                    // missing one throws and ends the parse.
                                    cartV3Product.design_files = cartData.getString("design_files");
                                    cartV3Product.image_path = cartData.getString("image_path");
                                    cartV3Product.user_expired = cartData.getString("user_expired");
                                    cartV3Product.user_expired_popup_txt = cartData.has("status_popup_text") ? cartData.getString("status_popup_text") : "";
                                    // quantity and product_current_quantity both start from the
                                    // server's quantity.
                                    cartV3Product.quantity = cartData.getString("quantity");
                                    cartV3Product.product_current_quantity = cartData.getString("quantity");
                                    cartV3Product.gross_wt = cartData.getString("gross_wt");
                                    // Missing optional numbers fall back to string defaults: "0"
                                    // for fine weight, "0.0" for diamond weight and "0" for
                                    // maximum order quantity.
                                    cartV3Product.total_fine_wt = cartData.has("total_fine_wt") ? cartData.getString("total_fine_wt") : "0";
                                    cartV3Product.nwt_wt = cartData.getString("nwt_wt");
                                    cartV3Product.remarks = cartData.getString("remarks");
                                    cartV3Product.total_less_amount = cartData.has("total_less_amount") ? cartData.getString("total_less_amount") : "0.00";
                                    cartV3Product.total_less_amount = cartData.has("product_price") ? cartData.getString("product_price") : "0.00";
                                    cartV3Product.dia_wt = cartData.has("dia_wt") ? cartData.getString("dia_wt") : "0.0";
                                    cartV3Product.min_order_quantity = cartData.getString("min_order_quantity");
                                    cartV3Product.max_order_quantity = cartData.has("max_order_quantity") ? cartData.getString("max_order_quantity") : "0";
                                    // Each checkbox entry becomes a Cart.Product holding its id,
                                    // in_cart flag, category (category_name, or cat_name when that
                                    // is absent), cat_alias and optional codes; mfg_code defaults
                                    // to an empty string. checkboxes is not assigned here when the
                                    // key is missing.
                                    if (cartData.has("checkboxes")) {
                                        JSONArray checkBoxArray = cartData.getJSONArray("checkboxes");
                                        cartV3Product.checkboxes = new ArrayList<>();
                                        for (int j = 0; j < checkBoxArray.length(); j++) {
                                            JSONObject checkBoxObject = checkBoxArray.getJSONObject(j);
                                            Cart.Product mProduct = new Cart.Product();
                                            mProduct.product_id = checkBoxObject.getString("id");
                                            mProduct.in_cart = checkBoxObject.getString("in_cart");
                                            if (checkBoxObject.has("category_name")) {
                                                mProduct.category = checkBoxObject.getString("category_name");
                                            } else {
                                                mProduct.category = checkBoxObject.getString("cat_name");
                                            }
                                            mProduct.cat_alias = checkBoxObject.getString("cat_alias");
                                            if (checkBoxObject.has("search_item_code")) {
                                                mProduct.search_item_code = checkBoxObject.getString("search_item_code");
                                            }
                                            if (checkBoxObject.has("product_name")) {
                                                mProduct.product_name = checkBoxObject.getString("product_name");
                                            }
                                            mProduct.mfg_code = checkBoxObject.has("mfg_code") ? checkBoxObject.getString("mfg_code") : "";
                                            cartV3Product.checkboxes.add(mProduct);
                                        }
                                    }


                                    // default_selection_id maps product ids to arrays, and only
                                    // the first element of each array is read. The object is
                                    // required, so a row without it throws.
                                    JSONObject selectedProduct = cartData.getJSONObject("default_selection_id");
                                    cartV3Product.productList = new ArrayList<>();
                                    // With checkboxes, one selection is built for each checkbox
                                    // whose product_id is a key of default_selection_id, in
                                    // checkbox order. Checkboxes with no matching key add nothing.
                                    if (cartV3Product.checkboxes != null && cartV3Product.checkboxes.size() > 0) {
                                        for (int k = 0; k < cartV3Product.checkboxes.size(); k++) {
                                            if (selectedProduct.has(cartV3Product.checkboxes.get(k).product_id)) {
                                                JSONArray jsonArray2 = selectedProduct.getJSONArray(cartV3Product.checkboxes.get(k).product_id);
                                                JSONObject selectedProductObject = jsonArray2.getJSONObject(0);
                                                Product selectedProduct2 = new Product();
                                                selectedProduct2.product_id = selectedProductObject.getString("product_id");
                                                // json keeps the whole selection object as text,
                                                // next to the fields copied out of it.
                                                selectedProduct2.json = selectedProductObject.toString();
                                                selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                                                selectedProduct2.category = selectedProductObject.getString("cat_name");
                                                selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                                                selectedProduct2.random = selectedProductObject.getString("random");
                                                // Only a selection with in_cart "1" carries the cart
                                                // fields (row id, weights, size, karat and the
                                                // rest). Other selections keep just product_id,
                                                // json, in_cart, category, search_item_code and
                                                // random.
                                                if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                                    selectedProduct2.id = selectedProductObject.getString("id");
                                                    selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                                    selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                                    selectedProduct2.sizee = selectedProductObject.getString("size");
                                                    selectedProduct2.karat = selectedProductObject.getString("karat");
                                                    selectedProduct2.piece = selectedProductObject.getString("piece");
                                                    selectedProduct2.tone = selectedProductObject.getString("tone");
                                                    selectedProduct2.certi = selectedProductObject.getString("certification");
                                                    selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                                    selectedProduct2.price = selectedProductObject.getString("price");
                                                    selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                                    selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                                    selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                                    // length_(inches) and variant are optional and stay
                                                    // unset when absent.
                                                    if (selectedProductObject.has("length_(inches)"))
                                                        selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                                    if (selectedProductObject.has("variant"))
                                                        selectedProduct2.variant = selectedProductObject.getString("variant");
                                                    // Material types from all selections of the row are
                                                    // merged into one list without duplicates. For
                                                    // example, types ["A","B"] and then ["A","C"] leave
                                                    // ["A","B","C"].
                                                    if (selectedProductObject.has("material_types")) {
                                                        JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                                        for (int m = 0; m < materialTypes.length(); m++)
                                                            if (!cartV3Product.materialTypes.contains(materialTypes.getString(m)))
                                                                cartV3Product.materialTypes.add(materialTypes.getString(m));
                                                    }
                                                    // Each material goes into this selection's
                                                    // materialList and also into the row's allMaterials.
                                                    // allMaterials is therefore every in-cart
                                                    // selection's materials joined together, with no
                                                    // de-duplication. materialList stays unset when the
                                                    // array is empty.
                                                    if (selectedProductObject.has("material_details")) {
                                                        JSONArray materialsArray = selectedProductObject.getJSONArray("material_details");
                                                        if (materialsArray.length() > 0) {
                                                            selectedProduct2.materialList = new ArrayList<>();
                                                            for (int n = 0; n < materialsArray.length(); n++) {
                                                                JSONObject materialObj = materialsArray.getJSONObject(n);
                                                                Material material = new Material();
                                                                material.id = materialObj.getString("id");
                                                                material.cartId = materialObj.getString("cart_id");
                                                                material.materialTableId = materialObj.getString("material_table_id");
                                                                material.materialId = materialObj.getString("material_id");
                                                                material.weight = materialObj.getString("weight");
                                                                material.cts = materialObj.getString("cts");
                                                                material.pieces = materialObj.getString("pieces");
                                                                material.shapeId = materialObj.getString("shape_id");
                                                                material.cutId = materialObj.getString("cut_id");
                                                                material.colorId = materialObj.getString("color_id");
                                                                material.clarityId = materialObj.getString("clarity_id");
                                                                material.sieveSizeId = materialObj.getString("sieve_size_id");
                                                                material.material_type = materialObj.getString("material_type");
                                                                material.total = materialObj.getString("total");
                                                                cartV3Product.allMaterials.add(material);
                                                                selectedProduct2.materialList.add(material);
                                                            }
                                                        }
                                                    }
                                                }
                                                // A selection is added whether or not it is in the
                                                // cart; only its field set differs.
                                                cartV3Product.productList.add(selectedProduct2);
                                            }
                                        }
                                    } else {
                                        // Without checkboxes, only the first key the iterator
                                        // yields is used. An empty default_selection_id leaves
                                        // selectedKey empty, so the row gets an empty productList.
                                        Iterator<String> hmmmm = selectedProduct.keys();
                                        String selectedKey = "";
                                        if (hmmmm.hasNext()) {
                                            selectedKey = hmmmm.next();
                                        }
                                        if (!selectedKey.isEmpty()) {
                                            JSONArray jsonArray2 = selectedProduct.getJSONArray(selectedKey);
                                            JSONObject selectedProductObject = jsonArray2.getJSONObject(0);
                                            Product selectedProduct2 = new Product();
                                            selectedProduct2.product_id = selectedProductObject.getString("product_id");
                                            selectedProduct2.json = selectedProductObject.toString();
                                            selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                                            selectedProduct2.category = selectedProductObject.getString("cat_name");
                                            selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                                            selectedProduct2.random = selectedProductObject.getString("random");
                                            if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                                selectedProduct2.id = selectedProductObject.getString("id");
                                                selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                                selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                                selectedProduct2.sizee = selectedProductObject.getString("size");
                                                selectedProduct2.karat = selectedProductObject.getString("karat");
                                                selectedProduct2.piece = selectedProductObject.getString("piece");
                                                selectedProduct2.tone = selectedProductObject.getString("tone");
                                                selectedProduct2.certi = selectedProductObject.getString("certification");
                                                selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                                selectedProduct2.price = selectedProductObject.getString("price");
                                                selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                                selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                                selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                                if (selectedProductObject.has("length_(inches)"))
                                                    selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                                if (selectedProductObject.has("variant"))
                                                    selectedProduct2.variant = selectedProductObject.getString("variant");
                                                if (selectedProductObject.has("material_types")) {
                                                    JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                                    for (int j = 0; j < materialTypes.length(); j++)
                                                        if (!cartV3Product.materialTypes.contains(materialTypes.getString(j)))
                                                            cartV3Product.materialTypes.add(materialTypes.getString(j));
                                                }
                                                if (selectedProductObject.has("material_details")) {
                                                    JSONArray jsonArray3 = selectedProductObject.getJSONArray("material_details");
                                                    if (jsonArray3.length() > 0) {
                                                        selectedProduct2.materialList = new ArrayList<>();
                                                        for (int k = 0; k < jsonArray3.length(); k++) {
                                                            JSONObject materialObj = jsonArray3.getJSONObject(k);
                                                            Material material = new Material();
                                                            material.id = materialObj.getString("id");
                                                            material.cartId = materialObj.getString("cart_id");
                                                            material.materialTableId = materialObj.getString("material_table_id");
                                                            material.materialId = materialObj.getString("material_id");
                                                            material.weight = materialObj.getString("weight");
                                                            material.cts = materialObj.getString("cts");
                                                            material.pieces = materialObj.getString("pieces");
                                                            material.shapeId = materialObj.getString("shape_id");
                                                            material.cutId = materialObj.getString("cut_id");
                                                            material.colorId = materialObj.getString("color_id");
                                                            material.clarityId = materialObj.getString("clarity_id");
                                                            material.sieveSizeId = materialObj.getString("sieve_size_id");
                                                            material.material_type = materialObj.getString("material_type");
                                                            material.total = materialObj.getString("total");
                                                            cartV3Product.allMaterials.add(material);
                                                            selectedProduct2.materialList.add(material);
                                                        }
                                                    }
                                                }
                                            }
                                            cartV3Product.productList.add(selectedProduct2);
                                        }
                                    }

                                    // status_details may be an object with status_name,
                                    // background_color and foreground_color, or an array read by
                                    // position as name, background, foreground. An array shorter
                                    // than 3, or any other type, leaves the status fields unset.
                                    if (cartData.has("status_details")) {
                                        if (cartData.get("status_details") instanceof JSONObject) {
                                            JSONObject status_obj = cartData.optJSONObject("status_details");
                                            if (status_obj != null) {
                                                cartV3Product.status = status_obj.getString("status_name");
                                                cartV3Product.background_color = status_obj.getString("background_color");
                                                cartV3Product.foreground_color = status_obj.getString("foreground_color");
                                            }
                                        } else if (cartData.get("status_details") instanceof JSONArray) {
                                            JSONArray status_arr = cartData.getJSONArray("status_details");
                                            if (!cartData.isNull("status_details") && cartData.getJSONArray("status_details").length() >= 3) {
                                                cartV3Product.status = status_arr.getString(0);
                                                cartV3Product.background_color = status_arr.getString(1);
                                                cartV3Product.foreground_color = status_arr.getString(2);
                                            }
                                        }
                                    }


                                    // params is required. Its first element is an object keyed
                                    // "1", "2" and so on up to its length, so the keys must run
                                    // from 1 without gaps. With keys "1", "2", "4", the lookup of
                                    // "3" throws and the parse stops.
                                    JSONArray params = cartData.getJSONArray("params");
                                    if (params.length() > 0) {
                                        JSONObject paramsObject = params.getJSONObject(0);
                                        for (int j = 0; j < paramsObject.length(); j++) {
                                            JSONObject paramObject = paramsObject.getJSONObject((j + 1) + "");
                                            Params param = new Params();
                                            param.label = paramObject.getString("label");
                                            param.selected_value = paramObject.getString("selected_value");
                                            param.short_code = paramObject.getString("short_code");
                                            // display_width defaults to "b" when the server omits
                                            // it.
                                            param.display_width = paramObject.has("display_width") ? paramObject.getString("display_width") : "b";
                                            // Extras for each parameter are looked up on the row
                                            // by short code. For example, short_code "size_param"
                                            // reads show_custom_input_for_size_param,
                                            // custom_input_placeholder_for_size_param and the
                                            // array size_param_catalogue.
                                            String showCustomInputKey = "show_custom_input_for_" + param.short_code;
                                            if (cartData.has(showCustomInputKey))
                                                param.show_custom_input = cartData.getString(showCustomInputKey);

                                            String customInputPlaceholder = "custom_input_placeholder_for_" + param.short_code;
                                            if (cartData.has(customInputPlaceholder))
                                                param.custom_input_placeholder = cartData.getString(customInputPlaceholder);

                                            String catalogueKey = param.short_code + "_catalogue";
                                            if (cartData.has(catalogueKey)) {
                                                JSONArray catalogueArray = cartData.getJSONArray(catalogueKey);
                                                for (int k = 0; k < catalogueArray.length(); k++) {
                                                    param.catalogue.add(catalogueArray.getString(k));
                                                }
                                            }
                                            // paramsKeys and paramsList are filled in the same
                                            // order, so index i of one matches index i of the
                                            // other. showBottomSheet uses the adapter's
                                            // clickedParamIndex as an index into paramsList.
                                            cartV3Product.paramsKeys.add(param.short_code);
                                            cartV3Product.paramsList.add(param);
                                        }
                                    }
                                    // Rows go into the list the adapter holds, but the adapter
                                    // learns of them only through setAdapter below.
                                    productList.cartGroupItems.add(cartV3Product);
                                }
                            }
                        }
                    }
                    // The first successful page moves pageCount from 0 to 1 here, because
                    // setAdapter's creation branch does not count pages. Later pages are counted
                    // in setAdapter's update branch. An empty first page has already set
                    // isLastPageLoaded, so the count stays at 0.
                    if (cartV3ProductAdapter == null && pageCount == 0 && !isLastPageLoaded) {
                        pageCount++;
                    }
                    setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isLoading = false;
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request leaves pageCount unchanged, so the next scroll asks for the
                // same page again.
                error.printStackTrace();
                isLoading = false;
            }
        });
    }

    /**
     * The first call builds the adapter over productList.cartGroupItems and wires up every row
     * action. Later calls tell the adapter that rows were appended and whether the last page has
     * been reached, then advance pageCount.
     */
    private void setAdapter() {
        if (cartV3ProductAdapter == null) {
            // The adapter receives the list itself, not a copy made here. The appends in
            // fetchCartProducts and the insert, set and clear done by the reset methods therefore
            // change what it draws.
            cartV3ProductAdapter = new CartV3ProductPagingAdapter(getActivity(), table, productList.cartGroupItems, new CartV3ProductListener() {
                @Override
                public void onDetailClickListener(int clicked_index, int clickedParamIndex, CartV3Product product) {
                    // clickedParamIndex is an index into product.paramsList.
                    showBottomSheet(clickedParamIndex, product);
                }

                @Override
                public void onRemarkClickListener(int clicked_index, CartV3Product product) {
                    if (product != null) {
                        openRemarkDialog(product);
                    }
                }

                @Override
                public void onQtyChange(int clicked_index, CartV3Product product, int qty) {
                    if (product != null) {
                        // Each change is wrapped with its row and index and handed to
                        // debounceInputs, which sends only the last value of a quick burst.
                        CartV3QtyData cartV3QtyData = new CartV3QtyData();
                        cartV3QtyData.product = product;
                        cartV3QtyData.clickIndex = clicked_index;
                        cartV3QtyData.qty = qty;
                        debounceInputs(cartV3QtyData);
                    }
                }

                @Override
                public void onRemoveClicked(int clicked_index, CartV3Product product) {
                    // Removal waits for the YES button of a confirmation alert.
                    openRemoveItemDialog(clicked_index, product);
                }

                @Override
                public void onTransferClicked(int clicked_index, CartV3Product product) {
                    // Moves the row to the other table. On success it refreshes the shared totals,
                    // flags the other list's screen for reload, moves the master id between the
                    // in-cart and in-wishlist id lists, and reloads this list from the row's page,
                    // because the row has left this table.
                    moveProduct(product.id, new JfServer.onJfSResponse() {
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // cart_total is applied even when ack is not "1".
                                if (object.has("cart_total")) {
                                    CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                                }
                                // ack "1" means success; any other reply shows the server's error
                                // text instead.
                                if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                    JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                    // Leaving any table other than temp_wishlist flags the
                                    // shortlist screen for reload; leaving temp_wishlist flags the
                                    // cart screen.
                                    if (!table.equalsIgnoreCase("temp_wishlist"))
                                        ProductCartShortlistV3Activity.reloadAdvanceShortList = true;
                                    else
                                        ProductCartShortlistV3Activity.reloadAdvanceCart = true;
                                    // The id lists are passed with this table's list first and the
                                    // other table's list second: from temp_cart the cart list
                                    // comes first, otherwise the wishlist list does. which_master
                                    // picks the design pair or the inventory pair.
                                    if (table.equalsIgnoreCase("temp_cart")) {
                                        if (product.which_master.equalsIgnoreCase("design_master"))
                                            CartUtil.transferInCartWishList(SingletonClass.getinstance().in_cart_id_list_design, SingletonClass.getinstance().in_wishList_id_list_design, product.design_master_id);
                                        else
                                            CartUtil.transferInCartWishList(SingletonClass.getinstance().in_cart_id_list_inventory, SingletonClass.getinstance().in_wishList_id_list_inventory, product.design_master_id);
                                    } else {
                                        if (product.which_master.equalsIgnoreCase("design_master"))
                                            CartUtil.transferInCartWishList(SingletonClass.getinstance().in_wishList_id_list_design, SingletonClass.getinstance().in_cart_id_list_design, product.design_master_id);
                                        else
                                            CartUtil.transferInCartWishList(SingletonClass.getinstance().in_wishList_id_list_inventory, SingletonClass.getinstance().in_cart_id_list_inventory, product.design_master_id);
                                    }

                                    // The whole response object is passed as the source of totals,
                                    // so only the total keys it carries at top level update the
                                    // header.
                                    resetCartDelete(clicked_index, product, object);
                                } else {
                                    JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError e) {

                        }
                    });
                }

                @Override
                public void onProductImageClicked(int clicked_index, CartV3Product product) {
                    // Opens the full-screen product view in update mode for this cart row.
                    // cartItemId identifies the row, and product_id carries the design or
                    // inventory master id.
                    Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("position", clicked_index);
                    intent.putExtra("cartItemId", product.id);
                    intent.putExtra("mode", "UpdateCart");
                    // from is "UPDATE CART" for temp_cart and "UPDATE SHORTLIST" for any other
                    // table.
                    if (table.equalsIgnoreCase("temp_cart"))
                        intent.putExtra("from", "UPDATE CART");
                    else
                        intent.putExtra("from", "UPDATE SHORTLIST");
                    // The shared default sort is passed through unchanged, and cat_id is fixed at
                    // "0".
                    intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                    intent.putExtra("cat_id", "0");
                    intent.putExtra("product_id", product.design_master_id);
                    intent.putExtra("product_list", product.productList);
                    intent.putExtra("checkboxes", product.checkboxes);

                    // Parameter short codes are sent with "_param" removed, so "size_param"
                    // becomes "size". A null paramsKeys gives an empty list.
                    ArrayList<String> keys = new ArrayList<>();
                    if (product.paramsKeys != null)
                        for (String key : product.paramsKeys) {
                            keys.add(key.replace("_param", ""));
                        }
                    intent.putExtra("catalogue_keys", keys);
                    intent.putExtra("which_master", product.which_master);
                    // Opens as a single-item matrix: position 0 of a count of 1.
                    intent.putExtra("matrix_position", 0);
                    intent.putExtra("matrix_count", 1);
                    startActivity(intent);
                }

                @Override
                public void onDuplicateClicked(int clicked_index, CartV3Product product) {
                    // Asks the server to copy the row. On ack "1", the returned cart_data is
                    // parsed into a new row inserted directly below this one.
                    duplicateProduct(product.id, new JfServer.onJfSResponse() {
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.has("cart_total")) {
                                    CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                                }
                                if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                    JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                    // cart_data is required in a successful reply; a missing key
                                    // throws and is only logged.
                                    resetCartAdd(product, object.getJSONArray("cart_data"));
                                } else {
                                    JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError e) {

                        }
                    });
                }
            });
            // Attached only once; later pages reuse this adapter.
            binding.rvCartProductList.setAdapter(cartV3ProductAdapter);
        } else {
            // Appended rows are already in the shared list, so updateData only refreshes.
            // pageCount advances only while more pages may exist.
            if (productList.cartGroupItems != null) {
                cartV3ProductAdapter.updateData(isLastPageLoaded);
                if (!isLastPageLoaded) pageCount++;
            }
        }
    }

    /**
     * Builds a bottom sheet listing the values of one parameter of a row. Picking a value sends it
     * to UpdateCartParams under the parameter's short code, closes the sheet when the request
     * starts, and on success replaces the row with the server's copy.
     */
    private void showBottomSheet(int clickedParamIndex, CartV3Product product) {
        // Custom input is offered only when show_custom_input equals "1", ignoring case. The
        // parameter with short_code "size_param" is passed as type 2, and every other parameter as
        // type 1.
        boolean showCustomInput = product.paramsList.get(clickedParamIndex).show_custom_input.equalsIgnoreCase("1");
        int paramType = product.paramsList.get(clickedParamIndex).short_code.equalsIgnoreCase("size_param") ? 2 : 1;
        View view_bs = getLayoutInflater().inflate(R.layout.cart_selection_bottomsheet, null);
        CardView cv_main = view_bs.findViewById(R.id.cv_main);
        cv_main.setCardBackgroundColor(JfColors.get("cart_selection_popup_bg_color"));
        cv_main.setBackgroundColor(JfColors.get("cart_selection_popup_bg_color"));
        TextView tvTitle = view_bs.findViewById(R.id.tvTitle);
        tvTitle.setText("SELECT " + product.paramsList.get(clickedParamIndex).label);
        tvTitle.setTextColor(JfColors.get("highlight_color"));
        tvTitle.setAllCaps(true);
        LinearLayout bottomSheet = view_bs.findViewById(R.id.bottomSheet);
        bottomSheet.setBackgroundColor(JfColors.get("cart_selection_popup_bg_color"));
        LinearLayout ll_selection = view_bs.findViewById(R.id.ll_selection);
        // JfTBG lays the catalogue out as a vertical flow of item buttons in the unselected and
        // primary colours, with the row's current value preselected.
        JfTBG jfTBG = JfTBG.with(getActivity())
                .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_WRAP_CONTENT)
                .setLayout_manager(JfTBG.FLAX_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_VERTICAL)
                .setDataList(product.paramsList.get(clickedParamIndex).catalogue)
                .setGapInItem(4)
                .setIsItemBase(true)
                .setShowCustomField(showCustomInput, product.paramsList.get(clickedParamIndex).custom_input_placeholder, paramType)
                .setHasEffectOfButtonFlowStyle(false)
                .setColors(JfColors.get("button_unselected_bg_color"), JfColors.get("btn_primary_color"),
                        JfColors.get("button_unselected_fg_color"), JfColors.get("btn_primary_foreground_color"),
                        JfColors.get("button_unselected_border_color"), JfColors.get("btn_primary_color"))
                .setSelectedItem(product.paramsList.get(clickedParamIndex).selected_value)
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String val, int index) {
                        // A non-negative index means a catalogue entry was picked, and that
                        // entry's text is sent. Otherwise the passed val is sent unchanged.
                        String item = val;
                        if (index >= 0)
                            item = product.paramsList.get(clickedParamIndex).catalogue.get(index);
                        Log.d("item", item);
                        updateCartProduct(product.id, product.paramsList.get(clickedParamIndex).short_code, item, new JfServer.onJfSResponse() {
                            @Override
                            public void onRequestStart() {
                                // Dismissed as soon as the request starts; the dismiss listener
                                // then clears mBottomSheetDialog.
                                mBottomSheetDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.has("cart_total")) {
                                        CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                                    }
                                    if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                        JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                        // On success the server returns the updated row, which
                                        // replaces the old one at the same position.
                                        resetCartData(product, object.getJSONArray("cart_data"));
                                    } else {
                                        JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError e) {

                            }
                        });
                    }
                });
        // A current value that is not among the catalogue entries is placed in the custom field,
        // so the user sees it there.
        if (showCustomInput) {
            if (!product.paramsList.get(clickedParamIndex).catalogue.contains(product.paramsList.get(clickedParamIndex).selected_value))
                jfTBG.setCustomFieldTextValue(product.paramsList.get(clickedParamIndex).selected_value);
        }
        ll_selection.addView(jfTBG.createView());

        ImageView ivClose = view_bs.findViewById(R.id.ivClose);
        ivClose.setColorFilter(JfColors.get("cart_cell_fg_color"));
        ivClose.setVisibility(VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // The dialog is created only after its content is built. The listeners above reach it
        // through the field, so they act on the sheet shown most recently.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(view_bs);

        ((View) view_bs.getParent()).setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));

        // The sheet cannot be swiped away. In landscape it opens with a peek height of 600 pixels.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view_bs.getParent());
        behavior.setHideable(false);

        if (ViewUtil.init().isLandScapeMode(getActivity()))
            behavior.setPeekHeight(600);

        // Show the dialog
        mBottomSheetDialog.show();
        // Registered after show, and clears the field on every dismissal.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Shows the row's remark for editing. Update sends the text as update_param "remark". The
     * dialog closes when the request starts, and a successful reply replaces the row.
     */
    private void openRemarkDialog(CartV3Product mProduct) {
        View alertView = getLayoutInflater().inflate(R.layout.cart_remark_dialog, null, false);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(getActivity()).setView(alertView);
        builderDialog.create();
        AlertDialog alertDialog = builderDialog.show();
        // In landscape the dialog gets a fixed width from getPixelsInDP(500) and wraps its height.
        if (ViewUtil.init().isLandScapeMode(getActivity()))
            alertDialog.getWindow().setLayout(ViewUtil.init().getPixelsInDP(getActivity(), 500), ViewGroup.LayoutParams.WRAP_CONTENT); //Width, Height
        // The keyboard is kept visible, and the window pans instead of resizing when the keyboard
        // opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView titleView = alertView.findViewById(R.id.title);
        ImageView ivClose = alertView.findViewById(R.id.ivClose);
        Button btnCancel = alertView.findViewById(R.id.btn_cancel);
        Button btnUpdate = alertView.findViewById(R.id.btn_update);
        final EditText et_remark = alertView.findViewById(R.id.et_remark);
        et_remark.setText(mProduct.remarks);
        // The keyboard request is posted to the field's queue, so it runs after the focus change
        // has settled. requestFocus below triggers this listener.
        et_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_remark.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_remark, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        et_remark.requestFocus();
        titleView.setTextColor(JfColors.get("nav_bar_foreground_color"));
        titleView.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        ivClose.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        ivClose.setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_IN);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, including empty text.
                updateCartProduct(mProduct.id, "remark", et_remark.getText().toString(), new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.has("cart_total")) {
                                CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                            }
                            if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                resetCartData(mProduct, object.getJSONArray("cart_data"));
                            } else {
                                JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError e) {

                    }
                });
            }
        });

    }

    /**
     * Quantity changes are held back for 300 ms. Each new change cancels the pending one of the same
     * row, so only the last value in a burst is sent. For example, taps at 0, 100 and 250 ms give a single
     * request at about 550 ms with the last quantity.
     */
    private void debounceInputs(CartV3QtyData cartV3QtyData) {
        // The handler is created lazily on the main looper, so the delayed request and the UI work
        // in its callbacks run on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The guard only skips the removal on the very first change, when nothing can be pending
        // yet.
        if (runnable != null) {
            handler.removeCallbacksAndMessages(cartV3QtyData.product);
        }

        // The runnable keeps this CartV3QtyData, so when it runs it sends the quantity from this
        // call as a decimal string.
        runnable = new Runnable() {
            @Override
            public void run() {
                updateCartProduct(cartV3QtyData.product.id, "quantity", cartV3QtyData.qty + "", new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.has("cart_total")) {
                                CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                            }
                            if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                // On success the row is replaced by the server's copy, which
                                // carries the server's quantity.
                                resetCartData(cartV3QtyData.product, object.getJSONArray("cart_data"));
                            } else {
                                JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError e) {

                    }
                });
            }
        };

        // Delay by 300ms
        handler.postAtTime(runnable, cartV3QtyData.product, SystemClock.uptimeMillis() + 300);
    }

    /**
     * Sends one field change for one row. update_param names the field (a parameter short code,
     * "remark" or "quantity") and update_value carries the new value. Unlike the other requests
     * here, user_id comes from PrefManager, and no company_code or session_id is sent.
     */
    private void updateCartProduct(String id, String updateParam, String updateVlue, JfServer.onJfSResponse response) {
        String api = net.Server + net.Folder + "Cart/UpdateCartParams";
        HashMap<String, String> data = new HashMap<>();
        data.put("table", table);
        data.put("user_id", PrefManager.getUserId(getContext()));
        data.put("row_id", id);
        data.put("update_param", updateParam);
        data.put("update_value", updateVlue);
        data.put("type", groupByType);
        JfServer.request(getActivity(), api, data, "cart", "UpdateCartParams", response);
    }

    /**
     * Builds the confirmation text from the code chosen by the cart_grouped_code_based_on setting:
     * mfg_code when the setting is "mfg_code", search_item_code otherwise.
     */
    private void openRemoveItemDialog(int clicked_index, CartV3Product product) {
        String msg = "";
        if (SingletonClass.getinstance().settings.get("cart_grouped_code_based_on").equalsIgnoreCase("mfg_code"))
            msg = getString(R.string.areyousure_wanttoremove) + product.mfg_code + getString(R.string.remove_from);
        else
            msg = getString(R.string.areyousure_wanttoremove) + product.search_item_code + getString(R.string.remove_from);

        // The question ends with the cart string for temp_cart; for other tables it ends with the
        // shortlist_label setting followed by "?".
        if (table.equalsIgnoreCase("temp_cart")) {

            msg += " " + getString(R.string.cart_question);
        } else {
            msg += " " + SingletonClass.getinstance().settings.get("shortlist_label") + "?";
        }

        // YES deletes the row. NO does nothing, and no separate cancel button is shown.
        JfAlerts.with(getActivity())
                .setTitle(true, getString(R.string.Alert))
                .setMessage(true, msg)
                .setPrimaryButton(true, getString(R.string.YES))
                .setSecondaryButton(true, getString(R.string.NO))
                .setShowCancelBtn(false)
                .setTheme(JfColors.get("btn_primary_color"),
                        JfColors.get("btn_primary_foreground_color"),
                        JfColors.get("btn_primary_color"),
                        JfColors.get("btn_primary_foreground_color"))
                .setAlertType(JfAlerts.NOTICE)
                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClick() {
                        deleteOne(product.id, new JfServer.onJfSResponse() {
                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.has("cart_total")) {
                                        CartTotalUtil.setCartTotalData(object.getJSONObject("cart_total"));
                                    }
                                    if (object.has("ack") && object.getString("ack").equalsIgnoreCase("1")) {
                                        // After a confirmed delete, the master id is dropped from
                                        // the id list that matches this table and the row's
                                        // which_master.
                                        if (table.equalsIgnoreCase("temp_cart")) {
                                            if (product.which_master.equalsIgnoreCase("design_master"))
                                                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_cart_id_list_design, product.design_master_id);
                                            else
                                                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_cart_id_list_inventory, product.design_master_id);
                                        } else {
                                            if (product.which_master.equalsIgnoreCase("design_master"))
                                                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_wishList_id_list_design, product.design_master_id);
                                            else
                                                CartUtil.removeItemFromInCartWishList(SingletonClass.getinstance().in_wishList_id_list_inventory, product.design_master_id);
                                        }

                                        JfToast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG);
                                        // The list is then cut back to the deleted row's page and
                                        // that page is fetched again, so the rows after it move
                                        // up.
                                        resetCartDelete(clicked_index, product, object);
                                    } else {
                                        JfToast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError e) {

                            }
                        });
                    }

                    @Override
                    public void onSecondaryButtonClick() {

                    }
                }).show();
    }

    /**
     * Posts DeleteFromCart for one row id in this table. session_id follows the same salesperson
     * rule as the page fetch.
     */
    private void deleteOne(String productId, JfServer.onJfSResponse response) {
        String api = net.Server + net.Folder + "Cart/DeleteFromCart";
        HashMap<String, String> data = new HashMap<>();
        data.put("table", table);
        data.put("id", productId);
        data.put("user_id", SingletonClass.getinstance().userId);
        data.put("company_code", Constants.getCompanyCode());
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            data.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            data.put("session_id", "");
        }
        data.put("type", groupByType);
        JfServer.request(getActivity(), api, data, "Cart", "DeleteFromCart", response);
    }

    /**
     * table_to is always the other table: temp_wishlist moves to temp_cart, and any other table
     * moves to temp_wishlist.
     */
    private void moveProduct(String cartId, JfServer.onJfSResponse response) {
        String api = net.Server + net.Folder + "Cart/TransferProduct";
        HashMap<String, String> data = new HashMap<>();
        data.put("id", cartId);
        data.put("user_id", SingletonClass.getinstance().userId);
        data.put("table_from", table);
        if (table.equalsIgnoreCase("temp_wishlist"))
            data.put("table_to", "temp_cart");
        else
            data.put("table_to", "temp_wishlist");
        data.put("company_code", Constants.getCompanyCode());
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            data.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            data.put("session_id", "");
        }

        data.put("type", groupByType);
        JfServer.request(getActivity(), api, data, "Cart", "TransferProduct", response);
    }

    /**
     * Posts DuplicateProduct for one row; the details of the copy come back in cart_data.
     */
    private void duplicateProduct(String cartId, JfServer.onJfSResponse response) {
        String api = net.Server + net.Folder + "Cart/DuplicateProduct";
        HashMap<String, String> data = new HashMap<>();
        data.put("id", cartId);
        data.put("user_id", SingletonClass.getinstance().userId);
        data.put("table", table);
        data.put("company_code", Constants.getCompanyCode());
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            data.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            data.put("session_id", "");
        }

        data.put("type", groupByType);
        JfServer.request(getActivity(), api, data, "Cart", "DuplicateProduct", response);
    }

    /**
     * Errors from removal, such as a commit after state has been saved, are caught and logged, and
     * in that case the fragment stays.
     */
    private void removeSelf() {
        try {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape empty state: hides the header and the list and shows the message in tvError.
     */
    private void showEmptyStateMsg() {
        binding.llHeader.setVisibility(GONE);
        binding.rvCartProductList.setVisibility(GONE);
        binding.tvError.setText("No product found");
        binding.tvError.setVisibility(VISIBLE);
    }

    /**
     * Set by the reset methods after edits, removals, moves and duplicates. In portrait, onStop
     * uses it to tell the listener when the user leaves.
     */
    private boolean shouldReload = false;

    /**
     * Copies into productList only the total keys that are present in the JSON, leaving missing
     * ones unchanged, then redraws the header. A bad value for one key stops the copying at that
     * key, but the header is still redrawn.
     */
    private void updateCartTotalData(JSONObject cartTotalJson) {
        if (productList != null) {
            try {
                if (cartTotalJson.has("labour_type")) {
                    productList.labour_type = cartTotalJson.getString("labour_type");
                }
                if (cartTotalJson.has("total_gross_wt")) {
                    productList.total_gross_wt = cartTotalJson.getString("total_gross_wt");
                }
                if (cartTotalJson.has("total_net_wt")) {
                    productList.total_net_wt = cartTotalJson.getString("total_net_wt");
                }
                if (cartTotalJson.has("total_fine_wt")) {
                    productList.total_fine_wt = cartTotalJson.getString("total_fine_wt");
                }
                if (cartTotalJson.has("total_diamond_wt")) {
                    productList.total_diamond_wt = cartTotalJson.getString("total_diamond_wt");
                }
                if (cartTotalJson.has("total_quantity")) {
                    productList.total_quantity = cartTotalJson.getString("total_quantity");
                }
                if (cartTotalJson.has("labour_type_name")) {
                    productList.labour_type_name = cartTotalJson.getString("labour_type_name");
                }
                if (cartTotalJson.has("cart_count")) {
                    productList.cart_count = cartTotalJson.getString("cart_count");
                }
                if (cartTotalJson.has("wastage")) {
                    productList.wastage = cartTotalJson.getString("wastage");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setValueToTotalView();
        }

    }

    /**
     * Parses the first cart_data entry. Its totals refresh the header, and its product_details, a
     * single object, is built into a row by the same rules as the page parser.
     */
    private void resetCartAdd(CartV3Product mProduct, JSONArray cart_data) {

        if (cart_data.length() >= 1) {

            try {
                JSONObject cartObject = cart_data.getJSONObject(0);
                updateCartTotalData(cartObject);
                // Without product_details only the totals change, and nothing is inserted.
                if (cartObject.has("product_details")) {

                    JSONObject productObj = cartObject.getJSONObject("product_details");
                    CartV3Product cartV3Product = new CartV3Product();
                    cartV3Product.id = productObj.getString("id");
                    cartV3Product.which_master = productObj.getString("which_master");
                    if (productObj.getString("which_master").equalsIgnoreCase("design_master")) {
                        cartV3Product.design_master_id = productObj.getString("design_master_id");
                    } else if (productObj.getString("which_master").equalsIgnoreCase("inventory_master")) {
                        cartV3Product.design_master_id = productObj.getString("inventory_master_id");
                    }
                    cartV3Product.parent_id = productObj.getString("parent_id");
                    cartV3Product.cat_name = productObj.getString("cat_name");
                    if (productObj.has("search_item_code"))
                        cartV3Product.search_item_code = productObj.getString("search_item_code");
                    if (productObj.has("mfg_code"))
                        cartV3Product.mfg_code = productObj.getString("mfg_code");
                    if (productObj.has("product_name"))
                        cartV3Product.product_name = productObj.getString("product_name");
                    cartV3Product.design_files = productObj.getString("design_files");
                    cartV3Product.image_path = productObj.getString("image_path");
                    cartV3Product.user_expired = productObj.getString("user_expired");
                    cartV3Product.user_expired_popup_txt = productObj.has("status_popup_text") ? productObj.getString("status_popup_text") : "";
                    cartV3Product.quantity = productObj.getString("quantity");
                    cartV3Product.product_current_quantity = productObj.getString("quantity");
                    cartV3Product.gross_wt = productObj.getString("gross_wt");
                    cartV3Product.total_fine_wt = productObj.has("total_fine_wt") ? productObj.getString("total_fine_wt") : "0";
                    cartV3Product.nwt_wt = productObj.getString("nwt_wt");
                    cartV3Product.remarks = productObj.getString("remarks");
                    cartV3Product.total_less_amount = productObj.has("total_less_amount") ? productObj.getString("total_less_amount") : "0.00";
                    cartV3Product.total_less_amount = productObj.has("product_price") ? productObj.getString("product_price") : "0.00";
                    cartV3Product.dia_wt = productObj.has("dia_wt") ? productObj.getString("dia_wt") : "0.0";
                    cartV3Product.min_order_quantity = productObj.getString("min_order_quantity");
                    cartV3Product.max_order_quantity = productObj.has("max_order_quantity") ? productObj.getString("max_order_quantity") : "0";
                    if (productObj.has("checkboxes")) {
                        JSONArray checkBoxArray = productObj.getJSONArray("checkboxes");
                        cartV3Product.checkboxes = new ArrayList<>();
                        for (int j = 0; j < checkBoxArray.length(); j++) {
                            JSONObject checkBoxObject = checkBoxArray.getJSONObject(j);
                            Product mProduct1 = new Product();
                            mProduct1.product_id = checkBoxObject.getString("id");
                            mProduct1.in_cart = checkBoxObject.getString("in_cart");
                            if (checkBoxObject.has("category_name")) {
                                mProduct1.category = checkBoxObject.getString("category_name");
                            } else {
                                mProduct1.category = checkBoxObject.getString("cat_name");
                            }
                            mProduct1.cat_alias = checkBoxObject.getString("cat_alias");
                            if (checkBoxObject.has("search_item_code")) {
                                mProduct1.search_item_code = checkBoxObject.getString("search_item_code");
                            }
                            if (checkBoxObject.has("product_name")) {
                                mProduct1.product_name = checkBoxObject.getString("product_name");
                            }
                            mProduct1.mfg_code = checkBoxObject.has("mfg_code") ? checkBoxObject.getString("mfg_code") : "";
                            cartV3Product.checkboxes.add(mProduct1);
                        }
                    }


                    JSONObject selectedProduct = productObj.getJSONObject("default_selection_id");
                    cartV3Product.productList = new ArrayList<>();
                    if (cartV3Product.checkboxes != null && cartV3Product.checkboxes.size() > 0) {
                        for (int k = 0; k < cartV3Product.checkboxes.size(); k++) {
                            if (selectedProduct.has(cartV3Product.checkboxes.get(k).product_id)) {
                                JSONArray jsonArray = selectedProduct.getJSONArray(cartV3Product.checkboxes.get(k).product_id);
                                JSONObject selectedProductObject = jsonArray.getJSONObject(0);
                                Product selectedProduct2 = new Product();
                                selectedProduct2.product_id = selectedProductObject.getString("product_id");
                                selectedProduct2.json = selectedProductObject.toString();
                                selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                                selectedProduct2.category = selectedProductObject.getString("cat_name");
                                selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                                selectedProduct2.random = selectedProductObject.getString("random");
                                if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                    selectedProduct2.id = selectedProductObject.getString("id");
                                    selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                    selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                    selectedProduct2.sizee = selectedProductObject.getString("size");
                                    selectedProduct2.karat = selectedProductObject.getString("karat");
                                    selectedProduct2.piece = selectedProductObject.getString("piece");
                                    selectedProduct2.tone = selectedProductObject.getString("tone");
                                    selectedProduct2.certi = selectedProductObject.getString("certification");
                                    selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                    selectedProduct2.price = selectedProductObject.getString("price");
                                    selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                    selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                    selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                    if (selectedProductObject.has("length_(inches)"))
                                        selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                    if (selectedProductObject.has("variant"))
                                        selectedProduct2.variant = selectedProductObject.getString("variant");

                                    if (selectedProductObject.has("material_types")) {
                                        JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                        for (int j = 0; j < materialTypes.length(); j++)
                                            if (!cartV3Product.materialTypes.contains(materialTypes.getString(j)))
                                                cartV3Product.materialTypes.add(materialTypes.getString(j));
                                    }
                                    if (selectedProductObject.has("material_details")) {
                                        JSONArray jsonArray1 = selectedProductObject.getJSONArray("material_details");
                                        if (jsonArray1.length() > 0) {
                                            selectedProduct2.materialList = new ArrayList<>();
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                JSONObject materialObject = jsonArray1.getJSONObject(j);
                                                Material material = new Material();
                                                material.id = materialObject.getString("id");
                                                material.cartId = materialObject.getString("cart_id");
                                                material.materialTableId = materialObject.getString("material_table_id");
                                                material.materialId = materialObject.getString("material_id");
                                                material.weight = materialObject.getString("weight");
                                                material.cts = materialObject.getString("cts");
                                                material.pieces = materialObject.getString("pieces");
                                                material.shapeId = materialObject.getString("shape_id");
                                                material.cutId = materialObject.getString("cut_id");
                                                material.colorId = materialObject.getString("color_id");
                                                material.clarityId = materialObject.getString("clarity_id");
                                                material.sieveSizeId = materialObject.getString("sieve_size_id");
                                                material.material_type = materialObject.getString("material_type");
                                                material.total = materialObject.getString("total");

                                                cartV3Product.allMaterials.add(material);
                                                selectedProduct2.materialList.add(material);
                                            }
                                        }
                                    }
                                }
                                cartV3Product.productList.add(selectedProduct2);
                            }
                        }
                    } else {
                        Iterator<String> hmmmm = selectedProduct.keys();
                        String selectedKey = "";
                        if (hmmmm.hasNext()) {
                            selectedKey = hmmmm.next();
                        }
                        if (!selectedKey.isEmpty()) {
                            JSONArray jsonArray = selectedProduct.getJSONArray(selectedKey);
                            JSONObject selectedProductObject = jsonArray.getJSONObject(0);
                            Product selectedProduct2 = new Product();
                            selectedProduct2.product_id = selectedProductObject.getString("product_id");
                            selectedProduct2.json = selectedProductObject.toString();
                            selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                            selectedProduct2.category = selectedProductObject.getString("cat_name");
                            selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                            selectedProduct2.random = selectedProductObject.getString("random");
                            if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                selectedProduct2.id = selectedProductObject.getString("id");
                                selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                selectedProduct2.sizee = selectedProductObject.getString("size");
                                selectedProduct2.karat = selectedProductObject.getString("karat");
                                selectedProduct2.piece = selectedProductObject.getString("piece");
                                selectedProduct2.tone = selectedProductObject.getString("tone");
                                selectedProduct2.certi = selectedProductObject.getString("certification");
                                selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                selectedProduct2.price = selectedProductObject.getString("price");
                                selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                if (selectedProductObject.has("length_(inches)"))
                                    selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                if (selectedProductObject.has("variant"))
                                    selectedProduct2.variant = selectedProductObject.getString("variant");

                                if (selectedProductObject.has("material_types")) {
                                    JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                    for (int j = 0; j < materialTypes.length(); j++)
                                        if (!cartV3Product.materialTypes.contains(materialTypes.getString(j)))
                                            cartV3Product.materialTypes.add(materialTypes.getString(j));
                                }
                                if (selectedProductObject.has("material_details")) {
                                    JSONArray jsonArray2 = selectedProductObject.getJSONArray("material_details");
                                    if (jsonArray2.length() > 0) {
                                        selectedProduct2.materialList = new ArrayList<>();
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject materialObject = jsonArray2.getJSONObject(j);
                                            Material material = new Material();
                                            material.id = materialObject.getString("id");
                                            material.cartId = materialObject.getString("cart_id");
                                            material.materialTableId = materialObject.getString("material_table_id");
                                            material.materialId = materialObject.getString("material_id");
                                            material.weight = materialObject.getString("weight");
                                            material.cts = materialObject.getString("cts");
                                            material.pieces = materialObject.getString("pieces");
                                            material.shapeId = materialObject.getString("shape_id");
                                            material.cutId = materialObject.getString("cut_id");
                                            material.colorId = materialObject.getString("color_id");
                                            material.clarityId = materialObject.getString("clarity_id");
                                            material.sieveSizeId = materialObject.getString("sieve_size_id");
                                            material.material_type = materialObject.getString("material_type");
                                            material.total = materialObject.getString("total");

                                            cartV3Product.allMaterials.add(material);
                                            selectedProduct2.materialList.add(material);
                                        }
                                    }
                                }
                            }
                            cartV3Product.productList.add(selectedProduct2);
                        }
                    }

                    if (productObj.has("status_details")) {
                        if (productObj.get("status_details") instanceof JSONObject) {
                            JSONObject status_obj = productObj.optJSONObject("status_details");
                            if (status_obj != null) {
                                cartV3Product.status = status_obj.getString("status_name");
                                cartV3Product.background_color = status_obj.getString("background_color");
                                cartV3Product.foreground_color = status_obj.getString("foreground_color");
                            }
                        } else if (productObj.get("status_details") instanceof JSONArray) {
                            JSONArray status_arr = productObj.getJSONArray("status_details");
                            if (!productObj.isNull("status_details") && productObj.getJSONArray("status_details").length() >= 3) {
                                cartV3Product.status = status_arr.getString(0);
                                cartV3Product.background_color = status_arr.getString(1);
                                cartV3Product.foreground_color = status_arr.getString(2);
                            }
                        }
                    }



                    // A gap in the numbered params keys throws here, so nothing is inserted,
                    // although the header already shows the new totals.
                    JSONArray params = productObj.getJSONArray("params");
                    if (params.length() > 0) {
                        JSONObject paramsObject = params.getJSONObject(0);
                        for (int j = 0; j < paramsObject.length(); j++) {
                            JSONObject paramObject = paramsObject.getJSONObject((j + 1) + "");
                            Params param = new Params();
                            param.label = paramObject.getString("label");
                            param.selected_value = paramObject.getString("selected_value");
                            param.short_code = paramObject.getString("short_code");
                            param.display_width = paramObject.has("display_width") ? paramObject.getString("display_width") : "b";
                            String showCustomInputKey = "show_custom_input_for_" + param.short_code;
                            if (productObj.has(showCustomInputKey))
                                param.show_custom_input = productObj.getString(showCustomInputKey);

                            String customInputPlaceholder = "custom_input_placeholder_for_" + param.short_code;
                            if (productObj.has(customInputPlaceholder))
                                param.custom_input_placeholder = productObj.getString(customInputPlaceholder);

                            String catalogueKey = param.short_code + "_catalogue";
                            if (productObj.has(catalogueKey)) {
                                JSONArray catalogueArray = productObj.getJSONArray(catalogueKey);
                                for (int k = 0; k < catalogueArray.length(); k++) {
                                    param.catalogue.add(catalogueArray.getString(k));
                                }
                            }
                            cartV3Product.paramsKeys.add(param.short_code);
                            cartV3Product.paramsList.add(param);
                        }
                    }
                    // The copy is inserted just after the original, so an original at index 4
                    // gives an insert at 5. If the original is not found, indexOf gives -1 and the
                    // copy goes to index 0.
                    int mIndex = productList.cartGroupItems.indexOf(mProduct) + 1;
                    productList.cartGroupItems.add(mIndex, cartV3Product);
                    cartV3ProductAdapter.notifyItemInserted(mIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Marked for reload even when cart_data was empty or failed to parse. In landscape the
        // listener is told immediately.
        shouldReload = true;
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            if (listener != null)
                listener.cartV3ProductChanged();
        }
    }

    /**
     * Rebuilds the tail of the list from the page that held the changed row. With page size 10 and
     * clicked_index 23, pageNumber is 2: items from index 20 onward are removed, pageCount becomes
     * 2, and page 2 is fetched again, so the rows that follow are reloaded.
     */
    private void resetCartDelete(int clicked_index, CartV3Product product, JSONObject cartTotalJson) {
        updateCartTotalData(cartTotalJson);
        Log.d("deleting index: ", clicked_index + "");

        // The page size setting is passed through TextUtil.getNumericString and parsed. It must
        // give a positive integer, because 0 would divide by zero on the next line.
        int pageSize = Integer.parseInt(TextUtil.getNumericString(SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value")));
        int pageNumber = clicked_index / pageSize;
        // subList(...).clear() removes the tail from the shared list in one step. The adapter is
        // then refreshed with isLastPageLoaded false, so paging can resume.
        productList.cartGroupItems.subList(pageSize * pageNumber, productList.cartGroupItems.size()).clear();
        isLastPageLoaded = false;
        cartV3ProductAdapter.updateData(false);
        shouldReload = true;
        this.pageCount = pageNumber;
        // A successful refetch appends the reloaded rows and raises pageCount again, unless the
        // page comes back empty. If the list was left empty and the reply is "[]", portrait
        // removes the fragment and landscape shows the empty message.
        fetchCartProducts(pageCount + "", SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value"));
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            if (listener != null)
                listener.cartV3ProductChanged();
        }
    }

    /**
     * Parses like resetCartAdd, but the new row replaces the original in place. The reload flag
     * and the listener are touched only when cart_data has an entry.
     */
    private void resetCartData(CartV3Product mProduct, JSONArray cart_data) {
        if (cart_data.length() >= 1) {

            try {
                JSONObject cartObject = cart_data.getJSONObject(0);
                updateCartTotalData(cartObject);
                // Without product_details only the totals are refreshed.
                if (cartObject.has("product_details")) {

                    JSONObject productObj = cartObject.getJSONObject("product_details");
                    CartV3Product cartV3Product = new CartV3Product();
                    cartV3Product.id = productObj.getString("id");
                    cartV3Product.which_master = productObj.getString("which_master");
                    if (productObj.getString("which_master").equalsIgnoreCase("design_master")) {
                        cartV3Product.design_master_id = productObj.getString("design_master_id");
                    } else if (productObj.getString("which_master").equalsIgnoreCase("inventory_master")) {
                        cartV3Product.design_master_id = productObj.getString("inventory_master_id");
                    }
                    cartV3Product.parent_id = productObj.getString("parent_id");
                    cartV3Product.cat_name = productObj.getString("cat_name");
                    if (productObj.has("search_item_code"))
                        cartV3Product.search_item_code = productObj.getString("search_item_code");
                    if (productObj.has("mfg_code"))
                        cartV3Product.mfg_code = productObj.getString("mfg_code");
                    if (productObj.has("product_name"))
                        cartV3Product.product_name = productObj.getString("product_name");
                    cartV3Product.design_files = productObj.getString("design_files");
                    cartV3Product.image_path = productObj.getString("image_path");
                    cartV3Product.user_expired = productObj.getString("user_expired");
                    cartV3Product.user_expired_popup_txt = productObj.has("status_popup_text") ? productObj.getString("status_popup_text") : "";
                    cartV3Product.quantity = productObj.getString("quantity");
                    cartV3Product.product_current_quantity = productObj.getString("quantity");
                    cartV3Product.gross_wt = productObj.getString("gross_wt");
                    cartV3Product.total_fine_wt = productObj.has("total_fine_wt") ? productObj.getString("total_fine_wt") : "0";
                    cartV3Product.nwt_wt = productObj.getString("nwt_wt");
                    cartV3Product.remarks = productObj.getString("remarks");
                    cartV3Product.total_less_amount = productObj.has("total_less_amount") ? productObj.getString("total_less_amount") : "0.00";
                    cartV3Product.total_less_amount = productObj.has("product_price") ? productObj.getString("product_price") : "0.00";
                    cartV3Product.dia_wt = productObj.has("dia_wt") ? productObj.getString("dia_wt") : "0.0";
                    cartV3Product.min_order_quantity = productObj.getString("min_order_quantity");
                    cartV3Product.max_order_quantity = productObj.has("max_order_quantity") ? productObj.getString("max_order_quantity") : "0";
                    if (productObj.has("checkboxes")) {
                        JSONArray checkBoxArray = productObj.getJSONArray("checkboxes");
                        cartV3Product.checkboxes = new ArrayList<>();
                        for (int j = 0; j < checkBoxArray.length(); j++) {
                            JSONObject checkBoxObject = checkBoxArray.getJSONObject(j);
                            Product mProduct1 = new Product();
                            mProduct1.product_id = checkBoxObject.getString("id");
                            mProduct1.in_cart = checkBoxObject.getString("in_cart");
                            if (checkBoxObject.has("category_name")) {
                                mProduct1.category = checkBoxObject.getString("category_name");
                            } else {
                                mProduct1.category = checkBoxObject.getString("cat_name");
                            }
                            mProduct1.cat_alias = checkBoxObject.getString("cat_alias");
                            if (checkBoxObject.has("search_item_code")) {
                                mProduct1.search_item_code = checkBoxObject.getString("search_item_code");
                            }
                            if (checkBoxObject.has("product_name")) {
                                mProduct1.product_name = checkBoxObject.getString("product_name");
                            }
                            mProduct1.mfg_code = checkBoxObject.has("mfg_code") ? checkBoxObject.getString("mfg_code") : "";
                            cartV3Product.checkboxes.add(mProduct1);
                        }
                    }


                    JSONObject selectedProduct = productObj.getJSONObject("default_selection_id");
                    cartV3Product.productList = new ArrayList<>();
                    if (cartV3Product.checkboxes != null && cartV3Product.checkboxes.size() > 0) {
                        for (int k = 0; k < cartV3Product.checkboxes.size(); k++) {
                            if (selectedProduct.has(cartV3Product.checkboxes.get(k).product_id)) {
                                JSONArray jsonArray = selectedProduct.getJSONArray(cartV3Product.checkboxes.get(k).product_id);
                                JSONObject selectedProductObject = jsonArray.getJSONObject(0);
                                Product selectedProduct2 = new Product();
                                selectedProduct2.product_id = selectedProductObject.getString("product_id");
                                selectedProduct2.json = selectedProductObject.toString();
                                selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                                selectedProduct2.category = selectedProductObject.getString("cat_name");
                                selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                                selectedProduct2.random = selectedProductObject.getString("random");
                                if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                    selectedProduct2.id = selectedProductObject.getString("id");
                                    selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                    selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                    selectedProduct2.sizee = selectedProductObject.getString("size");
                                    selectedProduct2.karat = selectedProductObject.getString("karat");
                                    selectedProduct2.piece = selectedProductObject.getString("piece");
                                    selectedProduct2.tone = selectedProductObject.getString("tone");
                                    selectedProduct2.certi = selectedProductObject.getString("certification");
                                    selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                    selectedProduct2.price = selectedProductObject.getString("price");
                                    selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                    selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                    selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                    if (selectedProductObject.has("length_(inches)"))
                                        selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                    if (selectedProductObject.has("variant"))
                                        selectedProduct2.variant = selectedProductObject.getString("variant");

                                    if (selectedProductObject.has("material_types")) {
                                        JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                        for (int j = 0; j < materialTypes.length(); j++)
                                            if (!cartV3Product.materialTypes.contains(materialTypes.getString(j)))
                                                cartV3Product.materialTypes.add(materialTypes.getString(j));
                                    }
                                    if (selectedProductObject.has("material_details")) {
                                        JSONArray jsonArray1 = selectedProductObject.getJSONArray("material_details");
                                        if (jsonArray1.length() > 0) {
                                            selectedProduct2.materialList = new ArrayList<>();
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                JSONObject materialObject = jsonArray1.getJSONObject(j);
                                                Material material = new Material();
                                                material.id = materialObject.getString("id");
                                                material.cartId = materialObject.getString("cart_id");
                                                material.materialTableId = materialObject.getString("material_table_id");
                                                material.materialId = materialObject.getString("material_id");
                                                material.weight = materialObject.getString("weight");
                                                material.cts = materialObject.getString("cts");
                                                material.pieces = materialObject.getString("pieces");
                                                material.shapeId = materialObject.getString("shape_id");
                                                material.cutId = materialObject.getString("cut_id");
                                                material.colorId = materialObject.getString("color_id");
                                                material.clarityId = materialObject.getString("clarity_id");
                                                material.sieveSizeId = materialObject.getString("sieve_size_id");
                                                material.material_type = materialObject.getString("material_type");
                                                material.total = materialObject.getString("total");

                                                cartV3Product.allMaterials.add(material);
                                                selectedProduct2.materialList.add(material);
                                            }
                                        }
                                    }
                                }
                                cartV3Product.productList.add(selectedProduct2);
                            }
                        }
                    } else {
                        Iterator<String> hmmmm = selectedProduct.keys();
                        String selectedKey = "";
                        if (hmmmm.hasNext()) {
                            selectedKey = hmmmm.next();
                        }
                        if (!selectedKey.isEmpty()) {
                            JSONArray jsonArray = selectedProduct.getJSONArray(selectedKey);
                            JSONObject selectedProductObject = jsonArray.getJSONObject(0);
                            Product selectedProduct2 = new Product();
                            selectedProduct2.product_id = selectedProductObject.getString("product_id");
                            selectedProduct2.json = selectedProductObject.toString();
                            selectedProduct2.in_cart = selectedProductObject.getString("in_cart");
                            selectedProduct2.category = selectedProductObject.getString("cat_name");
                            selectedProduct2.search_item_code = selectedProductObject.getString("search_item_code");
                            selectedProduct2.random = selectedProductObject.getString("random");
                            if (selectedProduct2.in_cart != null && selectedProduct2.in_cart.equalsIgnoreCase("1")) {
                                selectedProduct2.id = selectedProductObject.getString("id");
                                selectedProduct2.grossWt = selectedProductObject.getString("selected_gross_wt");
                                selectedProduct2.netWt = selectedProductObject.getString("net_wt");
                                selectedProduct2.sizee = selectedProductObject.getString("size");
                                selectedProduct2.karat = selectedProductObject.getString("karat");
                                selectedProduct2.piece = selectedProductObject.getString("piece");
                                selectedProduct2.tone = selectedProductObject.getString("tone");
                                selectedProduct2.certi = selectedProductObject.getString("certification");
                                selectedProduct2.hallmark = selectedProductObject.getString("hallmarking");
                                selectedProduct2.price = selectedProductObject.getString("price");
                                selectedProduct2.diamond = selectedProductObject.getString("diamond_catalogue_id");
                                selectedProduct2.quantity = selectedProductObject.getString("quantity");
                                selectedProduct2.remarks = selectedProductObject.getString("remarks");
                                if (selectedProductObject.has("length_(inches)"))
                                    selectedProduct2.ccLength = selectedProductObject.getString("length_(inches)");
                                if (selectedProductObject.has("variant"))
                                    selectedProduct2.variant = selectedProductObject.getString("variant");

                                if (selectedProductObject.has("material_types")) {
                                    JSONArray materialTypes = selectedProductObject.getJSONArray("material_types");
                                    for (int j = 0; j < materialTypes.length(); j++)
                                        if (!cartV3Product.materialTypes.contains(materialTypes.getString(j)))
                                            cartV3Product.materialTypes.add(materialTypes.getString(j));
                                }
                                if (selectedProductObject.has("material_details")) {
                                    JSONArray jsonArray2 = selectedProductObject.getJSONArray("material_details");
                                    if (jsonArray2.length() > 0) {
                                        selectedProduct2.materialList = new ArrayList<>();
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject materialObject = jsonArray2.getJSONObject(j);
                                            Material material = new Material();
                                            material.id = materialObject.getString("id");
                                            material.cartId = materialObject.getString("cart_id");
                                            material.materialTableId = materialObject.getString("material_table_id");
                                            material.materialId = materialObject.getString("material_id");
                                            material.weight = materialObject.getString("weight");
                                            material.cts = materialObject.getString("cts");
                                            material.pieces = materialObject.getString("pieces");
                                            material.shapeId = materialObject.getString("shape_id");
                                            material.cutId = materialObject.getString("cut_id");
                                            material.colorId = materialObject.getString("color_id");
                                            material.clarityId = materialObject.getString("clarity_id");
                                            material.sieveSizeId = materialObject.getString("sieve_size_id");
                                            material.material_type = materialObject.getString("material_type");
                                            material.total = materialObject.getString("total");

                                            cartV3Product.allMaterials.add(material);
                                            selectedProduct2.materialList.add(material);
                                        }
                                    }
                                }
                            }
                            cartV3Product.productList.add(selectedProduct2);
                        }
                    }

                    if (productObj.has("status_details")) {
                        if (productObj.get("status_details") instanceof JSONObject) {
                            JSONObject status_obj = productObj.optJSONObject("status_details");
                            if (status_obj != null) {
                                cartV3Product.status = status_obj.getString("status_name");
                                cartV3Product.background_color = status_obj.getString("background_color");
                                cartV3Product.foreground_color = status_obj.getString("foreground_color");
                            }
                        } else if (productObj.get("status_details") instanceof JSONArray) {
                            JSONArray status_arr = productObj.getJSONArray("status_details");
                            if (!productObj.isNull("status_details") && productObj.getJSONArray("status_details").length() >= 3) {
                                cartV3Product.status = status_arr.getString(0);
                                cartV3Product.background_color = status_arr.getString(1);
                                cartV3Product.foreground_color = status_arr.getString(2);
                            }
                        }
                    }


                    // A parse failure here leaves the old row in place while the header already
                    // shows the new totals.
                    JSONArray params = productObj.getJSONArray("params");
                    if (params.length() > 0) {
                        JSONObject paramsObject = params.getJSONObject(0);
                        for (int j = 0; j < paramsObject.length(); j++) {
                            JSONObject paramObject = paramsObject.getJSONObject((j + 1) + "");
                            Params param = new Params();
                            param.label = paramObject.getString("label");
                            param.selected_value = paramObject.getString("selected_value");
                            param.short_code = paramObject.getString("short_code");
                            param.display_width = paramObject.has("display_width") ? paramObject.getString("display_width") : "b";
                            String showCustomInputKey = "show_custom_input_for_" + param.short_code;
                            if (productObj.has(showCustomInputKey))
                                param.show_custom_input = productObj.getString(showCustomInputKey);

                            String customInputPlaceholder = "custom_input_placeholder_for_" + param.short_code;
                            if (productObj.has(customInputPlaceholder))
                                param.custom_input_placeholder = productObj.getString(customInputPlaceholder);

                            String catalogueKey = param.short_code + "_catalogue";
                            if (productObj.has(catalogueKey)) {
                                JSONArray catalogueArray = productObj.getJSONArray(catalogueKey);
                                for (int k = 0; k < catalogueArray.length(); k++) {
                                    param.catalogue.add(catalogueArray.getString(k));
                                }
                            }
                            cartV3Product.paramsKeys.add(param.short_code);
                            cartV3Product.paramsList.add(param);
                        }
                    }
                    // If mProduct is no longer in the list, indexOf gives -1 and no row is
                    // replaced.
                    int mIndex = productList.cartGroupItems.indexOf(mProduct);

                    if (mIndex >= 0) {
                        productList.cartGroupItems.set(mIndex, cartV3Product);
                        cartV3ProductAdapter.notifyItemChanged(mIndex);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set even when product_details was absent or its parse failed.
            shouldReload = true;
            if (ViewUtil.init().isLandScapeMode(getActivity())) {
                if (listener != null)
                    listener.cartV3ProductChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // in portrait mode, let the listener reload after changes
        if (!ViewUtil.init().isLandScapeMode(getActivity()) && listener != null) {
            // shouldReload is never cleared after notifying, so every later stop in portrait
            // notifies the listener again.
            if (shouldReload)
                listener.cartV3ProductChanged();
        }
    }

    /**
     * Receives cartV3ProductChanged after edits: at once in landscape, at onStop in portrait. It
     * may be null, and then nobody is notified.
     */
    private OnCartV3ProductChangeListener listener;

    /**
     * Needs to be set before edits are made in landscape. There, changes made while it is null are
     * not reported later, because onStop only reports in portrait.
     */
    public void setOnCartV3ProductChangeListener(OnCartV3ProductChangeListener listener) {
        this.listener = listener;
    }
}
