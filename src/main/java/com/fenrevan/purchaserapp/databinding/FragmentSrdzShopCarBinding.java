/*
 * Wraps the fragment_srdz_shop_car layout, whose root is a LinearLayout, and exposes its fifteen
 * id'd child views as final typed fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated tree to bind. Both routes end in bind, which looks
 * up every child by id and calls the private constructor only once all lookups succeed. Each field
 * is assigned once in that constructor and never changes.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views with ids in the fragment_srdz_shop_car layout.
 */
public final class FragmentSrdzShopCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LinearLayout groupData;

  @NonNull
  public final RecyclerView rvNormal;

  @NonNull
  public final RelativeLayout relativeLayoutFailure;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final RecyclerView rvOverdue;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final TextView tvLoginPage;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final LinearLayout groupBottom;

  @NonNull
  public final CheckBox cbSelectALl;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView btnDeleteAll;

  private FragmentSrdzShopCarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEdit, @NonNull SmartRefreshLayout refresh, @NonNull LinearLayout groupData, @NonNull RecyclerView rvNormal, @NonNull RelativeLayout relativeLayoutFailure, @NonNull TextView tvRight, @NonNull RecyclerView rvOverdue, @NonNull LinearLayout view, @NonNull TextView tvLoginPage, @NonNull TextView tvHomePage, @NonNull RecyclerView rvRecommend, @NonNull LinearLayout groupBottom, @NonNull CheckBox cbSelectALl, @NonNull TextView count, @NonNull TextView btnDeleteAll) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.refresh = refresh;
    this.groupData = groupData;
    this.rvNormal = rvNormal;
    this.relativeLayoutFailure = relativeLayoutFailure;
    this.tvRight = tvRight;
    this.rvOverdue = rvOverdue;
    this.view = view;
    this.tvLoginPage = tvLoginPage;
    this.tvHomePage = tvHomePage;
    this.rvRecommend = rvRecommend;
    this.groupBottom = groupBottom;
    this.cbSelectALl = cbSelectALl;
    this.count = count;
    this.btnDeleteAll = btnDeleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSrdzShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and is
    // added nowhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrdzShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // parent type. Attaching is always false here and is done by hand below, because an attaching
    // inflate returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_srdz_shop_car, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrdzShopCarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before calling findViewById, so when a lookup fails and the
    // block is left, id still names the missing view.
    int id;
    // The labeled block is a single failure exit: any break skips the return and goes to the error
    // path. Lookups run in field order, so only the first absent id is reported; if tvEdit through
    // rvOverdue are found but view is absent, id is R.id.view when the break runs.
    missingId: {
      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.groupData;
      LinearLayout groupData = rootView.findViewById(id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.rvNormal;
      RecyclerView rvNormal = rootView.findViewById(id);
      if (rvNormal == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFailure;
      RelativeLayout relativeLayoutFailure = rootView.findViewById(id);
      if (relativeLayoutFailure == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.rvOverdue;
      RecyclerView rvOverdue = rootView.findViewById(id);
      if (rvOverdue == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.tvLoginPage;
      TextView tvLoginPage = rootView.findViewById(id);
      if (tvLoginPage == null) {
        break missingId;
      }

      id = R.id.tvHomePage;
      TextView tvHomePage = rootView.findViewById(id);
      if (tvHomePage == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.groupBottom;
      LinearLayout groupBottom = rootView.findViewById(id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.cbSelectALl;
      CheckBox cbSelectALl = rootView.findViewById(id);
      if (cbSelectALl == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.btnDeleteAll;
      TextView btnDeleteAll = rootView.findViewById(id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups found a view; the root cast fails with
      // ClassCastException unless the layout's top element is a LinearLayout.
      return new FragmentSrdzShopCarBinding((LinearLayout) rootView, tvEdit, refresh, groupData, rvNormal, relativeLayoutFailure, tvRight, rvOverdue, view, tvLoginPage, tvHomePage, rvRecommend, groupBottom, cbSelectALl, count, btnDeleteAll);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
