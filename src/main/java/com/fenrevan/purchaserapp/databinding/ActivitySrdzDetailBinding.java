/*
 * Builds and holds the activity_srdz_detail view tree: a LinearLayout root with an included title
 * layout, user image and name, status and detail text, two RecyclerViews and a collection area. It
 * also holds text views for wish, leave, manage, time, area, established, appraisal and a
 * take-order action. inflate creates the tree and bind resolves all eighteen child ids in field
 * order. The holder exists only if every id is found, so each public field is non-null. The first
 * absent view makes bind throw with its resource name.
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

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_srdz_detail layout.
 */
public final class ActivitySrdzDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title layout, made by LayoutDetailTitleBinding.bind; the
   * included View itself is not kept.
   */
  @NonNull
  public final LayoutDetailTitleBinding include;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvMessage;

  /**
   * Field name RlCollection keeps the capital letter of its layout id, since the lookup uses
   * R.id.RlCollection.
   */
  @NonNull
  public final RelativeLayout RlCollection;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final TextView tvWish;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEstablished;

  @NonNull
  public final TextView tvAllAppraise;

  @NonNull
  public final RecyclerView rvAppraise;

  @NonNull
  public final TextView tvTakeOrder;

  /**
   * Takes nineteen references: the root plus eighteen children, in the same order bind passes
   * them.
   */
  private ActivitySrdzDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutDetailTitleBinding include, @NonNull ImageView ivUserPic, @NonNull TextView tvUserName, @NonNull TextView tvStatus, @NonNull TextView tvDetail, @NonNull RecyclerView rvPic, @NonNull TextView tvMessage, @NonNull RelativeLayout RlCollection, @NonNull ImageView ivCollection, @NonNull TextView tvWish, @NonNull TextView tvLeave, @NonNull TextView tvManage, @NonNull TextView tvTime, @NonNull TextView tvArea, @NonNull TextView tvEstablished, @NonNull TextView tvAllAppraise, @NonNull RecyclerView rvAppraise, @NonNull TextView tvTakeOrder) {
    this.rootView = rootView;
    this.include = include;
    this.ivUserPic = ivUserPic;
    this.tvUserName = tvUserName;
    this.tvStatus = tvStatus;
    this.tvDetail = tvDetail;
    this.rvPic = rvPic;
    this.tvMessage = tvMessage;
    this.RlCollection = RlCollection;
    this.ivCollection = ivCollection;
    this.tvWish = tvWish;
    this.tvLeave = tvLeave;
    this.tvManage = tvManage;
    this.tvTime = tvTime;
    this.tvArea = tvArea;
    this.tvEstablished = tvEstablished;
    this.tvAllAppraise = tvAllAppraise;
    this.rvAppraise = rvAppraise;
    this.tvTakeOrder = tvTakeOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrdzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching, when asked, is done by the addView that follows.
    View root = inflater.inflate(R.layout.activity_srdz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzDetailBinding bind(@NonNull View rootView) {
    int id;
    // With eighteen sequential checks, fixing one missing id can reveal the next one on a later
    // run, because each call reports only the first view not found.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Binding the include here lets a failure inside LayoutDetailTitleBinding.bind surface
      // before the rest of the screen is checked.
      LayoutDetailTitleBinding binding_include = LayoutDetailTitleBinding.bind(include);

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

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The lookup looks for RlCollection anywhere under rootView, not only among direct children,
      // so nesting it deeper does not break binding.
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

      id = R.id.tvWish;
      TextView tvWish = rootView.findViewById(id);
      if (tvWish == null) {
        break missingId;
      }

      id = R.id.tvLeave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvEstablished;
      TextView tvEstablished = rootView.findViewById(id);
      if (tvEstablished == null) {
        break missingId;
      }

      id = R.id.tvAllAppraise;
      TextView tvAllAppraise = rootView.findViewById(id);
      if (tvAllAppraise == null) {
        break missingId;
      }

      // rvAppraise and rvPic are separate RecyclerViews; each is found by its own id, and neither
      // is given an adapter here.
      id = R.id.rvAppraise;
      RecyclerView rvAppraise = rootView.findViewById(id);
      if (rvAppraise == null) {
        break missingId;
      }

      id = R.id.tvTakeOrder;
      TextView tvTakeOrder = rootView.findViewById(id);
      if (tvTakeOrder == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so an out-of-order argument compiles but wires the
      // wrong view; keep this list aligned with the constructor's parameters.
      return new ActivitySrdzDetailBinding((LinearLayout) rootView, binding_include, ivUserPic, tvUserName, tvStatus, tvDetail, rvPic, tvMessage, RlCollection, ivCollection, tvWish, tvLeave, tvManage, tvTime, tvArea, tvEstablished, tvAllAppraise, rvAppraise, tvTakeOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing id, e.g.
    // com.fenrevan.purchaserapp:id/tvTakeOrder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
