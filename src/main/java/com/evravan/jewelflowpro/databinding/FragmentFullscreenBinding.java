/*
 * Binds the views of the fragment_fullscreen layout to typed, final fields so that callers can
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods or passes an already inflated root to bind, and both paths end in
 * bind. bind looks up each required child by id in a fixed order, stops at the first one that is
 * absent and reports it by resource name, and otherwise passes every view to the private
 * constructor. The resulting object holds nothing but these references, which never change once
 * built. getRoot returns the top-level RelativeLayout that the lookups were made under.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jfview.InkPageIndicatorForViewPager2;
import com.evravan.jewelflowpro.utils.jfview.JfScrollView;
import com.evravan.jewelflowpro.utils.jfview.JfViewPager;

/**
 * Implements ViewBinding so an instance can be used wherever a general binding is expected.
 * Instances come only from bind, because the constructor is private. Every field marked non-null
 * is therefore set, since bind throws before construction if any of those views is missing.
 */
public final class FragmentFullscreenBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to RelativeLayout. It is the same object as
   * fullscreenMain, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast. The
   * capitalised field name matches the layout id Fullscreen as written.
   */
  @NonNull
  public final View Fullscreen;

  /**
   * Typed as Button, unlike btnCart, btnRemove, btnTryOn, btnUpdate and btnWishList, which are
   * bound as LinearLayout containers and expose only the ViewGroup API.
   */
  @NonNull
  public final Button btnAddtocartSecoundry;

  @NonNull
  public final LinearLayout btnCart;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final LinearLayout btnTryOn;

  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final Button btnUpdatecartSecoundry;

  @NonNull
  public final LinearLayout btnWishList;

  /**
   * Holds the project's JfScrollView type. The view declared under cs_tab_scroll must be that
   * class or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final JfScrollView csTabScroll;

  /**
   * Typed as TextView although its id is etQuantity, so EditText-specific calls on it need a cast
   * by the caller. etrefNo and etremark below are bound as EditText.
   */
  @NonNull
  public final TextView etQuantity;

  @NonNull
  public final EditText etrefNo;

  @NonNull
  public final EditText etremark;

  @NonNull
  public final ImageView fabNext;

  @NonNull
  public final ImageView fabPrev;

  @NonNull
  public final LinearLayout fslvCheckbox;

  @NonNull
  public final LinearLayout fslvProductCode;

  @NonNull
  public final LinearLayout fslvProductName;

  @NonNull
  public final LinearLayout fslvProductVendorMfgCode;

  @NonNull
  public final LinearLayout fslvQuantity;

  @NonNull
  public final LinearLayout fslvRefNo;

  @NonNull
  public final LinearLayout fslvRemark;

  @NonNull
  public final LinearLayout fslvTotalDiamondCts;

  @NonNull
  public final LinearLayout fslvTotalGrossWt;

  @NonNull
  public final LinearLayout fslvTotalNetWt;

  /**
   * Not found by an id lookup. bind assigns the root itself here, so this field and rootView are
   * the same reference and either may be used.
   */
  @NonNull
  public final RelativeLayout fullscreenMain;

  @NonNull
  public final HorizontalScrollView hsThumbView;

  @NonNull
  public final ImageView imgDec;

  @NonNull
  public final ImageView imgInc;

  /**
   * Holds the project's indicator type. This class only stores the indicator and pager references
   * and does not connect them to each other.
   */
  @NonNull
  public final InkPageIndicatorForViewPager2 indicator;

  @NonNull
  public final ImageView ivBtnCart;

  @NonNull
  public final ImageView ivBtnUpdate;

  @NonNull
  public final ImageView ivBtnWishlist;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivInCart;

  /**
   * The only field marked nullable. bind stores whatever the lookup returns without a check, so
   * any code that reads this field has to handle null.
   */
  @Nullable
  public final LinearLayout ivInCartWishlistView;

  @NonNull
  public final ImageView ivInWishList;

  @NonNull
  public final ImageView ivTapToZoom;

  @NonNull
  public final LinearLayout llActionBtn;

  @NonNull
  public final LinearLayout llActionView;

  /**
   * Typed as RelativeLayout despite the ll prefix. The declared type, not the name, decides which
   * API is available.
   */
  @NonNull
  public final RelativeLayout llHeaderValue;

  @NonNull
  public final LinearLayout llImageTone;

  @NonNull
  public final LinearLayout llProductDetailsMain;

  @NonNull
  public final LinearLayout llRecommendedProducts;

  @NonNull
  public final LinearLayout llScrollToTop;

  @NonNull
  public final LinearLayout llSubProductCheckBox;

  @NonNull
  public final LinearLayout llTapToZoom;

  @NonNull
  public final LinearLayout llToneList;

  @NonNull
  public final LinearLayout llUsp;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final TextView loaderText;

  /**
   * Holds the BottomSheetLayout found under main_holder. It is looked up like every other required
   * child, so it is never null in a built binding.
   */
  @NonNull
  public final BottomSheetLayout mainHolder;

  /**
   * pager is an androidx ViewPager2, while pagerProductDetails below is the project's JfViewPager.
   * They are separate widgets with separate ids, so pick the field by the widget you need.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final JfViewPager pagerProductDetails;

  @NonNull
  public final RelativeLayout rlProductImage;

  /**
   * Bound as a plain View, so any view class declared under row_thumb_top satisfies the lookup.
   */
  @NonNull
  public final View rowThumbTop;

  @NonNull
  public final ImageView scrollUpArrow;

  @NonNull
  public final TextView scrollUpText;

  /**
   * Only the ShimmerFrameLayout reference is kept here. Starting or stopping its effect is left to
   * whoever holds the binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SmartTabLayout subProductTabLayout;

  @NonNull
  public final TextView textRemarks;

  @NonNull
  public final LinearLayout thumbnails;

  @NonNull
  public final TextView tvAvlQty;

  @NonNull
  public final TextView tvBtnCart;

  @NonNull
  public final TextView tvBtnRemove;

  @NonNull
  public final TextView tvBtnTryOn;

  @NonNull
  public final TextView tvBtnUpdate;

  @NonNull
  public final TextView tvBtnWishlist;

  @NonNull
  public final TextView tvCatHeader;

  @NonNull
  public final TextView tvFslvTotalGwtLabel;

  @NonNull
  public final TextView tvFslvTotalNwtLabel;

  @NonNull
  public final TextView tvGoldTons;

  /**
   * tvProductCode holds the view with id tvProductCode. tvProductCode1 below holds the view with
   * the differently spelled id tv_product_code. Check the id when choosing between the two fields.
   */
  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductCode1;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSimmerView;

  @NonNull
  public final TextView tvSkuHeader;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTapToZoom;

  @NonNull
  public final TextView tvTotalDiamondCts;

  @NonNull
  public final TextView tvTotalGrossWt;

  @NonNull
  public final TextView tvTotalHeader;

  @NonNull
  public final TextView tvTotalNetWt;

  @NonNull
  public final TextView tvVendorMfgCode;

  @NonNull
  public final TextView tvquantityName;

  /**
   * Private so that only bind can build an instance, after it has checked the required views. The
   * parameters are positional and many share a type such as LinearLayout or TextView. Swapping two
   * arguments of the same type still compiles but binds the wrong view to a field, so the call in
   * bind must keep exactly this order.
   */
  private FragmentFullscreenBinding(@NonNull RelativeLayout rootView, @NonNull View Fullscreen,
      @NonNull Button btnAddtocartSecoundry, @NonNull LinearLayout btnCart,
      @NonNull LinearLayout btnRemove, @NonNull LinearLayout btnTryOn,
      @NonNull LinearLayout btnUpdate, @NonNull Button btnUpdatecartSecoundry,
      @NonNull LinearLayout btnWishList, @NonNull JfScrollView csTabScroll,
      @NonNull TextView etQuantity, @NonNull EditText etrefNo, @NonNull EditText etremark,
      @NonNull ImageView fabNext, @NonNull ImageView fabPrev, @NonNull LinearLayout fslvCheckbox,
      @NonNull LinearLayout fslvProductCode, @NonNull LinearLayout fslvProductName,
      @NonNull LinearLayout fslvProductVendorMfgCode, @NonNull LinearLayout fslvQuantity,
      @NonNull LinearLayout fslvRefNo, @NonNull LinearLayout fslvRemark,
      @NonNull LinearLayout fslvTotalDiamondCts, @NonNull LinearLayout fslvTotalGrossWt,
      @NonNull LinearLayout fslvTotalNetWt, @NonNull RelativeLayout fullscreenMain,
      @NonNull HorizontalScrollView hsThumbView, @NonNull ImageView imgDec,
      @NonNull ImageView imgInc, @NonNull InkPageIndicatorForViewPager2 indicator,
      @NonNull ImageView ivBtnCart, @NonNull ImageView ivBtnUpdate,
      @NonNull ImageView ivBtnWishlist, @NonNull ImageView ivDot, @NonNull ImageView ivInCart,
      @Nullable LinearLayout ivInCartWishlistView, @NonNull ImageView ivInWishList,
      @NonNull ImageView ivTapToZoom, @NonNull LinearLayout llActionBtn,
      @NonNull LinearLayout llActionView, @NonNull RelativeLayout llHeaderValue,
      @NonNull LinearLayout llImageTone, @NonNull LinearLayout llProductDetailsMain,
      @NonNull LinearLayout llRecommendedProducts, @NonNull LinearLayout llScrollToTop,
      @NonNull LinearLayout llSubProductCheckBox, @NonNull LinearLayout llTapToZoom,
      @NonNull LinearLayout llToneList, @NonNull LinearLayout llUsp, @NonNull LinearLayout loader,
      @NonNull ProgressBar loaderProgress, @NonNull TextView loaderText,
      @NonNull BottomSheetLayout mainHolder, @NonNull ViewPager2 pager,
      @NonNull JfViewPager pagerProductDetails, @NonNull RelativeLayout rlProductImage,
      @NonNull View rowThumbTop, @NonNull ImageView scrollUpArrow,
      @NonNull TextView scrollUpText, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SmartTabLayout subProductTabLayout, @NonNull TextView textRemarks,
      @NonNull LinearLayout thumbnails, @NonNull TextView tvAvlQty, @NonNull TextView tvBtnCart,
      @NonNull TextView tvBtnRemove, @NonNull TextView tvBtnTryOn, @NonNull TextView tvBtnUpdate,
      @NonNull TextView tvBtnWishlist, @NonNull TextView tvCatHeader,
      @NonNull TextView tvFslvTotalGwtLabel, @NonNull TextView tvFslvTotalNwtLabel,
      @NonNull TextView tvGoldTons, @NonNull TextView tvProductCode,
      @NonNull TextView tvProductCode1, @NonNull TextView tvProductName, @NonNull TextView tvSelect,
      @NonNull TextView tvSimmerView, @NonNull TextView tvSkuHeader, @NonNull TextView tvStatus,
      @NonNull TextView tvTapToZoom, @NonNull TextView tvTotalDiamondCts,
      @NonNull TextView tvTotalGrossWt, @NonNull TextView tvTotalHeader,
      @NonNull TextView tvTotalNetWt, @NonNull TextView tvVendorMfgCode,
      @NonNull TextView tvquantityName) {
    // Only assigns each argument to its field. No view is configured or attached here, so building
    // a binding leaves the view hierarchy unchanged.
    this.rootView = rootView;
    this.Fullscreen = Fullscreen;
    this.btnAddtocartSecoundry = btnAddtocartSecoundry;
    this.btnCart = btnCart;
    this.btnRemove = btnRemove;
    this.btnTryOn = btnTryOn;
    this.btnUpdate = btnUpdate;
    this.btnUpdatecartSecoundry = btnUpdatecartSecoundry;
    this.btnWishList = btnWishList;
    this.csTabScroll = csTabScroll;
    this.etQuantity = etQuantity;
    this.etrefNo = etrefNo;
    this.etremark = etremark;
    this.fabNext = fabNext;
    this.fabPrev = fabPrev;
    this.fslvCheckbox = fslvCheckbox;
    this.fslvProductCode = fslvProductCode;
    this.fslvProductName = fslvProductName;
    this.fslvProductVendorMfgCode = fslvProductVendorMfgCode;
    this.fslvQuantity = fslvQuantity;
    this.fslvRefNo = fslvRefNo;
    this.fslvRemark = fslvRemark;
    this.fslvTotalDiamondCts = fslvTotalDiamondCts;
    this.fslvTotalGrossWt = fslvTotalGrossWt;
    this.fslvTotalNetWt = fslvTotalNetWt;
    this.fullscreenMain = fullscreenMain;
    this.hsThumbView = hsThumbView;
    this.imgDec = imgDec;
    this.imgInc = imgInc;
    this.indicator = indicator;
    this.ivBtnCart = ivBtnCart;
    this.ivBtnUpdate = ivBtnUpdate;
    this.ivBtnWishlist = ivBtnWishlist;
    this.ivDot = ivDot;
    this.ivInCart = ivInCart;
    // The only assignment that may store null, matching the nullable parameter.
    this.ivInCartWishlistView = ivInCartWishlistView;
    this.ivInWishList = ivInWishList;
    this.ivTapToZoom = ivTapToZoom;
    this.llActionBtn = llActionBtn;
    this.llActionView = llActionView;
    this.llHeaderValue = llHeaderValue;
    this.llImageTone = llImageTone;
    this.llProductDetailsMain = llProductDetailsMain;
    this.llRecommendedProducts = llRecommendedProducts;
    this.llScrollToTop = llScrollToTop;
    this.llSubProductCheckBox = llSubProductCheckBox;
    this.llTapToZoom = llTapToZoom;
    this.llToneList = llToneList;
    this.llUsp = llUsp;
    this.loader = loader;
    this.loaderProgress = loaderProgress;
    this.loaderText = loaderText;
    this.mainHolder = mainHolder;
    this.pager = pager;
    this.pagerProductDetails = pagerProductDetails;
    this.rlProductImage = rlProductImage;
    this.rowThumbTop = rowThumbTop;
    this.scrollUpArrow = scrollUpArrow;
    this.scrollUpText = scrollUpText;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subProductTabLayout = subProductTabLayout;
    this.textRemarks = textRemarks;
    this.thumbnails = thumbnails;
    this.tvAvlQty = tvAvlQty;
    this.tvBtnCart = tvBtnCart;
    this.tvBtnRemove = tvBtnRemove;
    this.tvBtnTryOn = tvBtnTryOn;
    this.tvBtnUpdate = tvBtnUpdate;
    this.tvBtnWishlist = tvBtnWishlist;
    this.tvCatHeader = tvCatHeader;
    this.tvFslvTotalGwtLabel = tvFslvTotalGwtLabel;
    this.tvFslvTotalNwtLabel = tvFslvTotalNwtLabel;
    this.tvGoldTons = tvGoldTons;
    this.tvProductCode = tvProductCode;
    this.tvProductCode1 = tvProductCode1;
    this.tvProductName = tvProductName;
    this.tvSelect = tvSelect;
    this.tvSimmerView = tvSimmerView;
    this.tvSkuHeader = tvSkuHeader;
    this.tvStatus = tvStatus;
    this.tvTapToZoom = tvTapToZoom;
    this.tvTotalDiamondCts = tvTotalDiamondCts;
    this.tvTotalGrossWt = tvTotalGrossWt;
    this.tvTotalHeader = tvTotalHeader;
    this.tvTotalNetWt = tvTotalNetWt;
    this.tvVendorMfgCode = tvVendorMfgCode;
    this.tvquantityName = tvquantityName;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received, not a copy or a new lookup.
    return rootView;
  }

  /**
   * Overload for callers that have no parent. It delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root. The returned root is detached and must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds the root to parent before binding. The parent, when
   * given, supplies the layout params for the root.
   */
  @NonNull
  public static FragmentFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. With true, the inflater
    // would return parent rather than the layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.fragment_fullscreen, parent, false);
    // Precondition: passing attachToParent as true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws for a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    // Both inflate overloads reach bind here, so the required-view checks and the error message
    // are the same whichever entry point is used.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id in a fixed order and exits the
   * labeled block at the first null. If every required view is found, it constructs and returns
   * the binding. Otherwise control falls to the lines after the block, which build an error from
   * id. rootView must also be a RelativeLayout, which the cast for fullscreenMain enforces.
   */
  @NonNull
  public static FragmentFullscreenBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId jumps past the return to the error-reporting lines. The label and the String
    // variable named missingId at the end are separate, because Java keeps labels in their own
    // namespace.
    missingId: {
      id = R.id.Fullscreen;
      // findChildViewById skips rootView itself and searches the trees of its children. The result
      // type is inferred from the variable, so a view of an incompatible class under this id
      // throws ClassCastException on assignment instead of taking the break.
      View Fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (Fullscreen == null) {
        break missingId;
      }

      // Example: if the layout has Fullscreen but lacks btn_addtocart_secoundry, the first check
      // passes and id becomes R.id.btn_addtocart_secoundry. The lookup then returns null, and the
      // break leaves id holding that value. The exception message therefore ends with
      // ":id/btn_addtocart_secoundry".
      id = R.id.btn_addtocart_secoundry;
      Button btnAddtocartSecoundry = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtocartSecoundry == null) {
        break missingId;
      }

      // The variable is a LinearLayout, so the view declared as btnCart must be a LinearLayout or
      // subclass. Its name does not make it a Button.
      id = R.id.btnCart;
      LinearLayout btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnTryOn;
      LinearLayout btnTryOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTryOn == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_updatecart_secoundry;
      Button btnUpdatecartSecoundry = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatecartSecoundry == null) {
        break missingId;
      }

      id = R.id.btnWishList;
      LinearLayout btnWishList = ViewBindings.findChildViewById(rootView, id);
      if (btnWishList == null) {
        break missingId;
      }

      id = R.id.cs_tab_scroll;
      JfScrollView csTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (csTabScroll == null) {
        break missingId;
      }

      // The variable is a TextView, and EditText extends TextView. So this lookup accepts an
      // EditText under etQuantity as well as a plain TextView.
      id = R.id.etQuantity;
      TextView etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.etref_no;
      EditText etrefNo = ViewBindings.findChildViewById(rootView, id);
      if (etrefNo == null) {
        break missingId;
      }

      id = R.id.etremark;
      EditText etremark = ViewBindings.findChildViewById(rootView, id);
      if (etremark == null) {
        break missingId;
      }

      id = R.id.fab_next;
      ImageView fabNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNext == null) {
        break missingId;
      }

      id = R.id.fab_prev;
      ImageView fabPrev = ViewBindings.findChildViewById(rootView, id);
      if (fabPrev == null) {
        break missingId;
      }

      id = R.id.fslv_Checkbox;
      LinearLayout fslvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fslvCheckbox == null) {
        break missingId;
      }

      id = R.id.fslv_product_code;
      LinearLayout fslvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (fslvProductCode == null) {
        break missingId;
      }

      id = R.id.fslv_product_name;
      LinearLayout fslvProductName = ViewBindings.findChildViewById(rootView, id);
      if (fslvProductName == null) {
        break missingId;
      }

      id = R.id.fslv_product_vendor_mfg_code;
      LinearLayout fslvProductVendorMfgCode = ViewBindings.findChildViewById(rootView, id);
      if (fslvProductVendorMfgCode == null) {
        break missingId;
      }

      id = R.id.fslv_quantity;
      LinearLayout fslvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fslvQuantity == null) {
        break missingId;
      }

      id = R.id.fslv_ref_no;
      LinearLayout fslvRefNo = ViewBindings.findChildViewById(rootView, id);
      if (fslvRefNo == null) {
        break missingId;
      }

      id = R.id.fslv_remark;
      LinearLayout fslvRemark = ViewBindings.findChildViewById(rootView, id);
      if (fslvRemark == null) {
        break missingId;
      }

      id = R.id.fslv_total_diamond_cts;
      LinearLayout fslvTotalDiamondCts = ViewBindings.findChildViewById(rootView, id);
      if (fslvTotalDiamondCts == null) {
        break missingId;
      }

      id = R.id.fslv_total_gross_wt;
      LinearLayout fslvTotalGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (fslvTotalGrossWt == null) {
        break missingId;
      }

      id = R.id.fslv_total_net_wt;
      LinearLayout fslvTotalNetWt = ViewBindings.findChildViewById(rootView, id);
      if (fslvTotalNetWt == null) {
        break missingId;
      }

      // Not a lookup, because findChildViewById never examines rootView itself. A root that is not
      // a RelativeLayout throws ClassCastException here, but only once every lookup above has
      // succeeded. If an earlier view is missing, the NullPointerException for that view is thrown
      // instead.
      RelativeLayout fullscreenMain = (RelativeLayout) rootView;

      id = R.id.hs_thumb_view;
      HorizontalScrollView hsThumbView = ViewBindings.findChildViewById(rootView, id);
      if (hsThumbView == null) {
        break missingId;
      }

      id = R.id.img_dec;
      ImageView imgDec = ViewBindings.findChildViewById(rootView, id);
      if (imgDec == null) {
        break missingId;
      }

      id = R.id.img_inc;
      ImageView imgInc = ViewBindings.findChildViewById(rootView, id);
      if (imgInc == null) {
        break missingId;
      }

      // Like every typed lookup here, this one succeeds only if the view under indicator is an
      // InkPageIndicatorForViewPager2 or a subclass of it.
      id = R.id.indicator;
      InkPageIndicatorForViewPager2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBtnCart;
      ImageView ivBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCart == null) {
        break missingId;
      }

      id = R.id.ivBtnUpdate;
      ImageView ivBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnUpdate == null) {
        break missingId;
      }

      id = R.id.ivBtnWishlist;
      ImageView ivBtnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnWishlist == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivInCart;
      ImageView ivInCart = ViewBindings.findChildViewById(rootView, id);
      if (ivInCart == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      LinearLayout ivInCartWishlistView = ViewBindings.findChildViewById(rootView,
          R.id.ivInCartWishlistView);

      // The optional lookup above passed its id directly and left id at R.id.ivInCart. This
      // assignment is what keeps the error message accurate if ivInWishList is missing. Any new
      // required lookup must also set id before searching.
      id = R.id.ivInWishList;
      ImageView ivInWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivInWishList == null) {
        break missingId;
      }

      id = R.id.iv_tap_to_zoom;
      ImageView ivTapToZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivTapToZoom == null) {
        break missingId;
      }

      id = R.id.ll_action_btn;
      LinearLayout llActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llActionBtn == null) {
        break missingId;
      }

      id = R.id.ll_action_View;
      LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
      if (llActionView == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout variable, so the view under ll_header_value must be a
      // RelativeLayout or subclass, whatever its id suggests.
      id = R.id.ll_header_value;
      RelativeLayout llHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderValue == null) {
        break missingId;
      }

      id = R.id.ll_image_tone;
      LinearLayout llImageTone = ViewBindings.findChildViewById(rootView, id);
      if (llImageTone == null) {
        break missingId;
      }

      id = R.id.ll_product_details_main;
      LinearLayout llProductDetailsMain = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetailsMain == null) {
        break missingId;
      }

      id = R.id.ll_recommended_products;
      LinearLayout llRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.llScrollToTop;
      LinearLayout llScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (llScrollToTop == null) {
        break missingId;
      }

      id = R.id.llSubProductCheckBox;
      LinearLayout llSubProductCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llSubProductCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_tap_to_zoom;
      LinearLayout llTapToZoom = ViewBindings.findChildViewById(rootView, id);
      if (llTapToZoom == null) {
        break missingId;
      }

      id = R.id.ll_tone_list;
      LinearLayout llToneList = ViewBindings.findChildViewById(rootView, id);
      if (llToneList == null) {
        break missingId;
      }

      id = R.id.llUsp;
      LinearLayout llUsp = ViewBindings.findChildViewById(rootView, id);
      if (llUsp == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_progress;
      ProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgress == null) {
        break missingId;
      }

      id = R.id.loader_text;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      // A missing main_holder is reported only if every view checked before it was found. When
      // several views are absent, the message names just the first one in this order.
      id = R.id.main_holder;
      BottomSheetLayout mainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainHolder == null) {
        break missingId;
      }

      // The ViewPager2 is found like any other child. No adapter or page state is set up here.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerProductDetails;
      JfViewPager pagerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (pagerProductDetails == null) {
        break missingId;
      }

      id = R.id.rl_product_image;
      RelativeLayout rlProductImage = ViewBindings.findChildViewById(rootView, id);
      if (rlProductImage == null) {
        break missingId;
      }

      // A plain View variable, so any class under row_thumb_top passes. Only absence can cause the
      // break.
      id = R.id.row_thumb_top;
      View rowThumbTop = ViewBindings.findChildViewById(rootView, id);
      if (rowThumbTop == null) {
        break missingId;
      }

      id = R.id.scroll_up_arrow;
      ImageView scrollUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpArrow == null) {
        break missingId;
      }

      id = R.id.scroll_up_text;
      TextView scrollUpText = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpText == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.subProductTabLayout;
      SmartTabLayout subProductTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subProductTabLayout == null) {
        break missingId;
      }

      id = R.id.text_remarks;
      TextView textRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textRemarks == null) {
        break missingId;
      }

      id = R.id.thumbnails;
      LinearLayout thumbnails = ViewBindings.findChildViewById(rootView, id);
      if (thumbnails == null) {
        break missingId;
      }

      id = R.id.tv_avl_qty;
      TextView tvAvlQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlQty == null) {
        break missingId;
      }

      id = R.id.tvBtnCart;
      TextView tvBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCart == null) {
        break missingId;
      }

      id = R.id.tvBtnRemove;
      TextView tvBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRemove == null) {
        break missingId;
      }

      id = R.id.tvBtnTryOn;
      TextView tvBtnTryOn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTryOn == null) {
        break missingId;
      }

      id = R.id.tvBtnUpdate;
      TextView tvBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUpdate == null) {
        break missingId;
      }

      id = R.id.tvBtnWishlist;
      TextView tvBtnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnWishlist == null) {
        break missingId;
      }

      id = R.id.tvCatHeader;
      TextView tvCatHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCatHeader == null) {
        break missingId;
      }

      id = R.id.tv_fslv_total_gwt_label;
      TextView tvFslvTotalGwtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFslvTotalGwtLabel == null) {
        break missingId;
      }

      id = R.id.tv_fslv_total_nwt_label;
      TextView tvFslvTotalNwtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFslvTotalNwtLabel == null) {
        break missingId;
      }

      id = R.id.tv_gold_tons;
      TextView tvGoldTons = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldTons == null) {
        break missingId;
      }

      // tvProductCode and tv_product_code are distinct ids with separate lookups. Either one being
      // absent breaks with its own id.
      id = R.id.tvProductCode;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      // Stored in tvProductCode1, not tvProductCode. Keep that pairing if these ids are ever
      // renamed.
      id = R.id.tv_product_code;
      TextView tvProductCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode1 == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_simmerView;
      TextView tvSimmerView = ViewBindings.findChildViewById(rootView, id);
      if (tvSimmerView == null) {
        break missingId;
      }

      id = R.id.tvSkuHeader;
      TextView tvSkuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuHeader == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_zoom;
      TextView tvTapToZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToZoom == null) {
        break missingId;
      }

      id = R.id.tv_total_diamond_cts;
      TextView tvTotalDiamondCts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiamondCts == null) {
        break missingId;
      }

      id = R.id.tv_total_gross_wt;
      TextView tvTotalGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGrossWt == null) {
        break missingId;
      }

      id = R.id.tvTotalHeader;
      TextView tvTotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHeader == null) {
        break missingId;
      }

      id = R.id.tv_total_net_wt;
      TextView tvTotalNetWt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNetWt == null) {
        break missingId;
      }

      id = R.id.tv_vendor_mfg_code;
      TextView tvVendorMfgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorMfgCode == null) {
        break missingId;
      }

      // The last required lookup. Every required id assigned above must be present for control to
      // reach the return that follows.
      id = R.id.tvquantity_name;
      TextView tvquantityName = ViewBindings.findChildViewById(rootView, id);
      if (tvquantityName == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The root is cast again here,
      // which cannot fail because the same cast already succeeded for fullscreenMain. The
      // arguments must stay in the constructor's parameter order.
      return new FragmentFullscreenBinding((RelativeLayout) rootView, Fullscreen,
          btnAddtocartSecoundry, btnCart, btnRemove, btnTryOn, btnUpdate, btnUpdatecartSecoundry,
          btnWishList, csTabScroll, etQuantity, etrefNo, etremark, fabNext, fabPrev, fslvCheckbox,
          fslvProductCode, fslvProductName, fslvProductVendorMfgCode, fslvQuantity, fslvRefNo,
          fslvRemark, fslvTotalDiamondCts, fslvTotalGrossWt, fslvTotalNetWt, fullscreenMain,
          hsThumbView, imgDec, imgInc, indicator, ivBtnCart, ivBtnUpdate, ivBtnWishlist, ivDot,
          ivInCart, ivInCartWishlistView, ivInWishList, ivTapToZoom, llActionBtn, llActionView,
          llHeaderValue, llImageTone, llProductDetailsMain, llRecommendedProducts, llScrollToTop,
          llSubProductCheckBox, llTapToZoom, llToneList, llUsp, loader, loaderProgress, loaderText,
          mainHolder, pager, pagerProductDetails, rlProductImage, rowThumbTop, scrollUpArrow,
          scrollUpText, shimmerViewContainer, subProductTabLayout, textRemarks, thumbnails, tvAvlQty,
          tvBtnCart, tvBtnRemove, tvBtnTryOn, tvBtnUpdate, tvBtnWishlist, tvCatHeader,
          tvFslvTotalGwtLabel, tvFslvTotalNwtLabel, tvGoldTons, tvProductCode, tvProductCode1,
          tvProductName, tvSelect, tvSimmerView, tvSkuHeader, tvStatus, tvTapToZoom,
          tvTotalDiamondCts, tvTotalGrossWt, tvTotalHeader, tvTotalNetWt, tvVendorMfgCode,
          tvquantityName);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName
    // formats it as package:type/entry, so a missing loader gives "<package>:id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled as NullPointerException with a message such as "Missing
    // required view with ID: <package>:id/loader". That message names only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
