/*
 * Binds the activity_spell_group layout: bind looks up eleven views by id under a LinearLayout
 * root, among them a Banner, a SmartRefreshLayout, a TabLayout and a RecyclerView. It stores the
 * titleBar include as a LayoutTitleTransparentBinding. Both inflate overloads inflate and then
 * call bind, which is the only path to the private constructor, so each instance has every
 * reference non-null.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds typed references to the views with ids in the activity_spell_group layout.
 */
public final class ActivitySpellGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding built from the titleBar include, not the include's root view.
   */
  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvTeam;

  /**
   * Private; only bind calls it, and only after every lookup has passed.
   */
  private ActivitySpellGroupBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull EditText etSearch, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList, @NonNull TabLayout tabLayout, @NonNull LayoutTitleTransparentBinding titleBar, @NonNull TextView tvCommission, @NonNull TextView tvInvite, @NonNull TextView tvLeader, @NonNull TextView tvMyOrder, @NonNull TextView tvTeam) {
    this.rootView = rootView;
    this.banner = banner;
    this.etSearch = etSearch;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCommission = tvCommission;
    this.tvInvite = tvInvite;
    this.tvLeader = tvLeader;
    this.tvMyOrder = tvMyOrder;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides LayoutParams. addView attaches afterwards
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_spell_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that a break leaves it pointing at the failed
    // one.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The include is checked sixth, after banner through tabLayout, so a missing titleBar is
      // reported only when those five are present.
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check; any exception from LayoutTitleTransparentBinding.bind
      // propagates uncaught.
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      id = R.id.tvCommission;
      TextView tvCommission = rootView.findViewById(id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvLeader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tvTeam;
      TextView tvTeam = rootView.findViewById(id);
      if (tvTeam == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else ClassCastException after all lookups
      // have succeeded.
      return new ActivitySpellGroupBinding((LinearLayout) rootView, banner, etSearch, refresh, rvList, tabLayout, binding_titleBar, tvCommission, tvInvite, tvLeader, tvMyOrder, tvTeam);
    }
    // Example: a layout missing both banner and tvTeam breaks at the first check, so the message
    // ends in id/banner and tvTeam goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
