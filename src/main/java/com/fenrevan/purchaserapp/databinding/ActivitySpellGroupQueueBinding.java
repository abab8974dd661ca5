/*
 * Inflates the activity_spell_group_queue layout and binds its RecyclerView and included
 * transparent title bar into a holder rooted at a LinearLayout. bind checks rvQueue first and then
 * titleBar. It wraps titleBar in its own binding and returns only when both exist; otherwise it
 * throws with the name of the first missing id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_spell_group_queue layout.
 */
public final class ActivitySpellGroupQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQueue;

  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  private ActivitySpellGroupQueueBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQueue, @NonNull LayoutTitleTransparentBinding titleBar) {
    this.rootView = rootView;
    this.rvQueue = rvQueue;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up layout params that fit parent
    // before the optional addView.
    View root = inflater.inflate(R.layout.activity_spell_group_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellGroupQueueBinding bind(@NonNull View rootView) {
    int id;
    // A missing rvQueue is reported before titleBar is even looked up, so the exception names at
    // most one id per call.
    missingId: {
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
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      // The root must be a LinearLayout or the cast fails; the lookups above do not check the
      // root's own type.
      return new ActivitySpellGroupQueueBinding((LinearLayout) rootView, rvQueue, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
