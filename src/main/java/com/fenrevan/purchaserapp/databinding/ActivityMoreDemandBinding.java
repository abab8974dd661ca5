/*
 * Binds the activity_more_demand layout to a holder of an ImageView and a RecyclerView. inflate
 * creates the tree and passes its root to bind, which looks up both ids in order and returns an
 * instance only when both exist.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_more_demand layout.
 */
public final class ActivityMoreDemandBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDemand;

  private ActivityMoreDemandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvDemand) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvDemand = rvDemand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root instead of parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreDemandBinding bind(@NonNull View rootView) {
    int id;
    // If ivBack is missing, the break skips the rvDemand lookup, and id still holds the id of
    // ivBack for the error below.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvDemand;
      RecyclerView rvDemand = rootView.findViewById(id);
      if (rvDemand == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new ActivityMoreDemandBinding((LinearLayout) rootView, ivBack, rvDemand);
    }
    // getResourceName gives "package:id/name", so a missing rvDemand ends the message with
    // ":id/rvDemand".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
