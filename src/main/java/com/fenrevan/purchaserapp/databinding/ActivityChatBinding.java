/*
 * Binds the activity_chat layout: the title bar include (bound as LayoutChatTitleBinding), the
 * LinearLayout llMessage, the input field etInput and the send text tvSend. bind resolves them in
 * that order from the given root and either returns a binding holding all of them or throws for
 * the first one absent.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the activity_chat layout.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutChatTitleBinding include;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvSend;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull LayoutChatTitleBinding include, @NonNull LinearLayout llMessage, @NonNull EditText etInput, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.include = include;
    this.llMessage = llMessage;
    this.etInput = etInput;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The layout's LinearLayout root, the view a caller puts on screen.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the tree is added to it on the
    // next step if attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id naming the missing view, e.g.
    // R.id.etInput when only that field is absent.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      LayoutChatTitleBinding binding_include = LayoutChatTitleBinding.bind(include);

      id = R.id.llMessage;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, binding_include, llMessage, etInput, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
