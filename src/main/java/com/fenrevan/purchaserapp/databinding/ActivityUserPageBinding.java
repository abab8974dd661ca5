/*
 * Turns an inflated activity_user_page view tree into an object holding a nested
 * LayoutMyTitleBinding and a content TextView. inflate passes the root to bind. bind checks
 * titleBar and then tvContent, and throws, naming the first missing one.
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
 * Holds typed references to the views with ids in the activity_user_page layout.
 */
public final class ActivityUserPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested LayoutMyTitleBinding built from the view under R.id.titleBar.
   */
  @NonNull
  public final LayoutMyTitleBinding titleBar;

  @NonNull
  public final TextView tvContent;

  private ActivityUserPageBinding(@NonNull LinearLayout rootView, @NonNull LayoutMyTitleBinding titleBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the LinearLayout itself; attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPageBinding bind(@NonNull View rootView) {
    // Holds the id being tried, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutMyTitleBinding binding_titleBar = LayoutMyTitleBinding.bind(titleBar);

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast assumes the layout's root is a LinearLayout.
      return new ActivityUserPageBinding((LinearLayout) rootView, binding_titleBar, tvContent);
    }
    // Reports the missing id by its package:id/entry name in an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
