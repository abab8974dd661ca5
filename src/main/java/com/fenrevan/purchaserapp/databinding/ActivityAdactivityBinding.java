/*
 * Binds the activity_adactivity layout: inflate builds the view tree, and bind finds each required
 * view by id and returns a binding that holds them. A missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chuangyelian.library_base.widget.CircleProgressView;
import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_adactivity layout.
 */
public final class ActivityAdactivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final CircleProgressView progressCircular;

  private ActivityAdactivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAd, @NonNull CircleProgressView progressCircular) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout's own root rather than the
    // parent, which is what bind must search; the parent still supplies layout params, and the
    // view is added to it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_adactivity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdactivityBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this block leaves it naming the view that was
    // not found.
    missingId: {
      id = R.id.ivAd;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      CircleProgressView progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      return new ActivityAdactivityBinding((FrameLayout) rootView, ivAd, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
