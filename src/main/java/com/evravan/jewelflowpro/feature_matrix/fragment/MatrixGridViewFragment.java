/*
 * Shows a product grid that loads in pages. onCreateView reads the screen's arguments and
 * settings, initialize builds the RecyclerView and its controls, and updateRecyclerView asks
 * fetchProducts for the next page once the previous request has finished. fetchProducts turns the
 * mode, the filters and shared SingletonClass state into request parameters, parses the JSON rows
 * into Products, and then either builds the MatrixAdapter or rebinds it over the shared
 * productList. Pages arrive by infinite scroll or, when the pagination setting is on, through
 * updateItemsOnClick with an explicit page. productList, currentPage, numberOFProductsFetched and
 * loadingMatrixData are shared by these paths, and an optional category story tile sits at index 0
 * of productList.
 */
package com.evravan.jewelflowpro.feature_matrix.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.MatrixItemClickListener;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_matrix.adapter.MatrixAdapter;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MatrixGridViewFragment extends Fragment {
    public MatrixAdapter gridAdapter;
    public RecyclerView mRecyclerView;
    /**
     * Count of product rows loaded so far, not counting the story tile. updateRecyclerView uses it
     * as the next start offset and compares it with totalNumberOfProducts to decide whether
     * another page is needed.
     */
    public int numberOFProductsFetched;
    public ArrayList<Products> productList;
    /**
     * Page number sent as the page parameter. It starts at 0, or at the matrixPerPageCount
     * argument in pagination mode, and grows by one after each page whose last row passes the user
     * expiry check.
     */
    public int currentPage = 0;
    public int start = 0;
    public int end = 0;
    RelativeLayout matrixback;
    LinearLayout llNoData, llScrollToTop;
    /**
     * Page size, read when the fragment is created, so the setting must hold an integer or
     * Integer.parseInt throws. In pagination mode onCreateView replaces it with the continuous
     * scroll page count setting.
     */
    int numberOfItemsAtATime = Integer.parseInt(SingletonClass.getinstance().settings.get("default_matrix_page_load"));
    /**
     * Tracks whether llScrollToTop is slid in, so that the show and hide animations run only when
     * that state changes.
     */
    boolean isScrollToTopVisible = false;
    /**
     * Chosen from imageType in initialize. Both scroll listeners read the span count, the visible
     * positions and the child count from it.
     */
    private StaggeredGridLayoutManager sglmVertical;
    private View view;
    private LinearLayout ll_catalogue_btn;
    private Button btn_catalogue_action;
    private TextView tvVisitedProductCount;
    /**
     * Reads the arguments before calling initialize, and initialize must run before any loading
     * because it assigns bottomLayout and mRecyclerView, which updateRecyclerView and
     * fetchProducts use. The first page is then requested here when the device is online and
     * matrix_count is positive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gridview, container, false);

        // The adapter is later built on this same list instance, so later code mutates the list
        // rather than replacing it.
        productList = new ArrayList<>();
        JfLogger.logD(getClass().getName(), "load pvfrag");

        // getString returns null for an absent key, so a field read here without a containsKey
        // check loses its empty-string default when its key is missing.
        if (getArguments() != null) {
            mode = getArguments().getString("mode");
            catId = getArguments().getString("cat_id");
            collection_id = getArguments().getString("collection_id");
            String strMatrixCount = getArguments().getString("matrix_count");
            // matrix_count stays 0 when the argument is missing or empty, and a count of 0 later
            // hides the grid and skips the first fetch.
            if (strMatrixCount != null && !strMatrixCount.isEmpty()) {
                matrix_count = Integer.parseInt(strMatrixCount);
            }
            cat_branding_image = getArguments().getString("cat_branding_image");
            // An absent branding image becomes empty, and an empty image means no story tile is
            // built.
            if (cat_branding_image == null) {
                cat_branding_image = "";
            }
            sort = getArguments().getString("sort");
            featured_id = getArguments().getString("featured_id");
            qsItemCodeState = getArguments().getString("state");
            qsItemCode = getArguments().getString("item_code");
            // show_atc_matrix and design_master_id keep their defaults, No and empty, when their
            // keys are absent.
            if (getArguments().containsKey("show_atc_matrix")) {
                show_atc_matrix = getArguments().getString("show_atc_matrix");
            }
            if(getArguments().containsKey("design_master_id")) {
                design_master_id = getArguments().getString("design_master_id");
            }
            if (mode.equals("product_search_online")) {
                searchkey = getArguments().getString("search_key");
            }
            myCatalogueId = getArguments().getString("catalogue");
            Log.d("robin - getarguments", String.valueOf(getArguments()));
            whichMaster = getArguments().getString("which_master");
            orderId = getArguments().getString("order_id");
            imageType = getArguments().getString("image_type");
            // These bundle entries must have been stored as HashMap<String, String>, or the cast
            // fails.
            filterSendMap = (HashMap<String, String>) getArguments().getSerializable("filter_data");
            if (getArguments().containsKey("searchDataMap")) {
                searchDataMap = (HashMap<String, String>) getArguments().getSerializable("searchDataMap");
            }
            if (getArguments().containsKey("advanceFilterSendMap")) {
                advanceFilterSendMap = (HashMap<String, String>) getArguments().getSerializable("advanceFilterSendMap");
            }
            // In pagination mode the fragment starts at the page passed in and uses the continuous
            // scroll page count as its page size. It also sets pagination, which later keeps the
            // infinite-scroll listeners from being attached.
            if (SingletonClass.getinstance().settings.get("matrix_scroll_style").equalsIgnoreCase("pagination")) {
                if (getArguments().getString("matrixPerPageCount") == null) {
                    currentPage = 0;
                } else {
                    currentPage = Integer.parseInt(getArguments().getString("matrixPerPageCount"));
                }
                numberOfItemsAtATime = Integer.parseInt(SingletonClass.getinstance().settings.get("matrix_scroll_style_continuous_scroll_page_count"));
                pagination = true;
            }

        }
        // Only imageType 0 gets a story tile, and only when a branding image name was passed. The
        // tile is a Products flagged isCatStory that setAdapter later inserts at index 0.
        if (imageType.equals("0")) {
            if (cat_branding_image != null && !cat_branding_image.isEmpty()) {
                String imagePath = "";
                // A collection id that is present, non-empty and not 0 selects the collection
                // image folder; otherwise the category folder is used. Either folder is prefixed
                // with the cdn setting.
                if (collection_id != null && !collection_id.equalsIgnoreCase("") && !collection_id.equalsIgnoreCase("0")) {
                    imagePath = (String) SingletonClass.getinstance().settings.get("cdn") + SingletonClass.getinstance().collection_image_path + cat_branding_image;
                } else {
                    imagePath = (String) SingletonClass.getinstance().settings.get("cdn") + SingletonClass.getinstance().category_image_path + cat_branding_image;
                }
                catStoryProduct = new Products();
                catStoryProduct.isCatStory = true;
                catStoryProduct.catStoryPath = imagePath;
            }
        }

        // initialize has to come before the connectivity branch, because updateRecyclerView needs
        // bottomLayout and mRecyclerView to be set.
        initialize();
        net = new NetworkCommunication(getActivity());
        ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
        connectionDetector.isConnectingToInternet();
        // When offline, only an alert is shown. totalNumberOfProducts stays 0 and no page is
        // requested.
        if (!connectionDetector.isConnectingToInternet()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtil.init().showAlertDialog(getActivity(), getString(R.string.internet_connection),
                            getString(R.string.internetConn_message));

                }

            });

        } else {
            // A total of 0 hides the grid and never requests a page.
            totalNumberOfProducts = matrix_count;
            if (totalNumberOfProducts > 0) {
                // This is the first page request, and it goes through the same loadingMatrixData
                // guard as loads triggered by scrolling.
                updateRecyclerView();

                // Infinite scroll is attached only without pagination; in pagination mode new
                // pages come through updateItemsOnClick.
                if (!pagination)
                    implementScrollListener();
                mRecyclerView.setVisibility(View.VISIBLE);

            } else {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
        }

        brawse_product = (Button) view.findViewById(R.id.brawse_product);
        tv_error_msg = (TextView) view.findViewById(R.id.tv_error_msg);
        // The fallback browse button uses the navigation bar colours.
        brawse_product.setBackground(make_browse_product_background(JfColors.get("nav_bar_bg_color")));
        brawse_product.setTextColor(JfColors.get("nav_bar_foreground_color"));

        brawse_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home screen with its drawer open and clears the current task, so Back
                // does not return here.
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.putExtra("open_drawer", "true");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        oops_img = (ImageView) view.findViewById(R.id.oops_img);

        // Runs after initialize has bound ll_catalogue_btn and btn_catalogue_action, which this
        // call may show or relabel.
        resetCatalogueProductSelection();

        return view;
    }

    private int matrix_count;
    private String sort = "";
    private String myCatalogueId = "";
    private String featured_id = "";
    private String collection_id = "";
    private String searchkey;

    private boolean userScrolled = true;
    private boolean loadingMatrixData = false;
    private int totalNumberOfProducts;
    private Button brawse_product;
    private ImageView oops_img;
    private TextView tv_error_msg;
    private LinearLayout lay_header;
    private LinearLayout llMultiSelect;
    private String imageType = "";
    private String orderId = "";
    private String whichMaster = "";
    private String qsItemCodeState = "";
    private String qsItemCode = "";


    private String show_atc_matrix = "No";
    private String cat_branding_image = "";
    private Products catStoryProduct = null;

    private HashMap<String, String> filterSendMap;
    private HashMap<String, String> searchDataMap = null;
    private HashMap<String, String> advanceFilterSendMap = null;

    private String mode;
    private String catId;
    private NetworkCommunication net;

    private boolean pagination = false;
    String design_master_id = "";

    /**
     * Builds the grid and its controls. It resets the shared multi-select lists, picks a layout
     * manager from imageType, applies padding and colours, and wires the scroll-to-top button, the
     * progress counter and the catalogue action button.
     */
    private void initialize() {
        // Every new grid gets fresh, empty shared multi-select lists, so selections made on a
        // previous grid are dropped.
        if (SingletonClass.getinstance() != null) {
            SingletonClass.getinstance().multiSelectedProducts = new ArrayList<>();
            SingletonClass.getinstance().multiSelectedIds = new ArrayList<String>();
            SingletonClass.getinstance().multiSelectedMinQty = new ArrayList<String>();

        }
        llNoData = view.findViewById(R.id.llNoData);
        llScrollToTop = view.findViewById(R.id.llScrollToTop);

        tvVisitedProductCount = view.findViewById(R.id.tvVisitedProductCount);
        ivArrow = view.findViewById(R.id.ivArrow);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.loadItemsLayout_recyclerView);
        matrixback = (RelativeLayout) view.findViewById(R.id.matrixback);

        matrixback.setBackgroundColor(JfColors.get("matrix_border_color"));
        view.findViewById(R.id.llMatrix).setBackgroundColor(JfColors.get("matrix_border_color"));
        // The header and the multi-select bar both belong to the activity, and the cast requires
        // the host to be a ProductViewActivity.
        lay_header = ((ProductViewActivity) getActivity()).lay_header;
        llMultiSelect = getActivity().findViewById(R.id.llMultiSelect);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_gridview);
        mRecyclerView.setBackgroundColor(JfColors.get("matrix_border_color"));
        mRecyclerView.setItemViewCacheSize(15);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // With change animations off, rows changed in place are rebound without the default change
        // animation.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setHasFixedSize(true);
        // Position from which the scroll-to-top button is shown
        int bottom = 10;
        boolean isHorizontal = false;
        // imageType picks the grid. Type 0 and unlisted types use 2 columns, or 4 in landscape;
        // type 1 uses 2 columns; types 2, 6, 8 and 9 use a single column; types 3 to 5 use a
        // single horizontal row. Single-item layouts lower the scroll-to-top threshold to 5, or to
        // 3 for type 9.
        switch (imageType) {
            case "0": {
                if (ViewUtil.init().isLandScapeMode(getActivity())) {

                    sglmVertical = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

                } else {
                    sglmVertical =
                            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                }
                break;
            }
            case "1": {
                sglmVertical =
                        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                break;
            }
            case "2": {
                sglmVertical =
                        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                bottom = 5;
                break;
            }
            case "3":
            case "4":
            case "5": {
                sglmVertical =
                        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                // A horizontal layout later rotates the arrow and gets no bottom padding.
                isHorizontal = true;
                bottom = 5;

                break;
            }
            case "6":
            case "8":
            case "9": {
                sglmVertical =
                        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                bottom = 5;
                if(imageType.equalsIgnoreCase("9")){
                    bottom = 3;
                }
                break;
            }
            default: {
                int spanCount = 2;

                if (ViewUtil.init().isLandScapeMode(getActivity())) {
                    spanCount = 4;
                }
                sglmVertical =
                        new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            }
            break;
        }
        mRecyclerView.setLayoutManager(sglmVertical);
        // For type 9, and for type 2 in landscape, each scroll settles on a single item, as in a
        // pager.
        if (imageType.equalsIgnoreCase("9") || (ViewUtil.init().isLandScapeMode(getActivity()) && imageType.equalsIgnoreCase("2"))) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
        }
        // In plain style, vertical grids get 16dp of space at the bottom only. In card style,
        // every side gets 4dp, and vertical grids get 16dp at the bottom.
        if (!SingletonClass.getinstance().settings.get("matrix_display_style").equalsIgnoreCase("card")) {
            if (sglmVertical.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                mRecyclerView.setPadding(0, 0, 0, ViewUtil.init().getPixelsInDP(getActivity(), 16));
            } else {
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
        } else {
            int padding = ViewUtil.init().getPixelsInDP(getActivity(), 4);
            if (sglmVertical.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                mRecyclerView.setPadding(padding, padding, padding, ViewUtil.init().getPixelsInDP(getActivity(), 16));
            } else {
                mRecyclerView.setPadding(padding, padding, padding, padding);
            }
        }
        // Rows scroll through the padding instead of being cut off at its edge.
        mRecyclerView.setClipToPadding(false);
        if (isHorizontal) {
            ivArrow.setRotation(-90);
        }
        // The button starts pushed 300 px below its place. Sliding it to a translation of 0 shows
        // it, and sliding it back to 300 hides it.
        llScrollToTop.setTranslationY(300);
        llScrollToTop.setVisibility(View.VISIBLE);
        // The progress counter and the scroll-to-top button are driven only in infinite-scroll
        // mode; in pagination mode the button stays off-screen.
        if (!pagination) {

            // bottom is reassigned above, so the anonymous listener needs this effectively final
            // copy.
            int finalBottom = bottom;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Despite the name, these are the last visible positions, one per span.
                    int[] firstVisibleItems = sglmVertical.findLastVisibleItemPositions(null);

                    // Chooses which span's position to show: the remainder of matrix_count divided
                    // by the span count, minus one, or the last span when the count divides
                    // evenly. With 2 spans, 45 products give index 0 and 44 give index 1; with 4
                    // spans, 46 give index 1.
                    int indexToCheckFirstVisible = ((matrix_count % sglmVertical.getSpanCount()) == 0 ? firstVisibleItems.length : matrix_count % sglmVertical.getSpanCount()) - 1;

                    if (firstVisibleItems != null && firstVisibleItems.length >= indexToCheckFirstVisible && indexToCheckFirstVisible >= 0) {
                        // The counter shows the chosen position plus one, so position 19 with 45
                        // products reads 20 / 45 Product(s).
                        tvVisitedProductCount.setText((firstVisibleItems[indexToCheckFirstVisible] + 1) + " / " + matrix_count + " Product(s)");

                        // Reaching the threshold position slides the button in, and going back
                        // below it slides the button out; each animation runs only on a change of
                        // state.
                        if (firstVisibleItems[indexToCheckFirstVisible] >= finalBottom) {
                            if (!isScrollToTopVisible) {
                                llScrollToTop.animate().translationY(0).setDuration(200).start();
                                isScrollToTopVisible = true;
                            }
                        } else {
                            if (isScrollToTopVisible) {
                                llScrollToTop.animate().translationY(300).setDuration(200).start();
                                isScrollToTopVisible = false;
                            }

                        }
                        // Every scroll event restarts a 200 ms timer, so the button hides again
                        // 200 ms after scrolling stops.
                        debounceInputs(200L);
                    }
                }
            });
        }
        ll_catalogue_btn = (LinearLayout) view.findViewById(R.id.ll_catalogue_btn);
        ll_catalogue_btn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));

        btn_catalogue_action = (Button) view.findViewById(R.id.btn_catalogue_action);
        btn_catalogue_action.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_catalogue_action.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_catalogue_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button removes or adds the selected products, depending on whether the
                // shared manage mode contains remove.
                if (SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE.contains("remove")) {
                    deleteProductFromCatalogue();
                } else {
                    addProductInCatalogue();
                }
            }
        });

        llScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

    }
    /**
     * Kept between calls so that debounceInputs can cancel the runnable posted by the previous
     * call.
     */
    private Handler handler;
    private Runnable runnable;
    private ImageView ivArrow;
    /**
     * Cancels any pending hide and posts a new one on the main looper after delayMillis, so only
     * the last call in a burst takes effect. The handler is created on first use.
     */
    private void debounceInputs(Long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                llScrollToTop.animate().translationY(300).setDuration(200).start();
                isScrollToTopVisible = false;
            }
        };

        handler.postDelayed(runnable, delayMillis);
    }
    /**
     * Builds the Matrix request for one page and handles the reply. Parameters are added in
     * layers: mode and table first, then status, search keys, paging and ids, and last the filter
     * values, which mostly only fill gaps. The reply either appends Products to productList or,
     * when it is an object on the first page, reports an error or a select-all result. Here
     * filterSendMap is the parameter, which hides the field of the same name.
     */
    public void fetchProducts(String mode, String catId, String userId, String page, String data,
                              String sort, String catalogueId, HashMap<String, String> filterSendMap) {

        String apiToCall = net.Server + net.Folder + "Matrix";
        HashMap<String, String> params = new HashMap<>();
        JfLogger.logD(getClass().getName(), mode);
        params.put("company_code", Constants.getCompanyCode());

        // When the selected design status setting is 0, the mode goes out unchanged and no table
        // is sent. Otherwise the mode is mapped to a server mode and a table, mostly design_master
        // or inventory_master depending on whichMaster.
        if (((String) SingletonClass.getinstance().settings.get("selected_design_status_master")).equalsIgnoreCase("0")) {
            params.put("mode", mode);
        } else {
            if (mode.equals("filter")) {
                if (whichMaster.equalsIgnoreCase("design_master")) {
                    params.put("table", "design_master");
                } else {
                    params.put("table", "inventory_master");
                }
                params.put("mode", "filter");
            } else if (mode.equals("my_catalogue") || mode.equals("catalogue_filter")) {
                params.put("table", whichMaster);
                params.put("mode", "catalogue_filter");
            } else if (mode.equals("all") || mode.equals("all_filter")) {
                if (whichMaster.equalsIgnoreCase("design_master")) {
                    params.put("table", "design_master");
                } else {
                    params.put("table", "inventory_master");
                }
                params.put("mode", "all_filter");
                // The multi-select my-catalogue flag adds select_all. The non-array branch of
                // onSuccess handles an ack of 1 with all_ids and clears this flag.
                if (SingletonClass.getinstance().multiSelectProductMyCatalogue.equalsIgnoreCase("multi_select_mycat_product")) {
                    params.put("select_all", "1");
                }
            } else if (mode.equals("order") || mode.equals("order_filter") || mode.equals("all_past_orders") || mode.equals("past_orders") || mode.equals("all_past_orders_filter")) {
                params.put("table", "design_master");
                params.put("mode", mode);
            } else if (mode.equals("quick_search")) {
                // Quick search takes its table from the shared whichMaster, not from this
                // fragment's field.
                if (SingletonClass.getinstance().whichMaster.equalsIgnoreCase("design_master")) {
                    params.put("table", "design_master");
                } else {
                    params.put("table", "inventory_master");
                }
                params.put("mode", mode);
                if (qsItemCode != null && !qsItemCode.isEmpty()) {
                    params.put("state", qsItemCodeState);
                    params.put("item_code", qsItemCode);
                }
                String priceCode = SingletonClass.getinstance().quickSearchPriceCode;
                if (priceCode != null && !priceCode.isEmpty()) {
                    params.put("price_code", priceCode);
                }

                String quickSearchWeightMin = SingletonClass.getinstance().quickSearchWeightMin;
                String quickSearchWeightMax = SingletonClass.getinstance().quickSearchWeightMax;
                // If either weight bound is filled, both bounds are sent and an empty one becomes
                // 0, so a min of 2 with an empty max sends min_weight 2 and max_weight 0. If both
                // are empty, min_weight 0 is sent when min is an empty string, or else max_weight
                // 0 when max is; when both are null, no weight is sent.
                if ((quickSearchWeightMin != null && !quickSearchWeightMin.isEmpty()) ||
                        (quickSearchWeightMax != null && !quickSearchWeightMax.isEmpty())) {
                    if(quickSearchWeightMin == null || quickSearchWeightMin.isEmpty()){
                        params.put("min_weight", "0");
                    }else{
                        params.put("min_weight", quickSearchWeightMin);
                    }
                    if(quickSearchWeightMax == null || quickSearchWeightMax.isEmpty()) {
                        params.put("max_weight", "0");
                    }else{
                        params.put("max_weight", quickSearchWeightMax);
                    }
                }else{
                    if(quickSearchWeightMin!=null){
                        params.put("min_weight", "0");
                    }else if(quickSearchWeightMax!=null){
                        params.put("max_weight", "0");
                    }
                }
            } else if (mode.equalsIgnoreCase("featuredBased") || mode.equalsIgnoreCase("featuredBased_filter")) {
                // The cat_id set here is overwritten by the common cat_id step and then reset to 0
                // after it for these modes.
                params.put("cat_id", "0");
                params.put("featured_id", featured_id);
                params.put("mode", mode);
                if (whichMaster.equalsIgnoreCase("design_master")) {
                    params.put("table", "design_master");
                } else {
                    params.put("table", "inventory_master");
                }
            }else if (mode.equalsIgnoreCase("single_design_inventory")) {
                params.put("mode", mode);
                params.put("table", "inventory_master");
                params.put("design_master_id", design_master_id);

            } else {
                // Of the remaining modes, these four pass through unchanged and any other mode
                // goes out as filter.
                if (mode.equals("product_search_online")) {
                    params.put("mode", mode);
                } else if (mode.equals("newest") || mode.equals("newest_filter")) {
                    params.put("mode", mode);
                } else if (mode.equals("client_past_order") || mode.equalsIgnoreCase("client_past_order_filter")) {
                    params.put("mode", mode);
                } else if (mode.equals("advance_filter")) {
                    params.put("mode", mode);
                } else {
                    params.put("mode", "filter");
                }

                if (whichMaster.equalsIgnoreCase("design_master")) {
                    params.put("table", "design_master");
                } else {
                    params.put("table", "inventory_master");
                }
            }


        }
        // Only these modes let a design_status from the shared filter map override the status
        // taken from settings.
        boolean isFilterWebAPI = mode.equals("filter")  || mode.equals("all_filter") || mode.equals("catalogue_filter") || mode.equals("product_search_online") || mode.equals("featuredBased_filter");

        // For design_master, design_status comes from the filter when allowed, or else from the
        // setting. Other tables send inventory_status from settings, except
        // single_design_inventory, which sends the design status setting. my_catalogue sends no
        // status, and for inventory neither does catalogue_filter.
        if (whichMaster.equalsIgnoreCase("design_master")) {
            if (!mode.equals("my_catalogue")) {
                if (SingletonClass.getinstance().hasFilterParams && SingletonClass.getinstance().filterSendMap != null &&
                        SingletonClass.getinstance().filterSendMap.containsKey("design_status") && isFilterWebAPI) {
                    params.put("design_status", SingletonClass.getinstance().filterSendMap.get("design_status"));
                } else {
                    params.put("design_status", (String) SingletonClass.getinstance().settings.get("selected_design_status_master"));
                }
            }
        } else {
            if (!mode.equals("my_catalogue") && !mode.equals("catalogue_filter")) {
                if (SingletonClass.getinstance().hasFilterParams && SingletonClass.getinstance().filterSendMap != null &&
                        SingletonClass.getinstance().filterSendMap.containsKey("design_status") && isFilterWebAPI) {
                    params.put("design_status", SingletonClass.getinstance().filterSendMap.get("design_status"));
                } else
                if(mode.equalsIgnoreCase("single_design_inventory")){
                    params.put("design_status", (String) SingletonClass.getinstance().settings.get("selected_design_status_master"));
                } else {
                    params.put("inventory_status", (String) SingletonClass.getinstance().settings.get("selected_inventory_status_master"));
                }
            }
        }


        if (mode.equals("product_search_online")) {
            // The key for the search term comes from the product_search_based_on setting:
            // item_code and search_item_code both map to search_item_code, keyword maps to
            // keyword, and any other value is used as the key itself. searchDataMap then
            // overwrites any matching keys.
            if (SingletonClass.getinstance().settings.get("product_search_based_on").equals("item_code") || SingletonClass.getinstance().settings.get("product_search_based_on").equalsIgnoreCase("search_item_code")) {
                params.put("search_item_code", searchkey);
            } else if (SingletonClass.getinstance().settings.get("product_search_based_on").equalsIgnoreCase("keyword")) {
                params.put("keyword", searchkey);
            } else {
                params.put((String) SingletonClass.getinstance().settings.get("product_search_based_on"), searchkey);
            }

            if (searchDataMap != null) {
                params.putAll(searchDataMap);
            }
        }


        // Common fields come after the mode-specific ones and overwrite any cat_id set above.
        // Featured and online-search modes then force cat_id back to 0.
        params.put("cat_id", catId);
        if (collection_id != null && !collection_id.isEmpty()) {
            params.put("collection_id", collection_id);
        }
        if (mode.equalsIgnoreCase("featuredBased") || mode.equalsIgnoreCase("featuredBased_filter") || mode.equals("product_search_online")) {
            params.put("cat_id", "0");
        }
        params.put("user_id", userId);
        params.put("page", page);
        params.put("data", data);
        // A missing sort, or the text null, is sent as 0.
        if (sort == null || sort.equals("null")) {
            params.put("sort", "0");
        } else {
            params.put("sort", sort);
        }

        if (mode.equals("my_catalogue") || mode.equals("catalogue_filter")) {
            params.put("catalogue_id", catalogueId);
        }
        if (mode.equals("order") || mode.equals("order_filter")) {
            params.put("order_id", orderId);
        }
        // Filters are merged only when the shared hasFilterParams flag is set. For the listed
        // modes, the filter values fill keys that are not yet present, except that the four gross
        // and net weight bounds replace an existing value. Keys already set above, such as mode
        // and table, are kept.
        if (SingletonClass.getinstance().hasFilterParams) {

            if (mode.equals("product_search_online") || mode.equals("filter") || mode.equals("catalogue_filter") || mode.equals("all_filter") || mode.equals("order_filter") || mode.equals("all_past_orders") || mode.equals("past_orders") || mode.equals("all_past_orders_filter") || mode.equalsIgnoreCase("featuredBased")
                    || mode.equalsIgnoreCase("featuredBased_filter") || mode.equals("newest") || mode.equals("newest_filter") || mode.equals("client_past_order") || mode.equalsIgnoreCase("client_past_order_filter") || mode.equals("my_catalogue") ) {
                if (filterSendMap != null) {
                    for (Map.Entry<String, String> entry : filterSendMap.entrySet()) {
                        if(params.containsKey(entry.getKey()) && (entry.getKey().equals("min_gross_wt") || entry.getKey().equals("max_gross_wt") || entry.getKey().equals("min_net_wt") || entry.getKey().equals("max_net_wt"))){
                            params.put(entry.getKey().toString(), entry.getValue().toString());

                        } else   if(!params.containsKey(entry.getKey())){
                            params.put(entry.getKey().toString(), entry.getValue().toString());
                        }

                    }
                }

                // Shared multi-value filters are joined with commas, so [a, b, c] becomes a,b,c.
                // Keys that are already present are kept, and inventory_status is never sent from
                // this map, which leaves the status chosen above in place.
                for (Map.Entry<String, ArrayList<String>> entry : SingletonClass.getinstance().filterHashMap.entrySet()) {
                    if (!params.containsKey(entry.getKey())) {
                        ArrayList<String> list = entry.getValue();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            // The first element starts the builder so that no leading comma is
                            // written; an empty list yields an empty string.
                            if (i == 0) {
                                stringBuilder = new StringBuilder(list.get(i));
                            } else {
                                stringBuilder.append(",").append(list.get(i));
                            }
                        }
                        if (!entry.getKey().toString().equalsIgnoreCase("inventory_status")) {
                            params.put(entry.getKey().toString(), stringBuilder.toString());
                        }
                    }
                }
            }

            // advance_filter values overwrite anything set before, but only when hasFilterParams
            // is set.
            if (mode.equals("advance_filter") && advanceFilterSendMap != null) {
                params.putAll(advanceFilterSendMap);
            }
        }

        // The loader appears when the request starts and is hidden again in both onSuccess and
        // onError.
        JfServer.request(getActivity(), apiToCall, params, 200000, 0, false, "MatrixFragment", "Matrix", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                JfLoader.getInstance().showLoader(getActivity());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonResponse;
                    // An array reply holds product rows. Any other reply is parsed as an object
                    // carrying an error or an ack.
                    if (new JSONTokener(response).nextValue() instanceof JSONArray) {
                        jsonResponse = new JSONArray(response);
                        JSONObject jsonObject;
                        for (int i = 0; i < jsonResponse.length(); i++) {
                            // This visibility is set again for each row and gives the same result
                            // every time: while multi-select is showing, the header stays hidden;
                            // otherwise the header shows, except for single_design_inventory, and
                            // multi-select is hidden. An empty array changes neither.
                            if (llMultiSelect.getVisibility() == View.VISIBLE) {
                                lay_header.setVisibility(View.GONE);
                                llMultiSelect.setVisibility(View.VISIBLE);
                            } else {
                                if(mode.equalsIgnoreCase("single_design_inventory")){
                                    lay_header.setVisibility(View.GONE);
                                }else
                                lay_header.setVisibility(View.VISIBLE);
                                llMultiSelect.setVisibility(View.GONE);
                            }
                            jsonObject = jsonResponse.getJSONObject(i);
                            Products product = new Products();
                            switch (mode) {
                                case "order":
                                case "order_filter":
                                case "all_past_orders":
                                case "past_orders":
                                case "all_past_orders_filter":
                                    product.designMasterId = jsonObject.getString("design_master_id");
                                    break;
                                case "my_catalogue":
                                case "catalogue_filter":
                                    if (whichMaster.equalsIgnoreCase("design_master")) {
                                        product.designMasterId = jsonObject.getString("design_master_id");
                                    } else {
                                        product.designMasterId = jsonObject.getString("inventory_master_id");
                                    }
                                    break;
                                default:
                                    if (jsonObject.getString("design_inventory").equalsIgnoreCase("design_master")) {
                                        product.designMasterId = jsonObject.getString("design_master_id");
                                    } else {
                                        product.designMasterId = jsonObject.getString("inventory_master_id");
                                    }
                                    break;
                            }


                            // designMasterId takes its final value here for every row:
                            // design_master_id when design_inventory is design_master, and
                            // inventory_master_id otherwise.
                            if (jsonObject.has("design_inventory") && jsonObject.getString("design_inventory").equalsIgnoreCase("design_master")) {
                                product.designMasterId = jsonObject.getString("design_master_id");
                            } else {
                                product.designMasterId = jsonObject.getString("inventory_master_id");
                            }

                            // getString throws JSONException on a missing key, so keys such as
                            // design_inventory, design_files, user_expired, search_item_code,
                            // label and values must be present in each row. A missing key ends
                            // parsing of the whole reply in the catch block; rows parsed before it
                            // stay in productList, but the adapter is not updated.
                            product.design_inventory = jsonObject.getString("design_inventory");
                            product.designType = jsonObject.getString("design_inventory");

                            if (jsonObject.has("product_name")) {
                                product.Product_name = jsonObject.getString("product_name");
                            }
                            product.designFiles = jsonObject.getString("design_files");
                            if (jsonObject.has("image_path")) {
                                product.image_path = jsonObject.getString("image_path");
                            }
                            product.user_expired = jsonObject.getString("user_expired");
                            product.user_expired_popup_txt = jsonObject.has("status_popup_text") ? jsonObject.getString("status_popup_text") : "";
                            product.search_item_code = jsonObject.getString("search_item_code");
                            product.mfg_code = jsonObject.has("mfg_code") ? jsonObject.getString("mfg_code") : "";
                            // Order quantities default to 1 when missing or empty, and the current
                            // quantity starts at the minimum order quantity.
                            product.min_order_quantity = jsonObject.has("min_order_quantity") && !(jsonObject.getString("min_order_quantity").isEmpty()) ? jsonObject.getString("min_order_quantity") : "1";
                            product.product_current_quantity = jsonObject.has("min_order_quantity") && !(jsonObject.getString("min_order_quantity").isEmpty()) ? jsonObject.getString("min_order_quantity") : "1";

                            product.max_order_quantity = jsonObject.has("max_order_quantity") && !(jsonObject.getString("max_order_quantity").isEmpty()) ? jsonObject.getString("max_order_quantity") : "1";
                            product.inCart = jsonObject.has("in_cart") ? jsonObject.getString("in_cart") : "0";
                            product.inWishList = jsonObject.has("in_wishlist") ? jsonObject.getString("in_wishlist") : "0";
                            product.default_product_bg_color = jsonObject.has("default_product_bg_color") ? jsonObject.getString("default_product_bg_color") : "";
                            product.image_height_type = jsonObject.has("image_height_type") ? jsonObject.getString("image_height_type") : "DEFAULT";
                            if (jsonObject.has("in_cart_qty")) {
                                product.in_cart_qty = jsonObject.getString("in_cart_qty");
                                // A row already in the cart starts at its cart quantity instead. A
                                // minimum of 2 with in_cart 1 and in_cart_qty 5 starts at 5, while
                                // a cart quantity of 0 or empty keeps 2.
                                if (product.inCart.equalsIgnoreCase("1") && product.in_cart_qty != null && !(product.in_cart_qty.equalsIgnoreCase("")) && !(product.in_cart_qty.equalsIgnoreCase("0"))) {
                                    product.product_current_quantity = product.in_cart_qty;
                                }
                            }

                            if (jsonObject.has("short_code")) {
                                // Getting short codes
                                JSONArray old_short_code = jsonObject.getJSONArray("short_code");
                                product.short_code = new ArrayList<>();
                                for (int old_i = 0; old_i < old_short_code.length(); old_i++) {
                                    product.short_code.add(old_short_code.getString(old_i));
                                }
                            }

                            JSONArray childSelectedLabel = jsonObject.getJSONArray("label");
                            product.labels = new ArrayList<>();
                            for (int is = 0; is < childSelectedLabel.length(); is++) {
                                product.labels.add(childSelectedLabel.getString(is));
                            }

                            JSONArray countsAndValues = jsonObject.getJSONArray("values");
                            product.values = new ArrayList<>();
                            for (int k = 0; k < countsAndValues.length(); k++) {
                                product.values.add(countsAndValues.getString(k));
                            }
                            // When default_indexes is present, its eight keys are required; only
                            // search_item_code and mfg_code are optional.
                            if (jsonObject.has("default_indexes")) {
                                JSONObject indexJson = jsonObject.getJSONObject("default_indexes");
                                product.indexGrossWt = indexJson.getString("gross_wt");
                                product.indexNetWt = indexJson.getString("net_wt");
                                product.indexSize = indexJson.getString("size");
                                product.indexKarat = indexJson.getString("karat");
                                product.indexKaratRate = indexJson.getString("karat_rate");
                                product.indexLabourCharges = indexJson.getString("labour_charges");
                                product.indexGoldCharges = indexJson.getString("karat_cost");
                                product.indexTotalCost = indexJson.getString("total_cost");
                                if (indexJson.has("search_item_code"))
                                    product.indexSearchItemCode = indexJson.getString("search_item_code");
                                if (indexJson.has("mfg_code"))
                                    product.indexMFGCode = indexJson.getString("mfg_code");

                            }
                            // Status blocks are read only when they are JSON objects, so a null or
                            // any other value type is skipped instead of throwing.
                            if (jsonObject.has("order_status_details") && (jsonObject.get("order_status_details") instanceof JSONObject)) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("order_status_details");
                                if (jsonObject1 != null) {
                                    product.order_status_name = jsonObject1.getString("status_name");
                                    product.order_status_bg = jsonObject1.getString("background_color");
                                    product.order_status_fg = jsonObject1.getString("foreground_color");
                                }
                            }
                            if (jsonObject.has("status_details") && (jsonObject.get("status_details") instanceof JSONObject)) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("status_details");
                                if (jsonObject1 != null) {
                                    product.status = jsonObject1.getString("status_name");
                                    product.background_color = jsonObject1.getString("background_color");
                                    product.foreground_color = jsonObject1.getString("foreground_color");
                                }
                            }

                            // Each labour entry needs type, labour_name, rate and amount; the
                            // badge colours and karat_type_rate are optional.
                            if (jsonObject.has("labour_details")) {
                                JSONArray labourArray = jsonObject.getJSONArray("labour_details");
                                product.multiLabour = new ArrayList<>();
                                for (int l = 0; l < labourArray.length(); l++) {
                                    JSONObject labourJson = labourArray.getJSONObject(l);
                                    Products.Labour labour = new Products.Labour();
                                    labour.type = labourJson.getString("type");
                                    labour.labour_name = labourJson.getString("labour_name");
                                    labour.rate = labourJson.getString("rate");
                                    labour.amount = labourJson.getString("amount");
                                    if (labourJson.has("badge_bg_color")) {
                                        labour.badgeBgColor = labourJson.getString("badge_bg_color");
                                    }
                                    if (labourJson.has("badge_border_color")) {
                                        labour.badgeBorderColor = labourJson.getString("badge_border_color");
                                    }
                                    if (labourJson.has("karat_type_rate")) {
                                        labour.karat_type_rate = labourJson.getString("karat_type_rate");
                                    }

                                    product.multiLabour.add(labour);
                                }
                            }
                            productList.add(product);
                        }
                        // The title and the expiry check both use the last row in productList, and
                        // the title shows that row's mfg_code together with matrix_count.
                        if (productList.size() > 0) {
                            Products lastProduct = productList.get(productList.size() - 1);
                            if (mode.equalsIgnoreCase("single_design_inventory")) {
                                ((ProductViewActivity) getActivity()).setTitle("READY STOCK OF "+ lastProduct.mfg_code + " (" + matrix_count + ")");
                            }
                            if (LoginUtil.init().isUserNotExpiredWithAction(getActivity(), "main", lastProduct.user_expired, lastProduct.user_expired_popup_txt)) {
                                // The first page builds the adapter, which also inserts the story
                                // tile. Later pages append to the same productList (or refill it
                                // after updateItemsOnClick) and rebind it. currentPage advances
                                // only when the user check passes.
                                if (gridAdapter == null) {
                                    setAdapter();
                                    currentPage++;
                                } else {
                                    gridAdapter.notifyDataSetChanged();
                                    // Restores the scroll position saved by the infinite-scroll
                                    // listener, so the rebind does not move the view.
                                    mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                    currentPage++;
                                }
                            }
                        }
                    } else {
                        // Object replies are acted on only for the first page; on later pages they
                        // are ignored and the rows already loaded stay.
                        if (currentPage == 0) {
                            mRecyclerView.setVisibility(View.INVISIBLE);
                            lay_header.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's error text is shown only in the catalogue modes.
                            if (jsonObject.has("error") && (mode.equals("my_catalogue") || mode.equals("catalogue_filter"))) {
                                tv_error_msg.setText(jsonObject.getString("error"));
                            }
                            JSONObject jObj = new JSONObject(response);

                            // ack 0 toasts the error and sets the title to 0. ack 1 with all_ids
                            // adds the ids to the catalogue selection, clears the select-all flag
                            // and leaves the screen.
                            if (jObj.has("ack")) {
                                if (jObj.getString("ack").equals("0")) {
                                    JfToast.makeText(getActivity(), jObj.getString("error"), Toast.LENGTH_LONG);
                                    ((ProductViewActivity) getActivity()).setTitle("0");
                                } else if (jObj.getString("ack").equals("1") && jObj.has("all_ids")) {
                                    JSONArray jsonArray = jObj.getJSONArray("all_ids");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SingletonClass.getinstance().myCatalogueSelectedProductIds.add(jsonArray.getString(i));
                                    }
                                    JfLoader.getInstance().hideLoader(getActivity());
                                    loadingMatrixData = false;
                                    SingletonClass.getinstance().multiSelectProductMyCatalogue= "";
                                    ((ProductViewActivity) getActivity()).onBackPressed();
                                }
                            }
                        }

                    }
                    // Activity options are enabled whenever productList holds at least one item,
                    // the story tile included.
                    if (productList.size() > 0) {
                        if (getActivity() != null) {
                            ((ProductViewActivity) getActivity()).enableDisableOptions(true);
                        }
                    } else {
                        if (getActivity() != null) {
                            ((ProductViewActivity) getActivity()).enableDisableOptions(false);
                        }
                    }
                    // numberOFProductsFetched mirrors the adapter count less the story tile.
                    // updateRecyclerView uses it to decide whether more pages remain.
                    if (mRecyclerView.getAdapter() != null)
                        numberOFProductsFetched = mRecyclerView.getAdapter().getItemCount() - (catStoryProduct != null ? 1 : 0);
                } catch (JSONException e) {
                    // A parse failure disables the options, and the loader and loading flag are
                    // still reset below.
                    if (getActivity() != null) {
                        ((ProductViewActivity) getActivity()).enableDisableOptions(false);
                    }
                    e.printStackTrace();
                }
                // Clearing loadingMatrixData here lets updateRecyclerView request the next page.
                JfLoader.getInstance().hideLoader(getActivity());
                loadingMatrixData = false;
                // In pagination mode each new page is shown from its top.
                if (pagination)
                    mRecyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onError(VolleyError stringResponse) {
                // A failed request resets the guard but leaves currentPage unchanged, so the next
                // trigger asks for the same page again.
                JfLoader.getInstance().hideLoader(getActivity());
                loadingMatrixData = false;
            }

        });

    }

    /**
     * Loads the next page as the user nears the end. A drag sets userScrolled. The first
     * onScrolled after that in which the first span's first visible position plus the number of
     * attached children reaches the item count calls updateRecyclerView and clears the flag, so
     * each drag triggers at most one load.
     */
    public void implementScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = sglmVertical.getChildCount();
                int totalItemCount = sglmVertical.getItemCount();
                int[] firstVisibleItemsIndex = sglmVertical.findFirstVisibleItemPositions(null);
                int pastVisibleItems = 0;
                if (firstVisibleItemsIndex != null && firstVisibleItemsIndex.length > 0)
                    pastVisibleItems = firstVisibleItemsIndex[0];

                // The layout state is saved on every scroll so that the page rebind and the cart
                // and wishlist refresh can restore it.
                recyclerViewState = mRecyclerView.getLayoutManager().onSaveInstanceState();
                // For example, 20 items with first visible position 14 and 6 attached children
                // give 20 >= 20, so a load starts. userScrolled starts out true, so this can fire
                // before any drag, including on the onScrolled call with dx and dy of 0 that
                // RecyclerView sends when a layout changes the visible range.
                if (userScrolled && (pastVisibleItems + visibleItemCount) >= totalItemCount) {
                    updateRecyclerView();
                    userScrolled = false;

                }

            }
        });
    }

    private Parcelable recyclerViewState;
    /**
     * Either refreshes rows after a cart or wishlist action or requests the next page. The cart
     * and wishlist flags take priority, so a call with either flag set fetches nothing.
     * loadingMatrixData stops a second request from starting while one is in flight.
     */
    public void updateRecyclerView() {
        bottomLayout.setVisibility(View.VISIBLE);
        JfLogger.logD("In Scroll", "numberOFProductsFetched = " + numberOFProductsFetched + " totalNumberOfProducts = " + totalNumberOfProducts);
        JfLogger.logD("Matrix_not_loaded", "cart => " + SingletonClass.getinstance().isAddToCartAction);
        JfLogger.logD("Matrix_not_loaded", "wishlist => " + SingletonClass.getinstance().isAddToShortListAction);
        // Nothing is fetched once the product count reaches matrix_count. The product count
        // leaves out the category story tile when one is present. Rows added to the cart or the
        // wishlist are refreshed whether or not more pages remain.
        if (numberOFProductsFetched < totalNumberOfProducts || SingletonClass.getinstance().isAddToCartAction || SingletonClass.getinstance().isAddToShortListAction) {
            start = numberOFProductsFetched;
            JfLogger.logD("Start", ": " + start);
            // end is where the next slice stops. With 20 of 45 fetched and a page size of 20, end
            // is 40; with 40 fetched, end is 45 because only 5 remain.
            if ((totalNumberOfProducts - numberOFProductsFetched) < numberOfItemsAtATime) {
                end = totalNumberOfProducts;
            } else {
                end = numberOFProductsFetched + numberOfItemsAtATime;
            }
            JfLogger.logD("End", ": " + end);

            // Each stored position is a string parsed to an index into both productList and the
            // adapter, and that row is marked as in the cart and rebound. This needs the adapter
            // built by the first page. Afterwards the scroll state is restored, and all four
            // shared selection lists and the flag are cleared so that the refresh runs once.
            if (SingletonClass.getinstance().isAddToCartAction) {
                for (int i = 0; i < SingletonClass.getinstance().multiSelectedPos.size(); i++) {
                    Products updatedProduct = productList.get(Integer.parseInt(SingletonClass.getinstance().multiSelectedPos.get(i)));
                    updatedProduct.setInCart("1");
                    gridAdapter.refill(updatedProduct, Integer.parseInt(SingletonClass.getinstance().multiSelectedPos.get(i)));
                }
                mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                SingletonClass.getinstance().multiSelectedMinQty.clear();
                SingletonClass.getinstance().multiSelectedIds.clear();
                SingletonClass.getinstance().multiSelectedProducts.clear();
                SingletonClass.getinstance().multiSelectedPos.clear();

                SingletonClass.getinstance().isAddToCartAction = false;

            } else if (SingletonClass.getinstance().isAddToShortListAction) {
                // Works like the cart branch, but marks the selected rows as wishlisted.
                for (int i = 0; i < SingletonClass.getinstance().multiSelectedPos.size(); i++) {
                    Products updatedProduct = productList.get(Integer.parseInt(SingletonClass.getinstance().multiSelectedPos.get(i)));
                    //Update current productList model
                    updatedProduct.setInWishList("1");
                    //Update adapter
                    gridAdapter.refill(updatedProduct, Integer.parseInt(SingletonClass.getinstance().multiSelectedPos.get(i)));
                }
                mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                SingletonClass.getinstance().multiSelectedMinQty.clear();
                SingletonClass.getinstance().multiSelectedIds.clear();
                SingletonClass.getinstance().multiSelectedProducts.clear();
                SingletonClass.getinstance().multiSelectedPos.clear();

                SingletonClass.getinstance().isAddToShortListAction = false;

            } else if (!loadingMatrixData) {

                // The guard is set before the call and cleared in onSuccess or onError. The
                // request asks for currentPage with numberOfItemsAtATime rows.
                loadingMatrixData = true;
                fetchProducts(mode, catId, SingletonClass.getinstance().userId, "" + currentPage, "" + numberOfItemsAtATime, sort, myCatalogueId, filterSendMap);

            }
        } else {
            // With everything already fetched there is nothing to load.
            SingletonClass.getinstance().isAddToCartAction = false;
            SingletonClass.getinstance().isAddToShortListAction = false;
        }

        bottomLayout.setVisibility(View.GONE);

    }


    /**
     * A rounded rectangle filled with bgColor and given an 8 px corner radius.
     */
    private Drawable make_browse_product_background(int bgColor) {
        final GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(8f);
        return background;
    }

    private RelativeLayout bottomLayout;

    /**
     * Builds the MatrixAdapter over productList on the first page, after inserting the story tile
     * at index 0, which shifts every product position by one. A tap opens FullScreenActivity with
     * the same query context the grid used, unless catalogue edit mode is on. A selection change
     * only refreshes the catalogue button.
     */
    private void setAdapter() {
        try {
            if (catStoryProduct != null) {
                productList.add(0, catStoryProduct);
            }

            gridAdapter = new MatrixAdapter(getActivity(), productList, imageType, show_atc_matrix, new MatrixItemClickListener() {
                @Override
                public void onSingleClick(int position, String product_id) {
                    // When the screen has no design_master_id, the product id comes from the
                    // tapped row's designMasterId; on a single-design screen, the id passed by the
                    // adapter is kept.
                    if(design_master_id == null || design_master_id.trim().length() == 0){
                        if (productList.get(position).design_inventory.equalsIgnoreCase("design_master")) {
                            product_id = productList.get(position).designMasterId;

                        } else {
                            product_id = productList.get(position).designMasterId;

                        }
                    }


                    // In catalogue edit mode a tap opens nothing here.
                    if (!SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED) {
                        Intent intent = new Intent(getContext(), FullScreenActivity.class);
                        intent.putExtra("title_text", ((ProductViewActivity) getActivity()).catName);
                        intent.putExtra("mode", mode);
                        intent.putExtra("cat_id", catId);
                        intent.putExtra("collection_id", collection_id);
                        // cat_id is forced to 0 for the featured and online-search modes, matching
                        // the request parameters.
                        if (mode.equalsIgnoreCase("featuredBased") || mode.equalsIgnoreCase("featuredBased_filter")) {
                            intent.putExtra("featured_id", featured_id);
                            intent.putExtra("cat_id", "0");
                        }
                        if (mode.equals("product_search_online")) {
                            intent.putExtra("search_key", searchkey);
                            intent.putExtra("cat_id", "0");
                        }
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("design_master_id", design_master_id);
                        intent.putExtra("matrix_count", matrix_count);
                        // A missing sort falls back to the shared defaultSort here, not to 0 as in
                        // the request.
                        if (sort == null || sort.equals("null")) {
                            intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                        } else {
                            intent.putExtra("sort", sort);
                        }
                        intent.putExtra("catalogue_id", myCatalogueId);
                        intent.putExtra("order_id", orderId);
                        // matrix_position is the product's index without the story tile, so
                        // tapping position 3 with a tile present sends 2.
                        if (catStoryProduct == null) {
                            intent.putExtra("matrix_position", position);
                        } else {
                            intent.putExtra("matrix_position", position - 1);
                        }
                        intent.putExtra("filter_data", filterSendMap);
                        intent.putExtra("which_master", whichMaster);
                        if (searchDataMap != null) {
                            intent.putExtra("searchDataMap", searchDataMap);
                        }
                        if (advanceFilterSendMap != null) {
                            intent.putExtra("advanceFilterSendMap", advanceFilterSendMap);
                        }
                        startActivity(intent);
                    }
                }

                @Override
                public void onProductSelected(int productId, String productStatus) {
                    resetCatalogueProductSelection();
                }
            });
            // Stable ids require the adapter to return a fixed id for each item.
            gridAdapter.setHasStableIds(true);
            mRecyclerView.setAdapter(gridAdapter);
            // Tells the activity, once, that the first grid item is on screen.
            mRecyclerView.addOnChildAttachStateChangeListener(new ActivityLoadListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the row loop has shown the header, so online search ends with the header
        // hidden.
        if (mode.equals("product_search_online")) {
            lay_header.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing outside catalogue edit mode. In edit mode, having no selected ids hides the
     * action button; otherwise the button is shown and labelled with the remove or add text plus
     * the count, so three ids in remove mode read the remove text, 3 and the product text. A
     * manage mode that contains neither word leaves the button unchanged.
     */
    private void resetCatalogueProductSelection() {
        if (SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED) {
            if (SingletonClass.getinstance().myCatalogueSelectedProductIds.size() >= 1) {
                if (SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE.contains("remove")) {
                    ll_catalogue_btn.setVisibility(View.VISIBLE);
                    btn_catalogue_action.setText(getString(R.string.remove) + SingletonClass.getinstance().myCatalogueSelectedProductIds.size() + (getString(R.string.product_s)));
                } else if (SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE.contains("add")) {
                    ll_catalogue_btn.setVisibility(View.VISIBLE);
                    btn_catalogue_action.setText(getString(R.string.add) + SingletonClass.getinstance().myCatalogueSelectedProductIds.size() + (getString(R.string.product_s)));
                }
            } else {
                ll_catalogue_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the selected ids from this catalogue. On ack 1 it clears the shared selection and
     * edit mode, asks for the listing to reload, and closes the activity once the message is
     * dismissed; any other ack, or a failure, only shows a toast.
     */
    private void deleteProductFromCatalogue() {
        String apiToCall = net.Server + net.Folder + "My_Catalogue/delete_catalogue_product";
        HashMap<String, String> params = new HashMap<>();

        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("catalogue_id", myCatalogueId);
        // The ids are sent as the selection's string form with the brackets removed; for a
        // standard list holding 12 and 15, that is 12, 15.
        params.put("product_id", String.valueOf(SingletonClass.getinstance().myCatalogueSelectedProductIds).trim().replace("[", "").replace("]", ""));

        JfServer.request(getActivity(), apiToCall, params, "MatrixFragment", "delete_catalogue_product", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ack").equals("1")) {
                        // The manage mode is tested before it is reset to empty below, and only
                        // remove_matrix asks for the matrix to reload.
                        if (SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE.equalsIgnoreCase("remove_matrix")) {
                            SingletonClass.getinstance().reload_matrix_new_product = true;
                        }
                        SingletonClass.getinstance().myCatalogueSelectedProductIds.clear();
                        SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED = false;
                        SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE = "";
                        SingletonClass.getinstance().RELOAD_MY_CATALOGUE_LISTING = true;
                        JfAlerts.with(getActivity())
                                .setTitle(false, "")
                                .setMessage(true, jsonObject.getString("data"))
                                .setPrimaryButton(true, "OK")
                                .setCancelable(false)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        getActivity().finish();
                                    }
                                })
                                .show();
                    } else {
                        JfToast.makeText(getActivity(), jsonObject.getString("data"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing ack or data key, ends here and shows the
                    // generic error.
                    e.printStackTrace();
                    JfToast.makeText(getActivity(), getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError stringResponse) {
                JfToast.makeText(getActivity(), getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Follows the same flow as deleteProductFromCatalogue, but adds the products: whichMaster is
     * sent as the table, and add_matrix is the mode that sets the reload flag.
     */
    private void addProductInCatalogue() {
        String apiToCall = net.Server + net.Folder + "My_Catalogue/add_catalogue_product";
        HashMap<String, String> params = new HashMap<>();

        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("catalogue_id", myCatalogueId);
        params.put("product_id", String.valueOf(SingletonClass.getinstance().myCatalogueSelectedProductIds).trim().replace("[", "").replace("]", ""));
        params.put("table", whichMaster);

        JfServer.request(getActivity(), apiToCall, params, "MatrixFragment", "add_catalogue_product", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ack").equals("1")) {
                        if (SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE.equalsIgnoreCase("add_matrix")) {
                            SingletonClass.getinstance().reload_matrix_new_product = true;
                        }
                        SingletonClass.getinstance().myCatalogueSelectedProductIds.clear();
                        SingletonClass.getinstance().MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED = false;
                        SingletonClass.getinstance().MY_CATALOGUE_MANAGE_PRODUCT_MODE = "";
                        SingletonClass.getinstance().RELOAD_MY_CATALOGUE_LISTING = true;
                        JfAlerts.with(getActivity())
                                .setTitle(false, "")
                                .setMessage(true, jsonObject.getString("data"))
                                .setPrimaryButton(true, "OK")
                                .setCancelable(false)
                                .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        getActivity().finish();
                                    }
                                })
                                .show();

                    } else {
                        JfToast.makeText(getActivity(), jsonObject.getString("data"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(getActivity(), getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError stringResponse) {
                JfToast.makeText(getActivity(), getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * On resume, rebinds every row and refreshes the catalogue button. Before the first page has
     * built the adapter, nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
            resetCatalogueProductSelection();
        }
    }

    /**
     * Replaces the grid with the given page in pagination mode. It removes every row, keeps the
     * story tile as the only item, and requests the page; gridAdapter must already exist. The
     * reply goes through the notifyDataSetChanged path in fetchProducts, which then scrolls to the
     * top.
     */
    public void updateItemsOnClick(String page) {
        // The removal is announced with the size taken before clearing, so the count covers every
        // old row, the story tile included.
        gridAdapter.notifyItemRangeRemoved(0, productList.size());
        productList.clear();
        if (catStoryProduct != null) {
            productList.add(catStoryProduct);
            gridAdapter.notifyItemInserted(0);
        }
        fetchProducts(mode, catId, SingletonClass.getinstance().userId, "" + page, "" + numberOfItemsAtATime, sort, myCatalogueId, filterSendMap);

    }
}
