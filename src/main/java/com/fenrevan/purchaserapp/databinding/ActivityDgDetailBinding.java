/*
 * Binds the fourteen views with ids in the activity_dg_detail layout to final fields: a nested
 * title bar binding, a Banner, several TextViews, two LinearLayouts and a RecyclerView. Both
 * inflate overloads end in bind, which resolves the ids one by one in declaration order and builds
 * the instance only when every view exists. If any lookup fails, bind throws instead of returning,
 * naming the first missing id.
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
import com.youth.banner.Banner;

/**
 * Holds typed references to the views with ids in the activity_dg_detail layout.
 */
public final class ActivityDgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LayoutTitleBarBinding, not a View, so the title bar's inner views are reached through
   * this field.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * The view with this id must be a Banner or a subclass, because bind assigns the lookup result
   * to a Banner variable.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvStock;

  /**
   * If two views in the tree share an id, findViewById returns the first one it reaches, so only
   * that view is bound here.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvJoinCart;

  @NonNull
  public final TextView tvBuyNow;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these arguments is null.
   */
  private ActivityDgDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBarBinding titleBar, @NonNull Banner banner, @NonNull TextView tvPrice, @NonNull TextView tvName, @NonNull TextView tvAttr, @NonNull TextView tvAddress, @NonNull TextView tvStock, @NonNull LinearLayout llComment, @NonNull LinearLayout llDetail, @NonNull RecyclerView rvRecommend, @NonNull TextView tvCollect, @NonNull TextView tvShare, @NonNull TextView tvJoinCart, @NonNull TextView tvBuyNow) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.banner = banner;
    this.tvPrice = tvPrice;
    this.tvName = tvName;
    this.tvAttr = tvAttr;
    this.tvAddress = tvAddress;
    this.tvStock = tvStock;
    this.llComment = llComment;
    this.llDetail = llDetail;
    this.rvRecommend = rvRecommend;
    this.tvCollect = tvCollect;
    this.tvShare = tvShare;
    this.tvJoinCart = tvJoinCart;
    this.tvBuyNow = tvBuyNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below so that the returned
    // view stays the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_dg_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgDetailBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break skips the constructor and lands on the error code, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is resolved through its own binding straight after its root is found, before
      // any later id is checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAttr;
      TextView tvAttr = rootView.findViewById(id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvJoinCart;
      TextView tvJoinCart = rootView.findViewById(id);
      if (tvJoinCart == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root element is a LinearLayout; any other
      // root type throws ClassCastException here.
      return new ActivityDgDetailBinding((LinearLayout) rootView, binding_titleBar, banner, tvPrice, tvName, tvAttr, tvAddress, tvStock, llComment, llDetail, rvRecommend, tvCollect, tvShare, tvJoinCart, tvBuyNow);
    }
    // getResourceName gives the "package:id/name" form; for a missing tvStock the message ends in
    // ":id/tvStock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
