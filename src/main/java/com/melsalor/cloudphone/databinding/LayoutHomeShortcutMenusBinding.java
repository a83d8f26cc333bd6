/*
 * Binds the home screen's shortcut menu, a LinearLayout root holding six LinearLayout entries, to
 * typed fields. Callers inflate the menu, or bind an existing one, and then reach each entry
 * through its field, for example to set click listeners, without further lookups. bind checks the
 * six ids in a fixed order and throws naming the first one not found, so every field is non-null
 * once an instance exists.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutHomeShortcutMenusBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddNewCp;

  @NonNull
  public final LinearLayout llBatchUpdateFile;

  @NonNull
  public final LinearLayout llDisplayMode;

  @NonNull
  public final LinearLayout llGroupManagement;

  @NonNull
  public final LinearLayout llRenew;

  @NonNull
  public final LinearLayout llUpdateFile;

  private LayoutHomeShortcutMenusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddNewCp, @NonNull LinearLayout llBatchUpdateFile,
      @NonNull LinearLayout llDisplayMode, @NonNull LinearLayout llGroupManagement,
      @NonNull LinearLayout llRenew, @NonNull LinearLayout llUpdateFile) {
    this.rootView = rootView;
    this.llAddNewCp = llAddNewCp;
    this.llBatchUpdateFile = llBatchUpdateFile;
    this.llDisplayMode = llDisplayMode;
    this.llGroupManagement = llGroupManagement;
    this.llRenew = llRenew;
    this.llUpdateFile = llUpdateFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeShortcutMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the menu detached with layout params from the layout file only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeShortcutMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately so bind
    // gets the menu root rather than the parent.
    View root = inflater.inflate(R.layout.layout_home_shortcut_menus, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeShortcutMenusBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.ll_add_new_cp;
      // Each result is cast to LinearLayout at assignment, so an entry with this id but another
      // class throws ClassCastException instead of taking the missing-view path.
      LinearLayout llAddNewCp = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewCp == null) {
        break missingId;
      }

      id = R.id.ll_batch_update_file;
      LinearLayout llBatchUpdateFile = ViewBindings.findChildViewById(rootView, id);
      if (llBatchUpdateFile == null) {
        break missingId;
      }

      id = R.id.ll_display_mode;
      LinearLayout llDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayMode == null) {
        break missingId;
      }

      id = R.id.ll_group_management;
      LinearLayout llGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (llGroupManagement == null) {
        break missingId;
      }

      id = R.id.ll_renew;
      LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
      if (llRenew == null) {
        break missingId;
      }

      id = R.id.ll_update_file;
      LinearLayout llUpdateFile = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateFile == null) {
        break missingId;
      }

      // All six entries were found; the root cast throws if the layout's root is not a
      // LinearLayout.
      return new LayoutHomeShortcutMenusBinding((LinearLayout) rootView, llAddNewCp,
          llBatchUpdateFile, llDisplayMode, llGroupManagement, llRenew, llUpdateFile);
    }
    // The checks run in a fixed order, so if both ll_renew and ll_update_file are absent the
    // message names ll_renew, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
