/*
 * Binds the activity_spell_group_play_with layout: a refresh layout, a tab layout, the included
 * title bar, four text views and a ViewPager2, all under a LinearLayout root. inflate builds the
 * tree and hands the root to bind. bind resolves the ids one at a time in field order and
 * constructs the holder only after the last one is found. If any view is absent, the loop of
 * checks stops at it and bind throws with that view's resource name.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevan.purchaserapp.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_spell_group_play_with layout.
 */
public final class ActivitySpellGroupPlayWithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SmartRefreshLayout is a third-party pull-to-refresh container; this class only finds it by id
   * and does not configure it.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySpellGroupPlayWithBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull TabLayout tabLayout, @NonNull LayoutTitleTransparentBinding titleBar, @NonNull TextView tvMoney, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvTop, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvTop = tvTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupPlayWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupPlayWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spell_group_play_with, parent, false);
    // Attaching happens here rather than through inflate, so the inflated root is the returned
    // view even when it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellGroupPlayWithBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error code below, carrying whichever id was assigned
    // last.
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups; if a later view such as
      // tvMoney is missing, this object is simply dropped when bind throws.
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoney1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySpellGroupPlayWithBinding((LinearLayout) rootView, refresh, tabLayout, binding_titleBar, tvMoney, tvMoney1, tvMoney2, tvTop, viewPager);
    }
    // getResourceName yields the full name in package:type/entry form, e.g.
    // com.fenrevan.purchaserapp:id/tvTop when tvTop is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
