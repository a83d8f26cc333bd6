/*
 * Builds a centered, content-sized dialog from one inflated layout that offers cloud-phone device
 * controls (home, back, exit, reboot, screenshot, screen recording, file upload, camera options,
 * virtual location) next to a title, a message and two buttons. The constructor inflates the
 * layout and binds every view before any setter can run, so all setters are safe to chain on the
 * new instance. Callers add behaviour only through click listeners. The dialog keeps just two
 * pieces of state, the recording label and the virtual-location flag, and each has its own call
 * that pushes it into the views.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;

import java.util.Objects;

public class BaseMsgDialog extends Dialog {
    /**
     * Context passed to the constructor and used for inflation, strings and drawables; it must be
     * assigned before initView runs.
     */
    Context mContext;

    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;

    private LinearLayout ll_switch;
    private LinearLayout ll_device_home;
    private TextView tv_high_definition;
    private LinearLayout ll_device_back;
    private LinearLayout ll_device_exit;
    private LinearLayout ll_reboot;
    private LinearLayout ll_screenshot;
    private LinearLayout ll_screen_record;
    private LinearLayout ll_file_upload;
    private TextView tv_screen_record;
    private ImageView iv_screen_record;
    /**
     * Last label passed to setScreenRecord. It stays null until that call, because initView writes
     * the initial label straight to the view without storing it here.
     */
    private String screenRecord;

    private LinearLayout ll_high_definition_camera;
    private TextView tv_high_definition_camera;

    private LinearLayout ll_blue_light_camera;
    private TextView tv_blue_light_camera;

    private ImageView iv_virtual_location;
    /**
     * Virtual-location toggle state. Changing it does not touch the icon until
     * updateOpenVirtualLocation is called.
     */
    private boolean openVirtualLocation = false;

    public boolean isOpenVirtualLocation() {
        return openVirtualLocation;
    }

    public void setOpenVirtualLocation(boolean openVirtualLocation) {
        this.openVirtualLocation = openVirtualLocation;
    }

    public String getScreenRecord() {
        return screenRecord;
    }

    /**
     * Stores and shows the label, then picks the icon by comparing the label with the two
     * recording strings. Any other text leaves the previous icon in place, and a null argument
     * fails on equals.
     */
    public void setScreenRecord(String screenRecord) {
        this.screenRecord = screenRecord;
        tv_screen_record.setText(screenRecord);
        if (screenRecord.equals(mContext.getString(R.string.screen_record))) {
            iv_screen_record.setImageResource(R.drawable.baseline_motion_photos_on_24);
        } else if (screenRecord.equals(mContext.getString(R.string.stop_screen_record))) {
            iv_screen_record.setImageResource(R.drawable.baseline_motion_photos_paused_24);
        }

    }

    private LinearLayout ll_switch_camera;

    /**
     * Each setter returns this so calls can be chained, e.g. setTitleText(a).setMsgText(b) before
     * show().
     */
    public BaseMsgDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    public BaseMsgDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setOpenVirtualLocationOnClickListener(View.OnClickListener onClickListener) {
        iv_virtual_location.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Reads the flag stored by setOpenVirtualLocation, so callers set the flag first and then call
     * this to refresh the icon: true shows the on image and false shows the off image.
     */
    public void updateOpenVirtualLocation() {
        if (openVirtualLocation) {
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.icon_on));
        } else {
            iv_virtual_location.setImageDrawable(mContext.getDrawable(R.mipmap.icon_off));
        }
    }

    public BaseMsgDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setSwitch(View.OnClickListener onClickListener) {
        ll_switch.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setDeviceHome(View.OnClickListener onClickListener) {
        ll_device_home.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setHighDefinition(View.OnClickListener onClickListener) {
        tv_high_definition.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setDeviceBack(View.OnClickListener onClickListener) {
        ll_device_back.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setDeviceExit(View.OnClickListener onClickListener) {
        ll_device_exit.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setRebootOnClickListener(View.OnClickListener onClickListener) {
        ll_reboot.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setScreenshotOnClickListener(View.OnClickListener onClickListener) {
        ll_screenshot.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * The listener goes on the whole recording row. The row's label and icon change only through
     * setScreenRecord or the constructor.
     */
    public BaseMsgDialog setScreenRrecordOnClickListener(View.OnClickListener onClickListener) {
        ll_screen_record.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setFileUploadOnClickListener(View.OnClickListener onClickListener) {
        ll_file_upload.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setSwitchCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_switch_camera.setOnClickListener(onClickListener);
        return this;
    }

    public BaseMsgDialog setDialogBackground(Drawable drawable){
        return this;
    }

    public BaseMsgDialog setMsgText(String text) {
        tv_msg.setText(text);
        return this;
    }

    public BaseMsgDialog setHighText(String text) {
        tv_high_definition.setText(text);
        return this;
    }

    public BaseMsgDialog setLeftBtnText(String text) {
        tv_left_btn.setText(text);
        return this;
    }

    public BaseMsgDialog setRightBtnText(String text) {
        tv_right_btn.setText(text);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout; the
     * left-button variant below works the same way.
     */
    public BaseMsgDialog setVisibilityForRight(boolean isShow) {
        if (isShow) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseMsgDialog setVisibilityForLift(boolean isShow) {
        if (isShow) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * isStartRecording decides the initial recording label and icon. mContext is assigned before
     * initView because inflation and string lookups read it.
     */
    public BaseMsgDialog(@NonNull Context context, boolean isStartRecording) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView(isStartRecording);
    }

    //高清摄像头
    public BaseMsgDialog setHighDefinitionCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_high_definition_camera.setOnClickListener(onClickListener);
        return this;
    }


    public BaseMsgDialog setHighDefinitionText(String text) {
        tv_high_definition_camera.setText(text);
        return this;
    }

    /**
     * Returns the shown label trimmed of surrounding whitespace, so padding in the set text does
     * not affect comparisons with it.
     */
    public String getHighDefinitionText() {
        return tv_high_definition_camera.getText().toString().trim();
    }

    //蓝光摄像头
    public BaseMsgDialog setBlueLightCameraOnClickListener(View.OnClickListener onClickListener) {
        ll_blue_light_camera.setOnClickListener(onClickListener);
        return this;
    }


    public BaseMsgDialog setBlueLightText(String text) {
        tv_blue_light_camera.setText(text);
        return this;
    }

    public String getBlueLightText() {
        return tv_blue_light_camera.getText().toString().trim();
    }

    private void initView(boolean isStartRecording) {
        // Inflated with a null parent, so the root view's layout_ attributes are ignored and the
        // window size set below decides the dialog's size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_msg_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        ll_switch = view.findViewById(R.id.ll_switch);
        ll_device_home = view.findViewById(R.id.ll_device_home);
        ll_device_back = view.findViewById(R.id.ll_device_back);
        ll_device_exit = view.findViewById(R.id.ll_device_exit);
        iv_virtual_location = view.findViewById(R.id.iv_virtual_location);
        ll_reboot = view.findViewById(R.id.ll_reboot);
        tv_high_definition = view.findViewById(R.id.tv_high_definition);
        ll_screenshot = view.findViewById(R.id.ll_screenshot);
        ll_screen_record = view.findViewById(R.id.ll_screen_record);
        tv_screen_record = view.findViewById(R.id.tv_screen_record);
        iv_screen_record = view.findViewById(R.id.iv_screen_record);
        ll_switch_camera = view.findViewById(R.id.ll_switch_camera);
        ll_file_upload = view.findViewById(R.id.ll_file_upload);
        ll_high_definition_camera = view.findViewById(R.id.ll_high_definition_camera);
        tv_high_definition_camera = view.findViewById(R.id.tv_high_definition_camera);
        ll_blue_light_camera = view.findViewById(R.id.ll_blue_light_camera);
        tv_blue_light_camera = view.findViewById(R.id.tv_blue_light_camera);
        // The dialog can be cancelled both by the back key and by a touch outside it.
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // requireNonNull turns a missing window into an immediate NullPointerException. Otherwise
        // the window is centered and wraps its content in both directions.
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Mirrors the two branches of setScreenRecord, so a dialog opened during a recording
        // starts with the stop label and the paused icon. For example, true gives
        // stop_screen_record with baseline_motion_photos_paused_24.
        if (isStartRecording){
            tv_screen_record.setText(mContext.getString(R.string.stop_screen_record));
            iv_screen_record.setImageResource(R.drawable.baseline_motion_photos_paused_24);
        }else{
            tv_screen_record.setText(mContext.getString(R.string.screen_record));
            iv_screen_record.setImageResource(R.drawable.baseline_motion_photos_on_24);
        }
    }
}
