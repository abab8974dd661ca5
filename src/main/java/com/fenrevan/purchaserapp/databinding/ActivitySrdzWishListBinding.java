/*
 * Turns an inflated activity_srdz_wish_list view tree into an object with a final field for each
 * of eleven ids, including a nested LayoutSrdzTitleBinding for the title. The inflate overloads
 * inflate the layout and feed the root to bind, which can also be used on an existing tree. bind
 * resolves the ids in field order and gives up at the first one it cannot find, throwing with that
 * id's resource name. No instance exists unless every id resolved.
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

/**
 * Holds typed references to the views with ids in the activity_srdz_wish_list layout.
 */
public final class ActivitySrdzWishListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Title bar held as a LayoutSrdzTitleBinding, not as the title binding used by some other
   * screens.
   */
  @NonNull
  public final LayoutSrdzTitleBinding titleBar;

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

  /**
   * Despite its name this field is typed TextView, because its lookup assigns the found view to a
   * TextView.
   */
  @NonNull
  public final TextView view;

  @NonNull
  public final LinearLayout groupBottom;

  @NonNull
  public final CheckBox cbSelectALl;

  /**
   * Also a TextView, found under R.id.count.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView btnDeleteAll;

  private ActivitySrdzWishListBinding(@NonNull LinearLayout rootView, @NonNull LayoutSrdzTitleBinding titleBar, @NonNull LinearLayout groupData, @NonNull RecyclerView rvNormal, @NonNull RelativeLayout relativeLayoutFailure, @NonNull TextView tvRight, @NonNull RecyclerView rvOverdue, @NonNull TextView view, @NonNull LinearLayout groupBottom, @NonNull CheckBox cbSelectALl, @NonNull TextView count, @NonNull TextView btnDeleteAll) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.groupData = groupData;
    this.rvNormal = rvNormal;
    this.relativeLayoutFailure = relativeLayoutFailure;
    this.tvRight = tvRight;
    this.rvOverdue = rvOverdue;
    this.view = view;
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
  public static ActivitySrdzWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrdzWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the layout's root; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_srdz_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrdzWishListBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById so the id that failed is known after a break.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built immediately, before groupData and the other ten ids are looked up.
      LayoutSrdzTitleBinding binding_titleBar = LayoutSrdzTitleBinding.bind(titleBar);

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
      // findViewById returns a generic type, so a view under this id that is not a TextView would
      // fail with ClassCastException at this assignment.
      TextView view = rootView.findViewById(id);
      if (view == null) {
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

      // Reached only when all eleven lookups found a view. The root cast assumes a LinearLayout.
      return new ActivitySrdzWishListBinding((LinearLayout) rootView, binding_titleBar, groupData, rvNormal, relativeLayoutFailure, tvRight, rvOverdue, view, groupBottom, cbSelectALl, count, btnDeleteAll);
    }
    // The missing id becomes its full resource name, and the failure is raised as an unchecked
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
