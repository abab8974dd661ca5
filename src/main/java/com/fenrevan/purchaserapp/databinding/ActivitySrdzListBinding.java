/*
 * Turns an inflated activity_srdz_list view tree into one object whose final fields point at its
 * widgets. Both inflate overloads end in bind, and bind can also be called on a tree the caller
 * already holds. bind looks up eight ids in a fixed order and wraps the titleBar view in its own
 * LayoutTitleBarBinding. It builds the object only if every lookup finds a view; otherwise it
 * throws an exception that names the first id it could not find.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the activity_srdz_list layout.
 */
public final class ActivitySrdzListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included title bar, made by LayoutTitleBarBinding.bind from the view
   * found under R.id.titleBar rather than kept as a plain widget.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySrdzListBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBarBinding titleBar, @NonNull ImageView ivSearch, @NonNull TextView tvInfo, @NonNull EditText etInput, @NonNull TextView tvAddPic, @NonNull TextView btnSubmit, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivSearch = ivSearch;
    this.tvInfo = tvInfo;
    this.etInput = etInput;
    this.tvAddPic = tvAddPic;
    this.btnSubmit = btnSubmit;
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrdzListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root and not the parent.
    // The parent only supplies layout params, and attaching is done by addView below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_srdz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id that failed.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built as soon as its view is found, before any of the later lookups run.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvAddPic;
      TextView tvAddPic = rootView.findViewById(id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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

      // Reached only when all eight lookups returned non-null. The cast assumes the layout's root
      // is a LinearLayout and throws ClassCastException if it is not.
      return new ActivitySrdzListBinding((LinearLayout) rootView, binding_titleBar, ivSearch, tvInfo, etInput, tvAddPic, btnSubmit, refresh, rvList);
    }
    // getResourceName turns the failed id into its full name of the form package:id/entry for the
    // message. The unchecked NullPointerException needs no catch at call sites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
