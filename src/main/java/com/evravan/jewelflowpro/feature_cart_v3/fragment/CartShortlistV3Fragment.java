/*
 * Shows either the cart or the shortlist, grouped into server-defined groups, with weight and
 * piece totals, an empty state, and actions for deleting, transferring, converting and confirming
 * items. onViewCreated decides the table from the MODE argument, adds toolbar buttons to
 * containers owned by ProductCartShortlistV3Activity, and then starts the first fetchCartGroup
 * request. Every later refresh goes back through fetchCartGroup: the swipe gesture, a group-by tab
 * tap, product changes reported by CartShortlistV3ProductFragment, and the onReload callers here.
 * Each refresh rebuilds cartGroupData and cartGroupBy from the response and redraws the list,
 * totals and group-by bar. The fragment shares the cart and shortlist id lists, counts and
 * settings of SingletonClass with the rest of the app, and keeps them in step after deletes,
 * transfers and conversions. The blocking loader dialog is opened before each fetch and closed in
 * both the success and error callbacks.
 */
package com.evravan.jewelflowpro.feature_cart_v3.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.CustomMenuItemClickListener;
import com.evravan.jewelflowpro.common.interfaces.OnReloadListener;
import com.evravan.jewelflowpro.common.models.CartGroupBy;
import com.evravan.jewelflowpro.databinding.FragemntCartV3Binding;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_cart_qr.CartQrCodeScanner;
import com.evravan.jewelflowpro.feature_cart_v3.ProductCartShortlistV3Activity;
import com.evravan.jewelflowpro.feature_cart_v3.adapter.CartV3GroupAdapter;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.CartV3HeadingClickListener;
import com.evravan.jewelflowpro.feature_cart_v3.interfaces.OnCartV3ProductChangeListener;
import com.evravan.jewelflowpro.feature_cart_v3.model.CartV3Group;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_order.FinalizeOrderActivity;
import com.evravan.jewelflowpro.feature_order.ReviewOrderActivity;
import com.evravan.jewelflowpro.feature_other.WebViewActivity;
import com.evravan.jewelflowpro.utils.AlertUtil;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.TextUtil;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.dialogs.TotalDialog;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jfview.JfTBG;
import com.evravan.jewelflowpro.utils.jfview.widget.materialedittext.MaterialEditText;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnReloadListener so that code holding this fragment, and the product fragments it
 * opens, can ask for a fresh fetch using whichever grouping is currently chosen.
 */
public class CartShortlistV3Fragment extends Fragment implements OnReloadListener {
    /**
     * Created in onCreateView and used by every view update in this class, including those made
     * later from network callbacks.
     */
    private FragemntCartV3Binding binding;

    /**
     * Index into cartGroupBy of the grouping the user picked. It starts at -1, which means no pick
     * yet, so requests use the "cart_group_based_on" setting. Every reader checks the index
     * against cartGroupBy's size before using it, because the list is replaced on each fetch and
     * may come back shorter. A group-by tap sets it, and so does updateInventoryCart when it
     * switches to the "product_status" grouping.
     */
    private int selectGroupIndex = -1;
    /**
     * Horizontal button group whose captions are filled by setGroupBy in the same order as
     * cartGroupBy, so a tapped position can be used directly as an index into that list.
     */
    private JfTBG tbg_group_by;

    /**
     * The loader dialog that is currently showing. showLoaderNew replaces it and hideLoaderNew
     * dismisses it.
     */
    private AlertDialog alertDialog;

    /**
     * Toolbar container in the parent activity that receives this fragment's buttons. It is the
     * cart container or the shortlist container depending on MODE, and empty_cart_state and
     * filled_cart_state enable or disable its children.
     */
    private LinearLayout customMenu;

    public CartShortlistV3Fragment() {
        // Required empty public constructor
    }

    /**
     * Either "temp_cart" or "temp_wishlist". It is sent as the table parameter, and nearly every
     * branch in this class checks it to decide between cart and shortlist behaviour.
     */
    private String actionTable;

    /**
     * labour_type of the group currently shown in the landscape side pane. It is set only in
     * landscape. After a fetch, if no returned group has this id, the adapter is rebuilt. In
     * portrait it stays null, so each fetch rebuilds the adapter.
     */
    private String selectedGroupId;

    /**
     * Group rows of the last successful fetch. The same list object is handed to
     * CartV3GroupAdapter, so clearing and refilling it and then calling notifyDataSetChanged is
     * enough to refresh an existing adapter.
     */
    private ArrayList<CartV3Group> cartGroupData = new ArrayList<>();

    /**
     * Grouping options of the last fetch, each with a caption, a short_code that is sent back as
     * the "type" parameter, and an is_selected flag.
     */
    private ArrayList<CartGroupBy> cartGroupBy = new ArrayList<>();

    /**
     * Supplies the Server and Folder prefix for every endpoint URL here. It is created at the
     * start of onViewCreated, so no request may be made before that.
     */
    private NetworkCommunication net;

    /**
     * Setting this to null forces fetchCartGroup to create a new adapter and, in landscape, to
     * re-select the first group. Keeping it means only notifyDataSetChanged runs.
     */
    private CartV3GroupAdapter cartV3GroupAdapter;

    /**
     * The hosting activity, cast in onViewCreated. The fragment therefore only works inside
     * ProductCartShortlistV3Activity: any other host fails the cast.
     */
    private ProductCartShortlistV3Activity parentActivity;


