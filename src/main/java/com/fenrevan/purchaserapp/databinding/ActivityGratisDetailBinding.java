/*
 * Binds the eight views with ids in the activity_gratis_detail layout, all plain framework widgets
 * with no nested binding. inflate creates the tree and passes the root to bind, which looks up
 * each id in order and builds the instance only when all eight are present; the first missing id
 * is reported in a NullPointerException instead.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_gratis_detail layout.
 */
public final class ActivityGratisDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final TextView tvBack;

  /**
   * Bound as a FrameLayout; bind only checks that a view with this id exists and has that type,
   * not what it contains.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApply;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private ActivityGratisDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull FrameLayout frameLayout, @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvAttr, @NonNull TextView tvAddress, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.frameLayout = frameLayout;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvAttr = tvAttr;
    this.tvAddress = tvAddress;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGratisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGratisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root instead of parent; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_gratis_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGratisDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still
    // holding the failing id; for example, if tvAttr is missing, the message names tvAttr and no
    // later ids are checked.
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvAttr;
      TextView tvAttr = rootView.findViewById(id);
      if (tvAttr == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityGratisDetailBinding((LinearLayout) rootView, tvBack, frameLayout, ivPic, tvName, tvPrice, tvAttr, tvAddress, tvApply);
    }
    // getResourceName turns the numeric id into "package:id/name" so the exception names the view,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
