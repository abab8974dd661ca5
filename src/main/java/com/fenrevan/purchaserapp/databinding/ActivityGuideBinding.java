/*
 * Binds the activity_guide layout, whose root is a FrameLayout, to a holder of a Banner and a
 * Button. inflate creates the tree and passes the root to bind, which returns an instance only
 * when both views are found.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.youth.banner.Banner;

/**
 * Holds typed references to the views with ids in the activity_guide layout.
 */
public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other layouts, this root is a FrameLayout, and bind casts
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnStart;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull Banner banner, @NonNull Button btnStart) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root rather than parent, so bind
    // receives the FrameLayout.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // A missing banner breaks out before btnStart is looked up, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // Both lookups have returned non-null by this point, so the instance holds no null fields.
      return new ActivityGuideBinding((FrameLayout) rootView, banner, btnStart);
    }
    // The failing id is turned into its resource name, so the message reads like "Missing required
    // view with ID: <package>:id/btnStart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
