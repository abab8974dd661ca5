/*
 * Inflates or binds layout_title_transparent and keeps its back view, end image and title text on
 * a RelativeLayout root. inflate builds the tree and calls bind. bind resolves back, ivEnd and
 * title in that order and throws, naming the first id not found.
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
 * Holds typed references to the views with ids in the layout_title_transparent layout.
 */
public final class LayoutTitleTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget with the back id; callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final TextView title;

  private LayoutTitleTransparentBinding(@NonNull RelativeLayout rootView, @NonNull View back, @NonNull ImageView ivEnd, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.ivEnd = ivEnd;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_title_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Because the target type is View, no ClassCastException can arise here; a wrong widget type
      // for back goes unnoticed.
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws if the layout's root is another type.
      return new LayoutTitleTransparentBinding((RelativeLayout) rootView, back, ivEnd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
