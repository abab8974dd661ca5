/*
 * Binds the activity_srdz_buy_order_search layout into a holder with eight child references plus
 * its LinearLayout root. The children are an EditText, several text views, a LinearLayout and
 * FrameLayout container, a refresh layout, a RecyclerView and a TextView named emptyView. Either
 * inflate overload produces the root and passes it to bind. bind finds each view by id in
 * declaration order and builds the holder only when all eight are present, so callers can use
 * every field without null checks.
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
 * Holds typed references to the views with ids in the activity_srdz_buy_order_search layout.
 */
public final class ActivitySrdzBuyOrderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText is the only editable view here; the class reads no text from it and adds no
   * listeners.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * emptyView is a plain TextView found by id; this class does not link it to rvSearch, so showing
   * or hiding it is left to the caller.
   */
  @NonNull
  public final TextView emptyView;

  private ActivitySrdzBuyOrderSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvSearchCancel, @NonNull LinearLayout llContainer, @NonNull TextView tvCancel, @NonNull FrameLayout frameLayout, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvSearch, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.frameLayout = frameLayout;
    this.refresh = refresh;
    this.rvSearch = rvSearch;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrdzBuyOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzBuyOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the conditional addView decides whether the
    // root actually joins parent.
    View root = inflater.inflate(R.layout.activity_srdz_buy_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzBuyOrderSearchBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, from etSearch to emptyView. The first null stops the
    // sequence, so a layout missing both tvCancel and rvSearch reports tvCancel.
    missingId: {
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

      id = R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; several are TextView, so
      // swapping tvSearchCancel and tvCancel would still compile but bind the wrong views.
      return new ActivitySrdzBuyOrderSearchBinding((LinearLayout) rootView, etSearch, tvSearchCancel, llContainer, tvCancel, frameLayout, refresh, rvSearch, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so the @NonNull return holds on
    // every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
