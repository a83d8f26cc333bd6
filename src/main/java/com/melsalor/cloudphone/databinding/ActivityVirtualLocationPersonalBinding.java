/*
 * Holds typed references to the ten named views of the activity_virtual_location_personal layout
 * and its LinearLayout root. These include a RecyclerView, a ListViewInScrollView inside a
 * NestedScrollView, an EditText and several image and text views. inflate builds the tree and
 * passes it to bind, which resolves each id in a fixed order and builds the instance only when all
 * ten are present. bind only fetches views and does not configure any of them, so adapters,
 * listeners and text must be set up elsewhere. A missing view ends bind with a
 * NullPointerException that names the first absent id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityVirtualLocationPersonalBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final RecyclerView historicalRecordRecyclerView;

  @NonNull
  public final ListViewInScrollView inputtipList;

  @NonNull
  public final ImageView ivLMyLIcon;

  @NonNull
  public final AppCompatImageView ivOpenVirtualLocation;

  @NonNull
  public final EditText keyWord;

  @NonNull
  public final NestedScrollView nsvData;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLoginBt;

  /**
   * Private, so every instance has passed bind's null checks. TextView is the only type that
   * appears twice in this signature, and ImageView and its AppCompatImageView subtype sit side by
   * side. Keep the argument order matched to the field order so no view lands in the wrong field.
   */
  private ActivityVirtualLocationPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull RecyclerView historicalRecordRecyclerView,
      @NonNull ListViewInScrollView inputtipList, @NonNull ImageView ivLMyLIcon,
      @NonNull AppCompatImageView ivOpenVirtualLocation, @NonNull EditText keyWord,
      @NonNull NestedScrollView nsvData, @NonNull ToolBar tool, @NonNull TextView tvAddress,
      @NonNull TextView tvLoginBt) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.historicalRecordRecyclerView = historicalRecordRecyclerView;
    this.inputtipList = inputtipList;
    this.ivLMyLIcon = ivLMyLIcon;
    this.ivOpenVirtualLocation = ivOpenVirtualLocation;
    this.keyWord = keyWord;
    this.nsvData = nsvData;
    this.tool = tool;
    this.tvAddress = tvAddress;
    this.tvLoginBt = tvLoginBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualLocationPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root unparented and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualLocationPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root that bind
    // needs. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_virtual_location_personal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualLocationPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id on the earliest missing view. For
    // example, if keyWord and tv_login_bt are both absent, only keyWord is reported.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The requested type is inferred from the assignment target. If the view under this id is of
      // another class, the assignment fails with a ClassCastException rather than returning null.
      id = R.id.historical_record_recyclerView;
      RecyclerView historicalRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historicalRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputtip_list;
      ListViewInScrollView inputtipList = ViewBindings.findChildViewById(rootView, id);
      if (inputtipList == null) {
        break missingId;
      }

      id = R.id.iv_l_my_l_icon;
      ImageView ivLMyLIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLMyLIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_virtual_location;
      AppCompatImageView ivOpenVirtualLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVirtualLocation == null) {
        break missingId;
      }

      id = R.id.keyWord;
      EditText keyWord = ViewBindings.findChildViewById(rootView, id);
      if (keyWord == null) {
        break missingId;
      }

      id = R.id.nsv_data;
      NestedScrollView nsvData = ViewBindings.findChildViewById(rootView, id);
      if (nsvData == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_bt;
      TextView tvLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast then requires the root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new ActivityVirtualLocationPersonalBinding((LinearLayout) rootView, btnSearch,
          historicalRecordRecyclerView, inputtipList, ivLMyLIcon, ivOpenVirtualLocation, keyWord,
          nsvData, tool, tvAddress, tvLoginBt);
    }
    // getResourceName converts the saved id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
