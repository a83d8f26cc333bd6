/*
 * Binds the changedev layout, giving typed access to the root LinearLayout and seven required
 * children: a LinearLayout, a ListView and five TextViews. inflate creates the tree and defers to
 * bind. bind resolves each id in sequence and returns an instance only when every view exists;
 * otherwise it throws with the resource name of the first one absent.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class ActivityChangedevBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logBack;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView tvAbroadDef;

  @NonNull
  public final TextView tvAbroadTemu;

  @NonNull
  public final TextView tvSelectClose;

  @NonNull
  public final TextView tvSelectDel;

  @NonNull
  public final TextView tvSelectOpen;

  /**
   * Private constructor fed only by bind; arguments follow declaration order, and the five
   * TextViews must not be swapped since the compiler would not catch it.
   */
  private ActivityChangedevBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logBack, @NonNull ListView lv, @NonNull TextView tvAbroadDef,
      @NonNull TextView tvAbroadTemu, @NonNull TextView tvSelectClose,
      @NonNull TextView tvSelectDel, @NonNull TextView tvSelectOpen) {
    this.rootView = rootView;
    this.logBack = logBack;
    this.lv = lv;
    this.tvAbroadDef = tvAbroadDef;
    this.tvAbroadTemu = tvAbroadTemu;
    this.tvSelectClose = tvSelectClose;
    this.tvSelectDel = tvSelectDel;
    this.tvSelectOpen = tvSelectOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangedevBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so bind always receives
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_changedev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangedevBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.log_back;
      LinearLayout logBack = ViewBindings.findChildViewById(rootView, id);
      if (logBack == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tv_abroad_def;
      TextView tvAbroadDef = ViewBindings.findChildViewById(rootView, id);
      if (tvAbroadDef == null) {
        break missingId;
      }

      id = R.id.tv_abroad_temu;
      TextView tvAbroadTemu = ViewBindings.findChildViewById(rootView, id);
      if (tvAbroadTemu == null) {
        break missingId;
      }

      // This id and the next two use camel case after the underscore; the lookup uses them exactly
      // as written, mapping tv_selectClose to tvSelectClose.
      id = R.id.tv_selectClose;
      TextView tvSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClose == null) {
        break missingId;
      }

      id = R.id.tv_selectDel;
      TextView tvSelectDel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDel == null) {
        break missingId;
      }

      id = R.id.tv_selectOpen;
      TextView tvSelectOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOpen == null) {
        break missingId;
      }

      // Cast assumes the layout's root element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityChangedevBinding((LinearLayout) rootView, logBack, lv, tvAbroadDef,
          tvAbroadTemu, tvSelectClose, tvSelectDel, tvSelectOpen);
    }
    // For a layout missing only tv_selectOpen, id is R.id.tv_selectOpen here and the message ends
    // in id/tv_selectOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
