/*
 * Binds the layout_detail_title layout, a RelativeLayout root with an ImageView back, a TextView
 * title and an ImageView ivEnd. The inflate overloads produce the tree and delegate to bind, which
 * finds the three views in that order. It builds the binding only when all three are present; a
 * missing one ends in a NullPointerException carrying its resource name.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the layout_detail_title layout.
 */
public final class LayoutDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the back field of the address and chat title bindings, this one is an ImageView. The
   * layout's back element must therefore be an ImageView, or the assignment from findViewById
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivEnd;

  private LayoutDetailTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull ImageView ivEnd) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.ivEnd = ivEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to RelativeLayout, the type getRoot returns.
      return new LayoutDetailTitleBinding((RelativeLayout) rootView, back, title, ivEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
