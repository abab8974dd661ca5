/*
 * Gives typed access to the views of the activity_spell_group_invite_friend layout. Both inflate
 * overloads end in bind. bind checks iviTop, casts the root itself to ConstraintLayout, then
 * checks the title include and the remaining text and plain views in a fixed order. The root is
 * handed to the constructor twice, once as rootView and once as the public root field, so both
 * names refer to one object. The first missing id stops binding with an exception that names it.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

public final class ActivitySpellGroupInviteFriendBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. It is the same reference as root, since bind supplies
   * both from one cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iviTop;

  /**
   * Public alias of the root view. Changes made through root appear on getRoot as well, because no
   * separate child is looked up for it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the binding wrapped around the view found under R.id.titleBar, not that raw View.
   */
  @NonNull
  public final LayoutTitleTransparentBinding titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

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
  public final TextView tvInvite;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances only come from bind, which has verified every argument is non-null
   * before calling.
   */
  private ActivitySpellGroupInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iviTop, @NonNull ConstraintLayout root,
      @NonNull LayoutTitleTransparentBinding titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvBottom2,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3,
      @NonNull TextView tvInfo4, @NonNull TextView tvInfo5, @NonNull TextView tvInvite,
      @NonNull View view1, @NonNull View view2, @NonNull View view4, @NonNull View viewBottom2,
      @NonNull View viewBottom3, @NonNull View viewTop) {
    this.rootView = rootView;
    this.iviTop = iviTop;
    this.root = root;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBottom2 = tvBottom2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInvite = tvInvite;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.viewBottom2 = viewBottom2;
    this.viewBottom3 = viewBottom3;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellGroupInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellGroupInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is left to the addView call below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_spell_group_invite_friend, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. A missing view therefore throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Order matters for the error: iviTop is checked first and viewTop last. If several views are
   * missing, only the earliest in this order is reported.
   */
  @NonNull
  public static ActivitySpellGroupInviteFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iviTop;
      ImageView iviTop = rootView.findViewById(id);
      if (iviTop == null) {
        break missingId;
      }

      // The root is cast after iviTop is found but before titleBar and the rest are looked up. A
      // root that is not a ConstraintLayout throws ClassCastException here, even if later views
      // are also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the wrapped binding is kept; the include's raw view goes no further than this line.
      LayoutTitleTransparentBinding binding_titleBar = LayoutTitleTransparentBinding.bind(titleBar);

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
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

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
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

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it is the same reference as root.
      return new ActivitySpellGroupInviteFriendBinding((ConstraintLayout) rootView, iviTop, root,
          binding_titleBar, tv1, tv2, tv3, tv4, tvBottom2, tvInfo1, tvInfo2, tvInfo3, tvInfo4,
          tvInfo5, tvInvite, view1, view2, view4, viewBottom2, viewBottom3, viewTop);
    }
    // getResourceName produces a full package:id/entry name for the failing id, which the message
    // then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
