/*
 * Binds the fragment_srdz_home layout, a LinearLayout root containing two TextViews, a Banner, a
 * TabLayout, a SmartRefreshLayout and a RecyclerView, each found by id. bind searches them in
 * field order and stops at the first missing one, naming it in a NullPointerException. When all
 * six are found, it casts the root and calls the private constructor.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds typed references to the views with ids in the fragment_srdz_home layout.
 */
public final class FragmentSrdzHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView jumpWish;

  /**
   * This is a Banner from com.youth.banner, kept as found, and this class does no setup on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Here refresh is found by id below the root, not taken from the root as in the layouts rooted
   * at a SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvGoods;

  private FragmentSrdzHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSearch, @NonNull TextView jumpWish, @NonNull Banner banner, @NonNull TabLayout tabLayout, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvGoods) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
    this.jumpWish = jumpWish;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.refresh = refresh;
    this.rvGoods = rvGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSrdzHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrdzHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_srdz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrdzHomeBinding bind(@NonNull View rootView) {
    // Updated before each of the six searches, so a break leaves it at the one that failed.
    int id;
    missingId: {
      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.jumpWish;
      TextView jumpWish = rootView.findViewById(id);
      if (jumpWish == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this id of another type throws ClassCastException
      // rather than breaking out.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Example: if refresh exists but rvGoods does not, five lookups succeed, id becomes
      // R.id.rvGoods, and the message ends with id/rvGoods.
      id = R.id.rvGoods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      return new FragmentSrdzHomeBinding((LinearLayout) rootView, tvSearch, jumpWish, banner, tabLayout, refresh, rvGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
