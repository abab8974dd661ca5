/*
 * Binds the activity_main layout to a holder of a bottom-bar binding and a FrameLayout. inflate
 * creates the tree and passes the root to bind, which checks both ids in order and throws, naming
 * the first one that is missing, instead of returning an incomplete instance.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMainBottomBinding clBottom;

  /**
   * Bound from the resource id fl_content, so renaming that id in the layout means changing the
   * lookup in bind.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LayoutMainBottomBinding clBottom, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind casts; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBottom;
      View clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }
      LayoutMainBottomBinding binding_clBottom = LayoutMainBottomBinding.bind(clBottom);

      // The id is stored before the lookup, so if fl_content is missing the error reports
      // "<package>:id/fl_content".
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, binding_clBottom, flContent);
    }
    // Converts the numeric id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
