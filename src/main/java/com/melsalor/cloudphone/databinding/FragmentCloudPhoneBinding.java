/*
 * Binds the fragment_cloud_phone layout, whose LinearLayout root holds three ImageViews, a
 * RecyclerView, three TextViews and an XBanner from the com.stx.xhb.androidx library, exposed as
 * public final fields. Both inflate methods inflate the layout unattached, add it to parent when
 * asked, and hand the root to bind. bind resolves the eight children in order and constructs the
 * binding only once every one is found.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.stx.xhb.androidx.XBanner;

public final class FragmentCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutoRefresh;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rvCloudPhone;

  @NonNull
  public final TextView tvAllDevices;

  @NonNull
  public final TextView tvAutoRefresh;

  @NonNull
  public final TextView tvGroup;

  /**
   * The lookup result is assigned to an XBanner variable in bind, so a view with id xbanner of
   * another type fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final XBanner xbanner;

  private FragmentCloudPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAutoRefresh, @NonNull ImageView ivMenu, @NonNull ImageView ivRefresh,
      @NonNull RecyclerView rvCloudPhone, @NonNull TextView tvAllDevices,
      @NonNull TextView tvAutoRefresh, @NonNull TextView tvGroup, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.ivAutoRefresh = ivAutoRefresh;
    this.ivMenu = ivMenu;
    this.ivRefresh = ivRefresh;
    this.rvCloudPhone = rvCloudPhone;
    this.tvAllDevices = tvAllDevices;
    this.tvAutoRefresh = tvAutoRefresh;
    this.tvGroup = tvGroup;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, skipping
    // the constructor call.
    missingId: {
      id = R.id.iv_auto_refresh;
      ImageView ivAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRefresh == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.rv_cloud_phone;
      RecyclerView rvCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudPhone == null) {
        break missingId;
      }

      id = R.id.tv_all_devices;
      TextView tvAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevices == null) {
        break missingId;
      }

      id = R.id.tv_auto_refresh;
      TextView tvAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRefresh == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      // This is the last required view, so reaching the constructor below means all eight lookups
      // returned non-null views.
      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      return new FragmentCloudPhoneBinding((LinearLayout) rootView, ivAutoRefresh, ivMenu,
          ivRefresh, rvCloudPhone, tvAllDevices, tvAutoRefresh, tvGroup, xbanner);
    }
    // This is reached only through a break. For example, a layout that has the three ImageViews
    // but lacks rv_cloud_phone stops with id equal to R.id.rv_cloud_phone, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
