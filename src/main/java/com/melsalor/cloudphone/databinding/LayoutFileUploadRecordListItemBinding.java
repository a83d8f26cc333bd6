/*
 * Binds one layout_file_upload_record_list_item row to typed references for its file name, path
 * and status text views. inflate creates the row and passes it to bind. bind looks up the three
 * children by id in that order and either returns a complete binding or throws, naming the first
 * missing id. Code that fills a row can then set all three labels directly through the public
 * final fields.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutFileUploadRecordListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the three text views below are found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvStatus;

  private LayoutFileUploadRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFileName, @NonNull TextView tvPath, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvPath = tvPath;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileUploadRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileUploadRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the row here; the root is attached below, and
    // only when the flag asks for it.
    View root = inflater.inflate(R.layout.layout_file_upload_record_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileUploadRecordListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // With tv_path and tv_status both missing, the search stops at tv_path, and only that id is
      // reported.
      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new LayoutFileUploadRecordListItemBinding((LinearLayout) rootView, tvFileName, tvPath,
          tvStatus);
    }
    // id holds the id that came back null, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
