/*
 * Binds the activity_setting layout: bind finds a RecyclerView, a TextView and the titleBar
 * include under a LinearLayout root, wraps the include in a LayoutMyTitleBinding and builds the
 * instance. Both inflate methods delegate to bind.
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

/**
 * Holds typed references to the views with ids in the activity_setting layout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMyTitleBinding titleBar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as TextView, so for bind to succeed the view with id btnLogOut must be a TextView or
   * subclass, such as Button.
   */
  @NonNull
  public final TextView btnLogOut;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutMyTitleBinding titleBar, @NonNull RecyclerView rvList, @NonNull TextView btnLogOut) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvList = rvList;
    this.btnLogOut = btnLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens through addView when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The checks run titleBar, rvList, btnLogOut. A break skips the return and reaches the throw
    // with id naming the failed lookup.
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutMyTitleBinding binding_titleBar = LayoutMyTitleBinding.bind(titleBar);

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      TextView btnLogOut = rootView.findViewById(id);
      if (btnLogOut == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, binding_titleBar, rvList, btnLogOut);
    }
    // Example: a layout lacking rvList yields a message ending in id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
