/*
 * Binds the activity_new_login layout into one object that holds the LinearLayout root and a
 * typed, final reference to each of twelve views found by id. Callers inflate the layout with
 * either inflate method or pass an already inflated root to bind. Both paths end in bind, which
 * performs every lookup and is the only caller of the private constructor. The titleBar view is
 * kept as a LayoutAddressTopBinding built from it, not as a plain view.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_new_login layout.
 */
public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAddressTopBinding titleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView thirdLogin;

  @NonNull
  public final TextView ivWxLogin;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final CheckBox cbRead;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvAgreement;

  private ActivityNewLoginBinding(@NonNull LinearLayout rootView, @NonNull LayoutAddressTopBinding titleBar, @NonNull EditText etPhone, @NonNull EditText etVerify, @NonNull TextView tvGetCode, @NonNull LinearLayout llWeb, @NonNull Button btnLogin, @NonNull TextView thirdLogin, @NonNull TextView ivWxLogin, @NonNull LinearLayout bottomLl, @NonNull CheckBox cbRead, @NonNull TextView tvPrivacy, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.tvGetCode = tvGetCode;
    this.llWeb = llWeb;
    this.btnLogin = btnLogin;
    this.thirdLogin = thirdLogin;
    this.ivWxLogin = ivWxLogin;
    this.bottomLl = bottomLl;
    this.cbRead = cbRead;
    this.tvPrivacy = tvPrivacy;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. parent is passed only so LayoutInflater can
    // build the root's LayoutParams from it, and the view is added afterwards. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a failed check leaves it naming the view
    // that was missing. Lookups run from titleBar down to tvAgreement, so when several views are
    // absent only the first one in that order is reported.
    int id;
    // Each break leaves this labeled block, skipping the return and reaching the throw. The label
    // and the later String can both be called missingId because Java keeps labels in a separate
    // namespace.
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutAddressTopBinding binding_titleBar = LayoutAddressTopBinding.bind(titleBar);

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVerify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.llWeb;
      LinearLayout llWeb = rootView.findViewById(id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.thirdLogin;
      TextView thirdLogin = rootView.findViewById(id);
      if (thirdLogin == null) {
        break missingId;
      }

      id = R.id.ivWxLogin;
      // findViewById casts to the declared field type, so the view with this id must be a TextView
      // or subclass, or the assignment throws ClassCastException.
      TextView ivWxLogin = rootView.findViewById(id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.bottomLl;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.cbRead;
      CheckBox cbRead = rootView.findViewById(id);
      if (cbRead == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityNewLoginBinding((LinearLayout) rootView, binding_titleBar, etPhone, etVerify, tvGetCode, llWeb, btnLogin, thirdLogin, ivWxLogin, bottomLl, cbRead, tvPrivacy, tvAgreement);
    }
    // Worked case: if etVerify is absent, id is R.id.etVerify when the block breaks.
    // getResourceName then yields a full name ending in id/etVerify, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
