/*
 * Binds the activity_gold_rate_new layout, whose LinearLayout root contains a reload ImageButton,
 * a SwipeRefreshLayout, a RecyclerView, several LinearLayout sections and ten TextViews. inflate
 * creates the tree and delegates to bind, which checks sixteen child ids in a fixed order. bind
 * stops at the first absent id and throws an exception naming it. The root itself is exposed
 * twice, as the private rootView and as the public llGoldRatesMain, so both refer to the same
 * object.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

/**
 * Holds one final reference per required view. The private constructor and bind together ensure
 * that none of them is null.
 */
public final class ActivityGoldRateNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibReloadRates;

  /**
   * Typed as a plain View, so any widget class carrying the id line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llDisclamer;

  @NonNull
  public final LinearLayout llGoldRatesMain;

  @NonNull
  public final LinearLayout llHeading;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView rvGoldRateList;

  @NonNull
  public final SwipeRefreshLayout spLayout;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvContactLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHighLlowTitle;

  @NonNull
  public final TextView tvSellTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvdisclamerTitle;

  @NonNull
  public final TextView tvdisclamercontent;

  /**
   * Takes the views in the same order bind finds them. rootView and llGoldRatesMain arrive as the
   * same instance.
   */
  private ActivityGoldRateNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibReloadRates, @NonNull View line1, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llDisclamer, @NonNull LinearLayout llGoldRatesMain,
      @NonNull LinearLayout llHeading, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView rvGoldRateList, @NonNull SwipeRefreshLayout spLayout,
      @NonNull TextView tvBuyTitle, @NonNull TextView tvContactLabel, @NonNull TextView tvDate,
      @NonNull TextView tvHighLlowTitle, @NonNull TextView tvSellTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvdisclamerTitle, @NonNull TextView tvdisclamercontent) {
    this.rootView = rootView;
    this.ibReloadRates = ibReloadRates;
    this.line1 = line1;
    this.llContact = llContact;
    this.llDisclamer = llDisclamer;
    this.llGoldRatesMain = llGoldRatesMain;
    this.llHeading = llHeading;
    this.llInfo = llInfo;
    this.rvGoldRateList = rvGoldRateList;
    this.spLayout = spLayout;
    this.tvBuyTitle = tvBuyTitle;
    this.tvContactLabel = tvContactLabel;
    this.tvDate = tvDate;
    this.tvHighLlowTitle = tvHighLlowTitle;
    this.tvSellTitle = tvSellTitle;
    this.tvTitle = tvTitle;
    this.tvdisclamerTitle = tvdisclamerTitle;
    this.tvdisclamercontent = tvdisclamercontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldRateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldRateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_gold_rate_new, parent, false);
    if (attachToParent) {
      // The manual attach happens after inflation, so with attachToParent true the caller must
      // supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldRateNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was missing,
    // which skips the return.
    missingId: {
      id = R.id.ib_reload_rates;
      ImageButton ibReloadRates = ViewBindings.findChildViewById(rootView, id);
      if (ibReloadRates == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_disclamer;
      LinearLayout llDisclamer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclamer == null) {
        break missingId;
      }

      // The root needs no lookup or null check and is cast directly. id keeps ll_disclamer's value
      // here, which cannot matter because no break comes before the next assignment.
      LinearLayout llGoldRatesMain = (LinearLayout) rootView;

      id = R.id.llHeading;
      LinearLayout llHeading = ViewBindings.findChildViewById(rootView, id);
      if (llHeading == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rv_gold_rate_list;
      RecyclerView rvGoldRateList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldRateList == null) {
        break missingId;
      }

      id = R.id.sp_layout;
      SwipeRefreshLayout spLayout = ViewBindings.findChildViewById(rootView, id);
      if (spLayout == null) {
        break missingId;
      }

      id = R.id.tvBuyTitle;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tvContactLabel;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_high_llow_Title;
      TextView tvHighLlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLlowTitle == null) {
        break missingId;
      }

      id = R.id.tvSellTitle;
      TextView tvSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvdisclamerTitle;
      TextView tvdisclamerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvdisclamerTitle == null) {
        break missingId;
      }

      id = R.id.tvdisclamercontent;
      TextView tvdisclamercontent = ViewBindings.findChildViewById(rootView, id);
      if (tvdisclamercontent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast repeats the one used for
      // llGoldRatesMain, and it throws ClassCastException if the root is not a LinearLayout.
      return new ActivityGoldRateNewBinding((LinearLayout) rootView, ibReloadRates, line1,
          llContact, llDisclamer, llGoldRatesMain, llHeading, llInfo, rvGoldRateList, spLayout,
          tvBuyTitle, tvContactLabel, tvDate, tvHighLlowTitle, tvSellTitle, tvTitle,
          tvdisclamerTitle, tvdisclamercontent);
    }
    // Converts the remembered id into its resource entry name, so the exception says which view
    // the layout lacks. NullPointerException is the type thrown for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
