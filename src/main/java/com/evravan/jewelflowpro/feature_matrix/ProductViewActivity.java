/*
 * Runs the product grid screen. onCreate reads the listing from intent extras, falling back to
 * settings, and clears the filter state kept in SingletonClass. Once a product count is known,
 * from the extras or from the MatrixCount request, loadGrid replaces the MatrixGridViewFragment
 * with one built from the current mode, sort, image type and filter. Sort and view style change a
 * field, reset the page to 1 and reload the grid. Apply or Clear in the filter dialog rewrites
 * SingletonClass.filterHashMap and filterSendMap, switches mode between baseMode and its filter
 * form, and fetches the count again. Multi-select state lives in SingletonClass lists shared with
 * the grid; addSelected sends those lists to the cart or wishlist, and shareImages downloads them
 * in batches on an RxJava io thread whose subscriptions cd holds until onDestroy.
 */
package com.evravan.jewelflowpro.feature_matrix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.ItemClickedListener;
import com.evravan.jewelflowpro.common.interfaces.OnFilterItemClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnViewStyleSelectListener;
import com.evravan.jewelflowpro.common.models.FilterParams;
import com.evravan.jewelflowpro.common.models.OptionHelper;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.common.models.ViewStyleHelper;
import com.evravan.jewelflowpro.databinding.ActivityProductViewBinding;
import com.evravan.jewelflowpro.feature_catalogue.adapter.ImageSharePageAdapter;
import com.evravan.jewelflowpro.feature_matrix.adapter.FilterListAdapter;
import com.evravan.jewelflowpro.feature_matrix.adapter.viewStyleAdapter;
import com.evravan.jewelflowpro.feature_matrix.fragment.MatrixGridViewFragment;
import com.evravan.jewelflowpro.feature_other.MultiSelectionOptionList;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.dialogs.ContactNumbers;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfBottomBar;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfLoader;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The product grid screen: a header (title, sort, filter, multi-select, view style) over
 * MatrixGridViewFragment, which it creates with the extras its starters pass. A matrix_count of
 * "0" is first resolved with the server's count for the same listing. The multi-select bar shares
 * the grid's images in batches.
 */
public class ProductViewActivity extends AppCompatActivity {

    /**
     * The same view as binding.layHeader; multi-select hides it while its own bar shows.
     */
    public LinearLayout lay_header;
    /**
     * Never null: a missing cat_name extra becomes the empty string.
     */
    public String catName = "";

