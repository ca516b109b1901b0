/*
 * Full-screen checklist for picking several options of one kind, "piece" or "width", chosen by the
 * "from" extra. The selection is kept for quick search or category search, depending on whether
 * the "mode" extra contains "quick_search". loadOptionData takes the option rows from the shared
 * singleton and marks each one from that mode's stored selection; onCreate then rebuilds the local
 * selection lists from those marks. Ticking a checkbox updates both the row flag and the local
 * lists. Done assigns the local lists to the singleton fields for the mode, Close just finishes,
 * and Clear empties both local and stored lists at once and reloads.
 */
package com.evravan.jewelflowpro.feature_other;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.OptionHelper;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionOptionList extends AppCompatActivity {

    private RecyclerView rvOptions;
    private CustomOptionAdapter recyclerViewAdapter;
    private ImageView ivClose;
    private TextView tvDone, tvToolbarTitle;
    private RelativeLayout llToolbar;
    private Button btnClear;
    /**
     * from picks which option list is shown, and mode is only tested with contains("quick_search")
     * to choose between quick-search and category-search state.
     */
    private String from = "";
    /**
     * Refers to the singleton's own list, not a copy, so isSelected flags changed here stay on
     * those shared rows after this screen closes.
     */
    private ArrayList<OptionHelper> optionData;
    private String mode = "";
    /**
     * Working selections edited by the checkboxes. Despite the names they also serve category
     * search; Done decides which singleton fields receive them. Pieces keep ids and display values
     * in two parallel lists, while width keeps only values.
     */
    private ArrayList<String> quickSearchSelectedPieces = new ArrayList<>();
    private ArrayList<String> quickSearchSelectedPiecesValues = new ArrayList<>();
    private ArrayList<String> quickSearchSelectedWidth = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.init().adjustFontScale(this);
        setContentView(R.layout.activity_multi_selection_option_list);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the shared
        // setting asks for it.
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        llToolbar = findViewById(R.id.llToolbar);

        // Dark status bar icons need API 23 and are only turned on when the configured style is
        // "light".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constants.status_bar_style.equalsIgnoreCase("light")) {
            int flags = llToolbar.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            llToolbar.setSystemUiVisibility(flags);
        }

        Window window = getWindow();
        // This flag must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(JfColors.get("android_status_bar_color"));
        } else {
            window.setStatusBarColor(Color.BLACK);
        }

        //Change colour of Bottom navigation bar

        window.setNavigationBarColor(Color.BLACK);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);

        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            mode = getIntent().getStringExtra("mode");
            // Options load only when from is present. Otherwise optionData stays null and no
            // adapter is attached.
            if (from != null) {
                tvToolbarTitle.setText("" + from);
                loadOptionData();
            }
        }

        // Local selections start empty on every launch. Rows already marked selected are added
        // back from optionData below.
        quickSearchSelectedPieces.clear();
        quickSearchSelectedPiecesValues.clear();
        quickSearchSelectedWidth.clear();
        // This runs after loadOptionData, so the local lists start equal to the stored selection
        // for this mode. For example, if stored quick-search pieces hold ids "3" and "7", both
        // rows are marked and their ids and values are copied here.
        if (optionData != null) {
            for (OptionHelper option : optionData) {
                if (option.isSelected) {
                    if (from.equalsIgnoreCase("piece")) {
                        quickSearchSelectedPieces.add(option.id);
                        quickSearchSelectedPiecesValues.add(option.value);
                    } else if (from.equalsIgnoreCase("width")) {
                        quickSearchSelectedWidth.add(option.value);
                    }
                }
            }
        }
        rvOptions = (RecyclerView) findViewById(R.id.rvOptions);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOptions.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                linearLayoutManager.getOrientation());
        rvOptions.addItemDecoration(dividerItemDecoration);

        if (optionData != null) {
            recyclerViewAdapter = new CustomOptionAdapter(optionData);
            rvOptions.setAdapter(recyclerViewAdapter);
        }

        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing assigns nothing to the singleton selection lists. Only the isSelected
                // flags already changed on the shared rows stay changed, and the next load
                // rewrites them.
                finish();
            }
        });

        tvDone = findViewById(R.id.tvDone);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done assigns the local list objects themselves, replacing the previous singleton
                // lists rather than copying into them.
                if (mode.contains("quick_search")) {
                    if (from.equalsIgnoreCase("piece")) {
                        SingletonClass.getinstance().quickSearchSelectedPieces = quickSearchSelectedPieces;
                        SingletonClass.getinstance().quickSearchSelectedPiecesValues = quickSearchSelectedPiecesValues;
                    } else if (from.equalsIgnoreCase("width")) {
                        SingletonClass.getinstance().quickSearchSelectedWidth = quickSearchSelectedWidth;
                    }
                } else {
                    if (from.equalsIgnoreCase("piece")) {
                        SingletonClass.getinstance().catSearchSelectedPieces = quickSearchSelectedPieces;
                        SingletonClass.getinstance().catSearchSelectedPiecesValues = quickSearchSelectedPiecesValues;
                    } else if (from.equalsIgnoreCase("width")) {
                        SingletonClass.getinstance().catSearchSelectedWidth = quickSearchSelectedWidth;
                    }
                }
                finish();
            }
        });

        btnClear = findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear empties the local lists and the stored lists for the current mode
                // immediately, without waiting for Done. It then reloads, so every row's
                // isSelected becomes false and the boxes redraw unchecked.
                if (mode.contains("quick_search")) {
                    if (from.equalsIgnoreCase("piece")) {
                        quickSearchSelectedPieces.clear();
                        quickSearchSelectedPiecesValues.clear();
                        SingletonClass.getinstance().quickSearchSelectedPieces.clear();
                        SingletonClass.getinstance().quickSearchSelectedPiecesValues.clear();
                    } else if (from.equalsIgnoreCase("width")) {
                        quickSearchSelectedWidth.clear();
                        SingletonClass.getinstance().quickSearchSelectedWidth.clear();
                    }
                } else {
                    if (from.equalsIgnoreCase("piece")) {
                        quickSearchSelectedPieces.clear();
                        quickSearchSelectedPiecesValues.clear();
                        SingletonClass.getinstance().catSearchSelectedPieces.clear();
                        SingletonClass.getinstance().catSearchSelectedPiecesValues.clear();
                    } else if (from.equalsIgnoreCase("width")) {
                        quickSearchSelectedWidth.clear();
                        SingletonClass.getinstance().catSearchSelectedWidth.clear();
                    }
                }
                loadOptionData();
                // The adapter holds the same list object that loadOptionData returns again, so
                // notifyDataSetChanged is enough to show the reset flags.
                recyclerViewAdapter.notifyDataSetChanged();
            }
        });
        tvToolbarTitle.setTextColor(JfColors.get("menu_text_color"));
        llToolbar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        tvDone.setTextColor(JfColors.get("menu_text_color"));
        btnClear.setBackgroundColor(JfColors.get("menu_text_color"));
        btnClear.setTextColor(JfColors.get("btn_primary_color"));
        ivClose.setColorFilter(JfColors.get("menu_text_color"));
    }

    /**
     * Points optionData at the singleton's list and rewrites each row's isSelected from membership
     * in the stored selection for the current mode. Pieces match on id and widths on value. The
     * four branches cover every combination, so every flag is rewritten. Example: mode
     * "quick_search", from "width", stored widths ["2mm"]: the row valued "2mm" becomes selected
     * and all others are cleared.
     */
    private void loadOptionData() {
        if (from.equalsIgnoreCase("piece")) {
            optionData = SingletonClass.getinstance().quickSearchPieces;
            for (int i = 0; i < optionData.size(); i++) {
                if (SingletonClass.getinstance().quickSearchSelectedPieces.contains(optionData.get(i).id) && mode.contains("quick_search")) {
                    optionData.get(i).isSelected = true;
                } else if (!SingletonClass.getinstance().quickSearchSelectedPieces.contains(optionData.get(i).id) && mode.contains("quick_search")) {
                    optionData.get(i).isSelected = false;
                } else if (SingletonClass.getinstance().catSearchSelectedPieces.contains(optionData.get(i).id) && !mode.contains("quick_search")) {
                    optionData.get(i).isSelected = true;
                } else if (!SingletonClass.getinstance().catSearchSelectedPieces.contains(optionData.get(i).id) && !mode.contains("quick_search")) {
                    optionData.get(i).isSelected = false;
                }
            }
        } else if (from.equalsIgnoreCase("width")) {
            // Width rows are matched on value, because the width selections store values rather
            // than ids.
            optionData = SingletonClass.getinstance().quickSearchWidth;
            for (int i = 0; i < optionData.size(); i++) {
                if (SingletonClass.getinstance().quickSearchSelectedWidth.contains(optionData.get(i).value) && mode.contains("quick_search")) {
                    optionData.get(i).isSelected = true;
                } else if (!SingletonClass.getinstance().quickSearchSelectedWidth.contains(optionData.get(i).value) && mode.contains("quick_search")) {
                    optionData.get(i).isSelected = false;
                }else if (SingletonClass.getinstance().catSearchSelectedWidth.contains(optionData.get(i).value) && !mode.contains("quick_search")) {
                    optionData.get(i).isSelected = true;
                } else if (!SingletonClass.getinstance().catSearchSelectedWidth.contains(optionData.get(i).value) && !mode.contains("quick_search")) {
                    optionData.get(i).isSelected = false;
                }
            }
        }
    }

    /**
     * Shows each OptionHelper as a checkbox row. The list it is given is the activity's optionData
     * object, so flag changes made here and in loadOptionData are shared.
     */
    class CustomOptionAdapter extends RecyclerView.Adapter<CustomOptionAdapter.ViewHolder> {
        private List<OptionHelper> filterList = new ArrayList<>();

        public CustomOptionAdapter(List<OptionHelper> filterList) {
            this.filterList = filterList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_options_layout_with_checkbox, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The checked state comes only from isSelected, so a recycled row never keeps a stale
            // tick. setChecked also fires the listener, which writes the same flag back. For
            // checked rows the contains check stops the id from being added twice.
            OptionHelper optionHelper = filterList.get(position);
            holder.cbOption.setText(optionHelper.value);
            if (optionHelper.isSelected) {
                holder.cbOption.setChecked(true);
            } else {
                holder.cbOption.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public CheckBox cbOption;

            public ViewHolder(View itemView) {
                super(itemView);
                cbOption = itemView.findViewById(R.id.cbOption);
                // Default tint for unchecked boxes. The listener switches to menu_text_color when
                // a box is checked and back again when it is unchecked.
                CompoundButtonCompat.setButtonTintList(cbOption, ColorStateList.valueOf(JfColors.get("btn_primary_color")));

                // Attached once per holder. The row is looked up with getLayoutPosition when the
                // event fires, so the listener follows whichever item the holder is currently
                // bound to.
                cbOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (from.equalsIgnoreCase("piece")) {
                                filterList.get(getLayoutPosition()).isSelected = true;
                                // The contains check keeps ids unique, and the value is added only
                                // with a new id, so the two piece lists stay the same length and
                                // aligned.
                                if (!quickSearchSelectedPieces.contains(filterList.get(getLayoutPosition()).id)) {
                                    quickSearchSelectedPieces.add(filterList.get(getLayoutPosition()).id);
                                    quickSearchSelectedPiecesValues.add(filterList.get(getLayoutPosition()).value);
                                }
                            } else if (from.equalsIgnoreCase("width")) {
                                filterList.get(getLayoutPosition()).isSelected = true;
                                if (!quickSearchSelectedWidth.contains(filterList.get(getLayoutPosition()).value)) {
                                    quickSearchSelectedWidth.add(filterList.get(getLayoutPosition()).value);
                                }
                            }
                            CompoundButtonCompat.setButtonTintList(cbOption, ColorStateList.valueOf(JfColors.get("menu_text_color")));
                        } else {
                            if (from.equalsIgnoreCase("piece")) {
                                filterList.get(getLayoutPosition()).isSelected = false;
                                // List.remove(Object) drops the first equal element. The id and
                                // value are removed separately, so if two pieces share a display
                                // value, the first matching value goes.
                                quickSearchSelectedPieces.remove(filterList.get(getLayoutPosition()).id);
                                quickSearchSelectedPiecesValues.remove(filterList.get(getLayoutPosition()).value);
                            } else if (from.equalsIgnoreCase("width")) {
                                filterList.get(getLayoutPosition()).isSelected = false;
                                quickSearchSelectedWidth.remove(filterList.get(getLayoutPosition()).value);
                            }
                            CompoundButtonCompat.setButtonTintList(cbOption, ColorStateList.valueOf(JfColors.get("btn_primary_color")));
                        }
                    }
                });
            }
        }
    }
}
