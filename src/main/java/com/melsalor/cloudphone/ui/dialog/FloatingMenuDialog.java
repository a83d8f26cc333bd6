/*
 * Builds a full-window floating control menu and picks a vertical or horizontal layout from the
 * orientation passed to the constructor. initView binds every row, label and icon once, and both
 * layouts must contain views with ids dialog and tv_screen, because initView dereferences them
 * directly. Callers wire behaviour through chainable set...OnClickListener methods and reach
 * labels and icons through getters. The few toggle flags the dialog keeps change icons only when
 * an update method is called. Home and back close the menu before running the caller's listener
 * when the orientation is 1, and a tap that reaches the root view closes it in either layout.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;

import java.util.Objects;

public class FloatingMenuDialog extends Dialog {

    private LinearLayout floating_menu_layout;
    private LinearLayout floating_menu_more_layout;
    private TextView tv_network_time;
    private LinearLayout ll_more;
    private TextView tv_common;
    private TextView tv_high_definition;
    private TextView tv_super_definition;
    private TextView tv_blue_light;
    private LinearLayout ll_shear_plate;
    private LinearLayout ll_file_upload;
    private LinearLayout ll_restart;
    private LinearLayout ll_virtual_key;
    private LinearLayout ll_full;
    private LinearLayout ll_floating_menu;
    private LinearLayout ll_location;
    private LinearLayout ll_exit;
    private LinearLayout ll_switch;
    private LinearLayout ll_home;
    private LinearLayout ll_back;
    private LinearLayout ll_switch_camera;
    private LinearLayout ll_screen;
    private LinearLayout ll_screenshot;
    private LinearLayout ll_blue_light_camera;
    private LinearLayout ll_high_definition_camera;
    private TextView tv_screen;
    private TextView tv_blue_light_camera;
    private TextView tv_high_definition_camera;


    private ImageView iv_virtual_key;
    private TextView tv_virtual_key;

    private ImageView iv_full;
    private TextView tv_full;

    private ImageView iv_floating_menu;
    private TextView tv_floating_menu;

    private ImageView iv_location;
    private TextView tv_location;

    /**
     * The setters for these flags only store the value and never touch the views; an icon follows
     * its flag only after updateOpenVirtualKey, updateOpenFull or updateOpenFloatingMenu is
     * called. openFloatingMenu and openFull start true, and openVirtualLocation has no update
     * method here.
     */
    private boolean openVirtualLocation = false;
    private boolean openVirtualKey = false;
    private boolean openFloatingMenu = true;
    private boolean openFull = true;
    /**
     * Stays null until setScreenRecord is called; the constructor's boolean sets the label text
     * but not this field.
     */
    private String screenRecord;

    public boolean isOpenVirtualLocation() {
        return openVirtualLocation;
    }

    public void setOpenVirtualLocation(boolean openVirtualLocation) {
        this.openVirtualLocation = openVirtualLocation;
    }

    public boolean isOpenVirtualKey() {
        return openVirtualKey;
    }

    public void setOpenVirtualKey(boolean openVirtualKey) {
        this.openVirtualKey = openVirtualKey;
    }

    public boolean isOpenFloatingMenu() {
        return openFloatingMenu;
    }

    public void setOpenFloatingMenu(boolean openFloatingMenu) {
        this.openFloatingMenu = openFloatingMenu;
    }

    public boolean isOpenFull() {
        return openFull;
    }

    public void setOpenFull(boolean openFull) {
        this.openFull = openFull;
    }

    public String getScreenRecord() {
        return screenRecord;
    }

    /**
     * Stores the text and shows it on the record label, so the getter and the label agree.
     */
    public void setScreenRecord(String screenRecord) {
        this.screenRecord = screenRecord;
        tv_screen.setText(screenRecord);
    }

    /**
     * Exposes the main and "more" containers so callers can change their visibility or contents;
     * the dialog never switches between them itself.
     */
    public LinearLayout getFloating_menu_layout() {
        return floating_menu_layout;
    }

    public LinearLayout getFloating_menu_more_layout() {
        return floating_menu_more_layout;
    }

    public TextView getTv_network_time() {
        return tv_network_time;
    }

    /**
     * The More row has no built-in behaviour; the caller's listener decides what it reveals.
     */
    public FloatingMenuDialog setMoreOnClickListener(View.OnClickListener onClickListener) {
        ll_more.setOnClickListener(onClickListener);
        return this;
    }

    public FloatingMenuDialog setCommonOnClickListener(View.OnClickListener onClickListener) {
        tv_common.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * The quality-label getters let the caller restyle the chosen option; the dialog keeps no
     * record of which one is selected.
     */
    public TextView getCommon() {
        return tv_common;
    }

    public FloatingMenuDialog setHighDefinitionOnClickListener(View.OnClickListener onClickListener) {
        tv_high_definition.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getHighDefinition() {
        return tv_high_definition;
    }

    public FloatingMenuDialog setSuperDefinitionOnClickListener(View.OnClickListener onClickListener) {
        tv_super_definition.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getSuperDefinition() {
        return tv_super_definition;
    }

    public FloatingMenuDialog setBlueLightOnClickListener(View.OnClickListener onClickListener) {
        tv_blue_light.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getBlueLight() {
        return tv_blue_light;
    }

    public FloatingMenuDialog setShearPlateOnClickListener(View.OnClickListener onClickListener) {
        ll_shear_plate.setOnClickListener(onClickListener);
        return this;
    }


    public FloatingMenuDialog setFileUploadOnClickListener(View.OnClickListener onClickListener) {
        ll_file_upload.setOnClickListener(onClickListener);
        return this;
    }

    public FloatingMenuDialog setRestartOnClickListener(View.OnClickListener onClickListener) {
        ll_restart.setOnClickListener(onClickListener);
        return this;
    }

    public FloatingMenuDialog setVirtualKeyOnClickListener(View.OnClickListener onClickListener) {
        ll_virtual_key.setOnClickListener(onClickListener);
        return this;
    }

    public ImageView getIvVirtualKey() {
        return iv_virtual_key;
    }

    public TextView getTvVirtualKey() {
        return tv_virtual_key;
    }

    /**
     * Picks the icon from openVirtualKey: after setOpenVirtualKey(true), this call shows
     * icon_select_virtual_key; without it, the icon keeps whatever it showed before.
     */
    public void updateOpenVirtualKey() {
        if (openVirtualKey) {
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.icon_select_virtual_key));
        } else {
            iv_virtual_key.setImageDrawable(mContext.getDrawable(R.mipmap.icon_virtual_key));
        }
    }


    public FloatingMenuDialog setFullOnClickListener(View.OnClickListener onClickListener) {
        ll_full.setOnClickListener(onClickListener);
        return this;
    }


    public ImageView getIvFull() {
        return iv_full;
    }

    public TextView getTvFull() {
        return tv_full;
    }

    /**
     * Same pattern as updateOpenVirtualKey, driven by openFull (initially true).
     */
    public void updateOpenFull() {
        if (openFull) {
            iv_full.setImageDrawable(mContext.getDrawable(R.mipmap.icon_select_full));
        } else {
            iv_full.setImageDrawable(mContext.getDrawable(R.mipmap.icon_full));
        }
    }


    public FloatingMenuDialog setFloatingMenuOnClickListener(View.OnClickListener onClickListener) {
        ll_floating_menu.setOnClickListener(onClickListener);
        return this;
    }

    public ImageView getIvFloatingMenu() {
        return iv_floating_menu;
    }

    public TextView getTvFloatingMenu() {
        return tv_floating_menu;
    }

    /**
     * Same pattern, driven by openFloatingMenu (initially true).
     */
    public void updateOpenFloatingMenu() {
        if (openFloatingMenu) {
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.icon_select_floating_menu));
        } else {
            iv_floating_menu.setImageDrawable(mContext.getDrawable(R.mipmap.icon_floating_menu));
        }
    }


    public FloatingMenuDialog setLocationOnClickListener(View.OnClickListener onClickListener) {
        ll_location.setOnClickListener(onClickListener);
        return this;
    }

    public ImageView getIvLocation() {
        return iv_location;
    }

    public TextView getTvLocation() {
        return tv_location;
    }

    public FloatingMenuDialog setExitOnClickListener(View.OnClickListener onClickListener) {
        ll_exit.setOnClickListener(onClickListener);
        return this;
    }


    public FloatingMenuDialog setSwitchOnClickListener(View.OnClickListener onClickListener) {
        ll_switch.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Set in the constructor. 0 selects the vertical layout, and only 1 makes home and back close
     * the menu, so a value of 2 gets the horizontal layout but the menu stays open on those
     * clicks.
     */
    private int orientation;

    /**
     * The wrapper is installed even when the argument is null, so in orientation 1 a home click
     * still dismisses. Dismiss runs before the caller's listener.
     */
    public FloatingMenuDialog setHomeOnClickListener(View.OnClickListener onClickListener) {
        ll_home.setOnClickListener(view -> {
            if (orientation == 1) {
                dismiss();
            }
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        return this;
    }

    /**
     * Same wrapping as the home row: dismiss first in orientation 1, then the caller's listener if
     * one was given.
     */
    public FloatingMenuDialog setBackOnClickListener(View.OnClickListener onClickListener) {
        ll_back.setOnClickListener(view -> {
            if (orientation == 1) {
                dismiss();
            }
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        return this;
    }

    public FloatingMenuDialog setSwitchCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_switch_camera.setOnClickListener(onClickListener);
        return this;
    }

    public FloatingMenuDialog setScreenOnClickListener(View.OnClickListener onClickListener) {
        ll_screen.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getScreen() {
        return tv_screen;
    }

    public FloatingMenuDialog setScreenshotOnClickListener(View.OnClickListener onClickListener) {
        ll_screenshot.setOnClickListener(onClickListener);
        return this;
    }

    public FloatingMenuDialog setBlueLightCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_blue_light_camera.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getBlueLightCamera() {
        return tv_blue_light_camera;
    }

    public FloatingMenuDialog setHighDefinitionCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_high_definition_camera.setOnClickListener(onClickListener);
        return this;
    }

    public TextView getHighDefinitionCamera() {
        return tv_high_definition_camera;
    }

    /**
     * Assigned in the constructor before initView runs, which needs it for inflation and
     * getString; the update methods also use it to load drawables.
     */
    private Context mContext;


    /**
     * The screenRecord flag only chooses the initial record label text; it is not kept in a field.
     */
    public FloatingMenuDialog(@NonNull Context context, boolean screenRecord, int orientation) {
        super(context, R.style.FloatingMenuDialog);

        mContext = context;
        this.orientation = orientation;

        initView(screenRecord, orientation);
    }


    private void initView(boolean screenRecord, int orientation) {

        View dialogView;
        // Only 0 chooses the vertical layout; 1 or any other value inflates the horizontal one.
        if (orientation == 0) {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_menu, null);
        } else {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_menu_horizontal, null);
        }

        floating_menu_layout = dialogView.findViewById(R.id.floating_menu_layout);
        floating_menu_more_layout = dialogView.findViewById(R.id.floating_menu_more_layout);
        tv_network_time = dialogView.findViewById(R.id.tv_network_time);
        ll_more = dialogView.findViewById(R.id.ll_more);
        tv_common = dialogView.findViewById(R.id.tv_common);
        tv_high_definition = dialogView.findViewById(R.id.tv_high_definition);
        tv_super_definition = dialogView.findViewById(R.id.tv_super_definition);
        tv_blue_light = dialogView.findViewById(R.id.tv_blue_light);
        ll_shear_plate = dialogView.findViewById(R.id.ll_shear_plate);
        ll_file_upload = dialogView.findViewById(R.id.ll_file_upload);
        ll_restart = dialogView.findViewById(R.id.ll_restart);
        ll_virtual_key = dialogView.findViewById(R.id.ll_virtual_key);
        iv_virtual_key = dialogView.findViewById(R.id.iv_virtual_key);
        tv_virtual_key = dialogView.findViewById(R.id.tv_virtual_key);
        ll_full = dialogView.findViewById(R.id.ll_full);
        iv_full = dialogView.findViewById(R.id.iv_full);
        tv_full = dialogView.findViewById(R.id.tv_full);
        ll_floating_menu = dialogView.findViewById(R.id.ll_floating_menu);
        iv_floating_menu = dialogView.findViewById(R.id.iv_floating_menu);
        tv_floating_menu = dialogView.findViewById(R.id.tv_floating_menu);
        ll_location = dialogView.findViewById(R.id.ll_location);
        iv_location = dialogView.findViewById(R.id.iv_location);
        ll_exit = dialogView.findViewById(R.id.ll_exit);
        tv_location = dialogView.findViewById(R.id.tv_location);
        ll_switch = dialogView.findViewById(R.id.ll_switch);
        ll_home = dialogView.findViewById(R.id.ll_home);
        ll_back = dialogView.findViewById(R.id.ll_back);
        ll_switch_camera = dialogView.findViewById(R.id.ll_switch_camera);
        ll_screen = dialogView.findViewById(R.id.ll_screen);
        tv_screen = dialogView.findViewById(R.id.tv_screen);
        ll_screenshot = dialogView.findViewById(R.id.ll_screenshot);
        ll_blue_light_camera = dialogView.findViewById(R.id.ll_blue_light_camera);
        tv_blue_light_camera = dialogView.findViewById(R.id.tv_blue_light_camera);
        ll_high_definition_camera = dialogView.findViewById(R.id.ll_high_definition_camera);
        tv_high_definition_camera = dialogView.findViewById(R.id.tv_high_definition_camera);

        // A tap that reaches the root view dismisses the menu; taps on clickable children are
        // handled by those children and never reach it.
        LinearLayout dialog = dialogView.findViewById(R.id.dialog);
        dialog.setOnClickListener(view -> {
            dismiss();
        });

        setContentView(dialogView);

        setCancelable(true);

        setCanceledOnTouchOutside(true);

        // requireNonNull throws a NullPointerException at once if there is no window, so the
        // unchecked getWindow() call on the next statement can rely on it.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);

        // MATCH_PARENT in both directions makes the root fill the window, so the
        // dismiss-on-root-tap covers the whole screen area around the menu.
        getWindow().setLayout(-1, -1);

        // true shows the stop-recording text, false the start-recording text.
        if (screenRecord) {
            tv_screen.setText(mContext.getString(R.string.stop_screen_record));
        } else {
            tv_screen.setText(mContext.getString(R.string.screen_record));
        }
    }

}
