/*
 * Gives typed access to the views of the activity_spell_group_add_leader layout, so callers do not
 * need their own findViewById calls. Both inflate overloads end in bind. bind looks up every
 * required id under the root, wraps the titleBar include in its own LayoutTitleTransparentBinding,
 * and passes the results to the private constructor. A layout that lacks any of the listed ids
 * makes bind throw, so no partly filled instance is ever returned.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

public final class ActivitySpellGroupAddLeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found under R.id.titleBar, not that raw View, so the
   * include's own children are reached through this object.
   */
  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tvAddLeave;

  @NonNull
  public final TextView tvAddLeave2;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvAddNum2;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvSpellGroup;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvTop3;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewLeader;

  @NonNull
  public final View viewTop;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores them.
   */
  private ActivitySpellGroupAddLeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleTransparentBinding titleBar, @NonNull TextView tvAddLeave,
      @NonNull TextView tvAddLeave2, @NonNull TextView tvAddNum, @NonNull TextView tvAddNum2,
      @NonNull TextView tvBottom2, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo4, @NonNull TextView tvInfo5,
      @NonNull TextView tvSpellGroup, @NonNull TextView tvTop, @NonNull TextView tvTop2,
      @NonNull TextView tvTop3, @NonNull View viewBottom, @NonNull View viewBottom2,
      @NonNull View viewBottom3, @NonNull View viewLeader, @NonNull View viewTop) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAddLeave = tvAddLeave;
    this.tvAddLeave2 = tvAddLeave2;
    this.tvAddNum = tvAddNum;
    this.tvAddNum2 = tvAddNum2;
    this.tvBottom2 = tvBottom2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvSpellGroup = tvSpellGroup;
    this.tvTop = tvTop;
    this.tvTop2 = tvTop2;
    this.tvTop3 = tvTop3;
    this.viewBottom = viewBottom;
    this.viewBottom2 = viewBottom2;
    this.viewBottom3 = viewBottom3;
    this.viewLeader = viewLeader;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout reference that bind received, so the instance needs no
    // lookup here.
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupAddLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupAddLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done by hand below, which keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_spell_group_add_leader, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a view is missing, the exception comes only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Checks ids in field order, and the first one that findViewById cannot find is the one
   * reported. For example, a layout missing both tvAddNum and tvInfo3 fails naming only tvAddNum.
   */
  @NonNull
  public static ActivitySpellGroupAddLeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it still holds the id that failed.
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The raw include view is not kept; only the binding made from it reaches the constructor.
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      id = R.id.tvAddLeave;
      TextView tvAddLeave = rootView.findViewById(id);
      if (tvAddLeave == null) {
        break missingId;
      }

      id = R.id.tvAddLeave2;
      TextView tvAddLeave2 = rootView.findViewById(id);
      if (tvAddLeave2 == null) {
        break missingId;
      }

      id = R.id.tvAddNum;
      TextView tvAddNum = rootView.findViewById(id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tvAddNum2;
      TextView tvAddNum2 = rootView.findViewById(id);
      if (tvAddNum2 == null) {
        break missingId;
      }

      id = R.id.tvBottom2;
      TextView tvBottom2 = rootView.findViewById(id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      TextView tvInfo4 = rootView.findViewById(id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvInfo5;
      TextView tvInfo5 = rootView.findViewById(id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.tvSpellGroup;
      TextView tvSpellGroup = rootView.findViewById(id);
      if (tvSpellGroup == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvTop2;
      TextView tvTop2 = rootView.findViewById(id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tvTop3;
      TextView tvTop3 = rootView.findViewById(id);
      if (tvTop3 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewBottom2;
      View viewBottom2 = rootView.findViewById(id);
      if (viewBottom2 == null) {
        break missingId;
      }

      id = R.id.viewBottom3;
      View viewBottom3 = rootView.findViewById(id);
      if (viewBottom3 == null) {
        break missingId;
      }

      id = R.id.viewLeader;
      View viewLeader = rootView.findViewById(id);
      if (viewLeader == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivitySpellGroupAddLeaderBinding((ConstraintLayout) rootView, binding_titleBar,
          tvAddLeave, tvAddLeave2, tvAddNum, tvAddNum2, tvBottom2, tvInfo1, tvInfo2, tvInfo3,
          tvInfo4, tvInfo5, tvSpellGroup, tvTop, tvTop2, tvTop3, viewBottom, viewBottom2, viewBottom3,
          viewLeader, viewTop);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message names the view. For example, if only tvTop2 is absent, the message ends in
    // id/tvTop2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
