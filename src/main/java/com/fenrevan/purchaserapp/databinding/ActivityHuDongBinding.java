/*
 * Binds the activity_hu_dong layout to a holder of a chat title binding, a SmartRefreshLayout and
 * a RecyclerView. inflate creates the tree and hands its root to bind, which finds each view by id
 * in order and either returns a full instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_hu_dong layout.
 */
public final class ActivityHuDongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LayoutChatTitleBinding, not a View, so the title's own views are reached through this field.
   */
  @NonNull
  public final LayoutChatTitleBinding include;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvHuDong;

  private ActivityHuDongBinding(@NonNull LinearLayout rootView, @NonNull LayoutChatTitleBinding include, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvHuDong) {
    this.rootView = rootView;
    this.include = include;
    this.refresh = refresh;
    this.rvHuDong = rvHuDong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuDongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuDongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // LinearLayout; attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hu_dong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuDongBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the id that was
    // missing.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Only the include's root comes from findViewById; LayoutChatTitleBinding.bind resolves the
      // views inside it.
      LayoutChatTitleBinding binding_include = LayoutChatTitleBinding.bind(include);

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvHuDong;
      RecyclerView rvHuDong = rootView.findViewById(id);
      if (rvHuDong == null) {
        break missingId;
      }

      return new ActivityHuDongBinding((LinearLayout) rootView, binding_include, refresh, rvHuDong);
    }
    // For a missing refresh, getResourceName yields "<package>:id/refresh", which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
