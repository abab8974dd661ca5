/*
 * Wraps the fragment_srdz_buy_product_order_evaluate layout, whose SmartRefreshLayout root holds
 * the RecyclerView rvOrder. The views are found once in bind, which runs after either inflate
 * overload or on a view inflated elsewhere. They are then read through final fields.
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
 * Holds typed references to the views with ids in the fragment_srdz_buy_product_order_evaluate layout.
 */
public final class FragmentSrdzBuyProductOrderEvaluateBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Identical to rootView, because bind uses the cast root for both arguments.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvOrder;

  private FragmentSrdzBuyProductOrderEvaluateBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvOrder) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvOrder = rvOrder;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSrdzBuyProductOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves the same as inflate(inflater, null, false), so the result is not attached to
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrdzBuyProductOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_srdz_buy_product_order_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrdzBuyProductOrderEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires the supplied view to be a SmartRefreshLayout, and that same object
      // becomes both rootView and refresh.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rvOrder;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        break missingId;
      }

      return new FragmentSrdzBuyProductOrderEvaluateBinding((SmartRefreshLayout) rootView, refresh, rvOrder);
    }
    // id still equals R.id.rvOrder, so the exception names rvOrder in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
