/*
 * Binds the children of the activity_custom_order_tracking layout to typed, final fields, so a
 * caller can reach each child without its own lookups and casts. Callers start with one of the
 * inflate overloads, or with bind on a view that is already inflated. Both inflate overloads end
 * in bind, which looks up every required child id in a fixed order and only then calls the private
 * constructor. An instance holds no other state: the root and the children are set once and never
 * reassigned, and getRoot returns the top LinearLayout. If any required child is absent, bind
 * throws rather than return a partial binding.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Implements ViewBinding, so getRoot must return the view whose descendants the fields point at.
 * Every field is final and marked non-null because bind never constructs an instance while any
 * lookup has come back null.
 */
public final class ActivityCustomOrderTrackingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Its type is LinearLayout because bind casts the
   * given root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button fields from here down are public and final, so a caller can attach listeners or
   * change visibility directly; none is reassigned after the constructor runs.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnAssignKarigar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChangeStatus;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final Button btnOrderStatus;

  @NonNull
  public final Button btnRepeatOrder;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CardView cardStatus;

  /**
   * Declared as plain View, matching the local type used for its lookup in bind, so a caller that
   * needs a subclass must cast it.
   */
  @NonNull
  public final View dividerDueDateDay;

  @NonNull
  public final ImageButton ibShareImage;

  @NonNull
  public final ImageButton ibShareJobCard;

  /**
   * The container fields from here to lljewelkamonlybottom are typed LinearLayout. bind's generic
   * lookup takes its type from the assignment target, so if the layout used a different container
   * type for one of these ids, the result would be a ClassCastException inside bind rather than a
   * compile error.
   */
  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout llClientDueDate;

  @NonNull
  public final LinearLayout llClientName;

  @NonNull
  public final LinearLayout llDueDay;

  @NonNull
  public final LinearLayout llKarigar;

  @NonNull
  public final LinearLayout llKarigarActionBtn;

  @NonNull
  public final LinearLayout llKarigarCompletationDate;

  @NonNull
  public final LinearLayout llKarigarDueDate;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llOrderDetail;

  @NonNull
  public final LinearLayout llOrderLogs;

  @NonNull
  public final LinearLayout llOrderNo;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llOtherDetail;

  @NonNull
  public final LinearLayout llPlacedBy;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final LinearLayout llRefNo;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout lljewelkamonlybottom;

  /**
   * Only a reference to the scrolling container found by id; the binding does not manage scroll
   * position or content.
   */
  @NonNull
  public final NestedScrollView nsvOrderTracking;

  /**
   * No code in this binding sets an adapter or layout manager on this list, so a caller must
   * attach both before any items can show.
   */
  @NonNull
  public final RecyclerView rvPhotoList;

  /**
   * Most detail rows have a label TextView and a value TextView. Each field is filled from the
   * R.id constant named in bind, so a renamed layout id must be changed there too.
   */
  @NonNull
  public final TextView tvClientDueDateLabel;

  @NonNull
  public final TextView tvClientDueDateValue;

  @NonNull
  public final TextView tvClientNameLabel;

  @NonNull
  public final TextView tvClientNameValue;

  @NonNull
  public final TextView tvDueDayLabel;

  @NonNull
  public final TextView tvDueDayValue;

  @NonNull
  public final TextView tvKarigarDueDateLabel;

  @NonNull
  public final TextView tvKarigarDueDateValue;

  @NonNull
  public final TextView tvKarigarLabel;

  @NonNull
  public final TextView tvKarigarValue;

  @NonNull
  public final TextView tvKarigarcompletationDateValue;

  @NonNull
  public final TextView tvOrderDateLabel;

  @NonNull
  public final TextView tvOrderDateValue;

  @NonNull
  public final TextView tvOrderLabel;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvPlacedbyLabel;

  @NonNull
  public final TextView tvPlacedbyValue;

  @NonNull
  public final TextView tvQtyLabel;

  @NonNull
  public final TextView tvQtyValue;

  @NonNull
  public final TextView tvReferenceNoLabel;

  @NonNull
  public final TextView tvReferenceNoValue;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvcompletationDateLabel;

  /**
   * The numbered fields are plain View and are looked up like every other child, so removing any
   * of them from the layout makes bind throw even if the field is never read.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null. The parameter order must match the argument order in bind's return statement
   * exactly; many parameters share a type, so a swap would still compile.
   */
  private ActivityCustomOrderTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnAssignKarigar, @NonNull Button btnCancel,
      @NonNull Button btnChangeStatus, @NonNull Button btnComplete, @NonNull Button btnDecline,
      @NonNull Button btnOrderStatus, @NonNull Button btnRepeatOrder, @NonNull Button btnShare,
      @NonNull CardView cardStatus, @NonNull View dividerDueDateDay,
      @NonNull ImageButton ibShareImage, @NonNull ImageButton ibShareJobCard,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout llClientDueDate,
      @NonNull LinearLayout llClientName, @NonNull LinearLayout llDueDay,
      @NonNull LinearLayout llKarigar, @NonNull LinearLayout llKarigarActionBtn,
      @NonNull LinearLayout llKarigarCompletationDate, @NonNull LinearLayout llKarigarDueDate,
      @NonNull LinearLayout llOrderDate, @NonNull LinearLayout llOrderDetail,
      @NonNull LinearLayout llOrderLogs, @NonNull LinearLayout llOrderNo,
      @NonNull LinearLayout llOrderStatus, @NonNull LinearLayout llOtherDetail,
      @NonNull LinearLayout llPlacedBy, @NonNull LinearLayout llQty, @NonNull LinearLayout llRefNo,
      @NonNull LinearLayout llWeight, @NonNull LinearLayout lljewelkamonlybottom,
      @NonNull NestedScrollView nsvOrderTracking, @NonNull RecyclerView rvPhotoList,
      @NonNull TextView tvClientDueDateLabel, @NonNull TextView tvClientDueDateValue,
      @NonNull TextView tvClientNameLabel, @NonNull TextView tvClientNameValue,
      @NonNull TextView tvDueDayLabel, @NonNull TextView tvDueDayValue,
      @NonNull TextView tvKarigarDueDateLabel, @NonNull TextView tvKarigarDueDateValue,
      @NonNull TextView tvKarigarLabel, @NonNull TextView tvKarigarValue,
      @NonNull TextView tvKarigarcompletationDateValue, @NonNull TextView tvOrderDateLabel,
      @NonNull TextView tvOrderDateValue, @NonNull TextView tvOrderLabel,
      @NonNull TextView tvOrderValue, @NonNull TextView tvPlacedbyLabel,
      @NonNull TextView tvPlacedbyValue, @NonNull TextView tvQtyLabel, @NonNull TextView tvQtyValue,
      @NonNull TextView tvReferenceNoLabel, @NonNull TextView tvReferenceNoValue,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvWeightLabel,
      @NonNull TextView tvWeightValue, @NonNull TextView tvcompletationDateLabel, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    // Plain assignments with no validation. Each field refers to the live view in the inflated
    // tree, so a change made through a field shows on screen.
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAssignKarigar = btnAssignKarigar;
    this.btnCancel = btnCancel;
    this.btnChangeStatus = btnChangeStatus;
    this.btnComplete = btnComplete;
    this.btnDecline = btnDecline;
    this.btnOrderStatus = btnOrderStatus;
    this.btnRepeatOrder = btnRepeatOrder;
    this.btnShare = btnShare;
    this.cardStatus = cardStatus;
    this.dividerDueDateDay = dividerDueDateDay;
    this.ibShareImage = ibShareImage;
    this.ibShareJobCard = ibShareJobCard;
    this.layoutDetail = layoutDetail;
    this.llClientDueDate = llClientDueDate;
    this.llClientName = llClientName;
    this.llDueDay = llDueDay;
    this.llKarigar = llKarigar;
    this.llKarigarActionBtn = llKarigarActionBtn;
    this.llKarigarCompletationDate = llKarigarCompletationDate;
    this.llKarigarDueDate = llKarigarDueDate;
    this.llOrderDate = llOrderDate;
    this.llOrderDetail = llOrderDetail;
    this.llOrderLogs = llOrderLogs;
    this.llOrderNo = llOrderNo;
    this.llOrderStatus = llOrderStatus;
    this.llOtherDetail = llOtherDetail;
    this.llPlacedBy = llPlacedBy;
    this.llQty = llQty;
    this.llRefNo = llRefNo;
    this.llWeight = llWeight;
    this.lljewelkamonlybottom = lljewelkamonlybottom;
    this.nsvOrderTracking = nsvOrderTracking;
    this.rvPhotoList = rvPhotoList;
    this.tvClientDueDateLabel = tvClientDueDateLabel;
    this.tvClientDueDateValue = tvClientDueDateValue;
    this.tvClientNameLabel = tvClientNameLabel;
    this.tvClientNameValue = tvClientNameValue;
    this.tvDueDayLabel = tvDueDayLabel;
    this.tvDueDayValue = tvDueDayValue;
    this.tvKarigarDueDateLabel = tvKarigarDueDateLabel;
    this.tvKarigarDueDateValue = tvKarigarDueDateValue;
    this.tvKarigarLabel = tvKarigarLabel;
    this.tvKarigarValue = tvKarigarValue;
    this.tvKarigarcompletationDateValue = tvKarigarcompletationDateValue;
    this.tvOrderDateLabel = tvOrderDateLabel;
    this.tvOrderDateValue = tvOrderDateValue;
    this.tvOrderLabel = tvOrderLabel;
    this.tvOrderValue = tvOrderValue;
    this.tvPlacedbyLabel = tvPlacedbyLabel;
    this.tvPlacedbyValue = tvPlacedbyValue;
    this.tvQtyLabel = tvQtyLabel;
    this.tvQtyValue = tvQtyValue;
    this.tvReferenceNoLabel = tvReferenceNoLabel;
    this.tvReferenceNoValue = tvReferenceNoValue;
    this.tvStatusTitle = tvStatusTitle;
    this.tvWeightLabel = tvWeightLabel;
    this.tvWeightValue = tvWeightValue;
    this.tvcompletationDateLabel = tvcompletationDateLabel;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the root stored at construction, which is the same object that was passed to bind; on
   * the inflate path that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root element's layout params are not resolved against a
   * parent, and the returned root is not attached to any view.
   */
  @NonNull
  public static ActivityCustomOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With false, the addView branch in the three-argument overload is skipped, so the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, then binds it. When a parent is given, it supplies layout params for the
   * root even if the root is not attached.
   */
  @NonNull
  public static ActivityCustomOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root rather than the
    // parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_custom_order_tracking, parent, false);
    // With attachToParent true, parent must be non-null. Adding the root after inflation leaves
    // the root variable pointing at the layout's own LinearLayout either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so adding it to a parent beforehand does not change which
    // children are found.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in the order written, and returns a binding only
   * when all are present. rootView must be the LinearLayout root of
   * activity_custom_order_tracking, since the last step casts it.
   */
  @NonNull
  public static ActivityCustomOrderTrackingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the error message after the block reports.
    int id;
    // The labeled block gives failure a single exit. Each null check breaks out of it, skipping
    // every later lookup and the constructor call, so control falls through to the throw below;
    // success leaves only through the return inside the block.
    missingId: {
      // Each step sets id before the lookup so that a break reports the right name. For example,
      // if btn_accept is found but btn_assign_karigar is not, id holds R.id.btn_assign_karigar
      // when the break runs.
      id = R.id.btn_accept;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no match exists. Its result type follows the local variable, so a view of the wrong
      // widget type throws ClassCastException at this assignment instead of giving null.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        // Stops at the first missing view and never checks the later ids, so the error names only
        // one absent id even when several are missing.
        break missingId;
      }

      id = R.id.btn_assign_karigar;
      Button btnAssignKarigar = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignKarigar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_status;
      Button btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btn_order_status;
      Button btnOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderStatus == null) {
        break missingId;
      }

      id = R.id.btn_repeat_order;
      Button btnRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatOrder == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Same pattern as the others; only the local's declared type changes per step, and it must
      // match the constructor parameter it feeds.
      id = R.id.card_status;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.divider_due_date_day;
      View dividerDueDateDay = ViewBindings.findChildViewById(rootView, id);
      if (dividerDueDateDay == null) {
        break missingId;
      }

      id = R.id.ib_share_image;
      ImageButton ibShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ibShareImage == null) {
        break missingId;
      }

      id = R.id.ib_share_job_card;
      ImageButton ibShareJobCard = ViewBindings.findChildViewById(rootView, id);
      if (ibShareJobCard == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.ll_client_due_date;
      LinearLayout llClientDueDate = ViewBindings.findChildViewById(rootView, id);
      if (llClientDueDate == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      LinearLayout llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.ll_due_day;
      LinearLayout llDueDay = ViewBindings.findChildViewById(rootView, id);
      if (llDueDay == null) {
        break missingId;
      }

      id = R.id.ll_karigar;
      LinearLayout llKarigar = ViewBindings.findChildViewById(rootView, id);
      if (llKarigar == null) {
        break missingId;
      }

      id = R.id.ll_karigar_action_btn;
      LinearLayout llKarigarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llKarigarActionBtn == null) {
        break missingId;
      }

      id = R.id.ll_karigar_completation_date;
      LinearLayout llKarigarCompletationDate = ViewBindings.findChildViewById(rootView, id);
      if (llKarigarCompletationDate == null) {
        break missingId;
      }

      id = R.id.ll_karigar_due_date;
      LinearLayout llKarigarDueDate = ViewBindings.findChildViewById(rootView, id);
      if (llKarigarDueDate == null) {
        break missingId;
      }

      id = R.id.ll_order_date;
      LinearLayout llOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDate == null) {
        break missingId;
      }

      id = R.id.ll_order_detail;
      LinearLayout llOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDetail == null) {
        break missingId;
      }

      id = R.id.ll_order_logs;
      LinearLayout llOrderLogs = ViewBindings.findChildViewById(rootView, id);
      if (llOrderLogs == null) {
        break missingId;
      }

      id = R.id.ll_order_no;
      LinearLayout llOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNo == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.ll_other_detail;
      LinearLayout llOtherDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOtherDetail == null) {
        break missingId;
      }

      id = R.id.ll_placed_by;
      LinearLayout llPlacedBy = ViewBindings.findChildViewById(rootView, id);
      if (llPlacedBy == null) {
        break missingId;
      }

      id = R.id.ll_qty;
      LinearLayout llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.ll_ref_no;
      LinearLayout llRefNo = ViewBindings.findChildViewById(rootView, id);
      if (llRefNo == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.lljewelkamonlybottom;
      LinearLayout lljewelkamonlybottom = ViewBindings.findChildViewById(rootView, id);
      if (lljewelkamonlybottom == null) {
        break missingId;
      }

      id = R.id.nsv_order_tracking;
      NestedScrollView nsvOrderTracking = ViewBindings.findChildViewById(rootView, id);
      if (nsvOrderTracking == null) {
        break missingId;
      }

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      // From here the ids are camel case, such as tvClientDueDateLabel, instead of the underscore
      // style above. The R.id reference must use the id exactly as the layout spells it, or this
      // line fails to compile.
      id = R.id.tvClientDueDateLabel;
      TextView tvClientDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tvClientDueDateValue;
      TextView tvClientDueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientDueDateValue == null) {
        break missingId;
      }

      id = R.id.tvClientNameLabel;
      TextView tvClientNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNameLabel == null) {
        break missingId;
      }

      id = R.id.tvClientNameValue;
      TextView tvClientNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNameValue == null) {
        break missingId;
      }

      id = R.id.tvDueDayLabel;
      TextView tvDueDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDayLabel == null) {
        break missingId;
      }

      id = R.id.tvDueDayValue;
      TextView tvDueDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDayValue == null) {
        break missingId;
      }

      id = R.id.tvKarigarDueDateLabel;
      TextView tvKarigarDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKarigarDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tvKarigarDueDateValue;
      TextView tvKarigarDueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKarigarDueDateValue == null) {
        break missingId;
      }

      id = R.id.tvKarigarLabel;
      TextView tvKarigarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKarigarLabel == null) {
        break missingId;
      }

      id = R.id.tvKarigarValue;
      TextView tvKarigarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKarigarValue == null) {
        break missingId;
      }

      id = R.id.tvKarigarcompletationDateValue;
      TextView tvKarigarcompletationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKarigarcompletationDateValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDateLabel;
      TextView tvOrderDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderDateValue;
      TextView tvOrderDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateValue == null) {
        break missingId;
      }

      id = R.id.tvOrderLabel;
      TextView tvOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvPlacedbyLabel;
      TextView tvPlacedbyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacedbyLabel == null) {
        break missingId;
      }

      id = R.id.tvPlacedbyValue;
      TextView tvPlacedbyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacedbyValue == null) {
        break missingId;
      }

      id = R.id.tvQtyLabel;
      TextView tvQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyLabel == null) {
        break missingId;
      }

      id = R.id.tvQtyValue;
      TextView tvQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyValue == null) {
        break missingId;
      }

      id = R.id.tvReferenceNoLabel;
      TextView tvReferenceNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNoLabel == null) {
        break missingId;
      }

      id = R.id.tvReferenceNoValue;
      TextView tvReferenceNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNoValue == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.tvcompletationDateLabel;
      TextView tvcompletationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvcompletationDateLabel == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // view9 is the last check; once it passes, every required child has been found, so no
      // argument to the constructor below can be null.
      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is any other type, and the arguments must stay in the same order as the constructor's
      // parameters.
      return new ActivityCustomOrderTrackingBinding((LinearLayout) rootView, btnAccept,
          btnAssignKarigar, btnCancel, btnChangeStatus, btnComplete, btnDecline, btnOrderStatus,
          btnRepeatOrder, btnShare, cardStatus, dividerDueDateDay, ibShareImage, ibShareJobCard,
          layoutDetail, llClientDueDate, llClientName, llDueDay, llKarigar, llKarigarActionBtn,
          llKarigarCompletationDate, llKarigarDueDate, llOrderDate, llOrderDetail, llOrderLogs,
          llOrderNo, llOrderStatus, llOtherDetail, llPlacedBy, llQty, llRefNo, llWeight,
          lljewelkamonlybottom, nsvOrderTracking, rvPhotoList, tvClientDueDateLabel,
          tvClientDueDateValue, tvClientNameLabel, tvClientNameValue, tvDueDayLabel, tvDueDayValue,
          tvKarigarDueDateLabel, tvKarigarDueDateValue, tvKarigarLabel, tvKarigarValue,
          tvKarigarcompletationDateValue, tvOrderDateLabel, tvOrderDateValue, tvOrderLabel,
          tvOrderValue, tvPlacedbyLabel, tvPlacedbyValue, tvQtyLabel, tvQtyValue,
          tvReferenceNoLabel, tvReferenceNoValue, tvStatusTitle, tvWeightLabel, tvWeightValue,
          tvcompletationDateLabel, view1, view2, view3, view4, view5, view6, view7, view8, view9);
    }
    // Runs only after a break. getResourceName turns the saved id into its full resource name in
    // the package:type/entry form, so the message names the exact missing view; a missing
    // btn_cancel, for example, gives a name ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, not returned as null, so a call to bind or to either inflate
    // overload gives a fully populated binding or an exception. Nothing here catches it, so it
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
