/*
 * Binds the activity_tdt_virtual_location layout to thirteen required child views of mixed types,
 * among them a WebView, a RecyclerView, a NestedScrollView and the custom ListViewInScrollView and
 * ToolBar widgets. Both inflate overloads funnel into bind, which resolves the ids one after
 * another against the root. It constructs the binding only after all thirteen are found. A layout
 * missing any of them, or whose root is not a LinearLayout, fails in bind rather than producing a
 * partial binding, so code holding an instance may use every field without null checks.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityTdtVirtualLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * ListViewInScrollView is this app's widget, and findChildViewById returns it through a generic
   * type. A layout that puts a different view class under inputtip_list therefore fails with
   * ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final ListViewInScrollView inputtipList;

  @NonNull
  public final ImageView ivLMyLIcon;

  @NonNull
  public final AppCompatImageView ivOpenVirtualLocation;

  @NonNull
  public final EditText keyWord;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView locationRecordRecyclerView;

  @NonNull
  public final NestedScrollView nsvData;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLoginBt;

  /**
   * Typed as plain View, so bind accepts any view class under view_line, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final WebView wvTDT;

  private ActivityTdtVirtualLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull ListViewInScrollView inputtipList,
      @NonNull ImageView ivLMyLIcon, @NonNull AppCompatImageView ivOpenVirtualLocation,
      @NonNull EditText keyWord, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView locationRecordRecyclerView, @NonNull NestedScrollView nsvData,
      @NonNull ToolBar tool, @NonNull TextView tvAddress, @NonNull TextView tvLoginBt,
      @NonNull View viewLine, @NonNull WebView wvTDT) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.inputtipList = inputtipList;
    this.ivLMyLIcon = ivLMyLIcon;
    this.ivOpenVirtualLocation = ivOpenVirtualLocation;
    this.keyWord = keyWord;
    this.llBottom = llBottom;
    this.locationRecordRecyclerView = locationRecordRecyclerView;
    this.nsvData = nsvData;
    this.tool = tool;
    this.tvAddress = tvAddress;
    this.tvLoginBt = tvLoginBt;
    this.viewLine = viewLine;
    this.wvTDT = wvTDT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTdtVirtualLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers with no container; it is the two-argument form with a null
    // parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTdtVirtualLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tdt_virtual_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTdtVirtualLocationBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups follow the field order from btn_search to wvTDT. With, say, keyWord and wvTDT both
    // absent, only keyWord is reported, because the break skips every later lookup.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.location_record_recyclerView;
      RecyclerView locationRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationRecordRecyclerView == null) {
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

      id = R.id.view_line;
      // Any View subclass satisfies this lookup, so only the absence of view_line, not its type,
      // can end the block here.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wvTDT;
      WebView wvTDT = ViewBindings.findChildViewById(rootView, id);
      if (wvTDT == null) {
        break missingId;
      }

      // Constructs the binding only after all thirteen lookups succeed; the root cast assumes a
      // LinearLayout root element.
      return new ActivityTdtVirtualLocationBinding((LinearLayout) rootView, btnSearch,
          inputtipList, ivLMyLIcon, ivOpenVirtualLocation, keyWord, llBottom,
          locationRecordRecyclerView, nsvData, tool, tvAddress, tvLoginBt, viewLine, wvTDT);
    }
    // id still holds the value assigned just before the failing lookup, which is why each lookup
    // stores into id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
