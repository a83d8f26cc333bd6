/*
 * Wraps one inflated horizontal floating-menu layout and gives typed, non-null access to its
 * views. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated tree to bind, and both paths end in bind. bind takes the root by cast and looks
 * up 35 more views by ID in a fixed order, stopping at the first one it cannot find. On success it
 * returns a holder whose final fields never change; on failure it throws instead of returning a
 * partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * All fields are final and filled once by the private constructor, which only bind calls, so a
 * holder either has every view or was never created.
 */
public final class LayoutFloatingMenuHorizontalBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object as dialog because
   * bind passes the one cast root into both slots.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind takes it straight from the root, because the lookup helper searches the
   * root's children and below rather than the root itself.
   */
  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final LinearLayout floatingMenuLayout;

  @NonNull
  public final LinearLayout floatingMenuMoreLayout;

  /**
   * Image views inside the menu; like every public field here, each is non-null once bind has
   * returned.
   */
  @NonNull
  public final ImageView ivFloatingMenu;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivVirtualKey;

  /**
   * Row containers looked up by ID; bind fails before construction if any of them is absent from
   * the layout, so code reading these fields needs no null checks.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBlueLightCamera;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llFileUpload;

  @NonNull
  public final LinearLayout llFloatingMenu;

  @NonNull
  public final LinearLayout llFull;

  @NonNull
  public final LinearLayout llHighDefinitionCamera;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llRestart;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayout llScreenshot;

  @NonNull
  public final LinearLayout llShearPlate;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llSwitchCamera;

  @NonNull
  public final LinearLayout llVirtualKey;

  /**
   * Text views looked up last in bind, after all image and row views, so a missing text view is
   * reported only when every earlier ID was found.
   */
  @NonNull
  public final TextView tvBlueLight;

  @NonNull
  public final TextView tvBlueLightCamera;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvFloatingMenu;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvHighDefinition;

  @NonNull
  public final TextView tvHighDefinitionCamera;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNetworkTime;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSuperDefinition;

  @NonNull
  public final TextView tvVirtualKey;

  /**
   * Stores the views without checks, relying on bind to have rejected any null; the argument order
   * must match the call in bind, since many arguments share a type and a swap would still compile.
   */
  private LayoutFloatingMenuHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialog, @NonNull LinearLayout floatingMenuLayout,
      @NonNull LinearLayout floatingMenuMoreLayout, @NonNull ImageView ivFloatingMenu,
      @NonNull ImageView ivFull, @NonNull ImageView ivLocation, @NonNull ImageView ivVirtualKey,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBlueLightCamera,
      @NonNull LinearLayout llExit, @NonNull LinearLayout llFileUpload,
      @NonNull LinearLayout llFloatingMenu, @NonNull LinearLayout llFull,
      @NonNull LinearLayout llHighDefinitionCamera, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llRestart, @NonNull LinearLayout llScreen,
      @NonNull LinearLayout llScreenshot, @NonNull LinearLayout llShearPlate,
      @NonNull LinearLayout llSwitch, @NonNull LinearLayout llSwitchCamera,
      @NonNull LinearLayout llVirtualKey, @NonNull TextView tvBlueLight,
      @NonNull TextView tvBlueLightCamera, @NonNull TextView tvCommon,
      @NonNull TextView tvFloatingMenu, @NonNull TextView tvFull,
      @NonNull TextView tvHighDefinition, @NonNull TextView tvHighDefinitionCamera,
      @NonNull TextView tvLocation, @NonNull TextView tvNetworkTime, @NonNull TextView tvScreen,
      @NonNull TextView tvSuperDefinition, @NonNull TextView tvVirtualKey) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.floatingMenuLayout = floatingMenuLayout;
    this.floatingMenuMoreLayout = floatingMenuMoreLayout;
    this.ivFloatingMenu = ivFloatingMenu;
    this.ivFull = ivFull;
    this.ivLocation = ivLocation;
    this.ivVirtualKey = ivVirtualKey;
    this.llBack = llBack;
    this.llBlueLightCamera = llBlueLightCamera;
    this.llExit = llExit;
    this.llFileUpload = llFileUpload;
    this.llFloatingMenu = llFloatingMenu;
    this.llFull = llFull;
    this.llHighDefinitionCamera = llHighDefinitionCamera;
    this.llHome = llHome;
    this.llLocation = llLocation;
    this.llMore = llMore;
    this.llRestart = llRestart;
    this.llScreen = llScreen;
    this.llScreenshot = llScreenshot;
    this.llShearPlate = llShearPlate;
    this.llSwitch = llSwitch;
    this.llSwitchCamera = llSwitchCamera;
    this.llVirtualKey = llVirtualKey;
    this.tvBlueLight = tvBlueLight;
    this.tvBlueLightCamera = tvBlueLightCamera;
    this.tvCommon = tvCommon;
    this.tvFloatingMenu = tvFloatingMenu;
    this.tvFull = tvFull;
    this.tvHighDefinition = tvHighDefinition;
    this.tvHighDefinitionCamera = tvHighDefinitionCamera;
    this.tvLocation = tvLocation;
    this.tvNetworkTime = tvNetworkTime;
    this.tvScreen = tvScreen;
    this.tvSuperDefinition = tvSuperDefinition;
    this.tvVirtualKey = tvVirtualKey;
  }

  /**
   * Returns the root held since construction, the same instance as dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no parent to build layout
   * params from and are left out; use the three-argument form when a parent is known.
   */
  @NonNull
  public static LayoutFloatingMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but attaches separately so the inflater can still build layout params
   * of the parent's type; when attachToParent is true, parent must be non-null because it is used
   * directly.
   */
  @NonNull
  public static LayoutFloatingMenuHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root instead of parent,
    // which is the view bind needs to cast and search.
    View root = inflater.inflate(R.layout.layout_floating_menu_horizontal, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required view is missing the tree stays added
      // to parent when the exception is thrown.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so the same required-ID checks apply whether or not the
    // tree was attached.
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout, which throws ClassCastException for any other root type, then
   * looks up each required child in a fixed order. id always holds the ID being tried, so breaking
   * out of the labelled block leaves it pointing at the first missing view.
   */
  @NonNull
  public static LayoutFloatingMenuHorizontalBinding bind(@NonNull View rootView) {
    // The root is the dialog view itself, so it is taken by cast instead of by lookup.
    LinearLayout dialog = (LinearLayout) rootView;
    int id;
    // Each failed lookup jumps past the constructor call to the error code after the block; only
    // the first missing ID is reported, and later ones are never checked.
    missingId: {
      id = R.id.floating_menu_layout;
      LinearLayout floatingMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuLayout == null) {
        break missingId;
      }

      id = R.id.floating_menu_more_layout;
      LinearLayout floatingMenuMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuMoreLayout == null) {
        break missingId;
      }

      id = R.id.iv_floating_menu;
      ImageView ivFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingMenu == null) {
        break missingId;
      }

      id = R.id.iv_full;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key;
      ImageView ivVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKey == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_blue_light_camera;
      LinearLayout llBlueLightCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBlueLightCamera == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.ll_file_upload;
      LinearLayout llFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (llFileUpload == null) {
        break missingId;
      }

      id = R.id.ll_floating_menu;
      LinearLayout llFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingMenu == null) {
        break missingId;
      }

      id = R.id.ll_full;
      LinearLayout llFull = ViewBindings.findChildViewById(rootView, id);
      if (llFull == null) {
        break missingId;
      }

      id = R.id.ll_high_definition_camera;
      LinearLayout llHighDefinitionCamera = ViewBindings.findChildViewById(rootView, id);
      if (llHighDefinitionCamera == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout llScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llScreenshot == null) {
        break missingId;
      }

      id = R.id.ll_shear_plate;
      LinearLayout llShearPlate = ViewBindings.findChildViewById(rootView, id);
      if (llShearPlate == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera;
      LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_virtual_key;
      LinearLayout llVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualKey == null) {
        break missingId;
      }

      id = R.id.tv_blue_light;
      TextView tvBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueLight == null) {
        break missingId;
      }

      id = R.id.tv_blue_light_camera;
      TextView tvBlueLightCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueLightCamera == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_floating_menu;
      TextView tvFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingMenu == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_high_definition;
      TextView tvHighDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinition == null) {
        break missingId;
      }

      id = R.id.tv_high_definition_camera;
      TextView tvHighDefinitionCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinitionCamera == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_network_time;
      TextView tvNetworkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkTime == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_super_definition;
      TextView tvSuperDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperDefinition == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all 35 IDs were found.
      id = R.id.tv_virtual_key;
      TextView tvVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualKey == null) {
        break missingId;
      }

      // rootView is cast a second time and passed both as the root and, through dialog, as the
      // first child slot, so both fields refer to one view.
      return new LayoutFloatingMenuHorizontalBinding((LinearLayout) rootView, dialog,
          floatingMenuLayout, floatingMenuMoreLayout, ivFloatingMenu, ivFull, ivLocation,
          ivVirtualKey, llBack, llBlueLightCamera, llExit, llFileUpload, llFloatingMenu, llFull,
          llHighDefinitionCamera, llHome, llLocation, llMore, llRestart, llScreen, llScreenshot,
          llShearPlate, llSwitch, llSwitchCamera, llVirtualKey, tvBlueLight, tvBlueLightCamera,
          tvCommon, tvFloatingMenu, tvFull, tvHighDefinition, tvHighDefinitionCamera, tvLocation,
          tvNetworkTime, tvScreen, tvSuperDefinition, tvVirtualKey);
    }
    // Turns the numeric ID into its full resource name, such as
    // "com.melsalor.cloudphone:id/ll_back", so the error names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if floating_menu_layout and floating_menu_more_layout are present but
    // iv_floating_menu is not, the break at that check leaves id equal to R.id.iv_floating_menu
    // and the message ends with its resource name; the type is NullPointerException even though no
    // null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
