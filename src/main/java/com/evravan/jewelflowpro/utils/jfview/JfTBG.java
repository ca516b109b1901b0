/*
 * Shows a list of strings as a RecyclerView of toggle buttons. It supports single selection with
 * an optional free-text field at the end, and two multi-select modes. Callers get an instance from
 * with(), chain setters, call setDataList, and then call createView(). createView reads the
 * configuration, chooses a layout manager and one of three inner adapters, and returns the
 * RecyclerView. The adapters are inner classes, so they read and write the outer selection fields
 * (selectedIndex, selectedItem, selectedItemList, selectedIndexList, selectedItemListCount)
 * directly. Every state change redraws through notifyDataSetChanged. The update* and clear methods
 * change that shared state after createView and then redraw the RecyclerView it stored.
 */
package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.EqualSpacingItemDecoration;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * Holds both the configuration and the live selection state, so one instance belongs to one
 * RecyclerView, the one most recently returned by createView.
 */
public class JfTBG {

    /**
     * Layout manager identifiers, compared only by equality; any value other than
     * FLAX_LAYOUT_MANAGER takes the linear branch in createView and in the view holders.
     */
    public static int FLAX_LAYOUT_MANAGER = 36664;
    public static int LINEAR_LAYOUT_MANAGER = 36665;

    /**
     * Only ORIENTATION_VERTICAL is tested; any other value produces a horizontal list.
     */
    public static int ORIENTATION_HORIZONTAL = 36662;
    public static int ORIENTATION_VERTICAL = 36663;

    /**
     * Negative sentinels for RecyclerViewHeight; any other value is treated as a height in dp and
     * converted to pixels in createView.
     */
    public static int RECYCLER_VIEW_HEIGHT_WRAP_CONTENT = -200;
    public static int RECYCLER_VIEW_HEIGHT_MATCH_PARENT = -100;
    private int btnBg;
    /**
     * When true, the single-select adapter highlights items by comparing their text, ignoring
     * case, with selectedItem instead of comparing position with selectedIndex, so every item with
     * equal text lights up together.
     */
    private boolean isItemBase = false;
    private int btnFg;
    /**
     * -1 means nothing is selected and -2 means the custom field's text is the selection;
     * otherwise it is a position in dataList. It starts at the int default of 0, so the first
     * button is highlighted until something else is chosen.
     */
    private int selectedIndex;
    /**
     * The position selection falls back to when the custom field loses focus while empty and
     * nothing is selected.
     */
    private int defaultIndex = 0;
    private String selectedItem;
    /**
     * AUTO multi-select state, holding item texts; contains and remove match by value, so
     * duplicate texts toggle together.
     */
    private ArrayList<String> selectedItemList = new ArrayList<>();
    /**
     * MANUAL multi-select counts, one per position. They are rebuilt as zeros in createView and
     * updateItemList because binding reads them by position, and a count above zero shows as a
     * "(n)" suffix.
     */
    private ArrayList<Integer> selectedItemListCount = new ArrayList<>();
    /**
     * MANUAL multi-select positions that have been tapped; updateMultiSelectionCount with a value
     * of 0 removes an entry.
     */
    private ArrayList<Integer> selectedIndexList = new ArrayList<>();
    private int btnBgSelected;
    private int btnFgSelected;
    private int btnBorder;
    private int btnBorderSelected;
    private int borderWidth;
    private int borderRadius;
    private ArrayList<String> dataList;
    private Context ctx;
    private int orientation;
    private int layout_manager;
    /**
     * Item height in dp; 0, the default, keeps the height from the item layout.
     */
    private int itemHeight;
    /**
     * Text size in sp; 0 keeps the layout's text size.
     */
    private int itemTextSize;
    private int gap;
    /**
     * Height in dp, or one of the RECYCLER_VIEW_HEIGHT_* sentinels; read only in createView.
     */
    private int RecyclerViewHeight;
    private int marginBottom = 0;
    private boolean hasAutoScrolling = true;
    //--------------- custom field ---------------
    private boolean showCustomField = false;
    /**
     * Input type applied to the custom field's EditText on every bind; numeric unless the
     * three-argument setShowCustomField overload changes it.
     */
    private int customFieldInputType = InputType.TYPE_CLASS_NUMBER;
    private String hint = "";
    /**
     * Text shown in the custom field. A non-empty value makes the field render as selected, and
     * tapping a regular button clears it.
     */
    private String customTextField = "";
    //---------------- multiselect ---------------
    private boolean multiSelect = false;
    /**
     * "AUTO", compared ignoring case, picks TBGAdapterMultiSelectAuto in createView, and any other
     * string picks the manual adapter. updateItemList resets counts only for "MANUAL".
     */
    private String multiSelectMode = "AUTO";
    private boolean disableClick = false;
    /**
     * When true, tapping the already selected button clears the selection to -1 and "".
     */
    private boolean unSelectable = false;
    private boolean hasVibration = true;
    /**
     * Allows the global "catalogue_selection_based_on" setting to override height, layout manager
     * and scrolling in createView.
     */
    private boolean hasEffectOfButtonFlowStyle = true;
    private RecyclerView rv;
    private LinearLayoutManager llm;
    /**
     * Coordinates button taps with the custom field's focus loss. A tap sets it to false so the
     * focus loss caused by that tap does not overwrite the new selection with the field's text. It
     * is set back to true after every focus loss and on every focus gain.
     */
    private boolean change_data_on_focus_lost = true;
    /**
     * Set when committing the custom field's text throws; the scroll listener added in createView
     * redraws once and clears it.
     */
    private boolean error_in_set_custom_value = false;
    private ItemListener listener;
    private MultiSelectItemListener multiSelectListener;
    private MultiSelectItemManualListener multiSelectItemManualListener;

