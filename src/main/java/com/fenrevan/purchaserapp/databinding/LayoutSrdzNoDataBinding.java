/*
 * Inflates or binds layout_srdz_no_data and keeps references to its header, image, text and
 * RecyclerView. The inflate overloads build the tree and hand it to bind. bind checks the four ids
 * in order and constructs the binding only once all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the layout_srdz_no_data layout.
 */
public final class LayoutSrdzNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivTui;

  @NonNull
  public final TextView tvTui;

  @NonNull
  public final RecyclerView rvRecommend;

  private LayoutSrdzNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ImageView ivTui, @NonNull TextView tvTui, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.header = header;
    this.ivTui = ivTui;
    this.tvTui = tvTui;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrdzNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrdzNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, if requested, happens by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_srdz_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrdzNoDataBinding bind(@NonNull View rootView) {
    int id;
    // Order is header, ivTui, tvTui, rvRecommend; if header is missing, the later ids are never
    // looked up.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivTui;
      ImageView ivTui = rootView.findViewById(id);
      if (ivTui == null) {
        break missingId;
      }

      id = R.id.tvTui;
      TextView tvTui = rootView.findViewById(id);
      if (tvTui == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      // findViewById casts to the variable's type on assignment, so a view with this id that is
      // not a RecyclerView throws ClassCastException here; the null check catches only absence.
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutSrdzNoDataBinding((LinearLayout) rootView, header, ivTui, tvTui, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
