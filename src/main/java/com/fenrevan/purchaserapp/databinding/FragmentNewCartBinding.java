/*
 * Binds the fragment_new_cart layout, whose LinearLayout root contains a SmartRefreshLayout, two
 * RecyclerViews and a TextView, each found by id. bind checks them in the order refresh, rvCart,
 * rvGoods, btnDelete and stops at the first one that is absent. It calls the private constructor
 * only when all four exist.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the fragment_new_cart layout.
 */
public final class FragmentNewCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the layouts rooted at a SmartRefreshLayout, here refresh is a descendant of the root
   * and must carry the id refresh.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView btnDelete;

  private FragmentNewCartBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvCart, @NonNull RecyclerView rvGoods, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvCart = rvCart;
    this.rvGoods = rvGoods;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCartBinding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so after a break id names the view that failed.
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Example: if refresh exists but rvCart does not, the break leaves id at R.id.rvCart, the
      // message names rvCart, and rvGoods and btnDelete are never searched.
      id = R.id.rvCart;
      RecyclerView rvCart = rootView.findViewById(id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups have succeeded.
      return new FragmentNewCartBinding((LinearLayout) rootView, refresh, rvCart, rvGoods, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
