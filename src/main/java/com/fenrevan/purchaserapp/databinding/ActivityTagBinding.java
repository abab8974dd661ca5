/*
 * Turns an inflated activity_tag view tree into an object holding four LabelsView widgets and a
 * submit TextView under a ScrollView root. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up five ids in order and builds the object only when all are present;
 * otherwise it throws, naming the first id that was not found.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_tag layout.
 */
public final class ActivityTagBinding implements ViewBinding {
  /**
   * Typed ScrollView, so getRoot returns a ScrollView, not a LinearLayout as in the other screen
   * bindings.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelsView labelAge;

  @NonNull
  public final LabelsView labelGender;

  @NonNull
  public final LabelsView labelIdentity;

  @NonNull
  public final LabelsView labelInterest;

  @NonNull
  public final TextView submit;

  private ActivityTagBinding(@NonNull ScrollView rootView, @NonNull LabelsView labelAge, @NonNull LabelsView labelGender, @NonNull LabelsView labelIdentity, @NonNull LabelsView labelInterest, @NonNull TextView submit) {
    this.rootView = rootView;
    this.labelAge = labelAge;
    this.labelGender = labelGender;
    this.labelIdentity = labelIdentity;
    this.labelInterest = labelInterest;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so root is the ScrollView itself; attaching needs a non-null
    // parent and is done by addView.
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failing one can be reported after a break.
    int id;
    missingId: {
      id = R.id.labelAge;
      // Assigning to LabelsView means a view of another type under this id fails with
      // ClassCastException here.
      LabelsView labelAge = rootView.findViewById(id);
      if (labelAge == null) {
        break missingId;
      }

      id = R.id.labelGender;
      LabelsView labelGender = rootView.findViewById(id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.labelIdentity;
      LabelsView labelIdentity = rootView.findViewById(id);
      if (labelIdentity == null) {
        break missingId;
      }

      id = R.id.labelInterest;
      LabelsView labelInterest = rootView.findViewById(id);
      if (labelInterest == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Only after all five lookups succeed. The cast throws ClassCastException if the layout root
      // is not a ScrollView.
      return new ActivityTagBinding((ScrollView) rootView, labelAge, labelGender, labelIdentity, labelInterest, submit);
    }
    // The id left over from the failed lookup is turned into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
