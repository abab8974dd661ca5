/*
 * Binds the activity_appraise layout: the included title bar, bound in turn as
 * LayoutDetailTitleBinding, and the RecyclerView rvAppraise, under a LinearLayout root. Both are
 * required; bind throws a NullPointerException naming whichever is missing first.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_appraise layout.
 */
public final class ActivityAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDetailTitleBinding include;

  @NonNull
  public final RecyclerView rvAppraise;

  private ActivityAppraiseBinding(@NonNull LinearLayout rootView, @NonNull LayoutDetailTitleBinding include, @NonNull RecyclerView rvAppraise) {
    this.rootView = rootView;
    this.include = include;
    this.rvAppraise = rvAppraise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, since attaching during inflation would make the call return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppraiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Only reached once the include view exists; its own views are then looked up inside it.
      LayoutDetailTitleBinding binding_include = LayoutDetailTitleBinding.bind(include);

      id = R.id.rvAppraise;
      RecyclerView rvAppraise = rootView.findViewById(id);
      if (rvAppraise == null) {
        break missingId;
      }

      return new ActivityAppraiseBinding((LinearLayout) rootView, binding_include, rvAppraise);
    }
    // Turns the numeric id into its resource name so the message says which view was missing, for
    // instance one ending in id/rvAppraise when that RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