    /**
     * Defaults: colors looked up by key through JfColors, a border width of 3 and a radius of 8
     * (passed straight to GradientDrawable, so in pixels), a horizontal linear layout, a gap of 8,
     * and a height of 48 dp.
     */
    public static JfTBG with(Context _ctx) {
        JfTBG jfTBG = new JfTBG();
        jfTBG.ctx = _ctx;

        jfTBG.btnBg = JfColors.get("button_unselected_bg_color");
        jfTBG.btnFg = JfColors.get("button_unselected_fg_color");
        jfTBG.btnBorder = JfColors.get("button_unselected_border_color");

        jfTBG.btnBgSelected = JfColors.get("btn_primary_color");
        jfTBG.btnFgSelected = JfColors.get("btn_primary_foreground_color");
        jfTBG.btnBorderSelected = JfColors.get("btn_primary_color");

        jfTBG.borderWidth = 3;
        jfTBG.borderRadius = 8;

        jfTBG.orientation = JfTBG.ORIENTATION_HORIZONTAL;
        jfTBG.layout_manager = JfTBG.LINEAR_LAYOUT_MANAGER;
        jfTBG.gap = 8;
        jfTBG.RecyclerViewHeight = 48;
        jfTBG.multiSelect = false;
        jfTBG.showCustomField = false;
        // Vibration follows the global setting, enabled only when its value equals "yes" ignoring
        // case; the value must be non-null for equalsIgnoreCase to be called.
        jfTBG.hasVibration = SingletonClass.getinstance().settings.get("vibrate_on_button_selection").equalsIgnoreCase("yes");

        return jfTBG;
    }

    /**
     * Takes effect only if called before createView, which is the only place this field is read.
     */
    public JfTBG setRecyclerViewHeight(int _h) {
        this.RecyclerViewHeight = _h;
        return this;
    }

    public JfTBG setOrientation(int _orientation) {
        this.orientation = _orientation;
        return this;
    }

    /**
     * createView may overwrite this with FLAX_LAYOUT_MANAGER when the global button-flow setting
     * applies.
     */
    public JfTBG setLayout_manager(int _manager) {
        this.layout_manager = _manager;
        return this;
    }

    /**
     * Passed as-is to EqualSpacingItemDecoration for linear layouts, and converted from dp to
     * pixels for item margins in the flex and manual multi-select holders.
     */
    public JfTBG setGapInItem(int gap) {
        this.gap = gap;
        return this;
    }

    public JfTBG setMarginBottom(int _marginBottom) {
        this.marginBottom = _marginBottom;
        return this;
    }

    /**
     * Read when view holders are created, so a change affects only holders built afterwards.
     */
    public JfTBG setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public JfTBG setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public JfTBG setBorderWidth(int bw) {
        this.borderWidth = bw;
        return this;
    }

    public JfTBG setBorderRadius(int br) {
        this.borderRadius = br;
        return this;
    }

    /**
     * Used only by the AUTO adapter; createView hands the listener to that adapter, so it must be
     * set before createView.
     */
    public JfTBG setMultiSelectListener(MultiSelectItemListener _multiSelectListener) {
        this.multiSelectListener = _multiSelectListener;
        return this;
    }

    /**
     * Overload chosen by the listener type; used only by the MANUAL adapter and captured in
     * createView.
     */
    public JfTBG setMultiSelectListener(MultiSelectItemManualListener _multiSelectItemManualListener) {
        this.multiSelectItemManualListener = _multiSelectItemManualListener;
        return this;
    }

