/*
 * Shows one product fetched by FsvUtil on an io thread and delivered on the main thread, then runs
 * cart, wishlist, update, remove and print actions from what that fetch filled in. onCreateView
 * reads the arguments into fields, sets button visibility by mode, wires the listeners and starts
 * the fetch. showProduct then sets product and fills the image pager, tone chips, selection pages
 * and recommended rows. Cart actions build JSON rows through rows and row and post them through
 * addToCart, and the listener classes it creates get this fragment to call back. Moving to a
 * neighbour or a variant replaces the fragment through FullScreenActivity.showProductAt with
 * copied arguments.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnProductGrossNetWtChangeListener;
import com.evravan.jewelflowpro.common.interfaces.OnProductMoqChangeListener;
import com.evravan.jewelflowpro.common.interfaces.OnProductVariantChanged;
import com.evravan.jewelflowpro.common.models.Cart;
import com.evravan.jewelflowpro.common.models.FeaturedProducts;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.databinding.DialogSizeQtyAddToCartBinding;
import com.evravan.jewelflowpro.databinding.FragmentFullscreenBinding;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.feature_fsv.adapter.AdpSizeQtyDialog;
import com.evravan.jewelflowpro.feature_fsv.adapter.FullScreenViewPagerAdapter;
import com.evravan.jewelflowpro.feature_fsv.adapter.SubProductPagerAdapter;
import com.evravan.jewelflowpro.feature_home.adapter.HotProductAdapter;
import com.evravan.jewelflowpro.feature_printer.PrintEstimateActivity;
import com.evravan.jewelflowpro.feature_printer.PrintSlipActivity;
import com.evravan.jewelflowpro.utils.CartTotalUtil;
import com.evravan.jewelflowpro.utils.CartUtil;
import com.evravan.jewelflowpro.utils.FsvUtil;
import com.evravan.jewelflowpro.utils.LoginUtil;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.ProductQtyInputFilter;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.net.ConnectionDetector;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One product in full: its images and videos, codes and status, the selection pages of the product
 * and its sub-products, quantity, remark and ref no, add to cart or wishlist (size-wise when it has
 * sizes), update or remove a cart row (mode UpdateCart), recommended products, and the previous/next
 * product of the grid. The product is fetched off the main thread (FsvUtil.fetchFullScreen blocks).
 */
public class FullScreenFragment extends Fragment implements OnProductVariantChanged {

    /**
     * Set in onCreateView. The helper classes in this package read it; CartOfflineAlert, for one,
     * uses it to show its dialog.
     */
    Activity activity;
    /**
     * Package-visible. row sends tv_total_gross_wt's current text as the gross weight, so whatever
     * it shows at click time is what the server gets.
     */
    TextView tv_total_gross_wt, tv_total_net_wt, etQuantity;
    /**
     * The floor for the minus button and the quantity input filter. showProduct replaces it with
     * the product's min_order_quantity.
     */
    int default_min_quantity = 1;
    /**
     * The plus and minus buttons keep it in step with etQuantity. rows re-reads the typed text
     * before sending, so typed input overrides it.
     */
    int current_qty = 1;
    /** Given to the selection pages: weight and MOQ changes of the chosen karat or size. */
    OnProductGrossNetWtChangeListener grossNetWtChangeListener;
    OnProductMoqChangeListener moqChangeListener;

