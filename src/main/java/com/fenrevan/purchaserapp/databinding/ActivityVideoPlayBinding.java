/*
 * Turns an inflated activity_video_play view tree into an object holding a JzvdStd player and a
 * back view under a FrameLayout root. inflate passes the root to bind, which looks up the two ids
 * in order. bind throws, naming the first missing id, if either lookup fails.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

import cn.jzvd.JzvdStd;

/**
 * Holds typed references to the views with ids in the activity_video_play layout.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JzvdStd jzVideo;

  /**
   * Kept as a plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View backImg;

  private ActivityVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull JzvdStd jzVideo, @NonNull View backImg) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.backImg = backImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jzVideo;
      // A view of another type under this id fails with ClassCastException at this assignment.
      JzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.backImg;
      View backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      // Both views were found. The cast needs a FrameLayout root.
      return new ActivityVideoPlayBinding((FrameLayout) rootView, jzVideo, backImg);
    }
    // The id of the failed lookup becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