    /**
     * The single-select adapter keeps its own copy of this listener from createView, so setting a
     * new one afterwards does not reach an existing adapter.
     */
    public JfTBG setSelectListener(ItemListener _listener) {
        this.listener = _listener;
        return this;
    }

    public JfTBG setHasAutoScrolling(boolean hasAutoScrolling) {
        this.hasAutoScrolling = hasAutoScrolling;
        return this;
    }

    /**
     * The argument order is bg, bgSelected, fg, fgSelected, border, borderSelected. The values are
     * read on each bind, so they show after the next redraw.
     */
    public JfTBG setColors(int btnBg, int btnBgSelected, int btnFg, int btnFgSelected, int btnBorder, int btnBorderSelected) {
        this.btnBg = btnBg;
        this.btnBgSelected = btnBgSelected;
        this.btnFg = btnFg;
        this.btnFgSelected = btnFgSelected;
        this.btnBorder = btnBorder;
        this.btnBorderSelected = btnBorderSelected;
        return this;
    }

    /**
     * When true, the single-select adapter adds one extra EditText item after the last button.
     */
    public JfTBG setShowCustomField(boolean showCustomField, String hint) {
        this.showCustomField = showCustomField;
        this.hint = hint;
        return this;
    }

    public JfTBG setShowCustomField(boolean showCustomField, String hint, int customFieldInputType) {
        this.showCustomField = showCustomField;
        this.hint = hint;
        this.customFieldInputType = customFieldInputType;
        return this;
    }

    public JfTBG setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public JfTBG setIsItemBase(boolean isItemBase) {
        this.isItemBase = isItemBase;
        return this;
    }