    private FragmentFullscreenBinding binding;
    private NetworkCommunication net;
    /**
     * Holds the fetch subscription. onDestroyView clears it so a late result is not delivered to a
     * view that is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FullScreenViewPagerAdapter imageAdapter;
    /**
     * Kept so showImages can unregister the old callback before adding a new one. Without this,
     * each tone change would stack another callback.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Null until showProduct accepts a fetched product. The add, update and print handlers return
     * early while it is null.
     */
    Products product;
    /**
     * productId is empty when the grid opens by matrix_position. showProduct then fills it with
     * the fetched designMasterId, which rows and the cart calls send.
     */
    private String mode, productId, catId, featuredId, sort, catalogueId, orderId, whichMaster, searchKey, collectionId;
    private String designMasterId, from, cartItemId;
    /**
     * The product's place in the grid's listing and the listing's size; they decide which
     * previous/next buttons show.
     */
    private int matrixPosition, matrixCount;
    private HashMap<String, String> filterData, searchDataMap, advanceFilterSendMap;
    private ArrayList<Cart.Product> cartProductList;
    private ArrayList<String> catalogueKeys;
    private final ArrayList<Fragment> subProductFragments = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFullscreenBinding.inflate(inflater, container, false);
        activity = getActivity();
        net = new NetworkCommunication(activity);
        tv_total_gross_wt = binding.tvTotalGrossWt;
        tv_total_net_wt = binding.tvTotalNetWt;
        etQuantity = binding.etQuantity;
        // Must run before mode is read just below and before fetchProduct uses the fields.
        readArguments();
        binding.fullscreenMain.setBackgroundColor(JfColors.get("body_background"));
        binding.llActionBtn.setBackgroundColor(JfColors.get("fsv_bottom_toolbar_bg_color"));
        binding.btnTryOn.setVisibility(View.GONE);
        // UpdateCart swaps the cart and wishlist buttons for update and remove. The secondary
        // buttons start hidden in every mode.
        boolean updateCart = mode.equalsIgnoreCase("UpdateCart");
        binding.btnCart.setVisibility(updateCart ? View.GONE : View.VISIBLE);
        binding.btnWishList.setVisibility(updateCart ? View.GONE : View.VISIBLE);
        binding.btnAddtocartSecoundry.setVisibility(View.GONE);
        binding.btnUpdate.setVisibility(updateCart ? View.VISIBLE : View.GONE);
        binding.btnRemove.setVisibility(updateCart ? View.VISIBLE : View.GONE);
        binding.btnUpdatecartSecoundry.setVisibility(View.GONE);
        // Hidden until showProduct compares matrixPosition with matrixCount.
        binding.fabPrev.setVisibility(View.GONE);
        binding.fabNext.setVisibility(View.GONE);
        // Listeners are wired before the product exists. Their null checks on product cover taps
        // during loading.
        setUpButtons();
        fetchProduct();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /** The toolbar's menu prints the shown design's price slip or estimate (PrintSlip by its design_master_id). */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_print_slip, Menu.NONE, R.string.print_slip);
        menu.add(Menu.NONE, R.id.action_print_estimate, Menu.NONE, R.string.print_estimate);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any other item, or either print item before the product has loaded, goes to the default
        // handling.
        boolean slip = item.getItemId() == R.id.action_print_slip;
        if (product == null || (!slip && item.getItemId() != R.id.action_print_estimate)) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(activity, slip ? PrintSlipActivity.class : PrintEstimateActivity.class)
                .putExtra("product_id", product.designMasterId));
        return true;
    }

    @SuppressWarnings("unchecked")
    private void readArguments() {
        // Missing arguments act as an empty bundle, so every field falls back to its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mode = args.getString("mode", "homescreen");
        productId = args.getString("product_id", "");
        catId = args.getString("cat_id", "0");
        featuredId = args.getString("featured_id", "");
        // With no sort passed, the app-wide default sort from the singleton is used.
        sort = args.getString("sort", SingletonClass.getinstance().defaultSort);
        catalogueId = args.getString("catalogue_id", "");
        orderId = args.getString("order_id", "");
        whichMaster = args.getString("which_master", SingletonClass.getinstance().whichMaster);
        searchKey = args.getString("search_key", "");
        collectionId = args.getString("collection_id", "");
        designMasterId = args.getString("design_master_id", "");
        from = args.getString("from", "");
        cartItemId = args.getString("cartItemId", "");
        matrixPosition = args.getInt("matrix_position", 0);
        // The default count of 1 with position 0 leaves both neighbour buttons hidden.
        matrixCount = args.getInt("matrix_count", 1);
        // These maps and lists are null when the extras are absent, and are handed on as they are.
        filterData = (HashMap<String, String>) args.getSerializable("filter_data");
        searchDataMap = (HashMap<String, String>) args.getSerializable("searchDataMap");
        advanceFilterSendMap = (HashMap<String, String>) args.getSerializable("advanceFilterSendMap");
        cartProductList = (ArrayList<Cart.Product>) args.getSerializable("product_list");
        catalogueKeys = args.getStringArrayList("catalogue_keys");
    }

    private void fetchProduct() {
        binding.loader.setVisibility(View.VISIBLE);
        // single_design_inventory looks the product up by design_master_id; every other mode looks
        // it up by product_id.
        final String id = mode.equals("single_design_inventory") ? designMasterId : productId;
        Observable.create(new ObservableOnSubscribe<ArrayList<Products>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<Products>> emitter) {
                        // This call blocks, which is why it runs on Schedulers.io().
                        // matrixPosition is sent as text so the server can pick by position when
                        // the id is empty.
                        ArrayList<Products> list = FsvUtil.Companion.init().fetchFullScreen(activity, SingletonClass.getinstance().userId, id,
                                mode, catId, featuredId, sort, "" + matrixPosition, catalogueId, orderId, filterData, whichMaster,
                                searchKey, collectionId, searchDataMap, advanceFilterSendMap);
                        // Nothing is emitted once the subscription is disposed, for example after
                        // onDestroyView has cleared it.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(list);
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<Products> list) {
                        binding.loader.setVisibility(View.GONE);
                        // An empty result keeps the loader overlay as a message: the text becomes
                        // "no products found" and the spinner is hidden. Only the first product is
                        // ever shown.
                        if (list.isEmpty()) {
                            binding.loaderText.setText(R.string.no_products_found);
                            binding.loader.setVisibility(View.VISIBLE);
                            binding.loaderProgress.setVisibility(View.GONE);
                            return;
                        }
                        showProduct(list.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reuse the same overlay with the generic message, and the product
                        // stays null.
                        e.printStackTrace();
                        binding.loaderText.setText(R.string.someting_went_wrong);
                        binding.loader.setVisibility(View.VISIBLE);
                        binding.loaderProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showProduct(Products p) {
        // The same expiry check as the grid: an expired user sees the notice, not the product.
        if (!LoginUtil.init().isUserNotExpiredWithAction(activity, "main", p.user_expired, p.user_expired_popup_txt)) {
            return;
        }
        // product is set only after the expiry check passes, so an expired user leaves every
        // action disabled.
        product = p;
        if (productId.isEmpty()) {
            productId = p.designMasterId;
        }
        showImages(p.imgArr);
        showTones(p);
        binding.tvProductName.setText(p.Product_name == null ? "" : p.Product_name);
        binding.tvProductCode.setText(p.search_item_code);
        binding.tvProductCode1.setText(p.mfg_code);
        binding.fslvProductVendorMfgCode.setVisibility("1".equals(p.show_vendor_mfgcode) ? View.VISIBLE : View.GONE);
        binding.tvVendorMfgCode.setText(p.vendor_mfg_code);
        if (p.status != null && !p.status.isEmpty()) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(p.status);
            binding.tvStatus.setTextColor(JfColors.getColorFromRgbStr(p.foreground_color));
            binding.tvStatus.setBackgroundColor(JfColors.getColorFromRgbStr(p.background_color));
        } else {
            binding.tvStatus.setVisibility(View.GONE);
        }
        tv_total_gross_wt.setText(p.default_gross_wt);
        tv_total_net_wt.setText(p.default_net_wt);
        binding.ivInCart.setVisibility("1".equals(p.inCart) ? View.VISIBLE : View.GONE);
        binding.ivInWishList.setVisibility("1".equals(p.inWishList) ? View.VISIBLE : View.GONE);

        // The minimum order quantity becomes the floor, and the quantity starts at the product's
        // current quantity.
        default_min_quantity = Integer.parseInt(p.min_order_quantity);
        current_qty = Integer.parseInt(p.product_current_quantity);
        // The input filter is built from the minimum just read, so it changes for each product
        // shown.
        etQuantity.setFilters(new InputFilter[]{new ProductQtyInputFilter(default_min_quantity)});
        etQuantity.setText("" + current_qty);
        // A product without a net weight row keeps its net total as sent.
        grossNetWtChangeListener = p.short_code != null && p.short_code.contains("net_wt")
                ? new GrossNetWtTotalsListener(this) : new GrossWtTotalListener(this);
        moqChangeListener = new MoqChangeListener(this);

        showSelectionPages(p);
        showRecommended(p);
        // For example, position 0 of 3 shows only next, and position 2 of 3 shows only previous.
        binding.fabPrev.setVisibility(matrixPosition > 0 ? View.VISIBLE : View.GONE);
        binding.fabNext.setVisibility(matrixPosition < matrixCount - 1 ? View.VISIBLE : View.GONE);
    }

    private void showImages(ArrayList<String> images) {
        // Releases the players of the outgoing adapter first, because a tone change calls this
        // method again.
        if (imageAdapter != null) {
            imageAdapter.releaseAllPlayer();
        }
        // A null or empty list gets a pager with only the default image.
        imageAdapter = images == null || images.isEmpty()
                ? new FullScreenViewPagerAdapter(activity, R.drawable.default_img)
                : new FullScreenViewPagerAdapter(activity, images);
        if (product.zoom_image_path != null && !product.zoom_image_path.isEmpty()) {
            imageAdapter.changePath(product.zoom_image_path, product.small_image_path);
        }
        binding.pager.setAdapter(imageAdapter);
        binding.indicator.setViewPager2(binding.pager);
        if (pageChangeCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                imageAdapter.onPageChange(position);
            }
        };
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        binding.thumbnails.removeAllViews();
        // A null list leaves no thumbnails. An empty list reaches the loop, which then adds none.
        if (images == null) {
            return;
        }
        // Thumbnails load from the product's small-image path, or from the app-wide small folder
        // when the product gives none.
        String smallPath = product.small_image_path != null && !product.small_image_path.isEmpty()
                ? product.small_image_path : SingletonClass.getinstance().IMG_SMALL_FOLDER;
        for (int i = 0; i < images.size(); i++) {
            // Each click listener captures its own page index through this final copy.
            final int page = i;
            ImageView thumb = new ImageView(activity);
            // 56 dp in pixels; for example, density 2.0 gives 112 px squares.
            int size = (int) (56 * getResources().getDisplayMetrics().density);
            thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(activity).load(smallPath + images.get(i)).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.pager.setCurrentItem(page);
                }
            });
            binding.thumbnails.addView(thumb);
        }
    }

    /** One chip per tone; choosing a tone shows that tone's images. */
    private void showTones(final Products p) {
        binding.llToneList.removeAllViews();
        if (p.imageToneList == null || p.imageToneList.isEmpty()) {
            binding.llImageTone.setVisibility(View.GONE);
            return;
        }
        binding.llImageTone.setVisibility(View.VISIBLE);
        for (final Products.ImageBasedOnTone tone : p.imageToneList) {
            TextView chip = new TextView(activity);
            chip.setText(tone.value);
            chip.setPadding(24, 12, 24, 12);
            // The selected tone ("1") gets the primary button colour and the others the unselected
            // colour.
            chip.setTextColor(JfColors.get(tone.is_selected.equals("1") ? "btn_primary_color" : "button_unselected_fg_color"));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks only the tapped tone as selected and rebuilds the chips so their
                    // colours follow. Then the pager shows that tone's files.
                    for (Products.ImageBasedOnTone t : p.imageToneList) {
                        t.is_selected = t == tone ? "1" : "0";
                    }
                    showTones(p);
                    showImages(tone.design_files);
                }
            });
            binding.llToneList.addView(chip);
        }
    }

    private void showSelectionPages(Products p) {
        ArrayList<Boolean> checkedList = null;
        ArrayList<Cart.Product> cartList = cartProductList;
        if (mode.equalsIgnoreCase("UpdateCart")) {
            // The cart sends its rows as Cart.Product: "checkboxes" are the rows chosen, and each
            // page (the product, then each sub-product) needs its own row.
            @SuppressWarnings("unchecked")
            ArrayList<Cart.Product> checkboxes = (ArrayList<Cart.Product>) getArguments().getSerializable("checkboxes");
            cartList = cartList == null ? new ArrayList<Cart.Product>() : cartList;
            checkedList = new ArrayList<>();
            // Page 0 is the product and pages 1 to subProductCount are its sub-products
            // (subProductList index page - 1). For example, 2 sub-products give pages 0, 1 and 2.
            for (int page = 0; page <= p.subProductCount; page++) {
                String pageId = page == 0 ? p.designMasterId : p.subProductList.get(page - 1).designMasterId;
                // Pads cartList with a bare row that carries only the page's id, so each page has
                // a row. Rows the cart sent are kept as they are.
                if (cartList.size() <= page) {
                    Cart.Product row = new Cart.Product();
                    row.product_id = pageId;
                    cartList.add(row);
                }
                boolean checked = false;
                if (checkboxes != null) {
                    for (Cart.Product c : checkboxes) {
                        // A page counts as checked if any checkbox row has its id.
                        checked |= pageId.equals(c.product_id);
                    }
                }
                checkedList.add(checked);
            }
        }
        // Outside UpdateCart, checkedList is null and cartList is whatever product_list carried.
        // The adapter reports variant changes back through this fragment.
        SubProductPagerAdapter adapter = new SubProductPagerAdapter(getChildFragmentManager(), p, mode, from, whichMaster,
                matrixPosition, productId, cartList, checkedList, subProductFragments, catalogueKeys, this);
        binding.pagerProductDetails.setAdapter(adapter);
        binding.subProductTabLayout.setViewPager(binding.pagerProductDetails);
        // The tab strip appears only when there is at least one sub-product page.
        binding.subProductTabLayout.setVisibility(p.subProductCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void showRecommended(Products p) {
        binding.llRecommendedProducts.removeAllViews();
        if (p.recommended_products == null) {
            return;
        }
        for (FeaturedProducts group : p.recommended_products) {
            // Groups with no products are skipped entirely, title included.
            if (group.productList == null || group.productList.isEmpty()) {
                continue;
            }
            if ("Yes".equalsIgnoreCase(group.show_title)) {
                TextView title = new TextView(activity);
                title.setText(group.name);
                title.setTextColor(JfColors.get("matrix_fsv_textfield_fg_color"));
                binding.llRecommendedProducts.addView(title);
            }
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new HotProductAdapter(activity, group.productList, group.imageType, "fsv"));
            binding.llRecommendedProducts.addView(list);
        }
    }

    private void setUpButtons() {
        binding.imgInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound here; only the minus button checks the minimum.
                current_qty++;
                etQuantity.setText("" + current_qty);
            }
        });
        binding.imgDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the product's minimum, so minus never goes below min_order_quantity.
                if (current_qty > default_min_quantity) {
                    current_qty--;
                    etQuantity.setText("" + current_qty);
                }
            }
        });
        binding.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddClicked("temp_cart");
            }
        });
        binding.btnWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddClicked("temp_wishlist");
            }
        });
        binding.btnAddtocartSecoundry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product == null) return;
                // Same as the cart path of onAddClicked, but with no size dialog: a single row
                // with the shown quantity.
                JSONArray outerArray = rows("temp_cart", null);
                if (!isOnline()) {
                    activity.runOnUiThread(new SecondaryCartOfflineAlert(FullScreenFragment.this));
                } else if ("1".equals(product.inCart)) {
                    confirm(getString(R.string.already_in_cart_add_again), new SecondaryCartAddAgainConfirmListener(FullScreenFragment.this, outerArray));
                } else {
                    addToCart(outerArray.toString());
                }
            }
        });
        View.OnClickListener update = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product == null) return;
                // Update rows go to the table updateTable picks and, in UpdateCart mode, carry
                // cart_id. Once online, the user is asked every time.
                JSONArray outerArray = rows(updateTable(), null);
                if (!isOnline()) {
                    activity.runOnUiThread(new UpdateOfflineAlert(FullScreenFragment.this));
                } else {
                    confirm(getString(R.string.update_this_item), new UpdateConfirmListener(FullScreenFragment.this, outerArray));
                }
            }
        };
        // The primary and secondary update buttons share one listener.
        binding.btnUpdate.setOnClickListener(update);
        binding.btnUpdatecartSecoundry.setOnClickListener(update);
        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFromCart();
            }
        });
        binding.fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNeighbour(matrixPosition - 1);
            }
        });
        binding.fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNeighbour(matrixPosition + 1);
            }
        });
    }

    /** The product at that place of the grid (product_id dropped, so the page decides). */
    private void openNeighbour(int position) {
        // The copy keeps the grid's mode, filters and sort. showProductAt then replaces this
        // fragment in fsv_container.
        Bundle args = new Bundle(getArguments());
        args.putString("product_id", "");
        args.putInt("matrix_position", position);
        ((FullScreenActivity) activity).showProductAt(args);
    }

    boolean isOnline() {
        return new ConnectionDetector(activity).isConnectingToInternet();
    }

    void confirm(String message, JfAlerts.OnButtonClickListener listener) {
        // Yes runs the listener's primary action and No its secondary one.
        JfAlerts.with(activity)
                .setTitle(false, "")
                .setMessage(true, message)
                .setPrimaryButton(true, getString(R.string.yes))
                .setSecondaryButton(true, getString(R.string.no))
                .setOnButtonClickListener(listener)
                .show();
    }

    private String updateTable() {
        // Coming from "UPDATE SHORTLIST" (any case) edits the wishlist; anything else edits the
        // cart.
        return from.equalsIgnoreCase("UPDATE SHORTLIST") ? "temp_wishlist" : "temp_cart";
    }

    /** A product with sizes is added size by size; otherwise with the quantity shown. */
    private void onAddClicked(String table) {
        if (product == null) return;
        // A product with sizes goes to the size dialog before any online check. The table passed
        // in is not used on that path.
        if (product.multiSize != null && !product.multiSize.isEmpty()) {
            showSizeQtyDialog();
            return;
        }
        JSONArray outerArray = rows(table, null);
        boolean cart = table.equals("temp_cart");
        if (!isOnline()) {
            activity.runOnUiThread(cart ? new CartOfflineAlert(this) : new WishlistOfflineAlert(this));
        } else if ("1".equals(cart ? product.inCart : product.inWishList)) {
            confirm(getString(cart ? R.string.already_in_cart_add_again : R.string.already_in_wishlist_add_again),
                    cart ? new CartAddAgainConfirmListener(this, outerArray) : new WishlistAddAgainConfirmListener(this, outerArray));
        } else {
            addToCart(outerArray.toString());
        }
    }

    private void showSizeQtyDialog() {
        final Dialog dialog = new Dialog(activity);
        DialogSizeQtyAddToCartBinding sizeBinding = DialogSizeQtyAddToCartBinding.inflate(getLayoutInflater());
        dialog.setContentView(sizeBinding.getRoot());
        // LinkedHashMap keeps the product's size order. Every size starts at "0", so rows skips
        // any size the user leaves untouched.
        LinkedHashMap<String, String> qtyBySize = new LinkedHashMap<>();
        for (String size : product.multiSize) {
            qtyBySize.put(size, "0");
        }
        AdpSizeQtyDialog adapter = new AdpSizeQtyDialog(activity, qtyBySize, default_min_quantity);
        sizeBinding.rcySize.setLayoutManager(new LinearLayoutManager(activity));
        sizeBinding.rcySize.setAdapter(adapter);
        sizeBinding.title.setText(product.search_item_code);
        sizeBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The cart and wishlist buttons of the dialog each get the fragment, the dialog and the
        // adapter holding the quantities.
        sizeBinding.btnCart.setOnClickListener(new SizeQtyCartClickListener(this, dialog, adapter));
        sizeBinding.btnWishList.setOnClickListener(new SizeQtyWishlistClickListener(this, dialog, adapter));
        dialog.show();
    }

    /**
     * The cart rows to send: one for the product with the quantity shown, or one per size with a
     * quantity (qtyBySize). Each row carries the current selections, remark and ref no.
     */
    JSONArray rows(String table, HashMap<String, String> qtyBySize) {
        JSONArray outerArray = new JSONArray();
        try {
            if (qtyBySize == null) {
                // A typed quantity replaces current_qty; an empty field sends the last value.
                String typed = etQuantity.getText().toString().trim();
                if (!typed.isEmpty()) {
                    current_qty = Integer.parseInt(typed);
                }
                // A single row with the product's default size.
                outerArray.put(row(table, product.default_size_id, "" + current_qty));
            } else {
                for (Map.Entry<String, String> e : qtyBySize.entrySet()) {
                    // Only sizes with a quantity above zero become rows. For example,
                    // {"7":"2","8":"0"} gives one row, for size 7.
                    if (Integer.parseInt(e.getValue()) > 0) {
                        outerArray.put(row(table, e.getKey(), e.getValue()));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the rows built so far are returned.
            e.printStackTrace();
        }
        return outerArray;
    }

    private JSONObject row(String table, String size, String quantity) throws JSONException {
        JSONObject row = new JSONObject();
        // Every row carries the shown product's id, and the karat, tone and piece are the
        // product's defaults.
        row.put("product_id", productId);
        row.put("table", table);
        row.put("which_master", whichMaster);
        row.put("quantity", quantity);
        // A null size is sent as an empty string.
        row.put("size", size == null ? "" : size);
        row.put("karat", product.default_karat_id);
        row.put("tone", product.default_tone_id);
        row.put("piece", product.default_piece_id);
        row.put("gross_wt", tv_total_gross_wt.getText().toString());
        row.put("remarks", binding.etremark.getText().toString());
        row.put("ref_no", binding.etrefNo.getText().toString());
        // cart_id names the cart row being edited, so it is sent only in UpdateCart mode.
        if (mode.equalsIgnoreCase("UpdateCart")) {
            row.put("cart_id", cartItemId);
        }
        return row;
    }

    /** The in-memory ids of the products in the table, of this product's kind (design or inventory). */
    private ArrayList<String> idList(String table) {
        SingletonClass sc = SingletonClass.getinstance();
        // Any which_master other than "inventory_master" counts as design.
        boolean inventory = "inventory_master".equals(whichMaster);
        return table.equals("temp_cart") ? (inventory ? sc.in_cart_id_list_inventory : sc.in_cart_id_list_design)
                : (inventory ? sc.in_wishList_id_list_inventory : sc.in_wishList_id_list_design);
    }

    /** Sends the rows (JSON text, all for one table) to the cart or the wishlist. */
    void addToCart(String jsonArrayText) {
        final String table;
        try {
            JSONArray rows = new JSONArray(jsonArrayText);
            // No rows (for example, every size left at 0 in the dialog) shows the "select a
            // quantity" toast and sends nothing.
            if (rows.length() == 0) {
                JfToast.makeText(activity, getString(R.string.select_a_quantity), Toast.LENGTH_SHORT);
                return;
            }
            // The table is read from the first row; row writes the same table into every row of
            // one call.
            table = rows.getJSONObject(0).getString("table");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("table", table);
        params.put("which_master", whichMaster);
        params.put("mode", mode);
        params.put("product_data", jsonArrayText);
        // The session id is sent only for salesperson users, and is empty for everyone else.
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        JfServer.request(activity, net.Server + net.Folder + "Cart/AddToCart", params, true, "FullScreenFragment", "Cart/AddToCart", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The cart total is applied whenever the response has one, even when ack is
                    // not "1".
                    if (jsonObject.has("cart_total")) {
                        CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                    }
                    if (jsonObject.optString("ack").equals("1")) {
                        // In UpdateCart the item is already listed, so the in-memory id lists are
                        // left alone.
                        if (!mode.equalsIgnoreCase("UpdateCart")) {
                            CartUtil.addItemInCartWishList(idList(table), productId);
                        }
                        if (table.equals("temp_cart")) {
                            product.inCart = "1";
                            binding.ivInCart.setVisibility(View.VISIBLE);
                        } else {
                            product.inWishList = "1";
                            binding.ivInWishList.setVisibility(View.VISIBLE);
                        }
                        // After a successful update the screen closes, returning to the cart.
                        if (mode.equalsIgnoreCase("UpdateCart")) {
                            activity.finish();
                        }
                    }
                    // The server's msg is shown whether or not ack is "1", with the generic text
                    // when msg is absent.
                    JfToast.makeText(activity, jsonObject.optString("msg", getString(R.string.someting_went_wrong)), Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(activity, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    private void removeFromCart() {
        HashMap<String, String> params = new HashMap<>();
        params.put("company_code", Constants.getCompanyCode());
        params.put("user_id", SingletonClass.getinstance().userId);
        // The table follows updateTable, the same one the update button writes to.
        params.put("table", updateTable());
        params.put("product_id", productId);
        params.put("cart_id", cartItemId);
        params.put("which_master", whichMaster);
        params.put("session_id", SingletonClass.getinstance().userType.equalsIgnoreCase("salesperson") ? SingletonClass.getinstance().session_id : "");
        JfServer.request(activity, net.Server + net.Folder + "Cart/RemoveFromCart", params, true, "FullScreenFragment", "Cart/RemoveFromCart", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("cart_total")) {
                        CartTotalUtil.setCartTotalData(jsonObject.getJSONObject("cart_total"));
                    }
                    if (jsonObject.optString("ack").equals("1")) {
                        // The local id list drops the product before the screen closes; a failed
                        // ack keeps the screen open with the server's message.
                        CartUtil.removeItemFromInCartWishList(idList(updateTable()), productId);
                        activity.finish();
                    } else {
                        JfToast.makeText(activity, jsonObject.optString("msg", getString(R.string.someting_went_wrong)), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                JfToast.makeText(activity, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }

    /** A variant chosen on a selection page: that product is shown instead. */
    @Override
    public void productVariantChanged(String type, String value) {
        // Only a "variant" change to a different id reloads the screen; choosing the product
        // already shown does nothing.
        if (type.equalsIgnoreCase("variant") && value != null && !value.equals(productId)) {
            // Copies the current arguments so the grid context carries over, with product_id
            // replaced by the variant's id.
            Bundle args = new Bundle(getArguments());
            args.putString("product_id", value);
            ((FullScreenActivity) activity).showProductAt(args);
        }
    }

    @Override
    public void productTotalChanged(String total) {
        // The header shows the total exactly as the selection page reports it.
        binding.tvTotalHeader.setText(getString(R.string.total_header) + " : " + total);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the lifecycle to the pager adapter; onResume also hands it the current page.
        if (imageAdapter != null) imageAdapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageAdapter != null) imageAdapter.onResume(binding.pager.getCurrentItem());
    }

    @Override
    public void onDestroyView() {
        // Disposing the fetch before the view goes means a result that arrives late never reaches
        // the binding.
        disposables.clear();
        if (imageAdapter != null) imageAdapter.releaseAllPlayer();
        super.onDestroyView();
    }
}
