/*
 * Shows one order group's products as a paged list, fetched page by page from the
 * Orders/FetchOrderListGroupedItems endpoint and parsed into OrderV3Product rows plus a header of
 * group totals. newInstance packs the group name, group id, grouping type and voucher number into
 * arguments, and onCreate unpacks them. onViewCreated resets the list and paging state, installs a
 * scroll listener, builds the adapter and requests the first page. The request callback appends
 * parsed products to productList.orderGroupItems and calls setAdapter, which creates the adapter
 * on its first call and afterwards notifies it and advances pageCount. The isLoading and
 * isLastPageLoaded flags are shared between the request callbacks and the scroll listener to gate
 * further loads.
 */
package com.evravan.jewelflowpro.feature_order_v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.common.models.Cart;
import com.evravan.jewelflowpro.databinding.FragmentOrderV3ProductBinding;
import com.evravan.jewelflowpro.feature_order_v3.adapter.OrderV3ProductPagingAdapter;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3Product;
import com.evravan.jewelflowpro.feature_order_v3.model.OrderV3ProductList;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.PaginationScrollListener;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderV3ProductFragment extends Fragment {
    /**
     * Inflated in onCreateView; every view access in this class goes through it, so it must be set
     * before onViewCreated, setUpToolBar or any request callback touches a view.
     */
    private FragmentOrderV3ProductBinding binding;
    /**
     * Filled from the arguments in onCreate. groupName becomes the title; groupId, groupByType and
     * voucherNo are sent as the group_items_id, type and voucher_id request parameters.
     */
    private String groupName, groupId, groupByType, voucherNo;
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    public static String KEY_GROUP_NAME = "group_name", KEY_GROUP_ID = "group_id", KEY_GROUP_BY_TYPE = "group_by_type", KEY_VOUCHER_NO = "voucher_no";
    /**
     * Created in onCreateView; fetchOrderProducts reads its Server and Folder fields to build the
     * endpoint URL.
     */
    private NetworkCommunication net;
    private OrderV3ProductPagingAdapter orderV3ProductAdapter;
    /**
     * Accumulates the group totals and every product parsed so far across pages. The adapter is
     * built once from its orderGroupItems list, and later pages are appended to that list and
     * followed by updateData.
     */
    private OrderV3ProductList productList;
    /**
     * Index of the next page to request, sent as a string. Only setAdapter advances it, and only
     * after a successful page that is not the last one.
     */
    private int pageCount = 0;
    /**
     * True from onRequestStart until the success or error handler finishes. The scroll listener
     * override reads it so a second page request is not started while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once the server answers with an empty array "[]". After that setAdapter stops advancing
     * pageCount and the scroll listener override reports the last page.
     */
    private boolean isLastPageLoaded = false;

    /**
     * Fragments are recreated by the framework through this no-argument constructor, so all inputs
     * travel in the arguments Bundle built by newInstance.
     */
    public OrderV3ProductFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the four values into the arguments Bundle rather than fields, so they survive the
     * fragment being recreated. Note that voucherID is stored under KEY_VOUCHER_NO.
     */
    public static OrderV3ProductFragment newInstance(String orderGroupName, String orderGroupId, String groupByType, String voucherID) {
        OrderV3ProductFragment fragment = new OrderV3ProductFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_NAME, orderGroupName);
        args.putString(KEY_GROUP_ID, orderGroupId);
        args.putString(KEY_GROUP_BY_TYPE, groupByType);
        args.putString(KEY_VOUCHER_NO, voucherID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null. They are then shown as the title and sent
        // as request parameters in that state.
        if (getArguments() != null) {
            Bundle args = getArguments();
            groupName = args.getString(KEY_GROUP_NAME);
            groupId = args.getString(KEY_GROUP_ID);
            groupByType = args.getString(KEY_GROUP_BY_TYPE);
            voucherNo = args.getString(KEY_VOUCHER_NO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderV3ProductBinding.inflate(inflater, container, false);
        net = new NetworkCommunication(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tints the back arrow and title with the theme's highlight color taken from JfColors.
        binding.ivBackBtn.setColorFilter(JfColors.get("highlight_color"));
        binding.tvTitle.setTextColor(JfColors.get("highlight_color"));
        binding.tvTitle.setText(groupName);

        binding.ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back handling is delegated to the hosting activity instead of popping this
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        setUpToolBar();
        // A fresh list, adapter and paging state for each created view.
        productList = new OrderV3ProductList();
        // Nulling the adapter makes the setAdapter call below build a new adapter bound to the new
        // list, instead of calling updateData on an adapter tied to a previous view and list.
        orderV3ProductAdapter = null;
        pageCount = 0;
        isLastPageLoaded = false;

        // Row changes do not resize the RecyclerView itself, so the fixed-size hint holds for this
        // list.
        binding.rvOrderProductList.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvOrderProductList.setLayoutManager(mLayoutManager);
        // Pagination.
        binding.rvOrderProductList.addOnScrollListener(new PaginationScrollListener(mLayoutManager, 2) {
            @Override
            protected void loadMoreItems() {
                // Requests page pageCount with the page size taken from the
                // cart_wishlist_page_size_value setting. It is the same call as the initial load,
                // so all pages share one parsing path.
                fetchOrderProducts(pageCount + "", SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value"));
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


        // The order matters. This first setAdapter finds the adapter null, creates it and leaves
        // pageCount at 0, so the fetch requests page "0". When that page succeeds, the setAdapter
        // inside the callback updates the adapter and moves pageCount to 1, which the next scroll
        // then requests.
        setAdapter();
        fetchOrderProducts(pageCount + "", SingletonClass.getinstance().settings.get("cart_wishlist_page_size_value"));
    }

    /**
     * In landscape the toolbar and the totals header are hidden and stay hidden, because
     * setValueToTotalView only toggles the header's child views. In portrait the totals text and
     * separators are colored and both bars are shown.
     */
    private void setUpToolBar() {
        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            binding.customToolbar.setVisibility(View.GONE);
            binding.llHeader.setVisibility(View.GONE);
        } else {
            binding.tvTotalWt.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.tvWtPcsSep.setTextColor(JfColors.get("cart_hairline_color"));
            binding.tvTotalPcs.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.tvPcsWastageSep.setTextColor(JfColors.get("cart_hairline_color"));
            binding.tvWastage.setTextColor(JfColors.get("cart_summary_section_detail_fg_color"));
            binding.llHeader.setVisibility(View.VISIBLE);
            binding.customToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the header from the totals parsed out of the latest page's cart_data. Weight is
     * formatted with the gwt_decimal_count setting and shown with " gms"; quantity is shown with "
     * pcs".
     */
    private void setValueToTotalView() {
        binding.tvWtPcsSep.setVisibility(View.VISIBLE);
        binding.tvPcsWastageSep.setVisibility(View.VISIBLE);
        OrderV3ProductList cart = productList;
        binding.tvTotalWt.setVisibility(View.VISIBLE);
        binding.tvWtPcsSep.setVisibility(View.VISIBLE);
        binding.tvTotalWt.setText(JfNumberFormatter.decimalFormat(cart.total_gross_wt, SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");   // total gross weight.
        binding.tvTotalPcs.setText(cart.total_quantity + " pcs");   // total quantity.
        // An empty wastage string hides both the wastage text and the separator before it. The
        // text is still set afterwards, so it holds "% W" while hidden.
        if (cart.wastage.isEmpty()) {
            binding.tvPcsWastageSep.setVisibility(View.GONE);
            binding.tvWastage.setVisibility(View.GONE);
        } else {
            binding.tvPcsWastageSep.setVisibility(View.VISIBLE);
            binding.tvWastage.setVisibility(View.VISIBLE);
        }
        binding.tvWastage.setText(cart.wastage + "% W");
    }

    /**
     * Builds the request parameters, sends the request, and in the callback parses one page into
     * productList. On success it calls setAdapter to show the rows and advance paging.
     */
    private void fetchOrderProducts(String pageCount, String pageSize) {
        // The endpoint is the server and folder held by NetworkCommunication followed by the fixed
        // Orders/FetchOrderListGroupedItems path.
        String url = net.Server + net.Folder + "Orders/FetchOrderListGroupedItems";
        // Create parameters
        final HashMap<String, String> map = new HashMap<>();
        map.put("company_code", Constants.getCompanyCode());
        map.put("group_items_id", groupId);
        map.put("user_id", SingletonClass.getinstance().userId);
        map.put("type", groupByType);
        map.put("voucher_id", voucherNo);
        map.put("page", pageCount);
        map.put("page_size", pageSize);

        // Only users whose type is "salesperson" (compared case-insensitively) send their session
        // id; every other user type sends an empty session_id.
        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            map.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            map.put("session_id", "");
        }

        // The callbacks below run in the order onRequestStart, then onSuccess or onError.
        // isLoading is raised at the start and lowered at the end of either outcome.
        JfServer.request(getActivity(), url, map, 200000, 1,
                false, "OrderV3ProductFragment", "Orders/FetchOrderListGroupedItems",
                new JfServer.onJfSResponse() {
                    @Override
                    public void onRequestStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        // Size before this page is parsed, kept so the catch block can remove any
                        // products this response added before it failed.
                        final int startSize = productList.orderGroupItems.size();
                        try {
                            // The exact string "[]" is the end-of-data signal. On the first page
                            // it also means the group is empty: landscape shows the inline
                            // message, and portrait shows a toast and removes this fragment.
                            // setAdapter still runs afterwards with isLastPageLoaded set, so
                            // pageCount is not advanced.
                            if (jsonStr.equals("[]")) {
                                isLastPageLoaded = true;
                                if (productList.orderGroupItems.size() == 0) {
                                    if (ViewUtil.init().isLandScapeMode(getActivity())) showEmptyStateMsg();
                                    else {
                                        Toast.makeText(getActivity(), "No product found", Toast.LENGTH_SHORT).show();
                                        removeSelf();
                                    }
                                }
                            } else if (new JSONObject(jsonStr).has("cart_data")) {
                                JSONArray array = new JSONObject(jsonStr).getJSONArray("cart_data");
                                // An empty cart_data array ends the handler early. isLoading is
                                // cleared here because the return skips the reset at the end of
                                // onSuccess.
                                if (array.length() < 1) {
                                    setAdapter();
                                    isLoading = false;
                                    return;
                                }
                                // Totals come only from the first cart_data entry and replace the
                                // previous page's values, so the header always shows the latest
                                // response's totals.
                                JSONObject object = array.getJSONObject(0);
                                productList.labour_type = object.getString("labour_type");
                                productList.total_gross_wt = object.getString("total_gross_wt");
                                productList.total_net_wt = object.getString("total_net_wt");
                                productList.total_fine_wt = object.getString("total_fine_wt");
                                productList.total_diamond_wt = object.getString("total_diamond_wt");
                                productList.total_quantity = object.getString("total_quantity");
                                productList.labour_type_name = object.getString("labour_type_name");
                                productList.cart_count = object.getString("cart_count");
                                productList.wastage = object.getString("wastage");
                                setValueToTotalView();

                                // Each entry of product_details becomes one OrderV3Product. Most
                                // keys are read with getString, so a missing required key throws
                                // into the catch below and discards this page's new products.
                                JSONArray list = object.getJSONArray("product_details");
                                for (int i = 0; i < list.length(); i++) {
                                    // Non-object entries in product_details, for example nulls or
                                    // strings, are skipped without error.
                                    if (!(list.get(i) instanceof JSONObject)) {
                                        continue;
                                    }
                                    JSONObject product = list.getJSONObject(i);
                                    OrderV3Product product_details = new OrderV3Product();
                                    product_details.id = product.getString("id");
                                    product_details.which_master = product.getString("which_master");
                                    // design_master_id holds whichever master id matches
                                    // which_master. A which_master value other than design_master
                                    // or inventory_master leaves it unset.
                                    if (product.getString("which_master").equalsIgnoreCase("design_master")) {
                                        product_details.design_master_id = product.getString("design_master_id");
                                    } else if (product.getString("which_master").equalsIgnoreCase("inventory_master")) {
                                        product_details.design_master_id = product.getString("inventory_master_id");
                                    }
                                    product_details.parent_id = product.getString("parent_id");
                                    product_details.cat_name = product.getString("cat_name");
                                    // Optional keys are assigned only when present; otherwise the
                                    // fields keep whatever default OrderV3Product gives them.
                                    if (product.has("search_item_code")) {
                                        product_details.search_item_code = product.getString("search_item_code");
                                    }
                                    if (product.has("mfg_code")) {
                                        product_details.mfg_code = product.getString("mfg_code");
                                    }
                                    if (product.has("product_name")) {
                                        product_details.product_name = product.getString("product_name");
                                    }
                                    product_details.design_files = product.getString("design_files");
                                    product_details.image_path = product.getString("image_path");
                                    product_details.user_expired = product.getString("user_expired");
                                    product_details.user_expired_popup_txt = product.has("status_popup_text") ? product.getString("status_popup_text") : "";
                                    product_details.quantity = product.getString("quantity");
                                    // The current quantity starts equal to the server quantity, so
                                    // both fields agree right after parsing.
                                    product_details.product_current_quantity = product.getString("quantity");
                                    product_details.gross_wt = product.getString("gross_wt");
                                    product_details.total_fine_wt = product.has("total_fine_wt") ? product.getString("total_fine_wt") : "0";
                                    product_details.nwt_wt = product.getString("nwt_wt");
                                    product_details.remarks = product.getString("remarks");
                                    product_details.total_less_amount = product.has("total_less_amount") ? product.getString("total_less_amount") : "0.00";
                                    product_details.total_less_amount = product.has("product_price") ? product.getString("product_price") : "0.00";
                                    product_details.dia_wt = product.has("dia_wt") ? product.getString("dia_wt") : "0.0";
                                    product_details.min_order_quantity = product.getString("min_order_quantity");
                                    product_details.max_order_quantity = product.has("max_order_quantity") ? product.getString("max_order_quantity") : "0";

                                    // Each checkbox becomes a Cart.Product. Its category comes
                                    // from category_name when present, otherwise from cat_name,
                                    // and mfg_code falls back to an empty string.
                                    if (product.has("checkboxes")) {
                                        JSONArray checkAray = product.getJSONArray("checkboxes");
                                        product_details.checkboxes = new ArrayList<>();
                                        for (int j = 0; j < checkAray.length(); j++) {
                                            JSONObject checkbox = checkAray.getJSONObject(j);
                                            Cart.Product checks = new Cart.Product();
                                            checks.product_id = checkbox.getString("id");
                                            checks.in_cart = checkbox.getString("in_cart");
                                            if (checkbox.has("category_name")) {
                                                checks.category = checkbox.getString("category_name");
                                            } else {
                                                checks.category = checkbox.getString("cat_name");
                                            }
                                            checks.cat_alias = checkbox.getString("cat_alias");
                                            if (checkbox.has("search_item_code")) {
                                                checks.search_item_code = checkbox.getString("search_item_code");
                                            }
                                            if (checkbox.has("product_name")) {
                                                checks.product_name = checkbox.getString("product_name");
                                            }
                                            checks.mfg_code = checkbox.has("mfg_code") ? checkbox.getString("mfg_code") : "";
                                            product_details.checkboxes.add(checks);
                                        }
                                    }

                                    // default_selection_id is required. When the product has
                                    // checkboxes it is looked up by each checkbox's product_id;
                                    // otherwise its first key is used.
                                    JSONObject selectionIds = product.getJSONObject("default_selection_id");
                                    product_details.productList = new ArrayList<>();
                                    // For each checkbox whose product_id is a key in
                                    // default_selection_id, only the first element of that key's
                                    // array is parsed. Checkboxes with no matching key add nothing
                                    // to productList.
                                    if (product_details.checkboxes != null && product_details.checkboxes.size() > 0) {
                                        for (int t = 0; t < product_details.checkboxes.size(); t++) {
                                            if (selectionIds.has(product_details.checkboxes.get(t).product_id)) {

                                                JSONArray ids = selectionIds.getJSONArray(product_details.checkboxes.get(t).product_id);
                                                JSONObject object2 = ids.getJSONObject(0);
                                                Cart.Product product1 = new Cart.Product();
                                                product1.product_id = object2.getString("product_id");
                                                // The full selection object is kept as raw JSON text
                                                // alongside the parsed fields.
                                                product1.json = object2.toString();
                                                product1.in_cart = object2.getString("in_cart");
                                                product1.category = object2.getString("cat_name");
                                                product1.search_item_code = object2.getString("search_item_code");
                                                product1.random = object2.getString("random");
                                                // Cart-specific fields such as weights, size, karat,
                                                // price and materials are read only when in_cart is
                                                // "1". Other selections keep just their identity
                                                // fields but are still added to productList below.
                                                if (product1.in_cart != null && product1.in_cart.equalsIgnoreCase("1")) {
                                                    product1.id = object2.getString("id");
                                                    product1.grossWt = object2.getString("selected_gross_wt");
                                                    product1.netWt = object2.getString("net_wt");
                                                    product1.sizee = object2.getString("size");
                                                    product1.karat = object2.getString("karat");
                                                    product1.piece = object2.getString("piece");
                                                    product1.tone = object2.getString("tone");
                                                    product1.certi = object2.getString("certification");
                                                    product1.hallmark = object2.getString("hallmarking");
                                                    product1.price = object2.getString("price");
                                                    product1.diamond = object2.getString("diamond_catalogue_id");
                                                    product1.quantity = object2.getString("quantity");
                                                    // Missing remarks default to an empty string in this
                                                    // branch, while length_(inches) and variant are left
                                                    // unset when absent.
                                                    if (object2.has("remarks")) {
                                                        product1.remarks = object2.getString("remarks");
                                                    } else {
                                                        product1.remarks = "";
                                                    }
                                                    if (object2.has("length_(inches)")) {
                                                        product1.ccLength = object2.getString("length_(inches)");
                                                    }
                                                    if (object2.has("variant")) {
                                                        product1.variant = object2.getString("variant");
                                                    }

                                                    // Material types are merged into the product's list
                                                    // without duplicates across all its selections. For
                                                    // example, ["gold","diamond"] followed by ["gold"]
                                                    // leaves two entries.
                                                    if (object2.has("material_types")) {
                                                        JSONArray materialTypes = object2.getJSONArray("material_types");
                                                        for (int k = 0; k < materialTypes.length(); k++) {
                                                            if (!product_details.materialTypes.contains(materialTypes.getString(k)))
                                                                product_details.materialTypes.add(materialTypes.getString(k));
                                                        }
                                                    }
                                                    if (object2.has("material_details")) {
                                                        JSONArray materials = object2.getJSONArray("material_details");
                                                        if (materials.length() > 0) {
                                                            // Each Material object is added both to this
                                                            // selection's materialList and to the product-wide
                                                            // allMaterials, so the two lists hold the same
                                                            // instances.
                                                            product1.materialList = new ArrayList<>();
                                                            for (int l = 0; l < materials.length(); l++) {
                                                                JSONObject mat = materials.getJSONObject(l);
                                                                Cart.Material material = new Cart.Material();
                                                                material.id = mat.getString("id");
                                                                material.cartId = mat.getString("cart_id");
                                                                material.materialTableId = mat.getString("material_table_id");
                                                                material.materialId = mat.getString("material_id");
                                                                material.weight = mat.getString("weight");
                                                                material.cts = mat.getString("cts");
                                                                material.pieces = mat.getString("pieces");
                                                                material.shapeId = mat.getString("shape_id");
                                                                material.cutId = mat.getString("cut_id");
                                                                material.colorId = mat.getString("color_id");
                                                                material.clarityId = mat.getString("clarity_id");
                                                                material.sieveSizeId = mat.getString("sieve_size_id");
                                                                material.material_type = mat.getString("material_type");
                                                                material.total = mat.getString("total");
                                                                product_details.allMaterials.add(material);
                                                                product1.materialList.add(material);
                                                            }
                                                        }
                                                    }
                                                }
                                                product_details.productList.add(product1);
                                            }
                                        }
                                    } else {
                                        // Without checkboxes, only the first key the iterator
                                        // yields is used, and only the first element of its array.
                                        // An empty default_selection_id adds no selection.
                                        String productId = selectionIds.keys().hasNext() ? selectionIds.keys().next() : "";
                                        if (!productId.isEmpty()) {
                                            JSONArray ids = selectionIds.getJSONArray(productId);
                                            JSONObject object2 = ids.getJSONObject(0);
                                            Cart.Product product1 = new Cart.Product();
                                            product1.product_id = object2.getString("product_id");
                                            product1.json = object2.toString();
                                            product1.in_cart = object2.getString("in_cart");
                                            product1.category = object2.getString("cat_name");
                                            product1.search_item_code = object2.getString("search_item_code");
                                            product1.random = object2.getString("random");
                                            if (product1.in_cart != null && product1.in_cart.equalsIgnoreCase("1")) {
                                                product1.id = object2.getString("id");
                                                product1.grossWt = object2.getString("selected_gross_wt");
                                                product1.netWt = object2.getString("net_wt");
                                                product1.sizee = object2.getString("size");
                                                product1.karat = object2.getString("karat");
                                                product1.piece = object2.getString("piece");
                                                product1.tone = object2.getString("tone");
                                                product1.certi = object2.getString("certification");
                                                product1.hallmark = object2.getString("hallmarking");
                                                product1.price = object2.getString("price");
                                                product1.diamond = object2.getString("diamond_catalogue_id");
                                                product1.quantity = object2.getString("quantity");
                                                // In this branch remarks is read without a fallback,
                                                // so a missing key throws and the catch discards
                                                // this page's new products.
                                                product1.remarks = object2.getString("remarks");
                                                if (object2.has("length_(inches)")) {
                                                    product1.ccLength = object2.getString("length_(inches)");
                                                }
                                                if (object2.has("variant")) {
                                                    product1.variant = object2.getString("variant");
                                                }

                                                if (object2.has("material_types")) {
                                                    JSONArray materialTypes = object2.getJSONArray("material_types");
                                                    for (int k = 0; k < materialTypes.length(); k++) {
                                                        if (!product_details.materialTypes.contains(materialTypes.getString(k)))
                                                            product_details.materialTypes.add(materialTypes.getString(k));
                                                    }
                                                }
                                                if (object2.has("material_details")) {
                                                    JSONArray materials = object2.getJSONArray("material_details");
                                                    if (materials.length() > 0) {
                                                        product1.materialList = new ArrayList<>();
                                                        for (int l = 0; l < materials.length(); l++) {
                                                            JSONObject mat = materials.getJSONObject(l);
                                                            Cart.Material material = new Cart.Material();
                                                            material.id = mat.getString("id");
                                                            material.cartId = mat.getString("cart_id");
                                                            material.materialTableId = mat.getString("material_table_id");
                                                            material.materialId = mat.getString("material_id");
                                                            material.weight = mat.getString("weight");
                                                            material.cts = mat.getString("cts");
                                                            material.pieces = mat.getString("pieces");
                                                            material.shapeId = mat.getString("shape_id");
                                                            material.cutId = mat.getString("cut_id");
                                                            material.colorId = mat.getString("color_id");
                                                            material.clarityId = mat.getString("clarity_id");
                                                            material.sieveSizeId = mat.getString("sieve_size_id");
                                                            material.material_type = mat.getString("material_type");
                                                            material.total = mat.getString("total");
                                                            product_details.allMaterials.add(material);
                                                            product1.materialList.add(material);
                                                        }
                                                    }
                                                }
                                            }
                                            product_details.productList.add(product1);
                                        }
                                    }

                                    // status_details arrives in one of two shapes: an object with
                                    // status_name, background_color and foreground_color, or an
                                    // array whose first three strings are status, background and
                                    // foreground. An array shorter than three leaves the status
                                    // fields unset.
                                    if (product.has("status_details")) {
                                        if (product.get("status_details") instanceof JSONObject) {
                                            JSONObject status_details = product.optJSONObject("status_details");
                                            if (status_details != null) {
                                                product_details.status = status_details.getString("status_name");
                                                product_details.background_color = status_details.getString("background_color");
                                                product_details.foreground_color = status_details.getString("foreground_color");
                                            }
                                        } else if (product.get("status_details") instanceof JSONArray) {
                                            JSONArray status_details = product.getJSONArray("status_details");
                                            if (!product.isNull("status_details") && product.getJSONArray("status_details").length() >= 3) {
                                                product_details.status = status_details.getString(0);
                                                product_details.background_color = status_details.getString(1);
                                                product_details.foreground_color = status_details.getString(2);
                                            }
                                        }
                                    }

                                    // params is required; only its first element is read, and that
                                    // object's entries are fetched by the keys "1", "2", … up to
                                    // its length. For example, three entries are read as "1", "2"
                                    // and "3"; a gap in the numbering throws into the catch.
                                    JSONArray paramsDetailsArray = product.getJSONArray("params");
                                    if (paramsDetailsArray.length() > 0) {
                                        JSONObject paramsDetail = paramsDetailsArray.getJSONObject(0);
                                        for (int z = 0; z < paramsDetail.length(); z++) {
                                            JSONObject param = paramsDetail.getJSONObject(z + 1 + "");
                                            OrderV3Product.Params params = new OrderV3Product.Params();
                                            params.label = param.getString("label");
                                            params.selected_value = param.getString("selected_value");
                                            params.short_code = param.getString("short_code");
                                            // A missing display_width defaults to "b".
                                            params.display_width = param.has("display_width") ? param.getString("display_width") : "b";

                                            // Per-parameter extras live on the product and are
                                            // keyed by short_code. For short_code "size", the keys
                                            // are show_custom_input_for_size,
                                            // custom_input_placeholder_for_size and
                                            // size_catalogue.
                                            if (product.has("show_custom_input_for_" + params.short_code)) {
                                                params.show_custom_input = product.getString("show_custom_input_for_" + params.short_code);
                                            }
                                            if (product.has("custom_input_placeholder_for_" + params.short_code)) {
                                                params.custom_input_placeholder = product.getString("custom_input_placeholder_for_" + params.short_code);
                                            }

                                            if (product.has(params.short_code + "_catalogue")) {
                                                JSONArray catalogues = product.getJSONArray(params.short_code + "_catalogue");
                                                for (int k = 0; k < catalogues.length(); k++) {
                                                    params.catalogue.add(catalogues.getString(k));
                                                }
                                            }
                                            // paramsKeys and paramsList are appended together, so
                                            // the same index refers to the same parameter in both.
                                            product_details.paramsKeys.add(params.short_code);
                                            product_details.paramsList.add(params);
                                        }
                                    }

                                    // A product is appended only after all its fields parsed, so a
                                    // failure partway through a product never adds that product
                                    // itself.
                                    productList.orderGroupItems.add(product_details);
                                }
                            }
                            // Reached for both the "[]" and the cart_data paths. setAdapter
                            // notifies the adapter and advances pageCount unless the last page has
                            // been seen.
                            setAdapter();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Rolls this page back. For example, if startSize is 10 and four
                            // products were added before the fifth threw, subList(10, 14) is
                            // cleared and the list returns to 10. setAdapter was skipped, so
                            // pageCount is unchanged and the next scroll requests the same page
                            // again.
                            if (productList.orderGroupItems.size() > startSize) {
                                productList.orderGroupItems.subList(startSize, productList.orderGroupItems.size()).clear();
                            }
                        }
                        // Cleared after success or a caught failure, letting the scroll listener
                        // request further pages.
                        isLoading = false;
                    }

                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        // A network error leaves pageCount and the list untouched, so the next
                        // load retries the same page.
                        isLoading = false;
                    }
                });
    }

    /**
     * Creates the adapter on its first call. Later calls, when the list exists, pass
     * isLastPageLoaded to updateData and advance pageCount only while more pages remain. For
     * example, after page 0 loads, pageCount becomes 1; after a "[]" reply it stays where it was.
     */
    private void setAdapter() {
        if (orderV3ProductAdapter == null) {
            orderV3ProductAdapter = new OrderV3ProductPagingAdapter(getActivity(), productList.orderGroupItems);
            binding.rvOrderProductList.setAdapter(orderV3ProductAdapter);
        } else {
            if (productList.orderGroupItems != null) {
                orderV3ProductAdapter.updateData(isLastPageLoaded);
                if (!isLastPageLoaded) pageCount++;
            }
        }
    }

    /**
     * Removes this fragment through the parent fragment manager. A failing commit, such as one
     * after the activity's state was saved, is printed instead of crashing.
     */
    private void removeSelf() {
        try {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only in landscape when the first page is empty: it hides the header and the list and
     * shows the error text in their place.
     */
    private void showEmptyStateMsg() {
        binding.llHeader.setVisibility(View.GONE);
        binding.rvOrderProductList.setVisibility(View.GONE);
        binding.tvError.setText("No product found");
        binding.tvError.setVisibility(View.VISIBLE);
    }
}
