/*
 * Wraps the file_upload_dialog layout, whose LinearLayout root holds one required MyCircleProgress
 * with id progressBar. Both inflate methods end in bind, and bind can also take a root that is
 * already inflated; the binding exposes the progress view as a final field.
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
import com.melsalor.cloudphone.ui.wgt.MyCircleProgress;

public final class FileUploadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCircleProgress progressBar;

  private FileUploadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyCircleProgress progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards because inflating with attachToRoot
    // true would return parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.file_upload_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileUploadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      MyCircleProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      // A missing progressBar jumps past the return, so the code below can name the id in a
      // NullPointerException.
      if (progressBar == null) {
        break missingId;
      }

      return new FileUploadDialogBinding((LinearLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
