/*
 * Binds the activity_address layout: an included top bar, a SmartRefreshLayout, the RecyclerView
 * rvLocation and an add button, all under a LinearLayout root. The views are found by id from the
 * inflated root in the order they are declared, and any absent one stops bind with a
 * NullPointerException.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_address layout.
 */
public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAddressTopBinding top;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final View btnAdd;

  private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull LayoutAddressTopBinding top, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvLocation, @NonNull View btnAdd) {
    this.rootView = rootView;
    this.top = top;
    this.refresh = refresh;
    this.rvLocation = rvLocation;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind searches the layout itself;
    // attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Wraps the include's view in its own binding before the remaining ids are looked up.
      LayoutAddressTopBinding binding_top = LayoutAddressTopBinding.bind(top);

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvLocation;
      RecyclerView rvLocation = rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      View btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type would throw
      // ClassCastException here.
      return new ActivityAddressBinding((LinearLayout) rootView, binding_top, refresh, rvLocation, btnAdd);
    }
    // Reached only through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
