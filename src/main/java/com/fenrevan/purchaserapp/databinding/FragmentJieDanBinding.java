/*
 * Holds the fragment_jie_dan layout's SmartRefreshLayout root and its RecyclerView rvJieDan. The
 * views are found once in bind and kept in final fields, so callers reach them without repeated
 * findViewById searches.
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
 * Holds typed references to the views with ids in the fragment_jie_dan layout.
 */
public final class FragmentJieDanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * This is not looked up by id; bind passes the cast root for both this field and rootView.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvJieDan;

  private FragmentJieDanBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvJieDan) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvJieDan = rvJieDan;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJieDanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJieDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so root is the layout's top
    // view that bind expects; adding it by hand follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jie_dan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJieDanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rvJieDan;
      // findViewById searches the root and all its descendants, so a null result means no view in
      // the tree has id rvJieDan.
      RecyclerView rvJieDan = rootView.findViewById(id);
      if (rvJieDan == null) {
        break missingId;
      }

      return new FragmentJieDanBinding((SmartRefreshLayout) rootView, refresh, rvJieDan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
