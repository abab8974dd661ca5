/*
 * Binds the item_my_assets layout, a LinearLayout root holding one required ImageView, ivErweima.
 * inflate builds the view tree and forwards it to bind, and bind can also be used on a tree
 * inflated elsewhere; either way the binding exists only if the ImageView is found.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the item_my_assets layout.
 */
public final class ItemMyAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErweima;

  private ItemMyAssetsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErweima) {
    this.rootView = rootView;
    this.ivErweima = ivErweima;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind receives the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_my_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAssetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivErweima;
      ImageView ivErweima = rootView.findViewById(id);
      if (ivErweima == null) {
        break missingId;
      }

      return new ItemMyAssetsBinding((LinearLayout) rootView, ivErweima);
    }
    // This is reached only when the lookup fails; the id is converted to its resource name so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