    /**
     * Passing "CART" (in any letter case) selects the cart table, and any other value selects the
     * shortlist. The argument must be present, because onViewCreated reads it with no null check.
     */
    public static CartShortlistV3Fragment newInstance(String mode) {
        CartShortlistV3Fragment fragment = new CartShortlistV3Fragment();
        Bundle args = new Bundle();
        args.putString("MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragemntCartV3Binding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Set-up order matters here: net, parentActivity, actionTable and customMenu must be assigned
     * before buttons, listeners or requests use them. That is why the first fetch is the last
     * statement.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        net = new NetworkCommunication(getActivity());

        parentActivity = (ProductCartShortlistV3Activity) getActivity();


        // The MODE argument fixes both the server table and the toolbar container that gets this
        // fragment's buttons.
        if (getArguments().getString("MODE").equalsIgnoreCase("CART")) {
            actionTable = "temp_cart";
            customMenu = parentActivity.menu ;
        } else {
            actionTable = "temp_wishlist";
            customMenu = parentActivity.menu_shortlist ;
        }

        // Only the cart gets the QR scanner and rate calculator buttons. They go straight into
        // parentActivity.menu, which is the same container as customMenu in cart mode. Their tags
        // replace the default "cart" tag so that empty_cart_state can keep them enabled.
        if (actionTable.equalsIgnoreCase("temp_cart")) {
            // The QR button appears only when the setting equals "Yes", compared ignoring case. A
            // missing setting would make get return null and this call throw.
            if (SingletonClass.getinstance().settings.get("show_qr_scanner_in_cart").equalsIgnoreCase("Yes")) {
                ImageButton qrCodeBtn = createImgBtn(R.drawable.ic_qrcode, new CustomMenuItemClickListener() {
                    @Override
                    public void CustomMenuItemClicked() {
                        startActivity(new Intent(getActivity(), CartQrCodeScanner.class));
                    }
                });
                qrCodeBtn.setTag("qr_code_btn");
                parentActivity.menu.addView(qrCodeBtn);
            }
            // The listener receives this fragment. getRateAndOpenRateDialog is package-visible
            // rather than private, so code in this package can start the rate dialog through it.
            ImageButton rateBtn = createImgBtn(R.drawable.ic_rate_calculator, new RateCalculatorMenuClickListener(this));
            rateBtn.setTag("rateCalculator");
            parentActivity.menu.addView(rateBtn);
        }


        // When shortlisting is disabled, the toolbar offers only a single delete-all button with a
        // confirmation. Otherwise it gets a "more" button that opens a popup with all bulk
        // actions.
        if (SingletonClass.getinstance().settings.get("enable_shortlist").equalsIgnoreCase("no"))
        {
            customMenu.addView(createImgBtn(R.drawable.ic_delete, new CustomMenuItemClickListener() {
                @Override
                public void CustomMenuItemClicked() {
                    // The question names the cart or the shortlist resource string, depending on
                    // the table this fragment shows.
                    String q = actionTable.equalsIgnoreCase("temp_cart") ?
                            "Are you sure want to delete all items from " + getString(R.string.cart_question)
                            :
                            "Are you sure want to delete all items from " + getString(R.string.shorltlist_question);

                    JfAlerts.with(getActivity())
                            .setTitle(true, getString(R.string.Alert))
                            .setMessage(true, q)
                            .setPrimaryButton(true, getString(R.string.YES))
                            .setSecondaryButton(true, getString(R.string.NO))
                            .setShowCancelBtn(false)
                            .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                    JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                            .setAlertType(JfAlerts.NOTICE)
                            .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                @Override
                                public void onPrimaryButtonClick() {
                                    // Clearing happens only after the YES button. The request uses
                                    // the same table this fragment lists.
                                    deleteAll(actionTable, SingletonClass.getinstance().userId);
                                }

                                @Override
                                public void onSecondaryButtonClick() {

                                }
                            })
                            .show();
                }
            }));
        }
        else
        {
            // The button is created with no listener. The setOnClickListener call below replaces
            // the null-guarded click handler that createImgBtn installs.
            ImageButton btnMore = createImgBtn(R.drawable.ic_cart_more, null);

        btnMore.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"DiscouragedPrivateApi", "SetTextI18n", "NonConstantResourceId"})
            @Override
            public void onClick(View view) {
                // The PopupMenu is built anew on every tap, so its item visibility always reflects
                // the current settings and table.
                PopupMenu popup = new PopupMenu(getActivity(), view);
                // Force the popup to show the menu icons
                try {
                    // PopupMenu does not show item icons by default. This searches its declared
                    // fields for "mPopup" and calls setForceShowIcon(true) on the helper object
                    // found there through reflection. If the field or the method is missing, the
                    // exception is only logged and the menu shows without icons.
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popup.getMenuInflater().inflate(R.menu.menu_cart, popup.getMenu());


                Menu menu = popup.getMenu();

                // Visibility rules for the menu: delete-all depends on a setting;
                // transfer-to-shortlist shows only for the cart and transfer-to-cart only for the
                // shortlist. The karat and quantity items follow the cartDev flag.
                menu.findItem(R.id.menu_delete).setVisible(SingletonClass.getinstance().settings.get("show_remove_all_cartshortlist")
                        .equalsIgnoreCase("yes"));
                menu.findItem(R.id.menu_trans_to_short).setVisible(actionTable.equalsIgnoreCase("temp_cart")
                );
                menu.findItem(R.id.menu_trans_to_cart).setVisible(
                        actionTable.equalsIgnoreCase("temp_wishlist")
                );
                menu.findItem(R.id.menu_set_karat).setVisible(SingletonClass.getinstance().cartDev);
                menu.findItem(R.id.menu_set_qty).setVisible(SingletonClass.getinstance().cartDev);


                // The summary and email items are hidden in both modes, so their switch branches
                // below run only if these lines change.
                menu.findItem(R.id.menu_summery).setVisible(false);
                menu.findItem(R.id.menu_email).setVisible(false);


                // The shortlist's display name comes from the "shortlist_label" setting and is
                // joined into both transfer titles, for example the transfer_all_from text + label
                // + to_cart text.
                String shortListName = SingletonClass.getinstance().settings.get("shortlist_label");

                menu.findItem(R.id.menu_trans_to_short).setTitle(getString(R.string.transfer_all_from_cart_to) + shortListName);
                menu.findItem(R.id.menu_trans_to_cart).setTitle(getString(R.string.transfer_all_from) + shortListName +  getString(R.string.to_cart));

                // The convert-inventory item is switched on only for the cart, and only when the
                // setting is "yes". For the shortlist its visibility is left as the menu resource
                // declares it.
                if (actionTable.equalsIgnoreCase("temp_cart")) {
                    if (SingletonClass.getinstance().settings.get("show_convert_inventory_to_order").equalsIgnoreCase("yes")) {
                        menu.findItem(R.id.menu_conv_intven_to_order).setVisible(true);
                    }
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Each destructive action only opens a YES/NO confirmation here. The
                        // network call runs from the YES handler, so dismissing or pressing NO
                        // changes nothing.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_delete:

                                String q = getString(R.string.are_you_sure_delete_allItem);

                                // For the cart the resource question is used. For the shortlist
                                // the label is appended with a literal "?", for example the base
                                // question + label + "?".
                                q = actionTable.equalsIgnoreCase("temp_cart")
                                        ? q + getString(R.string.cart_question)
                                        : q + SingletonClass.getinstance().settings.get("shortlist_label") + "?";

                                JfAlerts.with(getActivity())
                                        .setTitle(true, getString(R.string.Alert))
                                        .setMessage(true, q)
                                        .setPrimaryButton(true, getString(R.string.YES))
                                        .setSecondaryButton(true, getString(R.string.NO))
                                        .setShowCancelBtn(false)
                                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                                JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                        .setAlertType(JfAlerts.NOTICE)
                                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                            @Override
                                            public void onPrimaryButtonClick() {
                                                deleteAll(actionTable, SingletonClass.getinstance().userId);
                                            }

                                            @Override
                                            public void onSecondaryButtonClick() {

                                            }
                                        })
                                        .show();

                                break;


                            // Salespeople send their session_id in the summary URL, while other
                            // users send the parameter empty. The page opens in WebViewActivity
                            // with the "title" and "url" extras.
                            case R.id.menu_summery:
                                String summeryUrl;

                                if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
                                    summeryUrl = net.Server + net.Folder + "Cart/CartSummary?user_id="
                                            + SingletonClass.getinstance().userId + "&session_id=" + SingletonClass.getinstance().session_id;
                                } else {
                                    summeryUrl = net.Server + net.Folder + "Cart/CartSummary?user_id="
                                            + SingletonClass.getinstance().userId + "&session_id=";
                                }
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("title", "Cart Summary");
                                intent.putExtra("url", summeryUrl);
                                startActivity(intent);

                                break;

                            case R.id.menu_email:
                                new EmailSummeryDialog(getActivity());
                                break;

                            // Moves every cart row into the shortlist after confirmation. The
                            // direction is fixed by the two table names, not by actionTable.
                            case R.id.menu_trans_to_short:
                                String message = getString(R.string.areyousure_transferall_item) + SingletonClass.getinstance().settings.get("shortlist_label");
                                JfAlerts.with(getActivity())
                                        .setTitle(true, getString(R.string.Alert))
                                        .setMessage(true, message)
                                        .setPrimaryButton(true, getString(R.string.YES))
                                        .setSecondaryButton(true, getString(R.string.NO))
                                        .setShowCancelBtn(false)
                                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                                JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                        .setAlertType(JfAlerts.NOTICE)
                                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                            @Override
                                            public void onPrimaryButtonClick() {
                                                transferAll("temp_cart", "temp_wishlist");
                                            }

                                            @Override
                                            public void onSecondaryButtonClick() {

                                            }
                                        })
                                        .show();
                                break;


                            // The reverse transfer, from shortlist to cart. It uses literal
                            // English texts instead of string resources.
                            case R.id.menu_trans_to_cart:
                                JfAlerts.with(getActivity())
                                        .setTitle(true, "Alert")
                                        .setMessage(true, "Are you sure want to transfer all items to Cart")
                                        .setPrimaryButton(true, "YES")
                                        .setSecondaryButton(true, "NO")
                                        .setShowCancelBtn(false)
                                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                                JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                        .setAlertType(JfAlerts.NOTICE)
                                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                            @Override
                                            public void onPrimaryButtonClick() {
                                                transferAll("temp_wishlist", "temp_cart");
                                            }

                                            @Override
                                            public void onSecondaryButtonClick() {

                                            }
                                        })
                                        .show();
                                break;

                            case R.id.menu_set_karat:
                                new EmailSummeryDialog(getActivity());
                                break;

                            case R.id.menu_set_qty:
                                new EmailSummeryDialog(getActivity());
                                break;

                            // After confirmation, asks the server to convert the cart's inventory
                            // items. The response then refreshes the local id lists and this list.
                            case R.id.menu_conv_intven_to_order:
                                JfAlerts.with(getActivity())
                                        .setTitle(true, getString(R.string.Alert))
                                        .setMessage(true, getString(R.string.are_you_sure_wamttoconvert_allItem))
                                        .setPrimaryButton(true, getString(R.string.YES))
                                        .setSecondaryButton(true, getString(R.string.NO))
                                        .setShowCancelBtn(false)
                                        .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"),
                                                JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                                        .setAlertType(JfAlerts.NOTICE)
                                        .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                            @Override
                                            public void onPrimaryButtonClick() {
                                                convertInventeryToOrder();
                                            }

                                            @Override
                                            public void onSecondaryButtonClick() {
                                            }
                                        })
                                        .show();
                                break;

                        }

                        // Every item id, including ones with no matching case, is reported as
                        // handled.
                        return true;
                    }
                });

                popup.show();
            }
        });
            customMenu.addView(btnMore);
        }


        // The swipe refresh recomputes the grouping type from the current pick, drops the adapter
        // so that it and the landscape selection are rebuilt, and relies on the loader dialog for
        // progress. That is why the swipe spinner is stopped at once instead of when the response
        // arrives.
        binding.srReload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String type = SingletonClass.getinstance().settings.get("cart_group_based_on");

                if (selectGroupIndex >= 0 && cartGroupBy != null && cartGroupBy.size() > selectGroupIndex) {
                    type = cartGroupBy.get(selectGroupIndex).getShort_code();
                }

                showLoaderNew(getActivity());
                cartV3GroupAdapter = null;
                fetchCartGroup(actionTable, type, SingletonClass.getinstance().userId);


                binding.srReload.setRefreshing(false);
            }
        });


        binding.llGroupBy.setBackgroundColor(JfColors.get("cart_group_by_bg_color"));
        binding.tvGroupby.setTextColor(JfColors.get("cart_group_by_label_color"));


        // The group-by bar starts with an empty item list. setGroupBy fills it after each fetch
        // from the server's group_by array.
        tbg_group_by = JfTBG.with(getActivity())
                .setRecyclerViewHeight(50)
                .setLayout_manager(JfTBG.LINEAR_LAYOUT_MANAGER)
                .setOrientation(JfTBG.ORIENTATION_HORIZONTAL)
                .setDataList(new ArrayList<>())
                .setGapInItem(12)
                .setIsItemBase(true)
                .setHasEffectOfButtonFlowStyle(false)
                .setColors(
                        JfColors.get("button_unselected_bg_color"),
                        JfColors.get("btn_primary_color"),
                        JfColors.get("button_unselected_fg_color"),
                        JfColors.get("btn_primary_foreground_color"),
                        JfColors.get("button_unselected_border_color"),
                        JfColors.get("btn_primary_color")
                )
                .setSelectListener(new JfTBG.ItemListener() {
                    @Override
                    public void onItemClick(String caption, int pos) {
                        // A tap stores the position as the new grouping index and drops the
                        // adapter, so that onReload regroups the list from scratch.
                        selectGroupIndex = pos;
                        cartV3GroupAdapter = null;
                        onReload();
                    }
                });
        binding.llGroupBy.addView(tbg_group_by.createView());


        // In landscape the product list of a group is shown in a side pane next to the groups. In
        // portrait it is handed to the parent activity as a separate screen; see the heading click
        // handler in fetchCartGroup.
        if (ViewUtil.init().isLandScapeMode(parentActivity)) {
            binding.flTabProductHolder.setBackgroundColor(JfColors.get("cart_bg_color"));
            binding.flTabProductHolder.setVisibility(View.VISIBLE);
        } else {
            binding.flTabProductHolder.setVisibility(View.GONE);
        }

        binding.rlCartMain.setBackgroundColor(JfColors.get("cart_bg_color"));

        binding.llTotalPanel.setBackgroundColor(JfColors.get("cart_total_bg_color"));
        binding.tvGrossWtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvNetWtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvDiamondWtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvPcsLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvTotalFineWtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvTotalPriceLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvTotalAmtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvGstAmtLabel.setTextColor(JfColors.get("cart_total_label_color"));
        binding.tvDiscountLabel.setTextColor(JfColors.get("cart_total_label_color"));


        binding.tvTotalLabel.setTextColor(JfColors.get("cart_total_label_color"));


        // The group list uses a vertical linear layout. Its size is marked fixed, so changes in
        // adapter contents do not trigger a re-measure of the RecyclerView itself.
        binding.rvCartGroupList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvCartGroupList.setLayoutManager(linearLayoutManager);


        // Tapping the totals area opens TotalDialog. Constructing the dialog is all that is needed
        // to show it.
        binding.llTotalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TotalDialog(getActivity());
            }
        });

        binding.tvCtGrossWt.setTextColor(JfColors.get("cart_total_value_color"));
        binding.tvCtNetWt.setTextColor(JfColors.get("cart_total_value_color"));
        binding.tvCtDiamondWt.setTextColor(JfColors.get("cart_total_value_color"));
        binding.tvCtPcs.setTextColor(JfColors.get("cart_total_value_color"));
        binding.tvTotalFineWt.setTextColor(JfColors.get("cart_total_value_color"));

        binding.tvTotalPriceValue.setTextColor(JfColors.get("cart_total_value_color"));

        binding.tvDiscountValue.setTextColor(JfColors.get("cart_total_value_color"));
        // Tapping the discount value opens the coupon dialog, which checks only that the field is
        // not empty.
        binding.tvDiscountValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCouponCodeDialog();
            }

        });


        // Read once per view creation. The confirm button's handler chooses between two flows
        // based on this value.
        showReviewOrder = SingletonClass.getinstance().settings.get("show_review_order_screen").equalsIgnoreCase("Yes");

        // The confirm button gets a drawable background that is tinted with the primary colour
        // through an SRC_IN colour filter, so the drawable's shape is kept and its colours
        // replaced.
        binding.confirmBtn.setBackgroundResource(R.drawable.rohtak_primary_btn);

        Drawable buttonDrawable = binding.confirmBtn.getBackground();
        buttonDrawable.setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        binding.confirmBtn.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.confirmBtn.setTextSize(16);
        binding.confirmBtn.setTextAppearance(getActivity(), R.style.bold_label);

        // Initial text only. filled_cart_state sets it again, to this same setting for the cart or
        // to a fixed text for the shortlist.
        binding.confirmBtn.setText(SingletonClass.getinstance().settings.get("confirm_order_button_text"));

        // With review enabled: an empty list toasts and stops, the shortlist transfers everything
        // to the cart, and the cart first asks the server to check availability. Without review: a
        // user who is not logged in goes to LoginActivity, the shortlist transfers everything to
        // the cart, and the cart goes to placing the order, a minimum-weight check, or the
        // finalise screen.
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showReviewOrder) {
                    // An empty group list means nothing to confirm, so the user gets a toast and
                    // no request is made.
                    if (cartGroupData == null || cartGroupData.isEmpty() || cartGroupData.size() == 0) {
                        JfToast.makeText(getActivity(), getString(R.string.no_product_found), Toast.LENGTH_LONG);
                        return;
                    }
                    if (actionTable.equalsIgnoreCase("temp_cart")) {
                        String check_for_availability = net.Server + net.Folder + "Finalize/check_only_availability";

                        HashMap<String, String> parameters = new HashMap<>();
                        parameters.put("user_id", SingletonClass.getinstance().userId);
                        parameters.put("company_code", Constants.getCompanyCode());

                        JfServer.request(getActivity(), check_for_availability, parameters, "Cart", "Finalize/check_availability", new JfServer.onJfSResponse() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // An ack of "1" means every item is available. If there are
                                    // design ids in the cart, the order is placed directly when
                                    // "show_finalise_fields" is "No", or the finalise screen
                                    // opens. Without design ids, the finalise screen opens only
                                    // when the force setting is "yes"; otherwise the review screen
                                    // opens.
                                    if (jsonObject.getString("ack").equals("1")) {
                                        if (SingletonClass.getinstance().in_cart_id_list_design.size() > 0) {
                                            if (SingletonClass.getinstance().settings.get("show_finalise_fields").equalsIgnoreCase("No")) {
                                                placeOrder();
                                            } else {
                                                Intent intent = new Intent(getActivity(), FinalizeOrderActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            if (SingletonClass.getinstance().settings.get("force_show_review_and_finalise").equalsIgnoreCase("yes")) {
                                                Intent intent = new Intent(getActivity(), FinalizeOrderActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), ReviewOrderActivity.class);
                                                startActivity(intent);
                                            }

                                        }
                                    } else if (jsonObject.has("error")) {
                                        JfAlerts.with(getActivity())
                                                .setTitle(false, "")
                                                .setMessage(true, jsonObject.getString("error"))
                                                .setPrimaryButton(true, getString(R.string.yes))
                                                .setSecondaryButton(true, getString(R.string.no))
                                                .setCancelable(false)
                                                .setAlertType(JfAlerts.WARNING)
                                                .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                                                    @Override
                                                    public void onPrimaryButtonClick() {
                                                        updateInventoryCart("1");
                                                    }

                                                    @Override
                                                    public void onSecondaryButtonClick() {
                                                        updateInventoryCart("0");
                                                    }
                                                })
                                                .show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {

                            }

                            @Override
                            public void onRequestStart() {

                            }
                        });
                    } else {
                        transferAll("temp_wishlist", "temp_cart");
                    }
                }


                else {

                    // Login is required only on this branch. loginFlag must equal exactly "1" for
                    // the user to proceed.
                    if (!SingletonClass.getinstance().loginFlag.equals("1")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (actionTable.equalsIgnoreCase("temp_cart")) {

                            if (cartGroupData == null || cartGroupData.isEmpty() || cartGroupData.size() == 0) {
                                JfToast.makeText(getActivity(), getString(R.string.no_product_found), Toast.LENGTH_LONG);
                                return;
                            }

                            // Placing the order directly skips the finalise screen only when
                            // "show_finalise_fields" is "No". Otherwise, with "minimum_order_wt"
                            // set to "Yes", fetchCartProductsCount decides whether to open the
                            // finalise screen. If "minimum_wt" is empty, the tap has no further
                            // effect.
                            if (SingletonClass.getinstance().in_cart_id_list_design.size() > 0 || !showReviewOrder) {

                                if (SingletonClass.getinstance().settings.get("show_finalise_fields").equalsIgnoreCase("No")) {
                                    placeOrder();
                                } else {
                                    if (SingletonClass.getinstance().settings.get("minimum_order_wt").equalsIgnoreCase("Yes")) {
                                        if (!SingletonClass.getinstance().settings.get("minimum_wt").isEmpty()) {
                                            fetchCartProductsCount();
                                        }
                                    } else {
                                        Intent intent = new Intent(getActivity(), FinalizeOrderActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), ReviewOrderActivity.class);
                                startActivity(intent);
                            }
                        } else {

                            if (cartGroupData == null || cartGroupData.isEmpty() || cartGroupData.size() == 0) {
                                JfToast.makeText(getActivity(), getString(R.string.no_product_found), Toast.LENGTH_LONG);
                                return;
                            }

                            // For the shortlist, confirming means moving all rows into the cart.
                            // transferAll then reloads this tab and flags the cart tab for a
                            // reload.
                            transferAll("temp_wishlist", "temp_cart");
                        }

                    }


                }
            }
        });


        binding.tvErrorTitle.setTextColor(JfColors.get("cart_cell_fg_color"));

        // The empty-state title names either the cart or the configured shortlist label.
        if (actionTable.equalsIgnoreCase("temp_cart")) {
            binding.tvErrorTitle.setText(getString(R.string.no_product_in_cart));
        } else {
            binding.tvErrorTitle.setText(getString(R.string.no_prodcts_in) + SingletonClass.getinstance().settings.get("shortlist_label"));
        }


        // The browse button gets a rounded rectangle in the navigation bar colour.
        binding.brawseProduct.setBackground(make_browse_product_background(JfColors.get("nav_bar_bg_color")));
        binding.brawseProduct.setTextColor(JfColors.get("nav_bar_foreground_color"));


        binding.brawseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Browsing restarts MainActivity as a new task and clears the current one, so the
                // cart screen is not left on the back stack. The "open_drawer" extra is passed as
                // the string "true".
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("open_drawer", "true");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        // The first load uses the default grouping setting, since no group has been picked yet,
        // and the user id saved by PrefManager. Later reloads use SingletonClass's userId.
        showLoaderNew(getActivity());
        fetchCartGroup(actionTable, SingletonClass.getinstance().settings.get("cart_group_based_on"),
                PrefManager.getUserId(getContext()));
    }

    /**
     * Fetches the user's saved rates and opens the editor with them. All four keys must be
     * present: a missing one throws, the exception is caught, and no dialog opens.
     */
    final void getRateAndOpenRateDialog() {
        String Url = net.Server + net.Folder + "Calculator/get_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);

        JfServer.request(getActivity(), Url, params, "Style1CartShortListFrag", "Calculator/get_data", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String gold_rate = jsonObject.getString("gold_rate");
                    String dia_rate = jsonObject.getString("diamond_rate");
                    String stone_rate = jsonObject.getString("stone_rate");
                    String making_rate = jsonObject.getString("making_rate");


                    openRateCalculatorDialog(gold_rate, dia_rate, stone_rate, making_rate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onRequestStart() {

            }
        });

    }


    /**
     * A non-cancelable editor for the four calculator rates, prefilled from the server. OK is the
     * only way to save, and Cancel just dismisses.
     */
    private void openRateCalculatorDialog(String spotRate, String diamondRate, String colorStone, String makingCharges) {

        View v = getLayoutInflater().inflate(R.layout.rate_calculator_dialog, null, false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setView(v);
        AlertDialog alert = dialog.create();

        TextView tv_title = v.findViewById(R.id.title);
        tv_title.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        tv_title.setTextColor(JfColors.get("nav_bar_foreground_color"));
        final MaterialEditText et_gold_rate = v.findViewById(R.id.et_gold_rate);
        et_gold_rate.setText(spotRate);

        final MaterialEditText et_dia_rate = v.findViewById(R.id.et_dia_rate);
        et_dia_rate.setText(diamondRate);

        final MaterialEditText et_color_stone_rate = v.findViewById(R.id.et_color_stone_rate);
        // An empty stone rate from the server is shown as "0", so the user does not have to fill
        // that field before saving. The other fields are shown exactly as received.
        if (colorStone.isEmpty()) {
            et_color_stone_rate.setText("0");
        } else {
            et_color_stone_rate.setText(colorStone);
        }

        final MaterialEditText et_making_rate = v.findViewById(R.id.et_making_rate);
        et_making_rate.setText(makingCharges);

        Button cancelBtn = v.findViewById(R.id.btnDialogCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        Button okBtn = v.findViewById(R.id.btnDialogContinue);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in screen order and only the first empty one is flagged. For
                // example, with the gold rate filled and the diamond rate empty, only the diamond
                // field gets the error and focus, and no request is sent.
                if (et_gold_rate.getText().toString().isEmpty()) {
                    et_gold_rate.setError(getString(R.string.please_enter) + et_gold_rate.getFloatingLabelText());
                    et_gold_rate.requestFocus();
                } else if (et_dia_rate.getText().toString().isEmpty()) {
                    et_dia_rate.setError(getString(R.string.please_enter) + et_dia_rate.getFloatingLabelText());
                    et_dia_rate.requestFocus();
                } else if (et_color_stone_rate.getText().toString().isEmpty()) {
                    et_color_stone_rate.setError(getString(R.string.please_enter) + et_color_stone_rate.getFloatingLabelText());
                    et_color_stone_rate.requestFocus();
                } else if (et_making_rate.getText().toString().isEmpty()) {
                    et_making_rate.setError(getString(R.string.please_enter) + et_making_rate.getFloatingLabelText());
                    et_making_rate.requestFocus();
                } else {

                    String Url = net.Server + net.Folder + "Calculator/set_data";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", SingletonClass.getinstance().userId);
                    params.put("gold_rate", et_gold_rate.getText().toString());
                    params.put("diamond_rate", et_dia_rate.getText().toString());
                    params.put("stone_rate", et_color_stone_rate.getText().toString());
                    params.put("making_rate", et_making_rate.getText().toString());

                    JfServer.request(getActivity(), Url, params, "Style1CartShortListFrag", "Calculator/set_data", new JfServer.onJfSResponse() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // If the response has an ack, the "msg" text is toasted only when
                                // the ack is "1". Without an ack, the "error" text is toasted. In
                                // either case the list reloads and the dialog closes, so prices
                                // recalculated by the server appear.
                                if (jsonObject.has("ack")) {
                                    if (jsonObject.getString("ack").equals("1")) {

                                        JfToast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG);
                                    }
                                } else {
                                    JfToast.makeText(getActivity(), jsonObject.getString("error"), Toast.LENGTH_SHORT);
                                }
                                onReload();
                                alert.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }

                        @Override
                        public void onRequestStart() {

                        }
                    });
                }
            }
        });
        alert.show();
    }


    /**
     * Loads the grouped rows for one table and grouping type, then rebuilds the group-by bar,
     * totals, list and empty state from the response. Salespeople add their session_id, and others
     * send it empty. The loader is hidden at the end of both the success and error paths.
     */
    private void fetchCartGroup(String table, String type, String user_id) {
        String url = net.Server + net.Folder + "Cart/FetchCartListGroupedData";

        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("table", table);
        params.put("user_id", user_id);
        params.put("type", type);

        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            params.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            params.put("session_id", "");
        }

        // The two numeric arguments are passed to JfServer.request exactly as given, next to the
        // log tag and endpoint name.
        JfServer.request(getActivity(), url, params, 200000, 1,
                "CartShortListV3Fragment", "Cart/FetchCartListGroupedData", new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Both lists are cleared before parsing. If parsing fails partway, the
                            // lists keep only the rows read so far, and the catch below switches
                            // to the empty state.
                            cartGroupBy.clear();
                            cartGroupData.clear();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("group_by")) {
                                JSONArray array = new JSONObject(response).getJSONArray("group_by");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject groupBy = array.getJSONObject(i);
                                    CartGroupBy object = new CartGroupBy();
                                    object.setCaption(groupBy.getString("caption"));
                                    object.setShort_code(groupBy.getString("short_code"));
                                    object.setIs_selected(groupBy.getString("is_selected"));

                                    cartGroupBy.add(object);
                                }
                            }

                            // Runs even when "group_by" is missing. cartGroupBy is then empty, and
                            // setGroupBy hides the bar.
                            setGroupBy();

                            // Every listed key must be present in each row; one missing key
                            // throws, and the whole response is treated as empty.
                            if (jsonObject.has("cart_data")) {
                                JSONArray array = new JSONObject(response).getJSONArray("cart_data");

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject groupData = array.getJSONObject(i);
                                    CartV3Group object = new CartV3Group();
                                    object.labour_type = groupData.getString("labour_type");
                                    object.total_gross_wt = groupData.getString("total_gross_wt");
                                    object.total_net_wt = groupData.getString("total_net_wt");
                                    object.total_fine_wt = groupData.getString("total_fine_wt");
                                    object.total_diamond_wt = groupData.getString("total_diamond_wt");
                                    object.total_quantity = groupData.getString("total_quantity");
                                    object.labour_type_name = groupData.getString("labour_type_name");
                                    object.cart_count = groupData.getString("cart_count");
                                    object.wastage = groupData.getString("wastage");


                                    cartGroupData.add(object);
                                }
                            }

                            // Sums run over the string totals of each group. For example, gross
                            // "10.5" and "4.25" give 14.75, and quantities "2" and "3" give 5
                            // pieces. The three parses share one try block, so if a group's gross
                            // weight does not parse, its net weight and quantity are skipped as
                            // well.
                            if (cartGroupData.size() != 0) {
                                double grossWt = 0.00, netWt = 0.00;
                                int pcs = 0;

                                for (CartV3Group c : cartGroupData) {
                                    try {
                                        grossWt += Double.parseDouble(c.total_gross_wt);
                                        netWt += Double.parseDouble(c.total_net_wt);
                                        pcs += Integer.parseInt(c.total_quantity);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                setTotals(grossWt, netWt, pcs);

                                filled_cart_state();

                                // Checks whether the group shown in the side pane still exists.
                                // equalsIgnoreCase with a null selectedGroupId is false, so the
                                // adapter is rebuilt whenever no group has been selected.
                                boolean containsOrNot = false;

                                for (CartV3Group c : cartGroupData) {
                                    if (c.labour_type.equalsIgnoreCase(selectedGroupId)) {
                                        containsOrNot = true;
                                        break;
                                    }
                                }

                                if (!containsOrNot) {
                                    cartV3GroupAdapter = null;
                                }

                                // A new adapter shares cartGroupData. Its heading handler opens a
                                // CartShortlistV3ProductFragment for that group, with the same
                                // table and with the grouping type of this fetch. Product changes
                                // inside it call onReload here, so totals and groups stay current.
                                if (cartV3GroupAdapter == null) {
                                    cartV3GroupAdapter = new CartV3GroupAdapter(parentActivity, cartGroupData, new CartV3HeadingClickListener() {
                                        @Override
                                        public void CartV3HeadingClicked(CartV3Group cartV3Group) {
                                            CartShortlistV3ProductFragment productFragment;
                                            productFragment = CartShortlistV3ProductFragment
                                                    .newInstance(cartV3Group.labour_type_name, cartV3Group.labour_type, actionTable, type);
                                            productFragment.setOnCartV3ProductChangeListener(new OnCartV3ProductChangeListener() {
                                                @Override
                                                public void cartV3ProductChanged() {
                                                    onReload();
                                                }
                                            });

                                            // In landscape the group is remembered and its
                                            // products replace the side pane's child fragment. In
                                            // portrait the parent activity shows them with a tag
                                            // built from the group id, for example "cart_product_"
                                            // + labour_type.
                                            if (ViewUtil.init().isLandScapeMode(parentActivity)) {
                                                selectedGroupId = cartV3Group.labour_type;
                                                getChildFragmentManager().beginTransaction().replace(R.id.fl_tab_product_holder, productFragment).commit();
                                            } else {
                                                parentActivity.showProductFragment(productFragment, "cart_product_" + cartV3Group.labour_type);
                                            }
                                        }
                                    });

                                    binding.rvCartGroupList.setAdapter(cartV3GroupAdapter);


                                    // In landscape a new adapter selects the first group at once,
                                    // so the side pane is never left empty. The group is also
                                    // remembered so that later fetches can keep the adapter.
                                    if (ViewUtil.init().isLandScapeMode(parentActivity)) {

                                        CartV3Group cartV3Group = cartGroupData.get(0);
                                        cartV3GroupAdapter.setSelectedGroupId(cartV3Group.labour_type);

                                        CartShortlistV3ProductFragment productFragment;
                                        productFragment = CartShortlistV3ProductFragment
                                                .newInstance(cartV3Group.labour_type_name, cartV3Group.labour_type, actionTable, type);
                                        productFragment.setOnCartV3ProductChangeListener(new OnCartV3ProductChangeListener() {
                                            @Override
                                            public void cartV3ProductChanged() {
                                                onReload();
                                            }
                                        });

                                        selectedGroupId = cartV3Group.labour_type;
                                        getChildFragmentManager().beginTransaction().replace(R.id.fl_tab_product_holder, productFragment).commit();

                                    }
                                } else {
                                    // Reusing the adapter keeps the current selection. The
                                    // refilled shared list is enough for the update.
                                    cartV3GroupAdapter.notifyDataSetChanged();
                                }

                            } else {
                                empty_cart_state();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            empty_cart_state();
                        }

                        hideLoaderNew(getActivity());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        empty_cart_state();
                        hideLoaderNew(getActivity());
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }


    /**
     * Sends the final order with the device and client type. On ack "1" it clears both in-cart id
     * lists and shows a thank-you alert; dismissing it marks the order as placed and restarts
     * MainActivity as a fresh task. An ack other than "1" shows nothing, while a missing ack shows
     * the "error" text or a generic server message.
     */
    private void placeOrder() {
        String url = net.Server + net.Folder + "Finalize";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("device", "android_mobile");
        params.put("client_type", PrefManager.getLoginData(getActivity(), "client_type"));
        params.put("company_code", Constants.getCompanyCode());

        JfServer.request(getActivity(), url, params, 200000, 1, "Style1CartShortListFragment", "Finalize", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ack")) {
                        if (jsonObject.getString("ack").equals("1")) {

                            SingletonClass.getinstance().in_cart_id_list_design.clear();
                            SingletonClass.getinstance().in_cart_id_list_inventory.clear();

                            // The message falls back in steps. It starts as the default text, is
                            // replaced by "msg" when present, and is replaced again by "title"
                            // when present. A subtitle is appended after ". ": title "Order 12"
                            // and subtitle "Saved" give "Order 12. Saved".
                            String msg = getString(R.string.your_order_placed_sucessfully);

                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            }

                            if (jsonObject.has("title")) {
                                msg = jsonObject.getString("title");
                                if (jsonObject.has("subtitle")) {
                                    msg = msg + ". " + jsonObject.getString("subtitle");
                                }
                            }

                            String thank_for_order_text = getString(R.string.thank_for_order);
                            JfAlerts.with(getActivity())
                                    .setTitle(true, thank_for_order_text)
                                    .setMessage(true, msg)
                                    .setPrimaryButton(true, getString(R.string.OK))
                                    .setCancelable(false)
                                    .setOnDismissListener(new JfAlerts.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            SingletonClass.getinstance().isOrderPlaced = true;
                                            Intent intent = new Intent(getActivity(), MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }
                    } else if (jsonObject.has("error")) {
                        String msg = jsonObject.getString("error");
                        JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                    } else {
                        String msg = getString(R.string.servererror_tryaftersome);
                        JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onRequestStart() {

            }
        });

    }


    /**
     * Asks the server to email the cart summary to the given address. Only an ack of "1" produces
     * a toast, and its text is taken from the response's "error" field.
     */
    private void summaryMail(String userId, String sessionId, String emailId) {
        String url = net.Server + net.Folder + "Cart/SummaryEmail";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("session_id", sessionId);
        params.put("email_id", emailId);
        params.put("company_code", Constants.getCompanyCode());


        JfServer.request(getActivity(), url, params, "Style1CartShortListFragment",
                "SummaryEmail", new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ack").equals("1")) {
                                String msg = jsonObject.getString("error");
                                JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }


    /**
     * Empties the given table on the server. user_id is sent only when loginFlag is not "0".
     * Salespeople add their session_id. On ack "1" the matching count, bottom bar values and
     * SingletonClass id lists are reset, and the empty state is shown without another fetch.
     */
    private void deleteAll(String table, String UserID) {

        String url = net.Server + net.Folder + "Cart/ClearCart";

        HashMap<String, String> params = new HashMap<>();
        params.put("table", table);

        params.put("company_code", Constants.getCompanyCode());

        // A logged-out user (loginFlag "0") sends no user_id at all, rather than an empty one.
        if (!SingletonClass.getinstance().loginFlag.equals("0")) {
            params.put("user_id", UserID);
        }


        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            params.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            params.put("session_id", "");
        }

        JfServer.request(getActivity(), url, params, "Style1CartShortListFragment",
                "ClearCart", new JfServer.onJfSResponse() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("ack")) {

                                String str = jsonObject.getString("ack");

                                if (str.equals("1")) {
                                    JfToast.makeText(getActivity(),
                                            getString(R.string.product_delete_sucessfully), Toast.LENGTH_LONG);

                                    // Only the counter and id lists of the table that was cleared
                                    // are reset. The bottom bar is updated only if the activity
                                    // has one.
                                    if (actionTable.equalsIgnoreCase("temp_cart")) {
                                        SingletonClass.getinstance().cartCount = 0;
                                        if (parentActivity.bottomBar != null) {
                                            parentActivity.bottomBar.setCartCountAndTotalWt("0", "0.00");
                                        }
                                    } else {
                                        SingletonClass.getinstance().shortlistCount = 0;
                                        if (parentActivity.bottomBar != null) {
                                            parentActivity.bottomBar.setShortListCount("0");
                                        }
                                    }

                                    if (actionTable.equalsIgnoreCase("temp_cart")) {
                                        SingletonClass.getinstance().in_cart_id_list_design.clear();
                                        SingletonClass.getinstance().in_cart_id_list_inventory.clear();

                                    } else {
                                        SingletonClass.getinstance().in_wishList_id_list_design.clear();
                                        SingletonClass.getinstance().in_wishList_id_list_inventory.clear();

                                    }

                                    empty_cart_state();
                                } else if (str.equals("0")) {
                                    JfToast.makeText(getActivity(), getString(R.string.servererror_tryaftersome), Toast.LENGTH_LONG);
                                }
                            } else if (jsonObject.has("error")) {
                                String msg = jsonObject.getString("error");
                                JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);

                            } else {
                                String msg = getString(R.string.servererror_tryaftersome);
                                JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }


    /**
     * Moves every row from one table to the other. The grouping type goes along, so the server can
     * return matching totals. Totals from "cart_total" are applied before the ack check, so they
     * update even when the transfer is refused.
     */
    private void transferAll(String table_from, String table_to) {

        String url = net.Server + net.Folder + "Cart/TransferAllProducts";

        HashMap<String, String> params = new HashMap<>();
        params.put("table_from", table_from);
        params.put("table_to", table_to);
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());

        String gbv = SingletonClass.getinstance().settings.get("cart_group_based_on");

        if (selectGroupIndex >= 0 && cartGroupBy != null && cartGroupBy.size() > selectGroupIndex) {
            gbv = cartGroupBy.get(selectGroupIndex).getShort_code();
        }

        params.put("type", gbv);

        JfServer.request(getActivity(), url, params, "Style1CartShortListFragment",
                "TransferAllProducts", new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("cart_total")) {
                                CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                            }
                            // A missing "ack" throws, and the exception is caught, so nothing
                            // after this runs.
                            if (jsonObject.getString("ack").equals("1")) {
                                String msg = jsonObject.getString("msg");
                                JfToast.makeText(getContext(), msg, Toast.LENGTH_LONG);

                                // Tab position 1 is the shortlist and 0 the cart. This tab reloads
                                // at once, and the other tab is only flagged through the
                                // activity's static fields to reload later.
                                int position = actionTable.equalsIgnoreCase("temp_wishlist") ? 1 : 0;

                                parentActivity.reloadFragment(position);
                                if (position == 0) {
                                    ProductCartShortlistV3Activity.reloadAdvanceShortList = true;
                                } else {
                                    ProductCartShortlistV3Activity.reloadAdvanceCart = true;
                                }

                                // The bottom bar cart counter is zeroed only when items leave the
                                // cart.
                                if (table_from.equalsIgnoreCase("temp_cart")) {
                                    if (parentActivity.bottomBar != null) {
                                        parentActivity.bottomBar.setCartCountAndTotalWt("0", "0.00");
                                        parentActivity.bottomBar.setShortListCount("" + SingletonClass.getinstance().shortlistCount);
                                    }
                                }

                                // The local id lists move in the direction of this fragment's
                                // table, not table_from. The ids are appended to the other table's
                                // lists before the source lists are cleared, since clearing first
                                // would lose them.
                                if (actionTable.equalsIgnoreCase("temp_cart")) {

                                    SingletonClass.getinstance().cartCount = 0;
                                    SingletonClass.getinstance().in_wishList_id_list_design.addAll(SingletonClass.getinstance().in_cart_id_list_design);
                                    SingletonClass.getinstance().in_wishList_id_list_inventory.addAll(SingletonClass.getinstance().in_cart_id_list_inventory);

                                    SingletonClass.getinstance().in_cart_id_list_design.clear();
                                    SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                                } else {
                                    SingletonClass.getinstance().shortlistCount = 0;
                                    SingletonClass.getinstance().in_cart_id_list_design.addAll(SingletonClass.getinstance().in_wishList_id_list_design);
                                    SingletonClass.getinstance().in_cart_id_list_inventory.addAll(SingletonClass.getinstance().in_wishList_id_list_inventory);

                                    SingletonClass.getinstance().in_wishList_id_list_design.clear();
                                    SingletonClass.getinstance().in_wishList_id_list_inventory.clear();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }

    /**
     * Filled from the "show_review_order_screen" setting in onViewCreated. It stays false until
     * then.
     */
    private boolean showReviewOrder = false;


    /**
     * Asks the server to convert inventory items in the cart under the current grouping type.
     * Totals are applied from "cart_total" first. On ack "1" the in-cart design and inventory id
     * lists are replaced by the arrays sent back, and the list reloads.
     */
    private void convertInventeryToOrder() {

        String url = net.Server + net.Folder + "Cart/Convert_inventory_to_design";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());


        String gbv = SingletonClass.getinstance().settings.get("cart_group_based_on");

        if (selectGroupIndex >= 0 && cartGroupBy != null && cartGroupBy.size() > selectGroupIndex) {
            gbv = cartGroupBy.get(selectGroupIndex).getShort_code();
        }

        params.put("type", gbv);

        JfServer.request(getActivity(), url, params, "Style1CartShortListFragment",
                "Convert_inventory_to_design", new JfServer.onJfSResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("cart_total")) {
                                CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                            }
                            if (jsonObject.getString("ack").equals("1")) {
                                String msg = jsonObject.getString("msg");
                                JfToast.makeText(getContext(), msg, Toast.LENGTH_LONG);

                                Log.e("Style1CartShortFragment", "convert" + jsonObject);

                                // Each id list is replaced only when its array is present. A
                                // missing array leaves the current list as it is.
                                if (jsonObject.has("in_cart_id_dm")) {
                                    SingletonClass.getinstance().in_cart_id_list_design.clear();
                                    JSONArray array = jsonObject.getJSONArray("in_cart_id_dm");
                                    for (int j = 0; j < array.length(); j++) {
                                        SingletonClass.getinstance().in_cart_id_list_design.add(array.getString(j));
                                    }
                                }
                                if (jsonObject.has("in_cart_id_im")) {
                                    SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                                    JSONArray array = jsonObject.getJSONArray("in_cart_id_im");
                                    for (int j = 0; j < array.length(); j++) {
                                        SingletonClass.getinstance().in_cart_id_list_inventory.add(array.getString(j));
                                    }
                                }
                                onReload();
                            } else if (jsonObject.has("error")) {
                                JfToast.makeText(getActivity(), jsonObject.getString("error"), Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }

                    @Override
                    public void onRequestStart() {

                    }
                });
    }


    /**
     * Fills the bar with captions in server order and highlights the last option flagged
     * is_selected "1", or the first option if none is flagged. For example, with three options
     * where only the second is flagged, index 1 is highlighted. selectGroupIndex is not changed
     * here.
     */
    private void setGroupBy() {
        if (cartGroupBy != null && cartGroupBy.size() > 0) {
            binding.llGroupBy.setVisibility(View.VISIBLE);
            ArrayList<String> groupByList = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < cartGroupBy.size(); i++) {
                CartGroupBy groupBy = cartGroupBy.get(i);
                groupByList.add(groupBy.getCaption());

                if (groupBy.getIs_selected().equalsIgnoreCase("1")) {
                    position = i;
                }
            }
            tbg_group_by.updateItemList(groupByList);
            tbg_group_by.updateSelectedIndex(position);
        } else {
            binding.llGroupBy.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the cart count, shortlist count and total weight into SingletonClass, then enforces
     * the minimum order weight. A missing "shortlist_count" becomes 0 and a missing "total_weight"
     * becomes "0.00". A missing "count" throws and is caught, and nothing opens.
     */
    private void fetchCartProductsCount() {
        String url = net.Server + net.Folder + "Cart/CartCount";

        HashMap<String, String> params = new HashMap<>();
        params.put("table", "temp_cart");
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());



        if (SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson")) {
            params.put("session_id", SingletonClass.getinstance().session_id);
        } else {
            params.put("session_id", "");
        }

        JfServer.request(getActivity(), url, params, true, "CartFragment", "CartCount", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    SingletonClass.getinstance().cartCount = Integer.parseInt(jsonObject.getString("count"));

                    SingletonClass.getinstance().shortlistCount = Integer.parseInt(jsonObject.has("shortlist_count") ? jsonObject.getString("shortlist_count") : "0");

                    SingletonClass.getinstance().totalWt = jsonObject.has("total_weight") ? jsonObject.getString("total_weight") : "0.00";

                    // Only the numeric part of the stored weight is compared, and the limit counts
                    // as not reached. With a minimum of 15, a total of 15 or 12.5 shows the toast,
                    // while 15.01 opens the finalise screen.
                    if (Double.parseDouble(TextUtil.getNumericString(SingletonClass.getinstance().totalWt)) <= Double.parseDouble(SingletonClass.getinstance().settings.get("minimum_wt"))) {
                        String msg = getString(R.string.order_gross_wt_minimum) + SingletonClass.getinstance().settings.get("minimum_wt") + getString(R.string.gms);
                        JfToast.makeText(getActivity(), msg, Toast.LENGTH_LONG);

                    } else {
                        Intent intent = new Intent(getActivity(), FinalizeOrderActivity.class);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    /**
     * Applies the user's answer about unavailable items (is_replace "1" or "0"). Totals and id
     * lists from the response are applied before the ack check, so they update even on failure. On
     * ack "1" the grouping switches to "product_status" when that option exists, and the list
     * reloads; otherwise the current grouping is kept.
     */
    private void updateInventoryCart(String is_replace) {
        String url = net.Server + net.Folder + "Finalize/update_inventory_cart";

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("is_replace", is_replace);
        params.put("company_code", Constants.getCompanyCode());

        JfServer.request(getActivity(), url, params, "Cart", "Finalize/update_inventory_cart", new JfServer.onJfSResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("cart_total")) {
                        CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                        // The bottom bar shows the counts and weight that CartTotalUtil has just
                        // stored in SingletonClass.
                        if (parentActivity.bottomBar != null) {
                            parentActivity.bottomBar.setCartCountAndTotalWt("" + SingletonClass.getinstance().cartCount,
                                    SingletonClass.getinstance().totalWt);
                            parentActivity.bottomBar.setShortListCount("" + SingletonClass.getinstance().shortlistCount);
                        }
                    }

                    if (jsonObject.has("in_cart_id_dm")) {
                        SingletonClass.getinstance().in_cart_id_list_design.clear();
                        JSONArray array = jsonObject.getJSONArray("in_cart_id_dm");
                        for (int j = 0; j < array.length(); j++) {
                            SingletonClass.getinstance().in_cart_id_list_design.add(array.getString(j));
                        }
                    }
                    if (jsonObject.has("in_cart_id_im")) {
                        SingletonClass.getinstance().in_cart_id_list_inventory.clear();
                        JSONArray array = jsonObject.getJSONArray("in_cart_id_im");
                        for (int j = 0; j < array.length(); j++) {
                            SingletonClass.getinstance().in_cart_id_list_inventory.add(array.getString(j));
                        }
                    }

                    if (jsonObject.getString("ack").equals("1")) {

                        if (cartGroupBy != null) {
                            for (int i = 0; i < cartGroupBy.size(); i++) {
                                if (cartGroupBy.get(i).getShort_code().equalsIgnoreCase("product_status")) {
                                    selectGroupIndex = i;
                                    break;
                                }
                            }
                        }

                        onReload();
                    } else if (jsonObject.has("error")) {
                        JfToast.makeText(getActivity(), jsonObject.getString("error"), Toast.LENGTH_LONG);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    /**
     * Shows the coupon dialog first and then looks up views in its inflated layout. The local
     * alertDialog hides the loader field of the same name, so closing this dialog never affects
     * the loader. Confirm only checks for a non-empty code and shows a toast, and the apply button
     * just closes the dialog.
     */
    private void openCouponCodeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        View layout = getLayoutInflater().inflate(R.layout.coupon_code_dialog, null);
        dialog.setView(layout);

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        TextView tvTitle = layout.findViewById(R.id.alertTitle);
        tvTitle.setText(getString(R.string.apply_coupon));
        tvTitle.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
        tvTitle.setTextColor(JfColors.get("nav_bar_foreground_color"));

        TextView tvCouponLabel = layout.findViewById(R.id.tvCouponLabel);
        tvCouponLabel.setTextColor(JfColors.get("highlight_color"));

        MaterialEditText et_coupon = layout.findViewById(R.id.et_coupon);
        et_coupon.setPrimaryColor(JfColors.get("highlight_color"));

        Button btnConfirmCoup = layout.findViewById(R.id.btn_cnf_code);
        btnConfirmCoup.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btnConfirmCoup.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);

        btnConfirmCoup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_coupon.getText().toString().isEmpty()) {

                    et_coupon.setError(getString(R.string.please_enter_coupon_code));
                    et_coupon.requestFocus();
                } else {
                    JfToast.makeText(getActivity(), getString(R.string.confirm_couponcode), Toast.LENGTH_SHORT);
                }
            }
        });


        TextView tvSummeryLabel = layout.findViewById(R.id.tvSummeryLabel);
        tvSummeryLabel.setTextColor(JfColors.get("highlight_color"));

        TextView tvSummery = layout.findViewById(R.id.tvSummery);
        tvSummery.setText(getString(R.string.coupondetail_text));

        Button dialogButton = layout.findViewById(R.id.btnApply);
        dialogButton.setTextColor(JfColors.get("btn_primary_foreground_color"));
        dialogButton.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

    }


    /**
     * Checks connectivity each time the fragment resumes and shows an alert when offline. The list
     * is not refetched here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        cd.isConnectingToInternet();
        if (!cd.isConnectingToInternet()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    AlertUtil.init().showAlertDialog(getActivity(), getString(R.string.internet_connection), getString(R.string.internetConn_message));
                }
            });

        }
    }

    /**
     * Refetches with the current grouping but, unlike the swipe refresh, keeps the adapter. The
     * existing list and landscape selection are then reused when the selected group still exists.
     */
    @Override
    public void onReload() {
        String type = SingletonClass.getinstance().settings.get("cart_group_based_on");

        if (selectGroupIndex >= 0 && cartGroupBy != null && cartGroupBy.size() > selectGroupIndex) {
            type = cartGroupBy.get(selectGroupIndex).getShort_code();
        }

        showLoaderNew(getActivity());
        fetchCartGroup(actionTable, type, SingletonClass.getinstance().userId);
    }


    /**
     * Rounded background for the browse button. The radius of 8 is in pixels, as GradientDrawable
     * expects.
     */
    private Drawable make_browse_product_background(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(8);
        return shape;
    }

    /**
     * Builds a 35dp square toolbar icon with 6dp padding, tinted and coloured from the theme. The
     * right margin is 8dp in landscape and 6dp in portrait. A null listener gives a button whose
     * taps do nothing until another listener is set.
     */
    private ImageButton createImgBtn(int icon, CustomMenuItemClickListener customMenuItemClickListener) {

        ImageButton imageButton = new ImageButton(getActivity());
        imageButton.setImageResource(icon);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setColorFilter(JfColors.get("nav_secondary_bar_button_fg"), PorterDuff.Mode.SRC_IN);
        imageButton.setPadding(
                ViewUtil.init().getPixelsInDP(getActivity(), 6),
                ViewUtil.init().getPixelsInDP(getActivity(), 6),
                ViewUtil.init().getPixelsInDP(getActivity(), 6),
                ViewUtil.init().getPixelsInDP(getActivity(), 6));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewUtil.init().getPixelsInDP(getActivity(), 35),
                ViewUtil.init().getPixelsInDP(getActivity(), 35));

        if (ViewUtil.init().isLandScapeMode(getActivity())) {
            params.rightMargin = ViewUtil.init().getPixelsInDP(getActivity(), 8);
        } else {
            params.rightMargin = ViewUtil.init().getPixelsInDP(getActivity(), 6);
        }
        imageButton.setLayoutParams(params);
        imageButton.setBackgroundColor(JfColors.get("nav_secondary_bar_button_bg"));

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customMenuItemClickListener != null) {
                    customMenuItemClickListener.CustomMenuItemClicked();
                }
            }
        });
        // Default tag. empty_cart_state calls toString on each child's tag, so every button added
        // here carries one. Callers may replace it with "qr_code_btn" or "rateCalculator" to keep
        // the button enabled.
        imageButton.setTag("cart");
        return imageButton;
    }

    /**
     * Shows the totals, list and confirm button for a non-empty result. The side pane shows only
     * in landscape. Every toolbar button is re-enabled, undoing empty_cart_state.
     */
    private void filled_cart_state() {
        binding.llTotalPanel.setVisibility(View.VISIBLE);

        if (actionTable.equalsIgnoreCase("temp_cart")) {
            binding.confirmBtn.setText(SingletonClass.getinstance().settings.get("confirm_order_button_text"));
        } else {
            // For the shortlist, the bottom area gets 8dp of vertical padding and the confirm
            // button becomes a move-everything-to-cart action.
            binding.llBottomDetails.setPadding(0, ViewUtil.init().getPixelsInDP(getActivity(), 8), 0,
                    ViewUtil.init().getPixelsInDP(getActivity(), 8));
            binding.confirmBtn.setText("MOVE ALL TO CART");
        }

        binding.rvCartGroupList.setVisibility(View.VISIBLE);

        if (ViewUtil.init().isLandScapeMode(parentActivity)) {
            binding.flTabProductHolder.setVisibility(View.VISIBLE);
        } else {
            binding.flTabProductHolder.setVisibility(View.GONE);
        }

        binding.llNoData.setVisibility(View.GONE);


        for (int i = 0; i < customMenu.getChildCount(); i++) {
            View view = customMenu.getChildAt(i);

            view.setEnabled(true);
            view.setAlpha(1.0f);
        }
    }

    /**
     * Hides the list and totals and shows the no-data view. The list is made INVISIBLE rather than
     * GONE, so it keeps its place in the layout. Every toolbar button except the QR and rate
     * calculator buttons is disabled and dimmed to 0.6 alpha.
     */
    private void empty_cart_state() {
        binding.llTotalPanel.setVisibility(View.GONE);
        binding.rvCartGroupList.setVisibility(View.INVISIBLE);
        binding.flTabProductHolder.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.VISIBLE);

        for (int i = 0; i < customMenu.getChildCount(); i++) {
            View view = customMenu.getChildAt(i);
            if (view instanceof ImageButton && (view.getTag().toString().equalsIgnoreCase("qr_code_btn") || view.getTag().toString().equalsIgnoreCase("rateCalculator"))) {
                // QR scanner and rate calculator stay usable with an empty cart
            } else {
                view.setEnabled(false);
                view.setAlpha(0.6f);
            }
        }
    }


    /**
     * Decimal places come from settings, so "12.3456" with gwt_decimal_count "2" is shown as gross
     * weight with two decimals plus " gms". Fine weight is shown with three decimals.
     */
    @SuppressLint("SetTextI18n")
    private void setTotals(double totalGrossWT, double totalNetWt, int pcs) {
        binding.tvCtGrossWt.setText(JfNumberFormatter.decimalFormat(totalGrossWT, SingletonClass.getinstance().settings.get("gwt_decimal_count")) + " gms");
        binding.tvCtNetWt.setText(JfNumberFormatter.decimalFormat(totalNetWt, SingletonClass.getinstance().settings.get("nwt_decimal_count")) + " gms");
        // The diamond and fine weight totals are not passed in; they are summed again from
        // cartGroupData through the getters below.
        binding.tvCtDiamondWt.setText("" + getDiamondTotal());
        binding.tvCtPcs.setText("" + pcs);
        binding.tvTotalFineWt.setText(JfNumberFormatter.decimalFormat(getFineWtTotal(), "3") + " gms");

    }

    /**
     * Sums the numeric part of each group's diamond weight. For example, 0.25 and 1.10 give 1.35,
     * formatted with the "material_decimal_count" setting and followed by " cts". A value with no
     * parsable number throws, and the caller's catch turns that into the empty state.
     */
    private String getDiamondTotal() {
        double total = 0;

        for (CartV3Group group : cartGroupData) {
            total = total + Double.parseDouble(TextUtil.getNumericString(group.total_diamond_wt));
        }

        return JfNumberFormatter.decimalFormat(total, SingletonClass.getinstance().settings.get("material_decimal_count")) + " cts";
    }

    private double getLessTotal() {
        double total = 0;

        return total;
    }

    /**
     * Sums the numeric part of each group's fine weight, then formats to three decimals and parses
     * the text back. The returned double is therefore already rounded: 1.23456 + 2 = 3.23456
     * becomes the three-decimal value, and setTotals formats it once more.
     */
    private double getFineWtTotal() {
        double total = 0;

        for (CartV3Group group : cartGroupData) {
            total = total + Double.parseDouble(TextUtil.getNumericString(group.total_fine_wt));
        }

        return Double.parseDouble(JfNumberFormatter.decimalFormat(total, "3"));
    }


    /**
     * Hides any loader first, so only one is ever tracked in alertDialog. Then it shows a new
     * non-cancelable one on a transparent window. A null activity, such as after the fragment is
     * detached, shows nothing.
     */
    public void showLoaderNew(Activity activity) {
        if (activity != null) {
            hideLoaderNew(activity);

            View v = activity.getLayoutInflater().inflate(R.layout.progress_alert_dialog, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setView(v);
            alertDialog = dialog.create();
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            alertDialog.show();
        }
    }

    /**
     * Dismisses the loader only while the activity is neither finishing nor destroyed. Any
     * exception from dismissing is logged and ignored.
     */
    public void hideLoaderNew(Activity activity) {
        try {
            if (activity != null) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for an email address and sends the summary email. Constructing it is enough: the
     * constructor builds and shows its own AlertDialog from the layout, so callers just create a
     * new instance.
     */
    public class EmailSummeryDialog extends Dialog implements View.OnClickListener {
        /**
         * Text box for the email address, read when the submit button is pressed.
         */
        private EditText filterText;
        TextView title;
        Button createNew;


        public EmailSummeryDialog(Context context) {
            super(context);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.createmasterlayout2, null);
            dialogBuilder.setView(dialogView);

            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();


            setTitle(getString(R.string.summary_email));
            filterText = dialogView.findViewById(R.id.editBox);

            title = dialogView.findViewById(R.id.listtitle);
            createNew = dialogView.findViewById(R.id.submitclient);


            title.setTextColor(JfColors.get("nav_bar_foreground_color"));
            createNew.setTextColor(JfColors.get("nav_bar_bg_color"));
            createNew.setBackgroundColor(JfColors.get("nav_bar_foreground_color"));


            title.setText(getString(R.string.email_summery));
            title.setBackgroundColor(JfColors.get("nav_bar_bg_color"));
            createNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty address only shows a toast. A filled one calls summaryMail with the
                    // stored user and session ids. In both cases the dialog is cancelled, so an
                    // empty address needs a fresh dialog.
                    if (filterText.getText().toString().isEmpty()) {
                        JfToast.makeText(context, getString(R.string.please_enter_email), Toast.LENGTH_LONG);
                    } else {
                        summaryMail(SingletonClass.getinstance().userId, SingletonClass.getinstance().session_id, filterText.getText().toString());
                    }
                    alertDialog.cancel();
                }

            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
