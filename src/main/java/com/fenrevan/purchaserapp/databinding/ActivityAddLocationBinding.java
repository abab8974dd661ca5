/*
 * Binds the activity_add_location layout, whose root is a LinearLayout, to typed fields: the
 * included top bar, three text inputs, an address text, a check box and an add button. bind looks
 * up the ids in a fixed order and stops at the first that is absent; inflate only creates the tree
 * and passes its root to bind.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_add_location layout.
 */
public final class ActivityAddLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAddressTopBinding top;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget class the layout uses under
   * btnAdd.
   */
  @NonNull
  public final View btnAdd;

  private ActivityAddLocationBinding(@NonNull LinearLayout rootView, @NonNull LayoutAddressTopBinding top, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull TextView tvAddress, @NonNull EditText etAddress, @NonNull CheckBox cbCheck, @NonNull View btnAdd) {
    this.rootView = rootView;
    this.top = top;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvAddress = tvAddress;
    this.etAddress = etAddress;
    this.cbCheck = cbCheck;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLocationBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported: if etPhone and cbCheck are both
    // missing, only etPhone is named.
    missingId: {
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The view found under top is bound as its own LayoutAddressTopBinding, so views of the
      // included layout are reached through this field rather than directly.
      LayoutAddressTopBinding binding_top = LayoutAddressTopBinding.bind(top);

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.cbCheck;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      View btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      return new ActivityAddLocationBinding((LinearLayout) rootView, binding_top, etName, etPhone, tvAddress, etAddress, cbCheck, btnAdd);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // :id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
