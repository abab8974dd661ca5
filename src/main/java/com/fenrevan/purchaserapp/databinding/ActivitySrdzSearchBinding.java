/*
 * Turns an inflated activity_srdz_search view tree into one object with a final field for each of
 * nine ids. The inflate overloads inflate the layout and hand the root to bind, which any caller
 * can also use on an existing tree. bind resolves the ids in field order, and two of them,
 * emptyView and noData, are wrapped in their own binding classes instead of being kept as widgets.
 * The object is created only when every id resolves; otherwise bind throws, naming the first
 * missing id.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_srdz_search layout.
 */
public final class ActivitySrdzSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvCancel;

  /**
   * Nested binding for the included empty-state layout; only the binding is stored, not the View
   * it wraps.
   */
  @NonNull
  public final LayoutSrdzSearchEmptyBinding emptyView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Nested binding for the included no-data layout, made the same way as emptyView from the view
   * under R.id.noData.
   */
  @NonNull
  public final LayoutSrdzNoDataBinding noData;

  @NonNull
  public final RecyclerView rvGoodsDetail;

  private ActivitySrdzSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout llContainer, @NonNull EditText etSearch, @NonNull TextView tvSearchCancel, @NonNull TextView tvCancel, @NonNull LayoutSrdzSearchEmptyBinding emptyView, @NonNull RecyclerView rvRecommend, @NonNull SmartRefreshLayout refresh, @NonNull LayoutSrdzNoDataBinding noData, @NonNull RecyclerView rvGoodsDetail) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.etSearch = etSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.tvCancel = tvCancel;
    this.emptyView = emptyView;
    this.rvRecommend = rvRecommend;
    this.refresh = refresh;
    this.noData = noData;
    this.rvGoodsDetail = rvGoodsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrdzSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the new layout's own root. A true
    // attachToParent then calls addView on parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_srdz_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzSearchBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failing id is still held after a break out of the labeled
    // block.
    int id;
    missingId: {
      id = R.id.llContainer;
      FrameLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View because only its nested binding, built on the next line, is
      // kept.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before rvRecommend and the later ids are looked up, so the nested binding is complete
      // before the outer checks go on.
      LayoutSrdzSearchEmptyBinding binding_emptyView = LayoutSrdzSearchEmptyBinding.bind(emptyView);

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.noData;
      View noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }
      LayoutSrdzNoDataBinding binding_noData = LayoutSrdzNoDataBinding.bind(noData);

      id = R.id.rvGoodsDetail;
      RecyclerView rvGoodsDetail = rootView.findViewById(id);
      if (rvGoodsDetail == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivitySrdzSearchBinding((LinearLayout) rootView, llContainer, etSearch, tvSearchCancel, tvCancel, binding_emptyView, rvRecommend, refresh, binding_noData, rvGoodsDetail);
    }
    // For example, a missing noData leaves id equal to R.id.noData, and the message ends with its
    // package:id/noData name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
