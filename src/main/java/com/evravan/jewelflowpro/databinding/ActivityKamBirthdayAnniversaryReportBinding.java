/*
 * Binds the activity_kam_birthday_anniversary_report layout, whose root is a ConstraintLayout
 * holding a TabLayout, a RecyclerView and two TabItem entries. bind looks up the four ids in order
 * and returns an instance only if each one is found. Otherwise it throws with the resource name of
 * the first missing id. getRoot returns the ConstraintLayout, so that is the view callers install.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.evravan.jewelflowpro.R;

/**
 * Unlike the LinearLayout-rooted bindings, the root type here is ConstraintLayout, and both bind
 * and getRoot use that type.
 */
public final class ActivityKamBirthdayAnniversaryReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout reportTabs;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TabItem tabAnniversary;

  @NonNull
  public final TabItem tabBirthday;

  private ActivityKamBirthdayAnniversaryReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout reportTabs, @NonNull RecyclerView rvReport,
      @NonNull TabItem tabAnniversary, @NonNull TabItem tabBirthday) {
    this.rootView = rootView;
    this.reportTabs = reportTabs;
    this.rvReport = rvReport;
    this.tabAnniversary = tabAnniversary;
    this.tabBirthday = tabBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKamBirthdayAnniversaryReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKamBirthdayAnniversaryReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_kam_birthday_anniversary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKamBirthdayAnniversaryReportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break occurs it still names the view that came
    // back null. For example, if report_tabs and rv_report are found but tab_anniversary is not,
    // the message names tab_anniversary.
    missingId: {
      id = R.id.report_tabs;
      TabLayout reportTabs = ViewBindings.findChildViewById(rootView, id);
      if (reportTabs == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tab_anniversary;
      // The TabItem lookups are checked exactly like the other views, and a null result here ends
      // binding with the same exception.
      TabItem tabAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (tabAnniversary == null) {
        break missingId;
      }

      id = R.id.tab_birthday;
      TabItem tabBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tabBirthday == null) {
        break missingId;
      }

      return new ActivityKamBirthdayAnniversaryReportBinding((ConstraintLayout) rootView,
          reportTabs, rvReport, tabAnniversary, tabBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
