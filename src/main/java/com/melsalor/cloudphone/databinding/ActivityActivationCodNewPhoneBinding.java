/*
 * Binds the activation-code input layout to typed fields: an EditText, a toolbar and three
 * TextViews under a LinearLayout root. Either inflate overload, or a direct bind call, ends in
 * bind. bind checks the five children in a fixed order and builds the binding only when all were
 * found. The fields are final, so the binding never looks the tree up again.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityActivationCodNewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etActivationCode;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvActivationCode;

  @NonNull
  public final TextView tvActivationCodeMsg;

  @NonNull
  public final TextView tvPL;

  private ActivityActivationCodNewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etActivationCode, @NonNull ToolBar tool,
      @NonNull TextView tvActivationCode, @NonNull TextView tvActivationCodeMsg,
      @NonNull TextView tvPL) {
    this.rootView = rootView;
    this.etActivationCode = etActivationCode;
    this.tool = tool;
    this.tvActivationCode = tvActivationCode;
    this.tvActivationCodeMsg = tvActivationCodeMsg;
    this.tvPL = tvPL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationCodNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationCodNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activation_cod_new_phone, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater matters: inflate with attach true returns
      // the parent, and bind would then search and cast the parent instead of the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationCodNewPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_activation_code;
      // findChildViewById searches descendants only, never the root itself, and returns null for a
      // root that is not a ViewGroup. Its generic result is cast on assignment, so a view of
      // another class with this ID throws ClassCastException rather than reaching the missing-ID
      // path.
      EditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_activation_code;
      TextView tvActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_activation_code_msg;
      TextView tvActivationCodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCodeMsg == null) {
        break missingId;
      }

      id = R.id.tvPL;
      TextView tvPL = ViewBindings.findChildViewById(rootView, id);
      if (tvPL == null) {
        break missingId;
      }

      return new ActivityActivationCodNewPhoneBinding((LinearLayout) rootView, etActivationCode,
          tool, tvActivationCode, tvActivationCodeMsg, tvPL);
    }
    // Reached only through a break, when id still holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
