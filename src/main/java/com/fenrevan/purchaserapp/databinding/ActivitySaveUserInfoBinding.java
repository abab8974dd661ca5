/*
 * Binds the activity_save_user_info layout: bind finds seven views by id under a LinearLayout
 * root, wraps the include9 include in a LayoutMyTitleBinding, and builds the instance. The inflate
 * methods only inflate and then call bind.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_save_user_info layout.
 */
public final class ActivitySaveUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding made from the include9 view rather than the view itself.
   */
  @NonNull
  public final LayoutMyTitleBinding include9;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final EditText etUserName;

  /**
   * rb1 and rb2 are both required; bind fails if either RadioButton id is absent.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final TextView tvBirthday;

  private ActivitySaveUserInfoBinding(@NonNull LinearLayout rootView, @NonNull LayoutMyTitleBinding include9, @NonNull ImageView ivUserPic, @NonNull TextView textView28, @NonNull EditText etUserName, @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull TextView tvBirthday) {
    this.rootView = rootView;
    this.include9 = include9;
    this.ivUserPic = ivUserPic;
    this.textView28 = textView28;
    this.etUserName = etUserName;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.tvBirthday = tvBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_save_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, include9 first and tvBirthday last, so a break leaves it
    // naming the first missing view in that order.
    missingId: {
      id = R.id.include9;
      View include9 = rootView.findViewById(id);
      if (include9 == null) {
        break missingId;
      }
      // Reached only once include9 is found; an exception from LayoutMyTitleBinding.bind is not
      // caught here.
      LayoutMyTitleBinding binding_include9 = LayoutMyTitleBinding.bind(include9);

      id = R.id.ivUserPic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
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

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException follows.
      return new ActivitySaveUserInfoBinding((LinearLayout) rootView, binding_include9, ivUserPic, textView28, etUserName, rb1, rb2, tvBirthday);
    }
    // Example: if textView28 is missing, the first two checks pass, id stays R.id.textView28, and
    // the message ends in id/textView28.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