    private ActivityProductViewBinding binding;
    private NetworkCommunication net;
    /**
     * These start from the intent extras. Sort and imageType change with their dialogs, mode with
     * the filter, and matrixCount with each MatrixCount reply. matrixCount is a decimal string
     * that setUpPagination parses.
     */
    private String mode, catId, matrixCount, imageType, sort, whichMaster;
    /**
     * One-based page shown in the header. The fragment is told the zero-based index (page 3
     * becomes "2"), and every sort, style, filter or resume reload resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Null until the first loadGrid, and replaced by a new fragment on each later one.
     */
    private MatrixGridViewFragment gridFragment;
    /** The listing mode the grid was opened in; mode is its *_filter form while a filter is set. */
    private String baseMode;
    /**
     * Filled once by openFilter. Each option's isSelected holds the choice, so picks survive
     * closing and reopening the dialog.
     */
    private final ArrayList<FilterParams> filterGroups = new ArrayList<>();
    private FilterListAdapter filterAdapter;
    /**
     * Kept so applyFilter can dismiss the dialog whose Apply or Clear button was pressed.
     */
    private AlertDialog filterDialog;
    /**
     * The options pane of the dialog currently shown; showFilter sets it before showFilterOptions
     * writes into it.
     */
    private LinearLayout llFilterOptions;
    /**
     * Holds the image-download subscriptions so onDestroy can drop them.
     */
    private final CompositeDisposable cd = new CompositeDisposable();
    /**
     * Built in onResume and used by the AddToCart reply to refresh the cart and shortlist counts.
     */
    private JfBottomBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Common.init().isScreenShortBlocked()) {
            // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        net = new NetworkCommunication(this);
        lay_header = binding.layHeader;
        catName = getIntent().getStringExtra("cat_name") == null ? "" : getIntent().getStringExtra("cat_name");
        mode = getIntent().getStringExtra("mode");
        catId = getIntent().getStringExtra("cat_id");
        matrixCount = getIntent().getStringExtra("matrix_count");
        imageType = getIntent().getStringExtra("image_type");
        // A missing or empty image_type falls back to the default_image_type_matrix setting;
        // which_master falls back the same way to the singleton's value below.
        if (imageType == null || imageType.isEmpty()) {
            imageType = SingletonClass.getinstance().settings.get("default_image_type_matrix");
        }
        sort = getIntent().getStringExtra("sort");
        whichMaster = getIntent().getStringExtra("which_master");
        if (whichMaster == null || whichMaster.isEmpty()) {
            whichMaster = SingletonClass.getinstance().whichMaster;
        }

        binding.layHeader.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        binding.textViewTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));
        binding.tvSort1.setTextColor(JfColors.get("nav_bar_foreground_color"));
        binding.tvViewStyleLabel.setTextColor(JfColors.get("nav_bar_foreground_color"));
        setTitle(catName);
        // No screen of the tree serves the inventory admin actions from here.
        for (View admin : new View[]{binding.llDelete, binding.tvDeleteSoldSeparator, binding.llMarkAsSold, binding.tvSoldAvlSeparator, binding.llAvl}) {
            admin.setVisibility(View.GONE);
        }
        binding.llMultiSelect.setVisibility(View.GONE);
        binding.tvFilter1.setText(R.string.filter);
        binding.ivMulti.setText(R.string.select);
        binding.tvshareImage.setText(R.string.share_image);
        binding.tvAddToCart1.setText(R.string.btn_cart);
        binding.tvAddToWishList1.setText(R.string.btn_wishlist);
        binding.tvDone1.setText(R.string.done);
        // Each grid opens unfiltered (the advance filter's bounds come with its intent); the filter
        // is offered where the grid sends one.
        baseMode = mode;
        // Otherwise, choices left in these shared maps by another screen would be sent by
        // fetchMatrixCount and passed to the grid by loadGrid.
        SingletonClass.getinstance().filterHashMap.clear();
        SingletonClass.getinstance().filterSendMap.clear();
        SingletonClass.getinstance().catSearchSelectedPieces.clear();
        SingletonClass.getinstance().catSearchSelectedPiecesValues.clear();
        SingletonClass.getinstance().catSearchSelectedWidth.clear();
        binding.filterdot.setVisibility(View.GONE);
        // Modes for which filterMode gives null lose the Filter label and its separator.
        if (filterMode(baseMode) == null) {
            binding.tvFilter.setVisibility(View.GONE);
            binding.tvSortFilterSeparator.setVisibility(View.GONE);
        }
        // The row-based options start disabled until enableDisableOptions(true) is called.
        enableDisableOptions(false);

        View.OnClickListener filterClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilter();
            }
        };
        binding.tvFilter.setOnClickListener(filterClick);
        binding.imgFilter.setOnClickListener(filterClick);
        binding.tvMulti.setOnClickListener(view -> showMultiSelect(true));
        binding.tvDone.setOnClickListener(view -> showMultiSelect(false));
        binding.tvShareImages.setOnClickListener(view -> shareImages());
        // The argument is the table name the server receives, temp_cart or temp_wishlist.
        binding.tvAddToCart.setOnClickListener(view -> addSelected("temp_cart"));
        binding.tvAddToWishList.setOnClickListener(view -> addSelected("temp_wishlist"));

        binding.tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortOptions();
            }
        });
        View.OnClickListener viewStyleClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewStyles();
            }
        };
        binding.ivLayout.setOnClickListener(viewStyleClick);
        binding.tvViewStyleLabel.setOnClickListener(viewStyleClick);

        // A missing, empty or "0" count is asked of the server first, because setUpPagination
        // needs it to number the pages. A given count loads the grid at once.
        if (matrixCount == null || matrixCount.isEmpty() || matrixCount.equals("0")) {
            fetchMatrixCount();
        } else {
            loadGrid();
        }
        showLimitedAccessPrompt();
    }

    /**
     * Asks the server how many products this listing holds (with the filter's fields while one is
     * set, as the grid sends them), then loads the grid with that count.
     */
    private void fetchMatrixCount() {
        String url = net.Server + net.Folder + "MatrixCount";
        // Filter fields are put after the listing fields, so a key present in both takes the
        // filter's value.
        HashMap<String, String> params = listingParams();
        if (SingletonClass.getinstance().hasFilterParams) {
            params.putAll(SingletonClass.getinstance().filterSendMap);
            for (Map.Entry<String, ArrayList<String>> entry : SingletonClass.getinstance().filterHashMap.entrySet()) {
                // Each group's ids are sent comma-joined: ["3", "7"] becomes "3,7".
                params.put(entry.getKey(), String.join(",", entry.getValue()));
            }
        }
        JfServer.request(this, url, params, "ProductViewActivity", "MatrixCount", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    matrixCount = jsonObject.getString("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply still loads the grid, with a count of "0".
                    matrixCount = "0";
                }
                loadGrid();
            }

            @Override
            public void onError(VolleyError error) {
                // On failure no grid is loaded; only the toast shows.
                JfToast.makeText(ProductViewActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /** The fields that name this listing: its mode, table, category and the id of its list. */
    private HashMap<String, String> listingParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("mode", mode);
        // A missing cat_id is sent as "0". The list ids below are sent only when their extra is
        // present, and catalogueId goes out as catalogue_id.
        params.put("cat_id", catId == null ? "0" : catId);
        params.put("table", whichMaster);
        for (String key : new String[]{"featured_id", "collection_id", "order_id", "design_master_id"}) {
            if (getIntent().getStringExtra(key) != null) {
                params.put(key, getIntent().getStringExtra(key));
            }
        }
        if (getIntent().getStringExtra("catalogueId") != null) {
            params.put("catalogue_id", getIntent().getStringExtra("catalogueId"));
        }
        if (getIntent().getSerializableExtra("advanceFilterSendMap") != null) {
            // The advance filter's bounds go with every request that names this listing,
            // MatrixCount and FilterOptions alike.
            params.putAll((HashMap<String, String>) getIntent().getSerializableExtra("advanceFilterSendMap"));
        }
        return params;
    }

    /** (Re)creates the grid fragment for the current sort, image type and page. */
    private void loadGrid() {
        Bundle args = new Bundle();
        args.putString("mode", mode);
        args.putString("cat_id", catId);
        args.putString("matrix_count", matrixCount);
        args.putString("sort", sort);
        args.putString("which_master", whichMaster);
        args.putString("image_type", imageType);
        // The catalogue id extra reaches the fragment under the key catalogue.
        args.putString("catalogue", getIntent().getStringExtra("catalogueId"));
        for (String key : new String[]{"collection_id", "cat_branding_image", "featured_id", "state", "item_code",
                "show_atc_matrix", "design_master_id", "search_key", "order_id"}) {
            if (getIntent().hasExtra(key)) {
                args.putString(key, getIntent().getStringExtra(key));
            }
        }
        for (String key : new String[]{"filter_data", "searchDataMap", "advanceFilterSendMap"}) {
            if (getIntent().hasExtra(key)) {
                args.putSerializable(key, getIntent().getSerializableExtra(key));
            }
        }
        // A filter set on this screen replaces any filter_data from the intent. The map is copied,
        // so applyFilter clearing the shared map leaves the fragment's arguments as they were.
        if (!SingletonClass.getinstance().filterSendMap.isEmpty()) {
            args.putSerializable("filter_data", new HashMap<>(SingletonClass.getinstance().filterSendMap));
        }
        gridFragment = new MatrixGridViewFragment();
        gridFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, as when a MatrixCount reply arrives while the screen is stopped.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, gridFragment).commitAllowingStateLoss();
        // Rerun on every load, since the count, and so the page total, may have changed.
        setUpPagination();
    }

    /** In pagination mode the header shows the page, and a tap on it opens the page picker. */
    private void setUpPagination() {
        final TextView tvPageNo = findViewById(R.id.tv_page_no);
        if (!SingletonClass.getinstance().settings.get("matrix_scroll_style").equalsIgnoreCase("pagination")) {
            tvPageNo.setVisibility(View.GONE);
            return;
        }
        final int perPage = Integer.parseInt(SingletonClass.getinstance().settings.get("matrix_scroll_style_continuous_scroll_page_count"));
        // Pages by ceiling division, at least one: a count of 45 at 20 per page gives (45 + 19) /
        // 20 = 3, and a count of 0 gives 1.
        final int totalPages = Math.max(1, (Integer.parseInt(matrixCount) + perPage - 1) / perPage);
        tvPageNo.setVisibility(View.VISIBLE);
        tvPageNo.setTextColor(JfColors.get("nav_bar_foreground_color"));
        tvPageNo.setText(getString(R.string.page_of, currentPage, totalPages));
        // The listener is replaced on each load and captures this load's totalPages.
        tvPageNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PageNoDialog dialog = new PageNoDialog();
                Bundle args = new Bundle();
                args.putInt(PageNoDialog.EXTRA_TOTAL_PAGE, totalPages);
                args.putInt(PageNoDialog.EXTRA_CURRENT_PAGE, currentPage);
                dialog.setArguments(args);
                dialog.setListener(new PageNoDialog.PageNoDialogInterface() {
                    @Override
                    public void clickedPageNo(int value) {
                        dialog.dismiss();
                        currentPage = value;
                        tvPageNo.setText(getString(R.string.page_of, currentPage, totalPages));
                        gridFragment.updateItemsOnClick("" + (value - 1));
                    }
                });
                dialog.show(getSupportFragmentManager(), "page_no");
            }
        });
    }

    private void showSortOptions() {
        final ArrayList<SortSettings> sorts = SingletonClass.getinstance().sortSettingList;
        String[] labels = new String[sorts.size()];
        // Stays -1, leaving no item checked, when the current sort matches no short_code, as when
        // no sort extra was passed.
        int checked = -1;
        for (int i = 0; i < sorts.size(); i++) {
            labels[i] = sorts.get(i).label;
            if (sorts.get(i).short_code.equals(sort)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.sort)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // A new order starts again at page 1 with a fresh fragment.
                    sort = sorts.get(which).short_code;
                    currentPage = 1;
                    loadGrid();
                })
                .show();
    }

    private void showViewStyles() {
        ArrayList<ViewStyleHelper> styles = new ArrayList<>();
        // Each style pairs a comma list of image-type codes with an icon. viewStyleAdapter is
        // given the current imageType, and the string it reports becomes the new imageType that is
        // sent to the grid as image_type.
        styles.add(new ViewStyleHelper("0,1", R.drawable.view_style_grid));
        styles.add(new ViewStyleHelper("2,6", R.drawable.view_style_list));
        styles.add(new ViewStyleHelper("3,4,5", R.drawable.view_style_horizontal));
        styles.add(new ViewStyleHelper("8", R.drawable.view_style_list));
        styles.add(new ViewStyleHelper("9", R.drawable.view_style_single));
        RecyclerView recyclerView = new RecyclerView(this);
        // Three columns, so the five styles take two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Created but not shown yet, so the selection listener below can already hold and dismiss
        // it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.view_style).setView(recyclerView).create();
        recyclerView.setAdapter(new viewStyleAdapter(this, imageType, JfColors.get("btn_primary_color"), styles, new OnViewStyleSelectListener() {
            @Override
            public void onViewStyleSelected(String newStyle) {
                dialog.dismiss();
                imageType = newStyle;
                currentPage = 1;
                loadGrid();
            }
        }));
        dialog.show();
    }

    /** The matrix title, in the header (there is no action bar). */
    public void setTitle(String title) {
        binding.textViewTitle.setText(title);
    }

    /**
     * Sort, multi-select and view style act on the grid's rows, so they are offered only when it has
     * some; the filter stays, so that one that leaves no rows can be cleared.
     */
    public void enableDisableOptions(boolean enable) {
        binding.tvSort.setEnabled(enable);
        binding.tvMulti.setEnabled(enable);
        binding.ivLayout.setEnabled(enable);
        binding.tvViewStyleLabel.setEnabled(enable);
        // Disabled controls are dimmed to 40% opacity so their state can be seen.
        binding.tvSort.setAlpha(enable ? 1f : 0.4f);
        binding.tvMulti.setAlpha(enable ? 1f : 0.4f);
        binding.ivLayout.setAlpha(enable ? 1f : 0.4f);
        binding.tvViewStyleLabel.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * The *_filter form of a listing mode whose filter fields the grid sends
     * (MatrixGridViewFragment.fetchProducts); null for one that sends none.
     */
    private static String filterMode(String mode) {
        switch (mode) {
            case "my_catalogue":
                return "catalogue_filter";
            case "newest":
            case "featuredBased":
            case "all":
            case "order":
            case "all_past_orders":
            case "client_past_order":
                return mode + "_filter";
            case "filter":
            case "past_orders":
            case "product_search_online":
                return mode;
            default:
                return mode.endsWith("_filter") && !mode.equals("advance_filter") ? mode : null;
        }
    }

    /** The filter's groups and options for this listing come from the server once; the dialog keeps what is chosen. */
    private void openFilter() {
        // Groups already fetched are reused, keeping their selections. A reply that gave no groups
        // leaves the list empty, so the next tap asks again.
        if (!filterGroups.isEmpty()) {
            showFilter();
            return;
        }
        JfServer.request(this, net.Server + net.Folder + "FilterOptions", listingParams(), true, "ProductViewActivity", "FilterOptions", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray groups = new JSONArray(response);
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject group = groups.getJSONObject(i);
                        FilterParams filter = new FilterParams();
                        filter.filterName = group.getString("name");
                        filter.key = group.getString("key");
                        JSONArray options = group.getJSONArray("options");
                        for (int j = 0; j < options.length(); j++) {
                            OptionHelper option = new OptionHelper();
                            option.id = options.getJSONObject(j).getString("id");
                            option.value = options.getJSONObject(j).getString("value");
                            filter.options.add(option);
                        }
                        // The piece and width choices are made in MultiSelectionOptionList, which lists these.
                        if (filter.key.equals("piece")) {
                            SingletonClass.getinstance().quickSearchPieces = filter.options;
                        } else if (filter.key.equals("width")) {
                            SingletonClass.getinstance().quickSearchWidth = filter.options;
                        }
                        filterGroups.add(filter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (filterGroups.isEmpty()) {
                    JfToast.makeText(ProductViewActivity.this, getString(R.string.no_data_found), Toast.LENGTH_SHORT);
                } else {
                    showFilter();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(ProductViewActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /** The groups on the left (FilterListAdapter), the options of the one tapped on the right, Clear and Apply below. */
    private void showFilter() {
        // Each opening inflates a new dialog view, so filterAdapter and llFilterOptions are
        // replaced and point at the dialog now shown.
        View view = getLayoutInflater().inflate(R.layout.dialog_matrix_filter, null);
        llFilterOptions = view.findViewById(R.id.ll_filter_options);
        RecyclerView rvGroups = view.findViewById(R.id.rv_filter_groups);
        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        filterAdapter = new FilterListAdapter(this, filterGroups, new HashMap<String, String>(), new OnFilterItemClickListener() {
            @Override
            public void onFilterItemClicked(View view, int position) {
                showFilterOptions(filterGroups.get(position));
            }
        });
        rvGroups.setAdapter(filterAdapter);
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> applyFilter(true));
        view.findViewById(R.id.btn_clear).setOnClickListener(v -> applyFilter(false));
        // Groups are marked before the dialog opens, so choices from an earlier opening or from
        // MultiSelectionOptionList show at once.
        markFiltered();
        // The first group's options open with the dialog unless it is piece or width, which would
        // start another screen straight away.
        if (!filterGroups.get(0).key.equals("piece") && !filterGroups.get(0).key.equals("width")) {
            showFilterOptions(filterGroups.get(0));
        }
        filterDialog = new AlertDialog.Builder(this).setTitle(R.string.filter).setView(view).show();
    }

    /** A check box per option; the piece and width groups open MultiSelectionOptionList in its cat-search mode instead. */
    private void showFilterOptions(FilterParams group) {
        // The previous group's boxes are removed first, so the pane shows one group at a time.
        llFilterOptions.removeAllViews();
        if (group.key.equals("piece") || group.key.equals("width")) {
            Intent intent = new Intent(this, MultiSelectionOptionList.class);
            intent.putExtra("from", group.key);
            intent.putExtra("mode", "cat_search");
            startActivity(intent);
            return;
        }
        // Each box writes its state into the option and marks the groups again, so the group list
        // shows a check as soon as an option is ticked.
        for (final OptionHelper option : group.options) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(option.value);
            checkBox.setChecked(option.isSelected);
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                option.isSelected = checked;
                markFiltered();
            });
            llFilterOptions.addView(checkBox);
        }
    }

    /** A group is checked in the list while one of its options is chosen. */
    private void markFiltered() {
        // Piece and width count as filtered while their SingletonClass selection lists are
        // non-empty; other groups count while any option is selected.
        for (FilterParams group : filterGroups) {
            if (group.key.equals("piece")) {
                group.isFiltered = !SingletonClass.getinstance().catSearchSelectedPieces.isEmpty();
            } else if (group.key.equals("width")) {
                group.isFiltered = !SingletonClass.getinstance().catSearchSelectedWidth.isEmpty();
            } else {
                group.isFiltered = false;
                for (OptionHelper option : group.options) {
                    group.isFiltered |= option.isSelected;
                }
            }
        }
        // Null until the dialog is first shown, since onResume calls this method earlier.
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Apply: the chosen options become the grid's filter (filterHashMap per group; the gross weight
     * ranges as the bounds in filterSendMap, from the lowest chosen to the highest) and the grid
     * reloads in its *_filter mode. Clear drops every choice and reloads the whole listing.
     */
    private void applyFilter(boolean apply) {
        SingletonClass sc = SingletonClass.getinstance();
        // Both maps are rebuilt from the current choices, so an option unticked since the last
        // Apply drops out.
        sc.filterHashMap.clear();
        sc.filterSendMap.clear();
        // Clear also drops the piece and width choices; Apply sends them as they stand.
        if (!apply) {
            sc.catSearchSelectedPieces.clear();
            sc.catSearchSelectedPiecesValues.clear();
            sc.catSearchSelectedWidth.clear();
        }
        for (FilterParams group : filterGroups) {
            ArrayList<String> chosen = new ArrayList<>();
            if (group.key.equals("piece")) {
                chosen.addAll(sc.catSearchSelectedPieces);
            } else if (group.key.equals("width")) {
                chosen.addAll(sc.catSearchSelectedWidth);
            } else {
                for (OptionHelper option : group.options) {
                    // On Clear this unticks every option; on Apply it leaves the choice unchanged.
                    option.isSelected &= apply;
                    if (option.isSelected) {
                        chosen.add(option.id);
                    }
                }
            }
            // Groups with nothing chosen send no key at all.
            if (chosen.isEmpty()) {
                continue;
            }
            if (group.key.equals("gross_wt")) {
                BigDecimal min = null, max = null;
                for (String range : chosen) {
                    // With ranges "2-5" and "10-15" chosen, min ends as 2 and max as 15, so the
                    // bounds also take in weights between the two ranges.
                    BigDecimal from = new BigDecimal(range.split("-")[0]), to = new BigDecimal(range.split("-")[1]);
                    min = min == null || from.compareTo(min) < 0 ? from : min;
                    max = max == null || to.compareTo(max) > 0 ? to : max;
                }
                // toPlainString writes the bounds without exponent notation.
                sc.filterSendMap.put("min_gross_wt", min.toPlainString());
                sc.filterSendMap.put("max_gross_wt", max.toPlainString());
            } else {
                sc.filterHashMap.put(group.key, chosen);
            }
        }
        // hasFilterParams decides whether fetchMatrixCount adds the filter fields. mode follows
        // it, switching to the filter form of baseMode or back.
        sc.hasFilterParams = !sc.filterHashMap.isEmpty() || !sc.filterSendMap.isEmpty();
        mode = sc.hasFilterParams ? filterMode(baseMode) : baseMode;
        binding.filterdot.setVisibility(sc.hasFilterParams ? View.VISIBLE : View.GONE);
        markFiltered();
        filterDialog.dismiss();
        // The filtered count differs, so the count is fetched again, and its reply reloads the
        // grid from page 1.
        currentPage = 1;
        fetchMatrixCount();
    }

    /** The multi-select bar stands in for the header while products are picked; Done ends it and drops the choice. */
    private void showMultiSelect(boolean on) {
        SingletonClass sc = SingletonClass.getinstance();
        // The selection is emptied both when the bar opens and when Done closes it.
        sc.multiSelectedIds.clear();
        sc.multiSelectedPos.clear();
        sc.multiSelectedProducts.clear();
        sc.multiSelectedMinQty.clear();
        binding.llMultiSelect.setVisibility(on ? View.VISIBLE : View.GONE);
        lay_header.setVisibility(on ? View.GONE : View.VISIBLE);
        // The rows are redrawn so their selection marks follow the cleared lists.
        if (gridFragment != null && gridFragment.gridAdapter != null) {
            gridFragment.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The selected products go to the cart or the wishlist, each in its minimum order quantity
     * (Cart/AddToCart); the grid then marks their rows (MatrixGridViewFragment.updateRecyclerView).
     */
    private void addSelected(final String table) {
        final SingletonClass sc = SingletonClass.getinstance();
        if (sc.multiSelectedIds.isEmpty()) {
            JfToast.makeText(this, getString(R.string.please_select_one), Toast.LENGTH_SHORT);
            return;
        }
        JSONArray rows = new JSONArray();
        try {
            // multiSelectedIds and multiSelectedMinQty are read at the same index, so they must
            // keep the same length and order. Each row becomes {"product_id": id, "quantity": min
            // qty}.
            for (int i = 0; i < sc.multiSelectedIds.size(); i++) {
                rows.put(new JSONObject().put("product_id", sc.multiSelectedIds.get(i)).put("quantity", sc.multiSelectedMinQty.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", sc.userId);
        params.put("table", table);
        params.put("which_master", whichMaster);
        params.put("mode", "only_main_product");
        params.put("product_data", rows.toString());
        // Only salesperson users send their session id; others send an empty one.
        params.put("session_id", sc.userType.equalsIgnoreCase("salesperson") ? sc.session_id : "");
        JfServer.request(this, net.Server + net.Folder + "Cart/AddToCart", params, true, "ProductViewActivity", "Cart/AddToCart", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("cart_total")) {
                        CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                        // bottomBar is set in onResume, before any tap can lead here.
                        bottomBar.setCartCountAndTotalWt("" + sc.cartCount, sc.totalWt);
                        bottomBar.setShortListCount("" + sc.shortlistCount);
                    }
                    if (jsonObject.optString("ack").equals("1")) {
                        // On ack "1" the flags record which list was added to, one true and the
                        // other false, before the grid's updateRecyclerView runs.
                        sc.isAddToCartAction = table.equals("temp_cart");
                        sc.isAddToShortListAction = !sc.isAddToCartAction;
                        gridFragment.updateRecyclerView();
                    }
                    // The server's msg is shown whatever the ack, with the generic error text when
                    // it sends none.
                    JfToast.makeText(ProductViewActivity.this, jsonObject.optString("msg", getString(R.string.someting_went_wrong)), Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(ProductViewActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The images of the selected products (of all the grid's products while none is) are shared a
     * grid page at a time: the batches are listed, and a tap shares one and checks it and those
     * before it.
     */
    private void shareImages() {
        final ArrayList<String> urls = new ArrayList<>();
        for (Products product : gridFragment.productList) {
            // Rows flagged isCatStory are skipped; with nothing selected, every other product of
            // the grid is included.
            if (!product.isCatStory && (SingletonClass.getinstance().multiSelectedIds.isEmpty()
                    || SingletonClass.getinstance().multiSelectedIds.contains(product.designMasterId))) {
                urls.add(SingletonClass.getinstance().IMG_LARGE_FOLDER + product.designFiles);
            }
        }
        // The batch size is the pagination page count in pagination mode and the default page load
        // otherwise.
        final int batch = Integer.parseInt(SingletonClass.getinstance().settings.get(
                SingletonClass.getinstance().settings.get("matrix_scroll_style").equalsIgnoreCase("pagination")
                        ? "matrix_scroll_style_continuous_scroll_page_count" : "default_matrix_page_load"));
        ArrayList<String> titles = new ArrayList<>();
        // With 45 images in batches of 20, the titles number 1 to 20, 21 to 40 and 41 to 45. No
        // images gives no batches and an empty list.
        for (int from = 0; from < urls.size(); from += batch) {
            titles.add(getString(R.string.share_batch, from + 1, Math.min(urls.size(), from + batch)));
        }
        RecyclerView rvBatches = new RecyclerView(this);
        rvBatches.setLayoutManager(new LinearLayoutManager(this));
        // A one-element array lets the listener reach the adapter that is created in the same
        // statement.
        final ImageSharePageAdapter[] adapter = new ImageSharePageAdapter[1];
        adapter[0] = new ImageSharePageAdapter(this, titles, new ItemClickedListener() {
            @Override
            public void ItemClicked(int position) {
                // Tapping batch 2 of that example shares subList(40, 45), copied so the download
                // works on its own list.
                shareBatch(new ArrayList<>(urls.subList(position * batch, Math.min(urls.size(), (position + 1) * batch))));
                adapter[0].updateDone(position);
            }
        });
        rvBatches.setAdapter(adapter[0]);
        new AlertDialog.Builder(this).setTitle(R.string.share_image).setView(rvBatches).show();
    }

    /** Fetches the batch's images into the cache, off the main thread, and offers them to the apps that share images. */
    private void shareBatch(final ArrayList<String> urls) {
        JfLoader.getInstance().showLoader(this);
        // download runs on an io thread, and its IOException reaches the error callback. Both
        // callbacks run on the main thread and hide the loader.
        cd.add(Observable.fromCallable(() -> download(urls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uris -> {
                    JfLoader.getInstance().hideLoader(this);
                    Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    share.setType("image/*");
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    // The grant lets the receiving app read the FileProvider URIs.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, getString(R.string.share_image)));
                }, error -> {
                    JfLoader.getInstance().hideLoader(this);
                    JfToast.makeText(this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }));
    }

    private ArrayList<Uri> download(ArrayList<String> urls) throws IOException {
        // Files go to a shared_images folder in the cache, named by the last URL segment, so an
        // image shared again overwrites its earlier copy.
        File dir = new File(getCacheDir(), "shared_images");
        dir.mkdirs();
        ArrayList<Uri> uris = new ArrayList<>();
        byte[] buffer = new byte[8192];
        for (String url : urls) {
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            // The authority is the package name plus .fileprovider, which must match a
            // FileProvider declared for the app.
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        }
        return uris;
    }

    /** Called once the grid's first row is attached. */
    public void onActivityLoaded() {
        // Hides frameAppGuide once the grid shows rows.
        binding.frameAppGuide.setVisibility(View.GONE);
    }

    /**
     * A logged-in user whose account is limited (app_block "1") is offered to upgrade, by a call
     * or a WhatsApp message, as on the home screen.
     */
    private void showLimitedAccessPrompt() {
        // All three checks ignore case; the title and subtitle come from the stored login data.
        if (SingletonClass.getinstance().settings.get("show_limited_app_access_in_app").equalsIgnoreCase("show")
                && SingletonClass.getinstance().loginFlag.equalsIgnoreCase("1")
                && PrefManager.getLoginData(this, "app_block").equalsIgnoreCase("1")) {
            JfAlerts.with(this)
                    .setTitle(true, PrefManager.getLoginData(this, "app_block_title"))
                    .setMessage(true, PrefManager.getLoginData(this, "app_block_subtitle"))
                    .setPrimaryButton(true, getString(R.string.call_us))
                    .setSecondaryButton(true, getString(R.string.whatsapp))
                    .setOnButtonClickListener(new ProductViewActivityAlertListener(this))
                    .show();
        }
    }

    void fetchCallUs() {
        ContactNumbers.callUs(this);
    }

    void fetchWhatsAppNumber(final String msg) {
        ContactNumbers.whatsApp(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a download still running, so no chooser is started for a destroyed
        // screen.
        cd.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from MultiSelectionOptionList: its piece or width choice marks the group.
        markFiltered();
        // Built again on each resume; this field is the one addSelected's reply updates.
        bottomBar = new JfBottomBar(this);
        bottomBar.setupBottomBar("", JfColors.get("tab_bar_bg_color"), JfColors.get("tab_bar_foreground_color"), false);
        // A product added or a catalogue changed elsewhere: the grid is loaded again.
        if (SingletonClass.getinstance().reload_matrix_new_product || SingletonClass.getinstance().CATALOGUE_UPDATED_MATRIX) {
            // Both flags are reset first so the reload happens once. Before the first grid load,
            // nothing is reloaded here.
            SingletonClass.getinstance().reload_matrix_new_product = false;
            SingletonClass.getinstance().CATALOGUE_UPDATED_MATRIX = false;
            if (gridFragment != null) {
                currentPage = 1;
                loadGrid();
            }
        }
    }
}
