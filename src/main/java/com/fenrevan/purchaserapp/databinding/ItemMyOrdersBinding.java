/*
 * Binds the item_my_orders layout, a LinearLayout root with five required TextViews. Both inflate
 * overloads end in bind, which looks up the five views in field order. It creates the binding only
 * when all of them are present and otherwise throws, naming the first missing id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the item_my_orders layout.
 */
public final class ItemMyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllOrders;

  @NonNull
  public final TextView tvWaitPay;

  @NonNull
  public final TextView tvWaitSend;

  @NonNull
  public final TextView tvWaitReceive;

  @NonNull
  public final TextView tvFinish;

  private ItemMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllOrders, @NonNull TextView tvWaitPay, @NonNull TextView tvWaitSend, @NonNull TextView tvWaitReceive, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.tvAllOrders = tvAllOrders;
    this.tvWaitPay = tvWaitPay;
    this.tvWaitSend = tvWaitSend;
    this.tvWaitReceive = tvWaitReceive;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is never told to attach, so
   * the view handed to bind is always the layout root.
   */
  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    // Lookups run tvAllOrders, tvWaitPay, tvWaitSend, tvWaitReceive, then tvFinish. If tvWaitSend
    // is absent, the block exits with id set to R.id.tvWaitSend and the last two lookups never
    // run.
    missingId: {
      id = R.id.tvAllOrders;
      TextView tvAllOrders = rootView.findViewById(id);
      if (tvAllOrders == null) {
        break missingId;
      }

      id = R.id.tvWaitPay;
      TextView tvWaitPay = rootView.findViewById(id);
      if (tvWaitPay == null) {
        break missingId;
      }

      id = R.id.tvWaitSend;
      TextView tvWaitSend = rootView.findViewById(id);
      if (tvWaitSend == null) {
        break missingId;
      }

      id = R.id.tvWaitReceive;
      TextView tvWaitReceive = rootView.findViewById(id);
      if (tvWaitReceive == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of another type fails here even when all five
      // children exist.
      return new ItemMyOrdersBinding((LinearLayout) rootView, tvAllOrders, tvWaitPay, tvWaitSend, tvWaitReceive, tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
