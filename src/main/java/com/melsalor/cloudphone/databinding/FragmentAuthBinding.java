/*
 * Binds the fragment_auth layout, a LinearLayout root holding an EditText, two ImageViews, three
 * LinearLayouts, a RecyclerView and four TextViews, each exposed as a public final field. Both
 * inflate methods pass their root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all eleven are present. A binding therefore never holds a null
 * field, because any absent view stops construction with an exception that names its id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the given root to LinearLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final LinearLayout llAuthDevices;

  @NonNull
  public final LinearLayout llNoDevices;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthDevices;

  @NonNull
  public final TextView tvTime;

  private FragmentAuthBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView ivAgree, @NonNull ImageView ivPhoneClear,
      @NonNull LinearLayout llAuthDevices, @NonNull LinearLayout llNoDevices,
      @NonNull LinearLayout llTime, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAgreement, @NonNull TextView tvAuth, @NonNull TextView tvAuthDevices,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivPhoneClear = ivPhoneClear;
    this.llAuthDevices = llAuthDevices;
    this.llNoDevices = llNoDevices;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvAuth = tvAuth;
    this.tvAuthDevices = tvAuthDevices;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and parent receives it through addView only
    // afterwards. This keeps the layout root, not parent, as the value handed to bind, since
    // inflating with attachToRoot true would return parent.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labelled block is left early it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.et_phone;
      // ViewBindings.findChildViewById searches the root's children and their subtrees rather than
      // the root itself, and returns null when nothing matches.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first gap. If et_phone is found but iv_agree is not, the block exits
      // here, the remaining nine ids are never checked and the exception names iv_agree.
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.ll_auth_devices;
      LinearLayout llAuthDevices = ViewBindings.findChildViewById(rootView, id);
      if (llAuthDevices == null) {
        break missingId;
      }

      id = R.id.ll_no_devices;
      LinearLayout llNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevices == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_devices;
      TextView tvAuthDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDevices == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentAuthBinding((LinearLayout) rootView, etPhone, ivAgree, ivPhoneClear,
          llAuthDevices, llNoDevices, llTime, recyclerView, tvAgreement, tvAuth, tvAuthDevices,
          tvTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The thrown NullPointerException, not a null return, is how callers learn that a required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
