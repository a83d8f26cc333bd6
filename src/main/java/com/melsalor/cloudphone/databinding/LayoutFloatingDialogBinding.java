/*
 * Wraps the root of layout_floating_dialog, which exposes no child views, so the binding holds
 * only that root. inflate builds the tree and bind checks the root and wraps it, with no id
 * lookups.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsalor.cloudphone.R;

public final class LayoutFloatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFloatingDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching happens below, only when the flag is
    // set.
    View root = inflater.inflate(R.layout.layout_floating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingDialogBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only way bind rejects bad input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new LayoutFloatingDialogBinding((LinearLayout) rootView);
  }
}
