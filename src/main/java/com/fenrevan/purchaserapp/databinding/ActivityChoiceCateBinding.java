/*
 * Binds the activity_choice_cate layout to one object. inflate builds the view tree and passes its
 * root to bind, which looks up a nested title binding, a search EditText and a RecyclerView by id
 * and stores them in final fields. bind either finds every view or throws, so a returned instance
 * never holds a null view.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_choice_cate layout.
 */
public final class ActivityChoiceCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title layout as a binding rather than a plain view, built by passing the
   * include's root to LayoutSrdzTitleBinding.bind.
   */
  @NonNull
  public final LayoutSrdzTitleBinding include2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvCate;

  private ActivityChoiceCateBinding(@NonNull LinearLayout rootView, @NonNull LayoutSrdzTitleBinding include2, @NonNull EditText etSearch, @NonNull RecyclerView rvCate) {
    this.rootView = rootView;
    this.include2 = include2;
    this.etSearch = etSearch;
    this.rvCate = rvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root instead of parent, which is
    // what bind casts; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_choice_cate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceCateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      LayoutSrdzTitleBinding binding_include2 = LayoutSrdzTitleBinding.bind(include2);

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvCate;
      RecyclerView rvCate = rootView.findViewById(id);
      if (rvCate == null) {
        break missingId;
      }

      return new ActivityChoiceCateBinding((LinearLayout) rootView, binding_include2, etSearch, rvCate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