    /**
     * Copies the given list into a new one. The adapter receives this same instance, which is why
     * updateItemList changes it in place, keeping adapter and state in sync. It must be called
     * before createView, which iterates it.
     */
    public JfTBG setDataList(ArrayList<String> list) {
        this.dataList = new ArrayList<>();
        this.dataList.addAll(list);
        return this;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public JfTBG setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public JfTBG setUnSelectable(boolean unSelectable) {
        this.unSelectable = unSelectable;
        return this;
    }

    public RecyclerView getRvInstance() {
        return this.rv;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index without redrawing; use updateSelectedIndex once the view exists.
     */
    public JfTBG setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    /**
     * Returns "" rather than null when nothing has been selected yet.
     */
    public String getSelectedItem() {
        return selectedItem == null ? "" : selectedItem;
    }

    public JfTBG setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    /**
     * Returns the live AUTO-mode list itself, so changes made by the caller alter the selection
     * shown on the next redraw.
     */
    public ArrayList<String> getSelectedItemList() {
        return selectedItemList;
    }

    /**
     * Replaces the reference; the AUTO adapter reads this field on every bind, so the new list is
     * used on the next redraw.
     */
    public JfTBG setSelectedItemList(ArrayList<String> selectedItemList) {
        this.selectedItemList = selectedItemList;
        return this;
    }

    public JfTBG setMultiSelectMode(String _multiSelectMode) {
        this.multiSelectMode = _multiSelectMode;
        return this;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public JfTBG setMultiSelect(boolean _multiSelect) {
        this.multiSelect = _multiSelect;
        return this;
    }

    public JfTBG setHasVibration(boolean hasVibration) {
        this.hasVibration = hasVibration;
        return this;
    }

    public JfTBG setHasEffectOfButtonFlowStyle(boolean hasEffectOfButtonFlowStyle) {
        this.hasEffectOfButtonFlowStyle = hasEffectOfButtonFlowStyle;
        return this;
    }

    /**
     * Refills dataList in place, so the adapter, which holds the same list, sees the new items. In
     * MANUAL multi-select mode it also rebuilds the counts at the new length, because binding
     * indexes them by position. It needs createView to have run, since it redraws through rv.
     */
    public void updateItemList(ArrayList<String> _list) {
        dataList.clear();
        dataList.addAll(_list);
        if (multiSelect && multiSelectMode.equalsIgnoreCase("MANUAL")) {
            selectedItemListCount.clear();
            for (int i = 0; i < _list.size(); i++) {
                selectedItemListCount.add(i, 0);
            }
        }
        if (rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Ignores text that is not in the list. indexOf picks the first match, so "A" in [A, B, A]
     * selects index 0.
     */
    public void updateSelectedItem(String _selectedItem) {
        if (dataList == null || dataList.size() <= 0) return;
        if (dataList.contains(_selectedItem)) {
            selectedItem = _selectedItem;
            selectedIndex = dataList.indexOf(_selectedItem);
            if (rv != null && rv.getAdapter() != null) {
                rv.getAdapter().notifyDataSetChanged();
                if (this.hasAutoScrolling) rv.scrollToPosition(selectedIndex);
            }
        }
    }

    /**
     * Like updateSelectedItem, but unknown text falls back to the first item: "X" in [A, B]
     * selects A at index 0.
     */
    public void updateSelectedItemWithINFSupport(String _selectedItem) {
        if (dataList == null || dataList.size() <= 0) return;
        if (dataList.contains(_selectedItem)) {
            selectedItem = _selectedItem;
            selectedIndex = dataList.indexOf(_selectedItem);
        } else {
            selectedItem = dataList.get(0);
            selectedIndex = 0;
        }
        if (rv != null && rv.getAdapter() != null) {
            rv.getAdapter().notifyDataSetChanged();
            if (this.hasAutoScrolling) rv.scrollToPosition(selectedIndex);
        }
    }

    /**
     * An out-of-range index or a null list only sets selectedIndex to -1 and returns, without
     * touching selectedItem or redrawing. For example, index 3 on a list of size 3 gives -1.
     */
    public void updateSelectedIndex(int _selectedIndex) {
        if (dataList == null || dataList.size() <= _selectedIndex || _selectedIndex < 0) {
            selectedIndex = -1;
            return;
        }
        selectedItem = dataList.get(_selectedIndex);
        selectedIndex = _selectedIndex;
        if (rv != null && rv.getAdapter() != null) {
            rv.getAdapter().notifyDataSetChanged();
            if (this.hasAutoScrolling) rv.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Counts are zeroed rather than removed, so their length still matches dataList and bind-time
     * lookups by position stay in range.
     */
    public void clearSelection() {
        selectedIndex = -1;
        selectedItem = "";
        selectedItemList.clear();
        selectedIndexList.clear();
        for (int i = 0; i < selectedItemListCount.size(); i++) selectedItemListCount.set(i, 0);
        if (rv != null && rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only for multi-select. atIndex must be within the counts list or set() throws. For example,
     * with selectedIndexList [2, 5], updateMultiSelectionCount(5, 0) finds 5 at index 1 and
     * removes it, leaving [2]; count[5] becomes 0 and the button redraws unselected. A value such
     * as 3 instead shows "Item (3)".
     */
    public void updateMultiSelectionCount(int atIndex, int value) {
        if (!multiSelect) return;
        if (value == 0 && selectedIndexList.size() > 0) {
            // indexOf boxes atIndex to find the value, and remove is then given that int position,
            // which avoids removing by position atIndex.
            int index = selectedIndexList.indexOf(atIndex);
            if (index >= 0) selectedIndexList.remove(index);
        }

        selectedItemListCount.set(atIndex, value);
        if (rv != null && rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds a new RecyclerView on every call and replaces rv, so the update methods act only on
     * the most recent one. The steps run in order: global override, size, layout manager, counts,
     * adapter, initial scroll, scroll listener.
     */
    public RecyclerView createView() {
        rv = new RecyclerView(ctx);
        // The override writes to the fields themselves, so it also holds for any later createView
        // call on this instance.
        if (SingletonClass.getinstance().settings.get("catalogue_selection_based_on").equalsIgnoreCase("buttonflow") && hasEffectOfButtonFlowStyle) {
            RecyclerViewHeight = RECYCLER_VIEW_HEIGHT_WRAP_CONTENT;
            layout_manager = FLAX_LAYOUT_MANAGER;
            hasAutoScrolling = false;
            rv.setNestedScrollingEnabled(false);
        }

        if (RecyclerViewHeight == RECYCLER_VIEW_HEIGHT_MATCH_PARENT) {
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (RecyclerViewHeight == RECYCLER_VIEW_HEIGHT_WRAP_CONTENT) {
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            rv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtil.init().getPixelsInDP(ctx, RecyclerViewHeight)
            ));
        }

        // Declares that content changes do not alter the RecyclerView's own size.
        rv.setHasFixedSize(true);
        if (layout_manager == FLAX_LAYOUT_MANAGER) {
            // Wraps buttons into rows aligned at the start. 8 dp of padding with clipToPadding off
            // lets items scroll through the padding area.
            FlexboxLayoutManager dm = new FlexboxLayoutManager(ctx);
            dm.setFlexWrap(FlexWrap.WRAP);
            dm.setAlignItems(AlignItems.FLEX_START);
            dm.setFlexDirection(FlexDirection.ROW);
            rv.setLayoutManager(dm);
            int pad = ViewUtil.init().getPixelsInDP(ctx, 8);
            rv.setPadding(pad, pad, pad, pad);
            rv.setClipToPadding(false);
        } else {
            //layout manager equal spacing items
            int op = LinearLayoutManager.VERTICAL;

            // The decoration's second argument is paired with the orientation: 1 for vertical, 0
            // for horizontal.
            if (orientation == ORIENTATION_VERTICAL) {
                rv.addItemDecoration(new EqualSpacingItemDecoration(gap, 1));
            } else {
                rv.addItemDecoration(new EqualSpacingItemDecoration(gap, 0));
                op = LinearLayoutManager.HORIZONTAL;
            }

            // Returning false from requestChildRectangleOnScreen stops the list from scrolling on
            // its own to bring a focused child, such as the custom EditText, into view.
            llm = new LinearLayoutManager(ctx, op, false) {
                @Override
                public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                    return false;
                }
            };
            rv.setLayoutManager(llm);
        }


        // just for multi select
        selectedItemListCount.clear();
        // Counts are zeroed and sized to dataList before any adapter binds, because the manual
        // adapter reads them by position; recreating the view therefore resets them.
        for (int i = 0; i < dataList.size(); i++) {
            selectedItemListCount.add(i, 0);
        }

        // multiSelectMode is checked only for "AUTO"; every other string gets the manual adapter.
        if (multiSelect) {
            if (multiSelectMode.equalsIgnoreCase("AUTO")) {
                rv.setAdapter(new TBGAdapterMultiSelectAuto(dataList, this.multiSelectListener));
            } else {
                rv.setAdapter(new TBGAdapterMultiSelectManual(dataList, this.multiSelectItemManualListener));
            }
        } else {
            rv.setAdapter(new ToggleButtonGroupAdapter(dataList, listener));
        }


        // Brings the selected position into view; with the default selectedIndex this is position
        // 0.
        if (this.hasAutoScrolling) rv.scrollToPosition(selectedIndex);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Retries a full redraw once after a failed commit from the custom field, then
                // clears the flag.
                if (error_in_set_custom_value) {
                    rv.getAdapter().notifyDataSetChanged();
                    error_in_set_custom_value = false;
                }
            }
        });

        return rv;
    }

    /**
     * Builds a new drawable on each call, so each view gets its own instance. Radius and stroke
     * width are in pixels.
     */
    private Drawable makeBackgroundChecked() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(borderRadius);
        gd.setColor(btnBgSelected);
        gd.setStroke(borderWidth, btnBorderSelected);
        return gd;
    }

    private Drawable makeBackgroundUnChecked() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(borderRadius);
        gd.setColor(btnBg);
        gd.setStroke(borderWidth, btnBorder);
        return gd;
    }

    /**
     * Always stores the text. The selection switches to the custom field (-2) and redraws only
     * once the view and adapter exist; binding then shows the field highlighted.
     */
    public void setCustomFieldTextValue(String _txt) {
        customTextField = _txt;
        if (rv != null && rv.getAdapter() != null) {
            // -2 marks the custom field as the current selection
            selectedIndex = -2;
            selectedItem = _txt;
            rv.getAdapter().notifyDataSetChanged();
            if (this.hasAutoScrolling) rv.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Called with the item text and its position, or with ("" or the field text, -1, -2 or
     * defaultIndex) for deselect and custom-field cases.
     */
    public interface ItemListener {
        public void onItemClick(String item, int index);
    }

    /**
     * Receives the live selectedItemList after the toggle, the tapped position, and whether it was
     * added.
     */
    public interface MultiSelectItemListener {
        public void onMultiSelectItemClick(ArrayList<String> items, int index, boolean isSelected);
    }

    /**
     * Receives the live selectedIndexList of positions, the tapped position, and whether that
     * position was newly added.
     */
    public interface MultiSelectItemManualListener {
        public void onMultiSelectItemClick(ArrayList<Integer> itemsIndex, int index, boolean isSelected);
    }

    /**
     * Single-select adapter. View type 10 is a button and 20 is the custom field, placed after the
     * last button when showCustomField is on.
     */
    public class ToggleButtonGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> list = new ArrayList<>();
        ItemListener listener;

        ToggleButtonGroupAdapter(ArrayList<String> _list, ItemListener _listener) {
            this.list = _list;
            this.listener = _listener;
        }

        /**
         * Holder for the custom-field item inflated for view type 20.
         */
        class ViewMakerCustomField extends RecyclerView.ViewHolder {
            EditText CustomField;

            ViewMakerCustomField(@NonNull View itemView) {
                super(itemView);
                CustomField = itemView.findViewById(R.id.CustomField);
            }
        }

        /**
         * Applies text size, flex margins and height when the holder is created.
         */
        class ViewMaker extends RecyclerView.ViewHolder {
            TextView toggleBtn;

            ViewMaker(@NonNull View itemView) {
                super(itemView);
                toggleBtn = itemView.findViewById(R.id.toggleBtn);
                if (itemTextSize > 0) {
                    toggleBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                }
                if (layout_manager == FLAX_LAYOUT_MANAGER) {
                    // The cast requires toggleBtn's params to have come from the
                    // FlexboxLayoutManager, which happens when it is the root of the item inflated
                    // with the RecyclerView as parent.
                    ViewGroup.LayoutParams p = toggleBtn.getLayoutParams();
                    ((FlexboxLayoutManager.LayoutParams) p).bottomMargin = ViewUtil.init().getPixelsInDP(ctx, gap);
                    ((FlexboxLayoutManager.LayoutParams) p).rightMargin = ViewUtil.init().getPixelsInDP(ctx, gap);
                    if (itemHeight > 0)
                        ((FlexboxLayoutManager.LayoutParams) p).height = ViewUtil.init().getPixelsInDP(ctx, itemHeight);
                    toggleBtn.setLayoutParams(p);
                } else {
                    if (itemHeight > 0) {
                        ViewGroup.LayoutParams p = toggleBtn.getLayoutParams();
                        p.height = ViewUtil.init().getPixelsInDP(ctx, itemHeight);
                        toggleBtn.setLayoutParams(p);
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 20) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.toggle_buttom_group_custom_item, parent, false);
                return new ToggleButtonGroupAdapter.ViewMakerCustomField(view);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.toggle_buttom_group_item, parent, false);
                return new ToggleButtonGroupAdapter.ViewMaker(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the single extra slot at position list.size() is the custom field.
            if (showCustomField && position >= list.size()) return 20;
            return 10;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            if (holder1 instanceof ViewMaker) {
                ViewMaker holder = (ViewMaker) holder1;
                holder.toggleBtn.setText(list.get(position));
                // The comparison returns false when selectedItem is null, so nothing is
                // highlighted before the first selection.
                if (isItemBase) {
                    if (list.get(position).equalsIgnoreCase(selectedItem)) {
                        holder.toggleBtn.setBackground(makeBackgroundChecked());
                        holder.toggleBtn.setTextColor(btnFgSelected);
                    } else {
                        holder.toggleBtn.setBackground(makeBackgroundUnChecked());
                        holder.toggleBtn.setTextColor(btnFg);
                    }
                } else {
                    if (position == selectedIndex) {
                        holder.toggleBtn.setBackground(makeBackgroundChecked());
                        holder.toggleBtn.setTextColor(btnFgSelected);
                    } else {
                        holder.toggleBtn.setBackground(makeBackgroundUnChecked());
                        holder.toggleBtn.setTextColor(btnFg);
                    }
                }

                holder.toggleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores taps on a holder that is no longer bound to a position, for
                        // example during a relayout.
                        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (disableClick) return;
                        if (hasVibration) Common.init().vibrateDevice(ctx, 100);

                        if (isItemBase) {
                            if (unSelectable && dataList.get(holder.getBindingAdapterPosition()).equalsIgnoreCase(selectedItem)) {
                                selectedIndex = -1;
                                selectedItem = "";
                            } else {
                                // Disarms the custom field's focus-loss commit for the focus
                                // change this tap causes, and empties the field so it redraws
                                // unselected.
                                change_data_on_focus_lost = false;
                                customTextField = "";
                                selectedIndex = holder.getBindingAdapterPosition();
                                selectedItem = dataList.get(holder.getBindingAdapterPosition());
                            }
                        } else {
                            if (unSelectable && holder.getBindingAdapterPosition() == selectedIndex) {
                                selectedIndex = -1;
                                selectedItem = "";
                            } else {
                                change_data_on_focus_lost = false;
                                customTextField = "";
                                selectedIndex = holder.getBindingAdapterPosition();
                                selectedItem = dataList.get(holder.getBindingAdapterPosition());
                            }
                        }

                        // Redraws everything so the previously highlighted button and the custom
                        // field lose their selected look.
                        notifyDataSetChanged();
                        if (listener != null) {
                            // For a valid index the listener gets the item text. After a deselect
                            // it gets the cleared selectedItem and -1.
                            if (selectedIndex >= 0 && dataList.size() > selectedIndex) {
                                listener.onItemClick(dataList.get(selectedIndex), selectedIndex);
                            } else {
                                listener.onItemClick(selectedItem, selectedIndex);
                            }
                        }
                    }
                });
            } else {
                ViewMakerCustomField holder = (ViewMakerCustomField) holder1;
                holder.CustomField.setHint(hint);
                // Text is restored from customTextField on each bind, so text typed but not yet
                // committed is lost when the item is redrawn.
                holder.CustomField.setText(customTextField);
                holder.CustomField.setInputType(customFieldInputType);

                if (customTextField.isEmpty()) {
                    holder.CustomField.setBackground(makeBackgroundUnChecked());
                    holder.CustomField.setTextColor(btnFg);
                } else {
                    holder.CustomField.setBackground(makeBackgroundChecked());
                    holder.CustomField.setTextColor(btnFgSelected);
                    // Binding a non-empty field forces selectedIndex to -2, keeping the field's
                    // text as the selection whenever it is redrawn.
                    selectedIndex = -2;
                }

                holder.CustomField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // While editing, the field shows unselected colors, and the commit flag is
                        // set again for the coming focus loss.
                        if (hasFocus) {
                            change_data_on_focus_lost = true;
                            holder.CustomField.setBackground(makeBackgroundUnChecked());
                            holder.CustomField.setTextColor(btnFg);
                        } else {
                            // Skipped when focus was lost because a button was tapped, since that
                            // tap set the flag to false.
                            if (change_data_on_focus_lost) {
                                try {
                                    customTextField = holder.CustomField.getText().toString();
                                    holder.CustomField.setBackground(makeBackgroundUnChecked());
                                    holder.CustomField.setTextColor(btnFg);

                                    if (customTextField.isEmpty()) {
                                        // An emptied field with nothing selected reverts to
                                        // defaultIndex. For example, clearing the field while it
                                        // was the selection (-2) gives selectedIndex 0 and a
                                        // callback of ("", 0).
                                        if (selectedIndex < 0) {
                                            selectedIndex = defaultIndex;
                                            if (listener != null) listener.onItemClick("", selectedIndex);
                                            notifyDataSetChanged();
                                        }
                                    } else {
                                        // Non-empty text becomes the selection. For example,
                                        // typing "22" gives selectedIndex -2, selectedItem "22"
                                        // and a callback of ("22", -2).
                                        selectedIndex = -2;
                                        selectedItem = customTextField;
                                        if (listener != null) listener.onItemClick(customTextField, selectedIndex);
                                        holder.CustomField.setBackground(makeBackgroundChecked());
                                        holder.CustomField.setTextColor(btnFgSelected);
                                        notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    error_in_set_custom_value = true;
                                }
                            }
                            change_data_on_focus_lost = true;
                        }
                    }
                });

                holder.CustomField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Done, Next and Previous hide the keyboard and clear focus, which runs
                        // the focus-loss handler above to commit the text; returning true consumes
                        // the action.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(holder.CustomField.getWindowToken(), 0);
                            change_data_on_focus_lost = true;
                            holder.CustomField.clearFocus();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the custom field.
            if (showCustomField) return list.size() + 1;
            return list.size();
        }
    }

    /**
     * AUTO multi-select adapter: each tap toggles the item's text in selectedItemList, and the
     * adapter redraws itself.
     */
    public class TBGAdapterMultiSelectAuto extends RecyclerView.Adapter<TBGAdapterMultiSelectAuto.ViewHolderMultiSelect> {
        ArrayList<String> list = new ArrayList<>();
        MultiSelectItemListener listener;

        TBGAdapterMultiSelectAuto(ArrayList<String> _list, MultiSelectItemListener _listener) {
            this.list = _list;
            this.listener = _listener;
        }

        class ViewHolderMultiSelect extends RecyclerView.ViewHolder {
            TextView toggleBtn;

            ViewHolderMultiSelect(@NonNull View itemView) {
                super(itemView);
                toggleBtn = itemView.findViewById(R.id.toggleBtn);
                if (itemTextSize > 0)
                    toggleBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                if (layout_manager == FLAX_LAYOUT_MANAGER) {
                    ViewGroup.LayoutParams p = toggleBtn.getLayoutParams();
                    ((FlexboxLayoutManager.LayoutParams) p).bottomMargin = ViewUtil.init().getPixelsInDP(ctx, gap);
                    ((FlexboxLayoutManager.LayoutParams) p).rightMargin = ViewUtil.init().getPixelsInDP(ctx, gap);
                    if (itemHeight > 0)
                        ((FlexboxLayoutManager.LayoutParams) p).height = ViewUtil.init().getPixelsInDP(ctx, itemHeight);
                    toggleBtn.setLayoutParams(p);
                } else {
                    if (itemHeight > 0) {
                        ViewGroup.LayoutParams p = toggleBtn.getLayoutParams();
                        p.height = ViewUtil.init().getPixelsInDP(ctx, itemHeight);
                        toggleBtn.setLayoutParams(p);
                    }
                }


            }
        }

        @NonNull
        @Override
        public ViewHolderMultiSelect onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.toggle_buttom_group_item, parent, false);
            return new ViewHolderMultiSelect(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderMultiSelect holder, int position) {
            holder.toggleBtn.setText(list.get(position));
            if (selectedItemList.contains(list.get(position))) {
                holder.toggleBtn.setBackground(makeBackgroundChecked());
                holder.toggleBtn.setTextColor(btnFgSelected);
            } else {
                holder.toggleBtn.setBackground(makeBackgroundUnChecked());
                holder.toggleBtn.setTextColor(btnFg);
            }

            holder.toggleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClick) return;
                    if (hasVibration) Common.init().vibrateDevice(ctx, 100);

                    // A tap on a selected text removes it and reports false; otherwise the text is
                    // added and true is reported. For example, with [Gold] selected, tapping
                    // Silver at position 1 gives ([Gold, Silver], 1, true).
                    if (selectedItemList.contains(list.get(position))) {
                        selectedItemList.remove(list.get(position));
                        if (listener != null) {
                            listener.onMultiSelectItemClick(selectedItemList, position, false);
                        }
                    } else {
                        selectedItemList.add(list.get(position));
                        if (listener != null) {
                            listener.onMultiSelectItemClick(selectedItemList, position, true);
                        }
                    }
                    // Redraws all items, because equal texts elsewhere share the same selected
                    // state.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * MANUAL multi-select adapter: a tap only records the position and notifies the listener.
     * Highlights and counts change when the state is redrawn, for example through
     * updateMultiSelectionCount.
     */
    public class TBGAdapterMultiSelectManual extends RecyclerView.Adapter<TBGAdapterMultiSelectManual.ViewHolderMultiSelect> {
        ArrayList<String> list = new ArrayList<>();
        MultiSelectItemManualListener listener;

        TBGAdapterMultiSelectManual(ArrayList<String> _list, MultiSelectItemManualListener _listener) {
            this.list = _list;
            this.listener = _listener;
        }

        class ViewHolderMultiSelect extends RecyclerView.ViewHolder {
            TextView toggleBtn;

            ViewHolderMultiSelect(@NonNull View itemView) {
                super(itemView);
                toggleBtn = itemView.findViewById(R.id.toggleBtn);
                // Adds a gap in dp above each item for vertical lists, or to the right of each
                // item for horizontal ones.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) toggleBtn.getLayoutParams();
                if (orientation == ORIENTATION_VERTICAL) {
                    p.setMargins(0, ViewUtil.init().getPixelsInDP(ctx, gap), 0, 0);
                } else {
                    p.setMargins(0, 0, ViewUtil.init().getPixelsInDP(ctx, gap), 0);
                }
                toggleBtn.setLayoutParams(p);
            }
        }

        @NonNull
        @Override
        public ViewHolderMultiSelect onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.toggle_buttom_group_item, parent, false);
            return new ViewHolderMultiSelect(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TBGAdapterMultiSelectManual.ViewHolderMultiSelect holder, int i) {
            // Builds a count suffix from the position's count; a count of 3 turns "Ring" into
            // "Ring (3)".
            String suffix = " (" + String.valueOf(selectedItemListCount.get(i)) + ")";
            // An item is drawn as selected if it was tapped or its count is above zero.
            if (selectedIndexList.contains(i) || selectedItemListCount.get(i) > 0) {
                holder.toggleBtn.setText(list.get(i) + suffix);
                holder.toggleBtn.setBackground(makeBackgroundChecked());
                holder.toggleBtn.setTextColor(btnFgSelected);
            } else {
                holder.toggleBtn.setText(list.get(i));
                holder.toggleBtn.setBackground(makeBackgroundUnChecked());
                holder.toggleBtn.setTextColor(btnFg);
            }

            holder.toggleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClick) return;
                    if (hasVibration) Common.init().vibrateDevice(ctx, 100);
                    // Tapping an already recorded position reports false without removing it;
                    // removal happens through updateMultiSelectionCount(i, 0).
                    if (selectedIndexList.contains(i)) {
                        if (listener != null) {
                            listener.onMultiSelectItemClick(selectedIndexList, i, false);
                        }
                    } else {
                        // Records the holder's current adapter position; no redraw follows here.
                        selectedIndexList.add(holder.getBindingAdapterPosition());
                        if (listener != null) {
                            listener.onMultiSelectItemClick(selectedIndexList, i, true);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
