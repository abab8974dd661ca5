/*
 * Binds the fragment_new_home layout, a LinearLayout root with a TextView, a TabLayout, an
 * ImageView and a ViewPager2, each found by id. bind looks them up in that order and stops at the
 * first one that is missing. Only when all are present does it cast the root and build the
 * instance through the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevan.purchaserapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views with ids in the fragment_new_home layout.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivMore;

  /**
   * This is an androidx ViewPager2; the binding only stores it and does no adapter or tab wiring.
   */
  @NonNull
  public final ViewPager2 vp2;

  private FragmentNewHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSearch, @NonNull TabLayout tabLayout, @NonNull ImageView ivMore, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
    this.tabLayout = tabLayout;
    this.ivMore = ivMore;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and it is read only after a break, to name the
    // missing view.
    int id;
    missingId: {
      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findViewById is generic, so a view with this id that is not a TabLayout throws
      // ClassCastException here instead of breaking out.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // Example: if the first three views are present and vp2 is absent, id is R.id.vp2 at the
      // break and the message ends in id/vp2.
      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      return new FragmentNewHomeBinding((LinearLayout) rootView, tvSearch, tabLayout, ivMore, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
