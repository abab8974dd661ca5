/*
 * Binds the activity_srdz_home layout: a RadioGroup with three radio buttons and a TextView, under
 * a LinearLayout root. Both inflate overloads inflate the layout and call bind. bind resolves the
 * five ids in field order and constructs the holder only when all are present; otherwise it throws
 * with the first missing id's resource name.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_srdz_home layout.
 */
public final class ActivitySrdzHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rg;

  /**
   * The radio buttons are stored as separate fields, so callers can reach them without searching
   * inside the group.
   */
  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final RadioButton rbCart;

  @NonNull
  public final RadioButton rbMy;

  private ActivitySrdzHomeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rg, @NonNull RadioButton rbHome, @NonNull TextView tvPublish, @NonNull RadioButton rbCart, @NonNull RadioButton rbMy) {
    this.rootView = rootView;
    this.rg = rg;
    this.rbHome = rbHome;
    this.tvPublish = tvPublish;
    this.rbCart = rbCart;
    this.rbMy = rbMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrdzHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is not attached to any parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_srdz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup goes through rootView rather than the RadioGroup, so the buttons and tvPublish
    // only need to be descendants of the root, wherever they sit.
    missingId: {
      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      // tvPublish is a TextView, not a RadioButton, so it takes no part in the group's checked
      // state even though it is looked up between rbHome and rbCart.
      id = R.id.tvPublish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.rbCart;
      RadioButton rbCart = rootView.findViewById(id);
      if (rbCart == null) {
        break missingId;
      }

      id = R.id.rbMy;
      RadioButton rbMy = rootView.findViewById(id);
      if (rbMy == null) {
        break missingId;
      }

      // All five references are non-null at this point; the cast still requires the root itself to
      // be a LinearLayout.
      return new ActivitySrdzHomeBinding((LinearLayout) rootView, rg, rbHome, tvPublish, rbCart, rbMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the labeled block was left by a break, so id holds the id whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
