/*
 * Binds the activity_publish layout: bind looks up eleven views by id under a LinearLayout root
 * and passes them with the root to the private constructor. The views are eight TextViews, two
 * EditTexts and an ImageView. The inflate overloads inflate the layout and then delegate to bind,
 * so every path runs the same lookups and fails the same way when a view is absent. The layout has
 * no includes, so every field is a direct view reference.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_publish layout.
 */
public final class ActivityPublishBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, which holds because bind casts the root to that
   * type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvCanSee;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvCity;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull EditText etTitle, @NonNull EditText etContent, @NonNull ImageView ivAddPic, @NonNull TextView tvPicCount, @NonNull TextView tvPrice, @NonNull TextView tvCate, @NonNull TextView tvPublish, @NonNull TextView tvCanSee, @NonNull TextView tvService, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.ivAddPic = ivAddPic;
    this.tvPicCount = tvPicCount;
    this.tvPrice = tvPrice;
    this.tvCate = tvCate;
    this.tvPublish = tvPublish;
    this.tvCanSee = tvCanSee;
    this.tvService = tvService;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching; parent, if given, still supplies
    // LayoutParams. addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvBack first and tvCity last. Each failure breaks out with id still set to the
    // failed lookup, so the error names the first missing view in this order.
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAddPic;
      // findViewById casts to the declared field type, so the view with id ivAddPic must be an
      // ImageView or subclass.
      ImageView ivAddPic = rootView.findViewById(id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.tvPicCount;
      TextView tvPicCount = rootView.findViewById(id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvCate;
      TextView tvCate = rootView.findViewById(id);
      if (tvCate == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvCanSee;
      TextView tvCanSee = rootView.findViewById(id);
      if (tvCanSee == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new ActivityPublishBinding((LinearLayout) rootView, tvBack, etTitle, etContent, ivAddPic, tvPicCount, tvPrice, tvCate, tvPublish, tvCanSee, tvService, tvCity);
    }
    // Example: with tvCity absent, every earlier check passes, id ends as R.id.tvCity, and the
    // message ends in id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
