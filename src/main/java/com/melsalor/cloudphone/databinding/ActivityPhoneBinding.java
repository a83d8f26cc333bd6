/*
 * Wraps the view tree inflated from R.layout.activity_phone, whose root must be a LinearLayout,
 * and exposes seven child views as final, non-null fields. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and calls the private constructor only once all
 * seven are present. The first absent child ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/** A view binding implementation for {@code activity_phone.xml}. */
public final class ActivityPhoneBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind stores it after casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared FrameLayout, so bind throws ClassCastException if the view under R.id.container is
   * another type, since the lookup result is cast to the declared type.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivVirtualKeyBack;

  @NonNull
  public final ImageView ivVirtualKeyHome;

  @NonNull
  public final ImageView ivVirtualKeyMenu;

  @NonNull
  public final LinearLayout llGettingDevice;

  @NonNull
  public final LinearLayout llVirtualKey;

  @NonNull
  public final TextView tvGetDeviceVideo;

  private ActivityPhoneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivVirtualKeyBack, @NonNull ImageView ivVirtualKeyHome,
      @NonNull ImageView ivVirtualKeyMenu, @NonNull LinearLayout llGettingDevice,
      @NonNull LinearLayout llVirtualKey, @NonNull TextView tvGetDeviceVideo) {
    this.rootView = rootView;
    this.container = container;
    this.ivVirtualKeyBack = ivVirtualKeyBack;
    this.ivVirtualKeyHome = ivVirtualKeyHome;
    this.ivVirtualKeyMenu = ivVirtualKeyMenu;
    this.llGettingDevice = llGettingDevice;
    this.llVirtualKey = llVirtualKey;
    this.tvGetDeviceVideo = tvGetDeviceVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the root itself; addView below does the attaching and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened here, so a missing child throws after the root is in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run container first, then iv_virtual_key_back, iv_virtual_key_home and
    // iv_virtual_key_menu, then the two LinearLayouts and the TextView. With iv_virtual_key_home
    // absent, the third lookup breaks out and the message names that id even if later views are
    // also missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_back;
      ImageView ivVirtualKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_home;
      ImageView ivVirtualKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_menu;
      ImageView ivVirtualKeyMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyMenu == null) {
        break missingId;
      }

      id = R.id.ll_getting_device;
      LinearLayout llGettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (llGettingDevice == null) {
        break missingId;
      }

      id = R.id.ll_virtual_key;
      LinearLayout llVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualKey == null) {
        break missingId;
      }

      id = R.id.tv_get_device_video;
      TextView tvGetDeviceVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDeviceVideo == null) {
        break missingId;
      }

      return new ActivityPhoneBinding((LinearLayout) rootView, container, ivVirtualKeyBack,
          ivVirtualKeyHome, ivVirtualKeyMenu, llGettingDevice, llVirtualKey, tvGetDeviceVideo);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
