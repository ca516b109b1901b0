/*
 * Fetches the custom-order categories from the server and lets the user pick one before going on
 * to the detail step. The "kam_category_style" setting picks the presentation. With "tableview", a
 * RecyclerView list stores the picked index in selectedTableviewID. With any other value, a JfTBG
 * chip group inside llCatHolder keeps its own selected index. Both indices point into catList,
 * which getKamCategory fills in server order. Next passes the chosen category to the host kamOrder
 * activity, and Clear resets whichever selection is active and disables Next.
 */
package com.evravan.jewelflowpro.feature_kam.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.CatItemClickedListener;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.feature_kam.adapter.SelectionKamCatAdapter;
import com.evravan.jewelflowpro.feature_kam.kamOrder;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KamCatSelectFragment extends Fragment {
    private View rootView;
    private Button btn_next, btn_clear;
    private RecyclerView rv_cat_list;
    private NetworkCommunication net;
    /**
     * Shared by both presentations. Chip indices match list indices because the parse loop appends
     * to catName and catList in the same step.
     */
    private ArrayList<kamCategory> catList = new ArrayList<>();
    /**
     * Holds -1 while nothing is chosen. Clear resets it to -1, and Next checks it against
     * catList's size before using it.
     */
    private int selectedTableviewID = -1;
    /**
     * Stays null until a successful response arrives in non-tableview mode, which is why Next and
     * Clear check it for null.
     */
    private JfTBG tbgCatList;
    private LinearLayout llCatHolder;
    private LinearLayout main_layout, llBanner, btn_layout;
    private TextView tvTitle, tvStep;

    /**
     * @return A new instance of KamCatSelectFragment.
     */
    public static KamCatSelectFragment newInstance() {
        KamCatSelectFragment fragment = new KamCatSelectFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_custom_order_cat_secect, container, false);
        // Must be created before getKamCategory runs at the end of this method, because the
        // request URL is built from net.Server and net.Folder.
        net = new NetworkCommunication(getActivity());
        llBanner = rootView.findViewById(R.id.llBanner);
        llBanner.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));
        tvStep = rootView.findViewById(R.id.tvStep);
        tvStep.setTextColor(JfColors.get("nav_bar_foreground_color"));
        // Tints the step badge's background drawable with the same colour as its text.
        tvStep.getBackground().setColorFilter(JfColors.get("nav_bar_foreground_color"), PorterDuff.Mode.SRC_IN);
        main_layout = rootView.findViewById(R.id.main_layout);
        main_layout.setBackgroundColor(JfColors.get("kam_form_bg_color"));
        llCatHolder = rootView.findViewById(R.id.llCatHolder);
        btn_layout = rootView.findViewById(R.id.btn_layout);
        llCatHolder.setBackgroundColor(JfColors.get("kam_form_bg_color"));
        btn_layout.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        rv_cat_list = rootView.findViewById(R.id.rv_cat_list);
        rv_cat_list.setBackgroundColor(JfColors.get("kam_form_bg_color"));
        btn_next = rootView.findViewById(R.id.btn_next);
        btn_clear = rootView.findViewById(R.id.btn_clear);
        btn_next.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_next.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style setting is read again on each click. It must still hold the value used
                // in onSuccess, or Next would read the wrong selection source.
                if (SingletonClass.getinstance().settings.get("kam_category_style").equalsIgnoreCase("tableview")) {
                    // The upper bound rejects an index left over after catList was cleared or
                    // refilled. For example, with three categories, index 3 fails and the user
                    // gets the prompt toast.
                    if (selectedTableviewID >= 0 && selectedTableviewID < catList.size()) {
                        // getActivity returns null once the fragment is detached. The cast
                        // requires the host activity to be kamOrder.
                        if(getActivity() != null)
                            ((kamOrder) getActivity()).openCustomOrderDetailFragment(catList.get(selectedTableviewID));
                    } else {
                        JfToast.makeText(getActivity(), getString(R.string.select_category), Toast.LENGTH_SHORT);
                    }
                } else {
                    // Only the lower bound is checked here. The chip index comes from catName,
                    // which has one entry per catList entry.
                    int position = tbgCatList != null ? tbgCatList.getSelectedIndex() : -1;
                    if (position >= 0) {
                        if(getActivity() != null)
                            ((kamOrder) getActivity()).openCustomOrderDetailFragment(catList.get(position));
                    } else {
                        JfToast.makeText(getActivity(), getString(R.string.select_category), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        btn_clear.setTextColor(JfColors.get("btn_secondary_foreground_color"));
        btn_clear.getBackground().setColorFilter(JfColors.get("btn_secondary_border_color"), PorterDuff.Mode.SRC_IN);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonClass.getinstance().settings.get("kam_category_style").equalsIgnoreCase("tableview")) {
                    // Clear rebuilds the list with a fresh adapter, so the old adapter's
                    // highlighted row is lost along with the stored index.
                    selectedTableviewID = -1;
                    setAdapter(catList);
                    ViewUtil.init().enableDisableBtn(btn_next, false);
                } else if (tbgCatList != null) {
                    tbgCatList.clearSelection();
                    ViewUtil.init().enableDisableBtn(btn_next, false);
                }
            }
        });
        // The request starts on every view creation. onRequestStart empties both lists first, so a
        // recreated view does not show duplicated entries.
        getKamCategory();
        return rootView;
    }


    // Create tab Category list
    private void getKamCategory() {
        ArrayList<String> catName = new ArrayList<>();
        // The URL is Server, then Folder, then the append_kam_path_folder setting, then
        // "/fetch_cat_list". The request sends no extra parameters.
        String url = net.Server + net.Folder + SingletonClass.getinstance().settings.get("append_kam_path_folder") + "/" + "fetch_cat_list";
        Map<String, String> customParam = new HashMap<>();
        JfServer.request(getActivity(), url, customParam, "customOrder", "Kam/fetch_cat_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
                // Clearing at request start means each response replaces the earlier categories
                // instead of adding to them.
                catList.clear();
                catName.clear();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Each element must have all six keys; a missing one throws, the catch ends
                    // the loop, and the entries parsed before it are dropped from the lists.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        kamCategory cat = new kamCategory();
                        cat.setId(jsonObject.getString("id"));
                        cat.setName(jsonObject.getString("name"));
                        cat.setShort_code(jsonObject.getString("short_code"));
                        cat.setAdditional_days(jsonObject.getString("additional_days"));
                        cat.setMinimum_days(jsonObject.getString("minimum_days"));
                        cat.setUnit_of_measurement(jsonObject.getString("unit_of_measurement"));
                        catName.add(jsonObject.getString("name"));
                        catList.add(cat);
                    }
                    // In tableview mode the chip holder is hidden and the RecyclerView shown. In
                    // the other mode their visibility is left as the layout defines it.
                    if (SingletonClass.getinstance().settings.get("kam_category_style").equalsIgnoreCase("tableview")) {
                        llCatHolder.setVisibility(View.GONE);
                        rv_cat_list.setVisibility(View.VISIBLE);
                        setAdapter(catList);
                    } else {
                        // Builds the chip group with no preselected chip (-1), so Next stays
                        // disabled until the user taps a chip.
                        tbgCatList = JfTBG.with(getActivity())
                                .setRecyclerViewHeight(JfTBG.RECYCLER_VIEW_HEIGHT_MATCH_PARENT)
                                .setLayout_manager(JfTBG.FLAX_LAYOUT_MANAGER)
                                .setOrientation(JfTBG.ORIENTATION_VERTICAL)
                                .setDataList(catName)
                                .setIsItemBase(false)
                                .setGapInItem(12)
                                .setItemTextSize(16)
                                .setSelectedIndex(-1)
                                .setColors(0, JfColors.get("btn_primary_color"), JfColors.get("highlight_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("highlight_color"), JfColors.get("btn_primary_color"))
                                .setSelectListener(new JfTBG.ItemListener() {
                                    @Override
                                    public void onItemClick(String value, int position) {
                                        // Next is enabled only for a real index. A negative
                                        // position leaves the button as it was.
                                        if (position >= 0) {
                                            ViewUtil.init().enableDisableBtn(btn_next, true);
                                        }
                                    }
                                });
                        // The group's view is created only after the loop has finished, so it
                        // always reflects the full parsed list.
                        View view = tbgCatList.createView();
                        llCatHolder.addView(view);
                    }
                } catch (Exception e) {
                    // Clearing both lists on a parse failure keeps catName and catList the same
                    // length, so no chip or row can point at a category that is missing.
                    e.printStackTrace();
                    catList.clear();
                    catName.clear();
                    JfToast.makeText(getActivity(), getString(R.string.some_error_tryafter_sometime), Toast.LENGTH_SHORT);
                }
            }

            // Network failures do nothing here. The lists stay empty and no message is shown.
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * The parameter shadows the field. Both callers pass the field itself: after loading, and on
     * Clear in tableview mode.
     */
    private void setAdapter(ArrayList<kamCategory> catList) {
        // The list's size does not depend on its adapter's contents, which lets RecyclerView skip
        // a relayout when items change.
        rv_cat_list.setHasFixedSize(true);
        LinearLayoutManager taglayoutManager = new LinearLayoutManager(getActivity());
        rv_cat_list.setLayoutManager(taglayoutManager);
        // Each call makes a new adapter over the same catList. Its click callback is the only
        // thing that writes selectedTableviewID, apart from Clear.
        SelectionKamCatAdapter selectionKamCatAdapter = new SelectionKamCatAdapter(catList, new CatItemClickedListener() {
            @Override
            public void ItemClicked(kamCategory catitem, int selID) {
                // selID is the index the adapter reports for the tapped row. Next later uses it as
                // an index into catList.
                selectedTableviewID = selID;
                ViewUtil.init().enableDisableBtn(btn_next, true);
            }
        });
        // Setting the adapter replaces any earlier one, which is how Clear removes the old
        // selection highlight.
        rv_cat_list.setAdapter(selectionKamCatAdapter);
    }
}
