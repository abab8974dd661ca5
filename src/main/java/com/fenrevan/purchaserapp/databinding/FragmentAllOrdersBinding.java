/*
 * Wraps the fragment_all_orders layout's SmartRefreshLayout root and its RecyclerView rvOrders in
 * one object with final fields. Both inflate overloads hand the inflated root to bind, which is
 * the only caller of the private constructor, so each instance holds non-null views.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the fragment_all_orders layout.
 */
public final class FragmentAllOrdersBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind gets it by casting the root, so no id lookup
   * can fail for it.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvOrders;

  private FragmentAllOrdersBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, while parent still
    // supplies layout params; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rvOrders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      return new FragmentAllOrdersBinding((SmartRefreshLayout) rootView, refresh, rvOrders);
    }
    // This point is reached only by the break above, so id still holds R.id.rvOrders and the
    // message ends with that resource's name, such as id/rvOrders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
