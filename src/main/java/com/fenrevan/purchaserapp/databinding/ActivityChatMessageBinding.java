/*
 * Binds the activity_chat_message layout: the title bar include, two LinearLayout rows llHuDong
 * and llJieDan each followed by a count TextView, and the RecyclerView rvSession, all under a
 * LinearLayout root. inflate creates the tree without attaching it and hands the root to bind,
 * which checks the six ids in order and builds the binding only if all are found.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_chat_message layout.
 */
public final class ActivityChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title layout, built from the view found under R.id.include.
   */
  @NonNull
  public final LayoutChatTitleBinding include;

  @NonNull
  public final LinearLayout llHuDong;

  @NonNull
  public final TextView tvHuDongNum;

  @NonNull
  public final LinearLayout llJieDan;

  @NonNull
  public final TextView tvJieDanNum;

  @NonNull
  public final RecyclerView rvSession;

  private ActivityChatMessageBinding(@NonNull LinearLayout rootView, @NonNull LayoutChatTitleBinding include, @NonNull LinearLayout llHuDong, @NonNull TextView tvHuDongNum, @NonNull LinearLayout llJieDan, @NonNull TextView tvJieDanNum, @NonNull RecyclerView rvSession) {
    this.rootView = rootView;
    this.include = include;
    this.llHuDong = llHuDong;
    this.tvHuDongNum = tvHuDongNum;
    this.llJieDan = llJieDan;
    this.tvJieDanNum = tvJieDanNum;
    this.rvSession = rvSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view this layout's root; when attachToParent is true the root is
    // added to parent just after, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageBinding bind(@NonNull View rootView) {
    // Holds the id under test; the labelled block is left by break as soon as one lookup returns
    // null.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      LayoutChatTitleBinding binding_include = LayoutChatTitleBinding.bind(include);

      id = R.id.llHuDong;
      LinearLayout llHuDong = rootView.findViewById(id);
      if (llHuDong == null) {
        break missingId;
      }

      id = R.id.tvHuDongNum;
      TextView tvHuDongNum = rootView.findViewById(id);
      if (tvHuDongNum == null) {
        break missingId;
      }

      id = R.id.llJieDan;
      LinearLayout llJieDan = rootView.findViewById(id);
      if (llJieDan == null) {
        break missingId;
      }

      id = R.id.tvJieDanNum;
      TextView tvJieDanNum = rootView.findViewById(id);
      if (tvJieDanNum == null) {
        break missingId;
      }

      id = R.id.rvSession;
      RecyclerView rvSession = rootView.findViewById(id);
      if (rvSession == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityChatMessageBinding((LinearLayout) rootView, binding_include, llHuDong, tvHuDongNum, llJieDan, tvJieDanNum, rvSession);
    }
    // For example, if tvJieDanNum is absent the message names that id, and rvSession is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
