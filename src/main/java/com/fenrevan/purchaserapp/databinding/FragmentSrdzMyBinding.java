/*
 * Binds the fragment_srdz_my layout, whose ScrollView root contains 38 views with ids: TextViews,
 * LinearLayouts, ImageViews, a RadioGroup, a RadioButton and a RecyclerView. bind looks each one
 * up by id in the order the constructor takes them and keeps the id of the first failure for its
 * NullPointerException. A caller therefore gets either an object with all 38 fields non-null or no
 * object at all. Both inflate overloads end in bind, and the private constructor is reached only
 * from there.
 */
package com.fenrevan.purchaserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrevan.purchaserapp.R;

/**
 * Holds typed references to the views with ids in the fragment_srdz_my layout.
 */
public final class FragmentSrdzMyBinding implements ViewBinding {
  /**
   * This ScrollView root is returned by getRoot, and bind casts the bound view to ScrollView only
   * after every lookup succeeds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioButton rb1;

  /**
   * These fields are public and final, so callers may change a view's state but never which view a
   * field points to.
   */
  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTrustDegree;

  @NonNull
  public final TextView tvSuccessOrdersNum;

  @NonNull
  public final ImageView iViUnauthorized;

  /**
   * Numbered names such as linearLayout8, linearLayout9, linearLayout10 and linearLayout13 match
   * their R.id entries exactly, and bind looks each one up under that name.
   */
  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearlayoutMyCustom;

  @NonNull
  public final TextView tvMyCustomize;

  @NonNull
  public final LinearLayout linearlayoutCustomEvaluation;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final LinearLayout linearlayoutComplaintHistory;

  @NonNull
  public final TextView tvAppealNum;

  /**
   * Despite its name, this field is declared as LinearLayout, which matches the type bind assigns
   * the found view to.
   */
  @NonNull
  public final LinearLayout view6;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvFrozenMoney;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayoutTreasureManager;

  @NonNull
  public final TextView tvMyPublish;

  @NonNull
  public final LinearLayout linearLayoutTakeOrder;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayoutTakeOrderEvaluation;

  @NonNull
  public final TextView tvMyOrderAgreement;

  @NonNull
  public final LinearLayout linearLayoutComplaintManager;

  @NonNull
  public final TextView tvMyManagement;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCustomOrder;

  @NonNull
  public final TextView tvUnPaid;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView tvShipped;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView num3;

  /**
   * This is the last field and the last view bind searches for, so a missing rvService is reported
   * only after all 37 earlier lookups have succeeded.
   */
  @NonNull
  public final RecyclerView rvService;

