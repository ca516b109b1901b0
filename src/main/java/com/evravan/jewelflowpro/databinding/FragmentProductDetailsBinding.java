/*
 * Wraps the view tree of the fragment_product_details layout in one object whose final fields
 * point at the views found in it, so callers reach them without searching by ID themselves.
 * Control enters through one of the inflate overloads, which inflate the layout and hand its top
 * view to bind, or through bind directly when a tree already exists. bind looks up each required
 * ID under the root in a fixed order and stops at the first one that is absent. It then either
 * calls the private constructor with every found view or throws a NullPointerException naming that
 * ID. The root must be a CoordinatorLayout; getRoot returns it, clSubProduct holds the same
 * object, and the view with ID bottomSheet is wrapped in a nested SelectionBottomsheetBinding
 * rather than kept as a plain view. After construction none of the object's references change.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Turns off every warning category for the whole class, so a warning caused by a hand edit
 * anywhere below will not appear in builds; changes here have to be checked by reading them.
 */
@SuppressWarnings("all")
public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. bind fills it with
   * the very view it was given, cast to CoordinatorLayout, and passes that same cast object as
   * clSubProduct, so this field and clSubProduct always refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a View but the nested binding built by SelectionBottomsheetBinding.bind from the view
   * found under R.id.bottomSheet; the views inside that part of the tree are reached through this
   * object's own fields. It is the only field built by a second binding class.
   */
  @NonNull
  public final SelectionBottomsheetBinding bottomSheet;

  /**
   * Never looked up by ID: bind sets it to rootView itself, so it is the same object getRoot
   * returns, and layout or visibility changes made through it act on the whole tree.
   */
  @NonNull
  public final CoordinatorLayout clSubProduct;

  /**
   * The one field typed ImageButton. The assignment from the generic lookup in bind casts the
   * found view, so a plain ImageView under R.id.grossWtInfo would make bind fail with
   * ClassCastException rather than with its missing-view message.
   */
  @NonNull
  public final ImageButton grossWtInfo;

  /**
   * The four header TextViews come from IDs spelled with underscores, such as
   * header_labourdetails; the field name drops the underscore and raises the next letter, giving
   * headerLabourdetails. To find a field's view in the layout, reverse that conversion.
   */
  @NonNull
  public final TextView headerLabourdetails;

  @NonNull
  public final TextView headerMaterialdetails;

  @NonNull
  public final TextView headerProductdetails;

  @NonNull
  public final TextView headerTaxdetails;

  /**
   * This field and the ImageView fields after it are each found under rootView by their own ID in
   * bind; a view under that ID that is not an ImageView, or a subclass of it, fails the cast at
   * assignment.
   */
  @NonNull
  public final ImageView ivBtnCart;

  @NonNull
  public final ImageView ivBtnUpdate;

  @NonNull
  public final ImageView ivBtnWishlist;

  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final ImageView ivClarity;

  @NonNull
  public final ImageView ivDcolor;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivGross;

  @NonNull
  public final ImageView ivHallmark;

  @NonNull
  public final ImageView ivKarat;

  @NonNull
  public final ImageView ivMaterialInfo;

  @NonNull
  public final ImageView ivPiece;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final ImageView ivVariant;

  /**
   * The LinearLayout fields from here to quantityRmkView are listed in the same order bind checks
   * them, and that order decides which ID a failure reports when several are absent.
   */
  @NonNull
  public final LinearLayout labourdetails;

  /**
   * Found under R.id.layout_detils; like every LinearLayout here it is stored exactly as found,
   * with no check on what children it holds.
   */
  @NonNull
  public final LinearLayout layoutDetils;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout lineGrandTotal;

  @NonNull
  public final LinearLayout lineTotalWeight;

  /**
   * llCerti and llCertiButton, like each ll pair with a Button or Buttons suffix below, come from
   * two different IDs and so are two different views; bind requires both to exist.
   */
  @NonNull
  public final LinearLayout llCerti;

  @NonNull
  public final LinearLayout llCertiButton;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llDiamondButtons;

  @NonNull
  public final LinearLayout llDiamondClarity;

  @NonNull
  public final LinearLayout llDiamondClarityButton;

  @NonNull
  public final LinearLayout llDiamondColor;

  @NonNull
  public final LinearLayout llDiamondColorButtons;

  /**
   * Comes from R.id.ll_fullSelection: the underscore is dropped and the letter after it raised,
   * while the capital S already present stays, giving llFullSelection.
   */
  @NonNull
  public final LinearLayout llFullSelection;

  @NonNull
  public final LinearLayout llGrossWt;

  @NonNull
  public final LinearLayout llGrossWtButtons;

  @NonNull
  public final LinearLayout llHallmark;

  @NonNull
  public final LinearLayout llHallmarkButton;

  @NonNull
  public final LinearLayout llKarat;

  @NonNull
  public final LinearLayout llKaratButton;

  @NonNull
  public final LinearLayout llLabour;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final LinearLayout llMaterialDetailHeader;

  @NonNull
  public final LinearLayout llPiece;

  @NonNull
  public final LinearLayout llPieceButtons;

  @NonNull
  public final LinearLayout llProductDetailsShadow;

  @NonNull
  public final LinearLayout llSelectionCatalogues;

  @NonNull
  public final LinearLayout llShowVideo;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llSizeButton;

  @NonNull
  public final LinearLayout llSubProductCheckBox;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llTone;

  @NonNull
  public final LinearLayout llToneButton;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llTotalAbove;

  @NonNull
  public final LinearLayout llTotalWeight;

  @NonNull
  public final LinearLayout llVariant;

  @NonNull
  public final LinearLayout llVariantButton;

  @NonNull
  public final LinearLayout matdetails;

  @NonNull
  public final LinearLayout prodetails;

  @NonNull
  public final LinearLayout quantityRmkView;

  /**
   * The dropdown containers are RelativeLayouts, not LinearLayouts; a field's declared type must
   * be the view's class in the layout or a superclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlCertiDropDown;

  @NonNull
  public final RelativeLayout rlDiamondColorDropDown;

  @NonNull
  public final RelativeLayout rlDiamondDropDown;

  @NonNull
  public final RelativeLayout rlGrossWtDropdown;

  @NonNull
  public final RelativeLayout rlHallmarkDropDown;

  @NonNull
  public final RelativeLayout rlKaratDropDown;

  @NonNull
  public final RelativeLayout rlPieceDropDown;

  @NonNull
  public final RelativeLayout rlSizeDropDown;

  @NonNull
  public final RelativeLayout rlToneDropDown;

  @NonNull
  public final RelativeLayout rlVariantDropDown;

  /**
   * Declared as a RelativeLayout, the same type as the rl fields before it, while its ID keeps the
   * rv spelling, R.id.rvDiamondClarityDropDown.
   */
  @NonNull
  public final RelativeLayout rvDiamondClarityDropDown;

  /**
   * Each selected field is typed TextView and found by an ID spelled exactly like its name, so no
   * name conversion applies; for example selectedKarat comes from R.id.selectedKarat.
   */
  @NonNull
  public final TextView selectedCerti;

  @NonNull
  public final TextView selectedDiamond;

  @NonNull
  public final TextView selectedDiamondClarity;

  @NonNull
  public final TextView selectedDiamondColor;

  @NonNull
  public final TextView selectedGrossWt;

  @NonNull
  public final TextView selectedHallmark;

  @NonNull
  public final TextView selectedKarat;

  @NonNull
  public final TextView selectedPiece;

  @NonNull
  public final TextView selectedSize;

  @NonNull
  public final TextView selectedTone;

  @NonNull
  public final TextView selectedVariant;

  /**
   * Typed EditText, so getText returns an Editable the caller can change in place; the field keeps
   * the spelling of its ID R.id.selectedgrosswtedit unchanged.
   */
  @NonNull
  public final EditText selectedgrosswtedit;

  /**
   * Built from R.id.subProduct_btnCart: dropping the underscore and raising the b gives
   * subProductBtnCart. The same rule yields the other subProduct fields; for example
   * subProduct_img_dec becomes subProductImgDec.
   */
  @NonNull
  public final LinearLayout subProductBtnCart;

  @NonNull
  public final LinearLayout subProductBtnUpdate;

  @NonNull
  public final LinearLayout subProductBtnWishList;

  @NonNull
  public final LinearLayout subProductBtns;

  /**
   * Declared as TextView although it sits among EditText fields; only TextView methods are
   * reachable through it without a cast, whatever subclass the layout places under
   * R.id.subProduct_etQuantity.
   */
  @NonNull
  public final TextView subProductEtQuantity;

  /**
   * Typed EditText and found under R.id.subProduct_etremark; its lowercase r survives the name
   * conversion because only the letter right after an underscore is raised.
   */
  @NonNull
  public final EditText subProductEtremark;

  @NonNull
  public final ImageView subProductImgDec;

  @NonNull
  public final ImageView subProductImgInc;

  @NonNull
  public final LinearLayout subProductQuantity;

  @NonNull
  public final LinearLayout subProductRemark;

  @NonNull
  public final TextView subProductTvBtnCart;

  @NonNull
  public final TextView subProductTvBtnUpdate;

  @NonNull
  public final TextView subProductTvBtnWishlist;

  /**
   * Distinct from llSubProductCheckBox above: this one comes from R.id.subproduct_Checkbox and the
   * other from R.id.llSubProductCheckBox, so the two fields hold different views even though their
   * names differ only in prefix and case.
   */
  @NonNull
  public final LinearLayout subproductCheckbox;

  @NonNull
  public final LinearLayout taxdetails;

  /**
   * totalAmount and totalAmountAbove come from R.id.totalAmount and R.id.totalAmount_above, while
   * tvTotalAmount and tvTotalAmountAbove further down come from their own IDs, so these are four
   * distinct views.
   */
  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmountAbove;

  @NonNull
  public final TextView totalWeight;

  /**
   * From R.id.tv_avl_qty: each underscore is dropped and the following letter raised, giving
   * tvAvlQty.
   */
  @NonNull
  public final TextView tvAvlQty;

  @NonNull
  public final TextView tvCretiLabel;

  @NonNull
  public final TextView tvDiamondClarityLabel;

  @NonNull
  public final TextView tvDiamondColorLabel;

  @NonNull
  public final TextView tvDiamondLabel;

  @NonNull
  public final TextView tvGrossLabel;

  @NonNull
  public final TextView tvHallmarkLabel;

  @NonNull
  public final TextView tvKaratLabel;

  @NonNull
  public final TextView tvNotesDecs;

  @NonNull
  public final TextView tvNotesLabel;

  @NonNull
  public final TextView tvPieceLabel;

  @NonNull
  public final TextView tvSizeLabel;

  @NonNull
  public final TextView tvToneLabel;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountAbove;

  /**
   * tvTotalweight, from R.id.tvTotalweight, and totalWeight, from R.id.totalWeight, are different
   * views; beyond the tv prefix their names differ only in the case of the w.
   */
  @NonNull
  public final TextView tvTotalweight;

  @NonNull
  public final TextView tvVariantLabel;

  /**
   * From R.id.tvquantity_name; only the n after the underscore is raised, so the q stays lower
   * case.
   */
  @NonNull
  public final TextView tvquantityName;

  /**
   * The only Button field. R.id.view_details_btn is the last ID bind checks, so it is reported as
   * missing only when every earlier ID was found.
   */
  @NonNull
  public final Button viewDetailsBtn;

  private FragmentProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectionBottomsheetBinding bottomSheet,
      @NonNull CoordinatorLayout clSubProduct, @NonNull ImageButton grossWtInfo,
      @NonNull TextView headerLabourdetails, @NonNull TextView headerMaterialdetails,
      @NonNull TextView headerProductdetails, @NonNull TextView headerTaxdetails,
      @NonNull ImageView ivBtnCart, @NonNull ImageView ivBtnUpdate, @NonNull ImageView ivBtnWishlist,
      @NonNull ImageView ivCertification, @NonNull ImageView ivClarity, @NonNull ImageView ivDcolor,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivGross, @NonNull ImageView ivHallmark,
      @NonNull ImageView ivKarat, @NonNull ImageView ivMaterialInfo, @NonNull ImageView ivPiece,
      @NonNull ImageView ivSize, @NonNull ImageView ivTone, @NonNull ImageView ivVariant,
      @NonNull LinearLayout labourdetails, @NonNull LinearLayout layoutDetils,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout lineGrandTotal,
      @NonNull LinearLayout lineTotalWeight, @NonNull LinearLayout llCerti,
      @NonNull LinearLayout llCertiButton, @NonNull LinearLayout llDiamond,
      @NonNull LinearLayout llDiamondButtons, @NonNull LinearLayout llDiamondClarity,
      @NonNull LinearLayout llDiamondClarityButton, @NonNull LinearLayout llDiamondColor,
      @NonNull LinearLayout llDiamondColorButtons, @NonNull LinearLayout llFullSelection,
      @NonNull LinearLayout llGrossWt, @NonNull LinearLayout llGrossWtButtons,
      @NonNull LinearLayout llHallmark, @NonNull LinearLayout llHallmarkButton,
      @NonNull LinearLayout llKarat, @NonNull LinearLayout llKaratButton,
      @NonNull LinearLayout llLabour, @NonNull LinearLayout llMaterial,
      @NonNull LinearLayout llMaterialDetailHeader, @NonNull LinearLayout llPiece,
      @NonNull LinearLayout llPieceButtons, @NonNull LinearLayout llProductDetailsShadow,
      @NonNull LinearLayout llSelectionCatalogues, @NonNull LinearLayout llShowVideo,
      @NonNull LinearLayout llSize, @NonNull LinearLayout llSizeButton,
      @NonNull LinearLayout llSubProductCheckBox, @NonNull LinearLayout llTax,
      @NonNull LinearLayout llTone, @NonNull LinearLayout llToneButton,
      @NonNull LinearLayout llTotal, @NonNull LinearLayout llTotalAbove,
      @NonNull LinearLayout llTotalWeight, @NonNull LinearLayout llVariant,
      @NonNull LinearLayout llVariantButton, @NonNull LinearLayout matdetails,
      @NonNull LinearLayout prodetails, @NonNull LinearLayout quantityRmkView,
      @NonNull RelativeLayout rlCertiDropDown, @NonNull RelativeLayout rlDiamondColorDropDown,
      @NonNull RelativeLayout rlDiamondDropDown, @NonNull RelativeLayout rlGrossWtDropdown,
      @NonNull RelativeLayout rlHallmarkDropDown, @NonNull RelativeLayout rlKaratDropDown,
      @NonNull RelativeLayout rlPieceDropDown, @NonNull RelativeLayout rlSizeDropDown,
      @NonNull RelativeLayout rlToneDropDown, @NonNull RelativeLayout rlVariantDropDown,
      @NonNull RelativeLayout rvDiamondClarityDropDown, @NonNull TextView selectedCerti,
      @NonNull TextView selectedDiamond, @NonNull TextView selectedDiamondClarity,
      @NonNull TextView selectedDiamondColor, @NonNull TextView selectedGrossWt,
      @NonNull TextView selectedHallmark, @NonNull TextView selectedKarat,
      @NonNull TextView selectedPiece, @NonNull TextView selectedSize,
      @NonNull TextView selectedTone, @NonNull TextView selectedVariant,
      @NonNull EditText selectedgrosswtedit, @NonNull LinearLayout subProductBtnCart,
      @NonNull LinearLayout subProductBtnUpdate, @NonNull LinearLayout subProductBtnWishList,
      @NonNull LinearLayout subProductBtns, @NonNull TextView subProductEtQuantity,
      @NonNull EditText subProductEtremark, @NonNull ImageView subProductImgDec,
      @NonNull ImageView subProductImgInc, @NonNull LinearLayout subProductQuantity,
      @NonNull LinearLayout subProductRemark, @NonNull TextView subProductTvBtnCart,
      @NonNull TextView subProductTvBtnUpdate, @NonNull TextView subProductTvBtnWishlist,
      @NonNull LinearLayout subproductCheckbox, @NonNull LinearLayout taxdetails,
      @NonNull TextView totalAmount, @NonNull TextView totalAmountAbove,
      @NonNull TextView totalWeight, @NonNull TextView tvAvlQty, @NonNull TextView tvCretiLabel,
      @NonNull TextView tvDiamondClarityLabel, @NonNull TextView tvDiamondColorLabel,
      @NonNull TextView tvDiamondLabel, @NonNull TextView tvGrossLabel,
      @NonNull TextView tvHallmarkLabel, @NonNull TextView tvKaratLabel,
      @NonNull TextView tvNotesDecs, @NonNull TextView tvNotesLabel, @NonNull TextView tvPieceLabel,
      @NonNull TextView tvSizeLabel, @NonNull TextView tvToneLabel, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountAbove, @NonNull TextView tvTotalweight,
      @NonNull TextView tvVariantLabel, @NonNull TextView tvquantityName,
      @NonNull Button viewDetailsBtn) {
    // Plain stores with no copying or checks; each field is written exactly once here, which is
    // what allows all of them to be final.
    this.rootView = rootView;
    // Keeps the nested binding object itself, not the view it was built from.
    this.bottomSheet = bottomSheet;
    // Receives the same object as rootView, because bind passes its cast rootView in both
    // positions.
    this.clSubProduct = clSubProduct;
    this.grossWtInfo = grossWtInfo;
    this.headerLabourdetails = headerLabourdetails;
    this.headerMaterialdetails = headerMaterialdetails;
    this.headerProductdetails = headerProductdetails;
    this.headerTaxdetails = headerTaxdetails;
    this.ivBtnCart = ivBtnCart;
    this.ivBtnUpdate = ivBtnUpdate;
    this.ivBtnWishlist = ivBtnWishlist;
    this.ivCertification = ivCertification;
    this.ivClarity = ivClarity;
    this.ivDcolor = ivDcolor;
    this.ivDiamond = ivDiamond;
    this.ivGross = ivGross;
    this.ivHallmark = ivHallmark;
    this.ivKarat = ivKarat;
    this.ivMaterialInfo = ivMaterialInfo;
    this.ivPiece = ivPiece;
    this.ivSize = ivSize;
    this.ivTone = ivTone;
    this.ivVariant = ivVariant;
    this.labourdetails = labourdetails;
    this.layoutDetils = layoutDetils;
    this.layoutMain = layoutMain;
    this.lineGrandTotal = lineGrandTotal;
    this.lineTotalWeight = lineTotalWeight;
    this.llCerti = llCerti;
    this.llCertiButton = llCertiButton;
    this.llDiamond = llDiamond;
    this.llDiamondButtons = llDiamondButtons;
    this.llDiamondClarity = llDiamondClarity;
    this.llDiamondClarityButton = llDiamondClarityButton;
    this.llDiamondColor = llDiamondColor;
    this.llDiamondColorButtons = llDiamondColorButtons;
    this.llFullSelection = llFullSelection;
    this.llGrossWt = llGrossWt;
    this.llGrossWtButtons = llGrossWtButtons;
    this.llHallmark = llHallmark;
    this.llHallmarkButton = llHallmarkButton;
    this.llKarat = llKarat;
    this.llKaratButton = llKaratButton;
    this.llLabour = llLabour;
    this.llMaterial = llMaterial;
    this.llMaterialDetailHeader = llMaterialDetailHeader;
    this.llPiece = llPiece;
    this.llPieceButtons = llPieceButtons;
    this.llProductDetailsShadow = llProductDetailsShadow;
    this.llSelectionCatalogues = llSelectionCatalogues;
    this.llShowVideo = llShowVideo;
    this.llSize = llSize;
    this.llSizeButton = llSizeButton;
    this.llSubProductCheckBox = llSubProductCheckBox;
    this.llTax = llTax;
    this.llTone = llTone;
    this.llToneButton = llToneButton;
    this.llTotal = llTotal;
    this.llTotalAbove = llTotalAbove;
    this.llTotalWeight = llTotalWeight;
    this.llVariant = llVariant;
    this.llVariantButton = llVariantButton;
    this.matdetails = matdetails;
    this.prodetails = prodetails;
    this.quantityRmkView = quantityRmkView;
    this.rlCertiDropDown = rlCertiDropDown;
    this.rlDiamondColorDropDown = rlDiamondColorDropDown;
    this.rlDiamondDropDown = rlDiamondDropDown;
    this.rlGrossWtDropdown = rlGrossWtDropdown;
    this.rlHallmarkDropDown = rlHallmarkDropDown;
    this.rlKaratDropDown = rlKaratDropDown;
    this.rlPieceDropDown = rlPieceDropDown;
    this.rlSizeDropDown = rlSizeDropDown;
    this.rlToneDropDown = rlToneDropDown;
    this.rlVariantDropDown = rlVariantDropDown;
    this.rvDiamondClarityDropDown = rvDiamondClarityDropDown;
    this.selectedCerti = selectedCerti;
    this.selectedDiamond = selectedDiamond;
    this.selectedDiamondClarity = selectedDiamondClarity;
    this.selectedDiamondColor = selectedDiamondColor;
    this.selectedGrossWt = selectedGrossWt;
    this.selectedHallmark = selectedHallmark;
    this.selectedKarat = selectedKarat;
    this.selectedPiece = selectedPiece;
    this.selectedSize = selectedSize;
    this.selectedTone = selectedTone;
    this.selectedVariant = selectedVariant;
    this.selectedgrosswtedit = selectedgrosswtedit;
    this.subProductBtnCart = subProductBtnCart;
    this.subProductBtnUpdate = subProductBtnUpdate;
    this.subProductBtnWishList = subProductBtnWishList;
    this.subProductBtns = subProductBtns;
    this.subProductEtQuantity = subProductEtQuantity;
    this.subProductEtremark = subProductEtremark;
    this.subProductImgDec = subProductImgDec;
    this.subProductImgInc = subProductImgInc;
    this.subProductQuantity = subProductQuantity;
    this.subProductRemark = subProductRemark;
    this.subProductTvBtnCart = subProductTvBtnCart;
    this.subProductTvBtnUpdate = subProductTvBtnUpdate;
    this.subProductTvBtnWishlist = subProductTvBtnWishlist;
    this.subproductCheckbox = subproductCheckbox;
    this.taxdetails = taxdetails;
    this.totalAmount = totalAmount;
    this.totalAmountAbove = totalAmountAbove;
    this.totalWeight = totalWeight;
    this.tvAvlQty = tvAvlQty;
    this.tvCretiLabel = tvCretiLabel;
    this.tvDiamondClarityLabel = tvDiamondClarityLabel;
    this.tvDiamondColorLabel = tvDiamondColorLabel;
    this.tvDiamondLabel = tvDiamondLabel;
    this.tvGrossLabel = tvGrossLabel;
    this.tvHallmarkLabel = tvHallmarkLabel;
    this.tvKaratLabel = tvKaratLabel;
    this.tvNotesDecs = tvNotesDecs;
    this.tvNotesLabel = tvNotesLabel;
    this.tvPieceLabel = tvPieceLabel;
    this.tvSizeLabel = tvSizeLabel;
    this.tvToneLabel = tvToneLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountAbove = tvTotalAmountAbove;
    this.tvTotalweight = tvTotalweight;
    this.tvVariantLabel = tvVariantLabel;
    this.tvquantityName = tvquantityName;
    // Last store; after the constructor returns, the object's references never change, though the
    // views they point to stay mutable.
    this.viewDetailsBtn = viewDetailsBtn;
  }

  /**
   * Returns the view bind was given, already cast to CoordinatorLayout, so the declared return
   * type narrows ViewBinding's View and callers need no cast of their own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored reference without any lookup, so every call yields the same object.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With no parent the inflater has no
   * ViewGroup to build LayoutParams from, so the root gets none from this call until something
   * adds it to a parent.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which also keeps the longer overload
    // from reaching parent.addView with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_product_details and binds the result. parent may be null only when
   * attachToParent is false, because the attach branch calls parent.addView directly.
   */
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach: with true,
    // LayoutInflater would return parent instead of the layout's own top view, and bind needs that
    // top view to be the CoordinatorLayout. Passing parent still lets the inflater build
    // LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    // Attaching is done here, after inflation, so root keeps pointing at the layout's top view;
    // addView with one argument appends it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view or wrong root type surfaces from bind; when attachToParent was true the root
    // has already been added to parent by then, so a failure leaves it attached.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree without inflating anything. For each required ID in a
   * fixed order it records the ID in id, searches under rootView, and breaks out of the labelled
   * block at the first null. With all found it returns from inside the block; otherwise control
   * falls to the code after the block, which turns the recorded ID into a resource name and
   * throws. rootView must be a CoordinatorLayout or the cast inside the block throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives a break. It is assigned before the
    // first lookup, which satisfies Java's definite-assignment rule for its use after the block;
    // after a break it holds the ID whose lookup returned null.
    int id;
    // A labelled block, not a loop: break missingId jumps to the first statement after the closing
    // brace. The label and the String variable missingId below share a name without conflict,
    // since Java keeps labels and variables in separate namespaces.
    missingId: {
      // Setting id before every lookup is what makes the error message correct; a new lookup added
      // without its own id assignment would report the previous ID on failure.
      id = R.id.bottomSheet;
      // findChildViewById returns null when no view with the ID is found under rootView; that null
      // is what each check below tests.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Reached only when the bottomSheet view exists. The nested bind then works on that view,
      // and any exception it throws passes straight out of this method, since nothing here catches
      // it.
      SelectionBottomsheetBinding binding_bottomSheet = SelectionBottomsheetBinding.bind(bottomSheet);

      // Taken from rootView itself, not by ID. The cast runs after the bottomSheet check, so a
      // root that is not a CoordinatorLayout and also lacks bottomSheet reports the missing ID
      // first; with bottomSheet present, such a root ends here in ClassCastException.
      CoordinatorLayout clSubProduct = (CoordinatorLayout) rootView;

      // Each remaining block repeats the same three steps: record the ID, look it up, break if
      // absent. The result goes into a typed local, so the cast happens at this assignment; an
      // ImageView under R.id.grossWtInfo would throw ClassCastException instead of producing the
      // missing-view message.
      id = R.id.grossWtInfo;
      ImageButton grossWtInfo = ViewBindings.findChildViewById(rootView, id);
      if (grossWtInfo == null) {
        break missingId;
      }

      id = R.id.header_labourdetails;
      TextView headerLabourdetails = ViewBindings.findChildViewById(rootView, id);
      if (headerLabourdetails == null) {
        break missingId;
      }

      id = R.id.header_materialdetails;
      TextView headerMaterialdetails = ViewBindings.findChildViewById(rootView, id);
      if (headerMaterialdetails == null) {
        break missingId;
      }

      id = R.id.header_productdetails;
      TextView headerProductdetails = ViewBindings.findChildViewById(rootView, id);
      if (headerProductdetails == null) {
        break missingId;
      }

      id = R.id.header_taxdetails;
      TextView headerTaxdetails = ViewBindings.findChildViewById(rootView, id);
      if (headerTaxdetails == null) {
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

      id = R.id.iv_certification;
      ImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.iv_clarity;
      ImageView ivClarity = ViewBindings.findChildViewById(rootView, id);
      if (ivClarity == null) {
        break missingId;
      }

      id = R.id.iv_dcolor;
      ImageView ivDcolor = ViewBindings.findChildViewById(rootView, id);
      if (ivDcolor == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_gross;
      ImageView ivGross = ViewBindings.findChildViewById(rootView, id);
      if (ivGross == null) {
        break missingId;
      }

      id = R.id.iv_hallmark;
      ImageView ivHallmark = ViewBindings.findChildViewById(rootView, id);
      if (ivHallmark == null) {
        break missingId;
      }

      id = R.id.iv_karat;
      ImageView ivKarat = ViewBindings.findChildViewById(rootView, id);
      if (ivKarat == null) {
        break missingId;
      }

      id = R.id.iv_material_info;
      ImageView ivMaterialInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialInfo == null) {
        break missingId;
      }

      id = R.id.iv_piece;
      ImageView ivPiece = ViewBindings.findChildViewById(rootView, id);
      if (ivPiece == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_tone;
      ImageView ivTone = ViewBindings.findChildViewById(rootView, id);
      if (ivTone == null) {
        break missingId;
      }

      id = R.id.iv_variant;
      ImageView ivVariant = ViewBindings.findChildViewById(rootView, id);
      if (ivVariant == null) {
        break missingId;
      }

      id = R.id.labourdetails;
      LinearLayout labourdetails = ViewBindings.findChildViewById(rootView, id);
      if (labourdetails == null) {
        break missingId;
      }

      // Lookups follow the field order exactly. Example: if both R.id.layout_detils and R.id.llTax
      // were absent, the break happens here with id set to layout_detils, llTax is never searched,
      // and only layout_detils appears in the message.
      id = R.id.layout_detils;
      LinearLayout layoutDetils = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetils == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.line_grand_total;
      LinearLayout lineGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineGrandTotal == null) {
        break missingId;
      }

      id = R.id.line_total_weight;
      LinearLayout lineTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (lineTotalWeight == null) {
        break missingId;
      }

      id = R.id.llCerti;
      LinearLayout llCerti = ViewBindings.findChildViewById(rootView, id);
      if (llCerti == null) {
        break missingId;
      }

      id = R.id.llCertiButton;
      LinearLayout llCertiButton = ViewBindings.findChildViewById(rootView, id);
      if (llCertiButton == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      LinearLayout llDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llDiamondButtons;
      LinearLayout llDiamondButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondButtons == null) {
        break missingId;
      }

      id = R.id.llDiamondClarity;
      LinearLayout llDiamondClarity = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondClarity == null) {
        break missingId;
      }

      id = R.id.llDiamondClarityButton;
      LinearLayout llDiamondClarityButton = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondClarityButton == null) {
        break missingId;
      }

      id = R.id.llDiamondColor;
      LinearLayout llDiamondColor = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondColor == null) {
        break missingId;
      }

      id = R.id.llDiamondColorButtons;
      LinearLayout llDiamondColorButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondColorButtons == null) {
        break missingId;
      }

      // IDs are not all spelled alike (ll_fullSelection here, llGrossWt next); the R.id constant
      // must match the layout exactly, while the local and field names follow the converted form.
      id = R.id.ll_fullSelection;
      LinearLayout llFullSelection = ViewBindings.findChildViewById(rootView, id);
      if (llFullSelection == null) {
        break missingId;
      }

      id = R.id.llGrossWt;
      LinearLayout llGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (llGrossWt == null) {
        break missingId;
      }

      id = R.id.llGrossWtButtons;
      LinearLayout llGrossWtButtons = ViewBindings.findChildViewById(rootView, id);
      if (llGrossWtButtons == null) {
        break missingId;
      }

      id = R.id.llHallmark;
      LinearLayout llHallmark = ViewBindings.findChildViewById(rootView, id);
      if (llHallmark == null) {
        break missingId;
      }

      id = R.id.llHallmarkButton;
      LinearLayout llHallmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (llHallmarkButton == null) {
        break missingId;
      }

      id = R.id.llKarat;
      LinearLayout llKarat = ViewBindings.findChildViewById(rootView, id);
      if (llKarat == null) {
        break missingId;
      }

      id = R.id.llKaratButton;
      LinearLayout llKaratButton = ViewBindings.findChildViewById(rootView, id);
      if (llKaratButton == null) {
        break missingId;
      }

      id = R.id.llLabour;
      LinearLayout llLabour = ViewBindings.findChildViewById(rootView, id);
      if (llLabour == null) {
        break missingId;
      }

      id = R.id.llMaterial;
      LinearLayout llMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llMaterial == null) {
        break missingId;
      }

      id = R.id.ll_material_detail_header;
      LinearLayout llMaterialDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialDetailHeader == null) {
        break missingId;
      }

      id = R.id.llPiece;
      LinearLayout llPiece = ViewBindings.findChildViewById(rootView, id);
      if (llPiece == null) {
        break missingId;
      }

      id = R.id.llPieceButtons;
      LinearLayout llPieceButtons = ViewBindings.findChildViewById(rootView, id);
      if (llPieceButtons == null) {
        break missingId;
      }

      id = R.id.ll_product_details_shadow;
      LinearLayout llProductDetailsShadow = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetailsShadow == null) {
        break missingId;
      }

      id = R.id.llSelectionCatalogues;
      LinearLayout llSelectionCatalogues = ViewBindings.findChildViewById(rootView, id);
      if (llSelectionCatalogues == null) {
        break missingId;
      }

      id = R.id.llShowVideo;
      LinearLayout llShowVideo = ViewBindings.findChildViewById(rootView, id);
      if (llShowVideo == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.llSizeButton;
      LinearLayout llSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (llSizeButton == null) {
        break missingId;
      }

      id = R.id.llSubProductCheckBox;
      LinearLayout llSubProductCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llSubProductCheckBox == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.llTone;
      LinearLayout llTone = ViewBindings.findChildViewById(rootView, id);
      if (llTone == null) {
        break missingId;
      }

      id = R.id.llToneButton;
      LinearLayout llToneButton = ViewBindings.findChildViewById(rootView, id);
      if (llToneButton == null) {
        break missingId;
      }

      id = R.id.llTotal;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      // llTotal, llTotalAbove and llTotalWeight are three separate lookups under R.id.llTotal,
      // R.id.llTotal_above and R.id.llTotal_weight; finding llTotal says nothing about the other
      // two, and either can still stop the binding.
      id = R.id.llTotal_above;
      LinearLayout llTotalAbove = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAbove == null) {
        break missingId;
      }

      id = R.id.llTotal_weight;
      LinearLayout llTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (llTotalWeight == null) {
        break missingId;
      }

      id = R.id.llVariant;
      LinearLayout llVariant = ViewBindings.findChildViewById(rootView, id);
      if (llVariant == null) {
        break missingId;
      }

      id = R.id.llVariantButton;
      LinearLayout llVariantButton = ViewBindings.findChildViewById(rootView, id);
      if (llVariantButton == null) {
        break missingId;
      }

      id = R.id.matdetails;
      LinearLayout matdetails = ViewBindings.findChildViewById(rootView, id);
      if (matdetails == null) {
        break missingId;
      }

      id = R.id.prodetails;
      LinearLayout prodetails = ViewBindings.findChildViewById(rootView, id);
      if (prodetails == null) {
        break missingId;
      }

      id = R.id.quantity_rmk_view;
      LinearLayout quantityRmkView = ViewBindings.findChildViewById(rootView, id);
      if (quantityRmkView == null) {
        break missingId;
      }

      // From here the dropdown containers are cast to RelativeLayout at assignment; a LinearLayout
      // under one of these IDs would fail the cast, not the null check.
      id = R.id.rlCertiDropDown;
      RelativeLayout rlCertiDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCertiDropDown == null) {
        break missingId;
      }

      id = R.id.rlDiamondColorDropDown;
      RelativeLayout rlDiamondColorDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDiamondColorDropDown == null) {
        break missingId;
      }

      id = R.id.rlDiamondDropDown;
      RelativeLayout rlDiamondDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDiamondDropDown == null) {
        break missingId;
      }

      id = R.id.rlGrossWtDropdown;
      RelativeLayout rlGrossWtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (rlGrossWtDropdown == null) {
        break missingId;
      }

      id = R.id.rlHallmarkDropDown;
      RelativeLayout rlHallmarkDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlHallmarkDropDown == null) {
        break missingId;
      }

      id = R.id.rlKaratDropDown;
      RelativeLayout rlKaratDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlKaratDropDown == null) {
        break missingId;
      }

      id = R.id.rlPieceDropDown;
      RelativeLayout rlPieceDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlPieceDropDown == null) {
        break missingId;
      }

      id = R.id.rlSizeDropDown;
      RelativeLayout rlSizeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlSizeDropDown == null) {
        break missingId;
      }

      id = R.id.rlToneDropDown;
      RelativeLayout rlToneDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlToneDropDown == null) {
        break missingId;
      }

      id = R.id.rlVariantDropDown;
      RelativeLayout rlVariantDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlVariantDropDown == null) {
        break missingId;
      }

      // Last of the RelativeLayout lookups. It runs after rlVariantDropDown, so if both IDs were
      // absent only rlVariantDropDown would be reported.
      id = R.id.rvDiamondClarityDropDown;
      RelativeLayout rvDiamondClarityDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rvDiamondClarityDropDown == null) {
        break missingId;
      }

      id = R.id.selectedCerti;
      TextView selectedCerti = ViewBindings.findChildViewById(rootView, id);
      if (selectedCerti == null) {
        break missingId;
      }

      id = R.id.selectedDiamond;
      TextView selectedDiamond = ViewBindings.findChildViewById(rootView, id);
      if (selectedDiamond == null) {
        break missingId;
      }

      id = R.id.selectedDiamondClarity;
      TextView selectedDiamondClarity = ViewBindings.findChildViewById(rootView, id);
      if (selectedDiamondClarity == null) {
        break missingId;
      }

      id = R.id.selectedDiamondColor;
      TextView selectedDiamondColor = ViewBindings.findChildViewById(rootView, id);
      if (selectedDiamondColor == null) {
        break missingId;
      }

      id = R.id.selectedGrossWt;
      TextView selectedGrossWt = ViewBindings.findChildViewById(rootView, id);
      if (selectedGrossWt == null) {
        break missingId;
      }

      id = R.id.selectedHallmark;
      TextView selectedHallmark = ViewBindings.findChildViewById(rootView, id);
      if (selectedHallmark == null) {
        break missingId;
      }

      id = R.id.selectedKarat;
      TextView selectedKarat = ViewBindings.findChildViewById(rootView, id);
      if (selectedKarat == null) {
        break missingId;
      }

      id = R.id.selectedPiece;
      TextView selectedPiece = ViewBindings.findChildViewById(rootView, id);
      if (selectedPiece == null) {
        break missingId;
      }

      id = R.id.selectedSize;
      TextView selectedSize = ViewBindings.findChildViewById(rootView, id);
      if (selectedSize == null) {
        break missingId;
      }

      id = R.id.selectedTone;
      TextView selectedTone = ViewBindings.findChildViewById(rootView, id);
      if (selectedTone == null) {
        break missingId;
      }

      id = R.id.selectedVariant;
      TextView selectedVariant = ViewBindings.findChildViewById(rootView, id);
      if (selectedVariant == null) {
        break missingId;
      }

      // The one EditText among the selected lookups; assigning to EditText casts, so a plain
      // TextView under R.id.selectedgrosswtedit fails here with ClassCastException.
      id = R.id.selectedgrosswtedit;
      EditText selectedgrosswtedit = ViewBindings.findChildViewById(rootView, id);
      if (selectedgrosswtedit == null) {
        break missingId;
      }

      id = R.id.subProduct_btnCart;
      LinearLayout subProductBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (subProductBtnCart == null) {
        break missingId;
      }

      id = R.id.subProduct_btnUpdate;
      LinearLayout subProductBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (subProductBtnUpdate == null) {
        break missingId;
      }

      id = R.id.subProduct_btnWishList;
      LinearLayout subProductBtnWishList = ViewBindings.findChildViewById(rootView, id);
      if (subProductBtnWishList == null) {
        break missingId;
      }

      id = R.id.subProduct_btns;
      LinearLayout subProductBtns = ViewBindings.findChildViewById(rootView, id);
      if (subProductBtns == null) {
        break missingId;
      }

      // Assigned to a TextView, so any TextView or subclass under R.id.subProduct_etQuantity,
      // EditText included, passes this step; the very next lookup, by contrast, requires an
      // EditText.
      id = R.id.subProduct_etQuantity;
      TextView subProductEtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (subProductEtQuantity == null) {
        break missingId;
      }

      id = R.id.subProduct_etremark;
      EditText subProductEtremark = ViewBindings.findChildViewById(rootView, id);
      if (subProductEtremark == null) {
        break missingId;
      }

      id = R.id.subProduct_img_dec;
      ImageView subProductImgDec = ViewBindings.findChildViewById(rootView, id);
      if (subProductImgDec == null) {
        break missingId;
      }

      id = R.id.subProduct_img_inc;
      ImageView subProductImgInc = ViewBindings.findChildViewById(rootView, id);
      if (subProductImgInc == null) {
        break missingId;
      }

      id = R.id.subProduct_quantity;
      LinearLayout subProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (subProductQuantity == null) {
        break missingId;
      }

      id = R.id.subProduct_remark;
      LinearLayout subProductRemark = ViewBindings.findChildViewById(rootView, id);
      if (subProductRemark == null) {
        break missingId;
      }

      id = R.id.subProduct_tvBtnCart;
      TextView subProductTvBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (subProductTvBtnCart == null) {
        break missingId;
      }

      id = R.id.subProduct_tvBtnUpdate;
      TextView subProductTvBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (subProductTvBtnUpdate == null) {
        break missingId;
      }

      id = R.id.subProduct_tvBtnWishlist;
      TextView subProductTvBtnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (subProductTvBtnWishlist == null) {
        break missingId;
      }

      // R.id.subproduct_Checkbox is a different ID from R.id.llSubProductCheckBox searched
      // earlier; both must exist for the binding to succeed.
      id = R.id.subproduct_Checkbox;
      LinearLayout subproductCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subproductCheckbox == null) {
        break missingId;
      }

      id = R.id.taxdetails;
      LinearLayout taxdetails = ViewBindings.findChildViewById(rootView, id);
      if (taxdetails == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalAmount_above;
      TextView totalAmountAbove = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountAbove == null) {
        break missingId;
      }

      id = R.id.totalWeight;
      TextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      // R.id.tv_avl_qty sits between totalWeight and tvCretiLabel in the check order, so an absent
      // tvAvlQty hides any later absence such as tvCretiLabel.
      id = R.id.tv_avl_qty;
      TextView tvAvlQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlQty == null) {
        break missingId;
      }

      id = R.id.tvCretiLabel;
      TextView tvCretiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCretiLabel == null) {
        break missingId;
      }

      id = R.id.tvDiamondClarityLabel;
      TextView tvDiamondClarityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondClarityLabel == null) {
        break missingId;
      }

      id = R.id.tvDiamondColorLabel;
      TextView tvDiamondColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondColorLabel == null) {
        break missingId;
      }

      id = R.id.tvDiamondLabel;
      TextView tvDiamondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondLabel == null) {
        break missingId;
      }

      id = R.id.tvGrossLabel;
      TextView tvGrossLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossLabel == null) {
        break missingId;
      }

      id = R.id.tvHallmarkLabel;
      TextView tvHallmarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHallmarkLabel == null) {
        break missingId;
      }

      id = R.id.tvKaratLabel;
      TextView tvKaratLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKaratLabel == null) {
        break missingId;
      }

      id = R.id.tvNotesDecs;
      TextView tvNotesDecs = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesDecs == null) {
        break missingId;
      }

      id = R.id.tvNotesLabel;
      TextView tvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvPieceLabel;
      TextView tvPieceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPieceLabel == null) {
        break missingId;
      }

      id = R.id.tvSizeLabel;
      TextView tvSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLabel == null) {
        break missingId;
      }

      id = R.id.tvToneLabel;
      TextView tvToneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToneLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount_above;
      TextView tvTotalAmountAbove = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountAbove == null) {
        break missingId;
      }

      id = R.id.tvTotalweight;
      TextView tvTotalweight = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalweight == null) {
        break missingId;
      }

      id = R.id.tvVariantLabel;
      TextView tvVariantLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantLabel == null) {
        break missingId;
      }

      // Second to last lookup; R.id.tvquantity_name keeps its lowercase q in the local
      // tvquantityName.
      id = R.id.tvquantity_name;
      TextView tvquantityName = ViewBindings.findChildViewById(rootView, id);
      if (tvquantityName == null) {
        break missingId;
      }

      // Final lookup. Passing it means every required ID was found under rootView and the
      // constructor call below can run.
      id = R.id.view_details_btn;
      Button viewDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list position by position. The root
      // appears twice, once as rootView and once as clSubProduct, and bottomSheet is passed as the
      // nested binding, not as the raw view.
      return new FragmentProductDetailsBinding((CoordinatorLayout) rootView, binding_bottomSheet,
          clSubProduct, grossWtInfo, headerLabourdetails, headerMaterialdetails,
          headerProductdetails, headerTaxdetails, ivBtnCart, ivBtnUpdate, ivBtnWishlist,
          ivCertification, ivClarity, ivDcolor, ivDiamond, ivGross, ivHallmark, ivKarat,
          ivMaterialInfo, ivPiece, ivSize, ivTone, ivVariant, labourdetails, layoutDetils,
          layoutMain, lineGrandTotal, lineTotalWeight, llCerti, llCertiButton, llDiamond,
          llDiamondButtons, llDiamondClarity, llDiamondClarityButton, llDiamondColor,
          llDiamondColorButtons, llFullSelection, llGrossWt, llGrossWtButtons, llHallmark,
          llHallmarkButton, llKarat, llKaratButton, llLabour, llMaterial, llMaterialDetailHeader,
          llPiece, llPieceButtons, llProductDetailsShadow, llSelectionCatalogues, llShowVideo,
          llSize, llSizeButton, llSubProductCheckBox, llTax, llTone, llToneButton, llTotal,
          llTotalAbove, llTotalWeight, llVariant, llVariantButton, matdetails, prodetails,
          quantityRmkView, rlCertiDropDown, rlDiamondColorDropDown, rlDiamondDropDown,
          rlGrossWtDropdown, rlHallmarkDropDown, rlKaratDropDown, rlPieceDropDown, rlSizeDropDown,
          rlToneDropDown, rlVariantDropDown, rvDiamondClarityDropDown, selectedCerti,
          selectedDiamond, selectedDiamondClarity, selectedDiamondColor, selectedGrossWt,
          selectedHallmark, selectedKarat, selectedPiece, selectedSize, selectedTone,
          selectedVariant, selectedgrosswtedit, subProductBtnCart, subProductBtnUpdate,
          subProductBtnWishList, subProductBtns, subProductEtQuantity, subProductEtremark,
          subProductImgDec, subProductImgInc, subProductQuantity, subProductRemark,
          subProductTvBtnCart, subProductTvBtnUpdate, subProductTvBtnWishlist, subproductCheckbox,
          taxdetails, totalAmount, totalAmountAbove, totalWeight, tvAvlQty, tvCretiLabel,
          tvDiamondClarityLabel, tvDiamondColorLabel, tvDiamondLabel, tvGrossLabel,
          tvHallmarkLabel, tvKaratLabel, tvNotesDecs, tvNotesLabel, tvPieceLabel, tvSizeLabel,
          tvToneLabel, tvTotalAmount, tvTotalAmountAbove, tvTotalweight, tvVariantLabel,
          tvquantityName, viewDetailsBtn);
    }
    // Reached only through a break, never after the return above. getResourceName yields the
    // package:type/entry form. For example, a missing llTax produces the message "Missing required
    // view with ID: com.evravan.jewelflowpro:id/llTax".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and the inflate overloads need no throws clause.
    // It is thrown before the constructor is called, so no partly filled binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
