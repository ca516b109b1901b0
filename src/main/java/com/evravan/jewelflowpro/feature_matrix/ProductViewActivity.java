package com.evravan.jewelflowpro.feature_matrix;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnViewStyleSelectListener;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.common.models.ViewStyleHelper;
import com.evravan.jewelflowpro.databinding.ActivityProductViewBinding;
import com.evravan.jewelflowpro.feature_matrix.adapter.viewStyleAdapter;
import com.evravan.jewelflowpro.feature_matrix.fragment.MatrixGridViewFragment;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.dialogs.ContactNumbers;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfBottomBar;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The product grid screen: a header (title, sort, view style) over MatrixGridViewFragment, which
 * it creates with the extras its starters pass. A matrix_count of "0" is first resolved with the
 * server's count for the same listing.
 */
public class ProductViewActivity extends AppCompatActivity {

    public LinearLayout lay_header;
    public String catName = "";

    private ActivityProductViewBinding binding;
    private NetworkCommunication net;
    private String mode, catId, matrixCount, imageType, sort, whichMaster;
    private int currentPage = 1;
    private MatrixGridViewFragment gridFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        net = new NetworkCommunication(this);
        lay_header = binding.layHeader;
        catName = getIntent().getStringExtra("cat_name") == null ? "" : getIntent().getStringExtra("cat_name");
        mode = getIntent().getStringExtra("mode");
        catId = getIntent().getStringExtra("cat_id");
        matrixCount = getIntent().getStringExtra("matrix_count");
        imageType = getIntent().getStringExtra("image_type");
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
        // No screen of the tree serves these options from here: the filter form, the multi-select
        // bar's cart actions and the inventory admin actions.
        binding.tvFilter.setVisibility(View.GONE);
        binding.tvMulti.setVisibility(View.GONE);
        binding.tvSortFilterSeparator.setVisibility(View.GONE);
        binding.tvFilterSelectSeparator.setVisibility(View.GONE);
        binding.llMultiSelect.setVisibility(View.GONE);
        enableDisableOptions(false);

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

        if (matrixCount == null || matrixCount.isEmpty() || matrixCount.equals("0")) {
            fetchMatrixCount();
        } else {
            loadGrid();
        }
        showLimitedAccessPrompt();
    }

    /** Asks the server how many products this listing holds, then loads the grid with that count. */
    private void fetchMatrixCount() {
        String url = net.Server + net.Folder + "MatrixCount";
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("mode", mode);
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
            params.putAll((HashMap<String, String>) getIntent().getSerializableExtra("advanceFilterSendMap"));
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
                    matrixCount = "0";
                }
                loadGrid();
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(ProductViewActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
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
        gridFragment = new MatrixGridViewFragment();
        gridFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, gridFragment).commitAllowingStateLoss();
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
        final int totalPages = Math.max(1, (Integer.parseInt(matrixCount) + perPage - 1) / perPage);
        tvPageNo.setVisibility(View.VISIBLE);
        tvPageNo.setTextColor(JfColors.get("nav_bar_foreground_color"));
        tvPageNo.setText(getString(R.string.page_of, currentPage, totalPages));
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
                    sort = sorts.get(which).short_code;
                    currentPage = 1;
                    loadGrid();
                })
                .show();
    }

    private void showViewStyles() {
        ArrayList<ViewStyleHelper> styles = new ArrayList<>();
        styles.add(new ViewStyleHelper("0,1", R.drawable.view_style_grid));
        styles.add(new ViewStyleHelper("2,6", R.drawable.view_style_list));
        styles.add(new ViewStyleHelper("3,4,5", R.drawable.view_style_horizontal));
        styles.add(new ViewStyleHelper("8", R.drawable.view_style_list));
        styles.add(new ViewStyleHelper("9", R.drawable.view_style_single));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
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

    /** Sort and view style act on the grid's rows, so they are offered only when it has some. */
    public void enableDisableOptions(boolean enable) {
        binding.tvSort.setEnabled(enable);
        binding.ivLayout.setEnabled(enable);
        binding.tvViewStyleLabel.setEnabled(enable);
        binding.tvSort.setAlpha(enable ? 1f : 0.4f);
        binding.llMatrixLayout.setAlpha(enable ? 1f : 0.4f);
    }

    /** Called once the grid's first row is attached. */
    public void onActivityLoaded() {
        binding.frameAppGuide.setVisibility(View.GONE);
    }

    /**
     * A logged-in user whose account is limited (app_block "1") is offered to upgrade, by a call
     * or a WhatsApp message, as on the home screen.
     */
    private void showLimitedAccessPrompt() {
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
    protected void onResume() {
        super.onResume();
        new JfBottomBar(this).setupBottomBar("", JfColors.get("tab_bar_bg_color"), JfColors.get("tab_bar_foreground_color"), false);
        // A product added or a catalogue changed elsewhere: the grid is loaded again.
        if (SingletonClass.getinstance().reload_matrix_new_product || SingletonClass.getinstance().CATALOGUE_UPDATED_MATRIX) {
            SingletonClass.getinstance().reload_matrix_new_product = false;
            SingletonClass.getinstance().CATALOGUE_UPDATED_MATRIX = false;
            if (gridFragment != null) {
                loadGrid();
            }
        }
    }
}