  /**
   * Takes the root and 38 views in the order bind finds them and assigns each one to the field of
   * the same name. Because the constructor is private, it is reachable only from bind, which never
   * passes null.
   */
  private FragmentSrdzMyBinding(@NonNull ScrollView rootView, @NonNull RadioGroup rg, @NonNull RadioButton rb1, @NonNull ImageView ivUserPic, @NonNull TextView tvUserName, @NonNull TextView tvTrustDegree, @NonNull TextView tvSuccessOrdersNum, @NonNull ImageView iViUnauthorized, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearlayoutMyCustom, @NonNull TextView tvMyCustomize, @NonNull LinearLayout linearlayoutCustomEvaluation, @NonNull TextView tvCommentNum, @NonNull LinearLayout linearlayoutComplaintHistory, @NonNull TextView tvAppealNum, @NonNull LinearLayout view6, @NonNull TextView tvMoney, @NonNull TextView tvFrozenMoney, @NonNull TextView textView9, @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayoutTreasureManager, @NonNull TextView tvMyPublish, @NonNull LinearLayout linearLayoutTakeOrder, @NonNull TextView tvMyOrder, @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayoutTakeOrderEvaluation, @NonNull TextView tvMyOrderAgreement, @NonNull LinearLayout linearLayoutComplaintManager, @NonNull TextView tvMyManagement, @NonNull TextView textView8, @NonNull TextView tvCustomOrder, @NonNull TextView tvUnPaid, @NonNull TextView num1, @NonNull TextView tvShipped, @NonNull TextView num2, @NonNull TextView tvGet, @NonNull TextView num3, @NonNull RecyclerView rvService) {
    this.rootView = rootView;
    this.rg = rg;
    this.rb1 = rb1;
    this.ivUserPic = ivUserPic;
    this.tvUserName = tvUserName;
    this.tvTrustDegree = tvTrustDegree;
    this.tvSuccessOrdersNum = tvSuccessOrdersNum;
    this.iViUnauthorized = iViUnauthorized;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearlayoutMyCustom = linearlayoutMyCustom;
    this.tvMyCustomize = tvMyCustomize;
    this.linearlayoutCustomEvaluation = linearlayoutCustomEvaluation;
    this.tvCommentNum = tvCommentNum;
    this.linearlayoutComplaintHistory = linearlayoutComplaintHistory;
    this.tvAppealNum = tvAppealNum;
    this.view6 = view6;
    this.tvMoney = tvMoney;
    this.tvFrozenMoney = tvFrozenMoney;
    this.textView9 = textView9;
    this.linearLayout13 = linearLayout13;
    this.linearLayoutTreasureManager = linearLayoutTreasureManager;
    this.tvMyPublish = tvMyPublish;
    this.linearLayoutTakeOrder = linearLayoutTakeOrder;
    this.tvMyOrder = tvMyOrder;
    this.linearLayout10 = linearLayout10;
    this.linearLayoutTakeOrderEvaluation = linearLayoutTakeOrderEvaluation;
    this.tvMyOrderAgreement = tvMyOrderAgreement;
    this.linearLayoutComplaintManager = linearLayoutComplaintManager;
    this.tvMyManagement = tvMyManagement;
    this.textView8 = textView8;
    this.tvCustomOrder = tvCustomOrder;
    this.tvUnPaid = tvUnPaid;
    this.num1 = num1;
    this.tvShipped = tvShipped;
    this.num2 = num2;
    this.tvGet = tvGet;
    this.num3 = num3;
    this.rvService = rvService;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, which is the layout's root type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the ScrollView's own layout_ attributes get no LayoutParams from a container,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentSrdzMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrdzMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself even when parent is given.
    // It is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_srdz_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrdzMyBinding bind(@NonNull View rootView) {
    // Assigned before each of the 38 searches, so after a break it names the view that was not
    // found.
    int id;
    // Every failed check breaks out of this block to the single throw below, which skips the
    // remaining searches and the constructor call.
    missingId: {
      id = R.id.rg;
      // Each findViewById below walks the tree under rootView, including nested containers. These
      // walks happen once per bind call, and the stored fields spare callers from repeating them.
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.ivUserPic;
      // findViewById is generic, so the found view is cast to the variable's type. A view with
      // this id that is not an ImageView throws ClassCastException here rather than reaching the
      // missing-id message.
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvTrustDegree;
      TextView tvTrustDegree = rootView.findViewById(id);
      if (tvTrustDegree == null) {
        break missingId;
      }

      id = R.id.tvSuccessOrdersNum;
      TextView tvSuccessOrdersNum = rootView.findViewById(id);
      if (tvSuccessOrdersNum == null) {
        break missingId;
      }

      id = R.id.iViUnauthorized;
      ImageView iViUnauthorized = rootView.findViewById(id);
      if (iViUnauthorized == null) {
        break missingId;
      }

      // Each LinearLayout lookup that follows needs that class or a subclass at its id, so a plain
      // View with one of these ids would fail the cast.
      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.linearlayoutMyCustom;
      LinearLayout linearlayoutMyCustom = rootView.findViewById(id);
      if (linearlayoutMyCustom == null) {
        break missingId;
      }

      id = R.id.tvMyCustomize;
      TextView tvMyCustomize = rootView.findViewById(id);
      if (tvMyCustomize == null) {
        break missingId;
      }

      id = R.id.linearlayoutCustomEvaluation;
      LinearLayout linearlayoutCustomEvaluation = rootView.findViewById(id);
      if (linearlayoutCustomEvaluation == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.linearlayoutComplaintHistory;
      LinearLayout linearlayoutComplaintHistory = rootView.findViewById(id);
      if (linearlayoutComplaintHistory == null) {
        break missingId;
      }

      id = R.id.tvAppealNum;
      TextView tvAppealNum = rootView.findViewById(id);
      if (tvAppealNum == null) {
        break missingId;
      }

      // The cast rule applies here too: the view with id view6 must be a LinearLayout or a
      // subclass, or this line throws ClassCastException.
      id = R.id.view6;
      LinearLayout view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvFrozenMoney;
      TextView tvFrozenMoney = rootView.findViewById(id);
      if (tvFrozenMoney == null) {
        break missingId;
      }

      // Example: if every view up to tvFrozenMoney is found but textView9 is missing, the break
      // leaves id at R.id.textView9 and the message ends with id/textView9. In that case
      // linearLayout13 and the later lookups never run.
      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTreasureManager;
      LinearLayout linearLayoutTreasureManager = rootView.findViewById(id);
      if (linearLayoutTreasureManager == null) {
        break missingId;
      }

      id = R.id.tvMyPublish;
      TextView tvMyPublish = rootView.findViewById(id);
      if (tvMyPublish == null) {
        break missingId;
      }

      id = R.id.linearLayoutTakeOrder;
      LinearLayout linearLayoutTakeOrder = rootView.findViewById(id);
      if (linearLayoutTakeOrder == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTakeOrderEvaluation;
      LinearLayout linearLayoutTakeOrderEvaluation = rootView.findViewById(id);
      if (linearLayoutTakeOrderEvaluation == null) {
        break missingId;
      }

      id = R.id.tvMyOrderAgreement;
      TextView tvMyOrderAgreement = rootView.findViewById(id);
      if (tvMyOrderAgreement == null) {
        break missingId;
      }

      id = R.id.linearLayoutComplaintManager;
      LinearLayout linearLayoutComplaintManager = rootView.findViewById(id);
      if (linearLayoutComplaintManager == null) {
        break missingId;
      }

      id = R.id.tvMyManagement;
      TextView tvMyManagement = rootView.findViewById(id);
      if (tvMyManagement == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvCustomOrder;
      TextView tvCustomOrder = rootView.findViewById(id);
      if (tvCustomOrder == null) {
        break missingId;
      }

      id = R.id.tvUnPaid;
      TextView tvUnPaid = rootView.findViewById(id);
      if (tvUnPaid == null) {
        break missingId;
      }

      // num1, num2 and num3 are looked up between tvUnPaid, tvShipped and tvGet, in that order.
      // The order only decides which missing id is reported first when several are absent.
      id = R.id.num1;
      TextView num1 = rootView.findViewById(id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.tvShipped;
      TextView tvShipped = rootView.findViewById(id);
      if (tvShipped == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = rootView.findViewById(id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = rootView.findViewById(id);
      if (num3 == null) {
        break missingId;
      }

      // This is the last search, so reaching the return below means all 38 lookups returned
      // non-null.
      id = R.id.rvService;
      RecyclerView rvService = rootView.findViewById(id);
      if (rvService == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a root of another type throws
      // ClassCastException even when every id was found.
      return new FragmentSrdzMyBinding((ScrollView) rootView, rg, rb1, ivUserPic, tvUserName, tvTrustDegree, tvSuccessOrdersNum, iViUnauthorized, linearLayout8, linearLayout9, linearlayoutMyCustom, tvMyCustomize, linearlayoutCustomEvaluation, tvCommentNum, linearlayoutComplaintHistory, tvAppealNum, view6, tvMoney, tvFrozenMoney, textView9, linearLayout13, linearLayoutTreasureManager, tvMyPublish, linearLayoutTakeOrder, tvMyOrder, linearLayout10, linearLayoutTakeOrderEvaluation, tvMyOrderAgreement, linearLayoutComplaintManager, tvMyManagement, textView8, tvCustomOrder, tvUnPaid, num1, tvShipped, num2, tvGet, num3, rvService);
    }
    // getResourceName maps the stored id back to its name in package:type/entry form, so the
    // message shows a name such as id/rvService rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never see a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
