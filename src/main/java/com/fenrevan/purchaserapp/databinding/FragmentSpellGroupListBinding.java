/*
 * Wraps the fragment_spell_group_list layout, a SmartRefreshLayout root and its RecyclerView
 * rvList. Both inflate overloads pass the new root to bind, which checks it and calls the private
 * constructor, so each field is set once and is non-null.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the fragment_spell_group_list layout.
 */
public final class FragmentSpellGroupListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Taken from the root by cast and never by id, so this is rootView under another name.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  private FragmentSpellGroupListBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpellGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpellGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params during inflation; the add happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_spell_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpellGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rvList;
      // A null result means no view with id rvList exists anywhere under the root.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentSpellGroupListBinding((SmartRefreshLayout) rootView, refresh, rvList);
    }
    // Only one lookup can fail, so id is always R.id.rvList at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
