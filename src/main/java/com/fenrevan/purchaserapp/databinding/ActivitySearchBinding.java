/*
 * Binds the activity_search layout: bind looks up thirteen views by id under a LinearLayout root.
 * These include two RecyclerViews, four RadioButtons, a SmartRefreshLayout and the emptyView
 * include, which is stored as a LayoutSearchEmptyBinding. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every instance has passed all thirteen
 * null checks.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_search layout.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvCancel;

  /**
   * Holds the binding built from the emptyView include, so code reaches that include through this
   * object instead of through a raw view.
   */
  @NonNull
  public final LayoutSearchEmptyBinding emptyView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvGoodsDetail;

  /**
   * Private; arguments arrive in the same order as the lookups in bind, with the root first.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull EditText etSearch, @NonNull TextView tvSearchCancel, @NonNull TextView tvCancel, @NonNull LayoutSearchEmptyBinding emptyView, @NonNull RecyclerView rvRecommend, @NonNull LinearLayout container, @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvGoodsDetail) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.etSearch = etSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.tvCancel = tvCancel;
    this.emptyView = emptyView;
    this.rvRecommend = rvRecommend;
    this.container = container;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.refresh = refresh;
    this.rvGoodsDetail = rvGoodsDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards. parent only supplies LayoutParams unless
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, llContainer first and rvGoodsDetail last, so after a
    // break it names the first missing view in that order.
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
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
      // Read as a plain View because only the include's binding is kept; a null result still
      // breaks before LayoutSearchEmptyBinding.bind is reached.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutSearchEmptyBinding binding_emptyView = LayoutSearchEmptyBinding.bind(emptyView);

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The view with id refresh must be a SmartRefreshLayout or subclass, since findViewById
      // casts to the declared type and a mismatch throws ClassCastException.
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvGoodsDetail;
      RecyclerView rvGoodsDetail = rootView.findViewById(id);
      if (rvGoodsDetail == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast then requires the root itself to
      // be a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, llContainer, etSearch, tvSearchCancel, tvCancel, binding_emptyView, rvRecommend, container, rb1, rb2, rb3, rb4, refresh, rvGoodsDetail);
    }
    // Example: with rb3 missing, rb1 and rb2 pass, id stays R.id.rb3, and the thrown message ends
    // in id/rb3, even if rb4 or later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
