/*
 * Collects the thirteen views with ids in the activity_demand_detail layout, plus its root, into
 * one holder of final fields. Callers either inflate the layout, which creates the tree and passes
 * its root to bind, or call bind on a tree that already exists. bind checks each id in a fixed
 * order and stops at the first one it cannot find, so the constructor only runs once all thirteen
 * lookups have returned non-null.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_demand_detail layout.
 */
public final class ActivityDemandDetailBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a layout with a different
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included title layout, giving access to that layout's own views through one
   * field.
   */
  @NonNull
  public final LayoutDetailTitleBinding include5;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final RecyclerView rvDemand;

  @NonNull
  public final RelativeLayout RlCollection;

  @NonNull
  public final ImageView ivCollection;

  /**
   * Because the lookup in bind assigns to a LottieAnimationView variable, the view with this id
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final TextView tvGoChat;

  @NonNull
  public final TextView tvDone;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityDemandDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutDetailTitleBinding include5, @NonNull ImageView ivUserPic, @NonNull TextView tvUserName, @NonNull TextView tvTime, @NonNull TextView tvUserValue, @NonNull TextView tvPrice, @NonNull TextView tvDetail, @NonNull RecyclerView rvDemand, @NonNull RelativeLayout RlCollection, @NonNull ImageView ivCollection, @NonNull LottieAnimationView ivLottie, @NonNull TextView tvGoChat, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.include5 = include5;
    this.ivUserPic = ivUserPic;
    this.tvUserName = tvUserName;
    this.tvTime = tvTime;
    this.tvUserValue = tvUserValue;
    this.tvPrice = tvPrice;
    this.tvDetail = tvDetail;
    this.rvDemand = rvDemand;
    this.RlCollection = RlCollection;
    this.ivCollection = ivCollection;
    this.ivLottie = ivLottie;
    this.tvGoChat = tvGoChat;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree itself, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_demand_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the one-argument inflate passes null with false, so
      // it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // this block, id still names the missing view for the error below.
    missingId: {
      id = R.id.include5;
      View include5 = rootView.findViewById(id);
      if (include5 == null) {
        break missingId;
      }
      // findViewById returns only the include's root; the nested binding then resolves that
      // layout's children.
      LayoutDetailTitleBinding binding_include5 = LayoutDetailTitleBinding.bind(include5);

      id = R.id.ivUserPic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserValue;
      TextView tvUserValue = rootView.findViewById(id);
      if (tvUserValue == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.rvDemand;
      RecyclerView rvDemand = rootView.findViewById(id);
      if (rvDemand == null) {
        break missingId;
      }

      id = R.id.RlCollection;
      RelativeLayout RlCollection = rootView.findViewById(id);
      if (RlCollection == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivLottie;
      LottieAnimationView ivLottie = rootView.findViewById(id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.tvGoChat;
      TextView tvGoChat = rootView.findViewById(id);
      if (tvGoChat == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      return new ActivityDemandDetailBinding((LinearLayout) rootView, binding_include5, ivUserPic, tvUserName, tvTime, tvUserValue, tvPrice, tvDetail, rvDemand, RlCollection, ivCollection, ivLottie, tvGoChat, tvDone);
    }
    // Turns the failing id into its full resource name: for a missing tvDone the message reads
    // "Missing required view with ID: <package>:id/tvDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
