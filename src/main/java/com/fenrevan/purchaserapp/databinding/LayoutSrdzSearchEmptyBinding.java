/*
 * Binds the layout_srdz_search_empty tree: the root FrameLayout plus one text view. inflate builds
 * the tree and passes it to bind, which returns the binding or throws when the view id is absent.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the layout_srdz_search_empty layout.
 */
public final class LayoutSrdzSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView view;

  private LayoutSrdzSearchEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrdzSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrdzSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and addView below attaches
    // the root only when asked.
    View root = inflater.inflate(R.layout.layout_srdz_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrdzSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view;
      // The only lookup, so any NullPointerException from this bind always names view.
      TextView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or a ClassCastException is thrown.
      return new LayoutSrdzSearchEmptyBinding((FrameLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
