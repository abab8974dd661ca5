/*
 * Binds the activity_spell_group_detail layout: bind finds eleven views by id under a LinearLayout
 * root and hands them to the private constructor. The views are seven TextViews, an ImageView, a
 * RadioButton, a RecyclerView and the titleBar include, which is wrapped as a
 * LayoutTitleTransparentBinding. Both inflate overloads end in bind, so each path performs the
 * same checks and reports the same missing id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_spell_group_detail layout.
 */
public final class ActivitySpellGroupDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RecyclerView rvQueue;

  /**
   * The binding made from the titleBar include, kept in place of the include's view.
   */
  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQueueCount;

  @NonNull
  public final TextView tvQueueMore;

  @NonNull
  public final TextView tvTitle;

  private ActivitySpellGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic, @NonNull RadioButton rbWx, @NonNull RecyclerView rvQueue, @NonNull LayoutTitleTransparentBinding titleBar, @NonNull TextView tvAddress, @NonNull TextView tvAttr, @NonNull TextView tvBuy, @NonNull TextView tvPrice, @NonNull TextView tvQueueCount, @NonNull TextView tvQueueMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.rbWx = rbWx;
    this.rvQueue = rvQueue;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAttr = tvAttr;
    this.tvBuy = tvBuy;
    this.tvPrice = tvPrice;
    this.tvQueueCount = tvQueueCount;
    this.tvQueueMore = tvQueueMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater never attaches; addView below does it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_spell_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivPic, rbWx, rvQueue, titleBar, then the seven TextViews. A break leaves id set
    // to the failed lookup and skips to the throw.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rbWx;
      // The view with id rbWx must be a RadioButton or subclass, since findViewById casts to the
      // declared type.
      RadioButton rbWx = rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rvQueue;
      RecyclerView rvQueue = rootView.findViewById(id);
      if (rvQueue == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only when titleBar was found; exceptions from LayoutTitleTransparentBinding.bind
      // are not caught here.
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAttr;
      TextView tvAttr = rootView.findViewById(id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQueueCount;
      TextView tvQueueCount = rootView.findViewById(id);
      if (tvQueueCount == null) {
        break missingId;
      }

      id = R.id.tvQueueMore;
      TextView tvQueueMore = rootView.findViewById(id);
      if (tvQueueMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySpellGroupDetailBinding((LinearLayout) rootView, ivPic, rbWx, rvQueue, binding_titleBar, tvAddress, tvAttr, tvBuy, tvPrice, tvQueueCount, tvQueueMore, tvTitle);
    }
    // Example: if only tvQueueMore is missing, id is R.id.tvQueueMore at the break, and
    // getResourceName gives a name ending in id/tvQueueMore, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
