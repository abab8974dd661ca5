/*
 * Binds the item_my_personal layout, a LinearLayout root with a required ImageView, ivUserPic, and
 * a TextView, tvNickName. The inflate overloads create the view tree and pass its root to bind.
 * bind checks both children in that order and either returns a binding holding them or throws a
 * NullPointerException naming the first absent id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the item_my_personal layout.
 */
public final class ItemMyPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvNickName;

  private ItemMyPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserPic, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivUserPic = ivUserPic;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater, so bind gets the inflated root. The parent, if
    // given, only supplies layout params, and the view is added to it by hand below.
    View root = inflater.inflate(R.layout.item_my_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUserPic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Both children were found by this point; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemMyPersonalBinding((LinearLayout) rootView, ivUserPic, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
