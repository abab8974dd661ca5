/*
 * Gives typed access to the views of the fragment_my layout, whose root is a SmartRefreshLayout.
 * bind looks up each required id in a fixed order. Six included sections are wrapped in their own
 * binding types, and the app bar, image, list and scroll view are kept as typed views. The root
 * itself is stored both as the private rootView and as the public refresh field. The first missing
 * id aborts binding with an exception naming it.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chuangyelian.library_base.widget.AnimationNestedScrollView;
import com.fenrevan.purchaserapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is the same SmartRefreshLayout that is exposed as refresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView iviAdGroup;

  @NonNull
  public final ItemMyTuijianBinding personalPropose;

  /**
   * Not looked up by id. bind takes it from the root cast, so it is the same object as getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final AnimationNestedScrollView scrollview;

  @NonNull
  public final ItemMyServicesBinding service;

  @NonNull
  public final ItemTopBarBinding topBar;

  @NonNull
  public final ItemMyAssetsBinding userAssets;

  @NonNull
  public final ItemMyOrdersBinding userOrders;

  @NonNull
  public final ItemMyPersonalBinding userProfile;

  private FragmentMyBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView iviAdGroup, @NonNull ItemMyTuijianBinding personalPropose,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvGoods,
      @NonNull AnimationNestedScrollView scrollview, @NonNull ItemMyServicesBinding service,
      @NonNull ItemTopBarBinding topBar, @NonNull ItemMyAssetsBinding userAssets,
      @NonNull ItemMyOrdersBinding userOrders, @NonNull ItemMyPersonalBinding userProfile) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.iviAdGroup = iviAdGroup;
    this.personalPropose = personalPropose;
    this.refresh = refresh;
    this.rvGoods = rvGoods;
    this.scrollview = scrollview;
    this.service = service;
    this.topBar = topBar;
    this.userAssets = userAssets;
    this.userOrders = userOrders;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is false here so the inflater returns the
    // layout root, and any attach happens below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from app_bar to userProfile, and the first id not found is the
   * one reported in the exception.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids keep the layout's spelling, such as app_bar, personal_propose and rv_goods, while the
      // fields use appBar, personalPropose and rvGoods.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iviAdGroup;
      ImageView iviAdGroup = rootView.findViewById(id);
      if (iviAdGroup == null) {
        break missingId;
      }

      id = R.id.personal_propose;
      View personalPropose = rootView.findViewById(id);
      if (personalPropose == null) {
        break missingId;
      }
      // The include is replaced by its binding. The raw view found for personal_propose is not
      // passed on.
      ItemMyTuijianBinding binding_personalPropose = ItemMyTuijianBinding.bind(personalPropose);

      // The cast happens before rv_goods and the later ids are checked. A root of any other type
      // throws ClassCastException here, even if later views are missing too.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // findViewById's generic result is cast to the declared type on assignment. A view under
      // this id that is not an AnimationNestedScrollView throws ClassCastException rather than
      // producing null.
      AnimationNestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.service;
      View service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }
      ItemMyServicesBinding binding_service = ItemMyServicesBinding.bind(service);

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      ItemTopBarBinding binding_topBar = ItemTopBarBinding.bind(topBar);

      id = R.id.userAssets;
      View userAssets = rootView.findViewById(id);
      if (userAssets == null) {
        break missingId;
      }
      ItemMyAssetsBinding binding_userAssets = ItemMyAssetsBinding.bind(userAssets);

      id = R.id.userOrders;
      View userOrders = rootView.findViewById(id);
      if (userOrders == null) {
        break missingId;
      }
      ItemMyOrdersBinding binding_userOrders = ItemMyOrdersBinding.bind(userOrders);

      id = R.id.userProfile;
      View userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }
      ItemMyPersonalBinding binding_userProfile = ItemMyPersonalBinding.bind(userProfile);

      return new FragmentMyBinding((SmartRefreshLayout) rootView, appBar, iviAdGroup,
          binding_personalPropose, refresh, rvGoods, scrollview, binding_service, binding_topBar,
          binding_userAssets, binding_userOrders, binding_userProfile);
    }
    // getResourceName turns the failing numeric id into its package:id/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
