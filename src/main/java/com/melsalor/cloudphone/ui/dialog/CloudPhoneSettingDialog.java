/*
 * Displays the settings and actions for one cloud phone: its logo, name, code, lease and storage
 * times, and rows for reboot, factory reset, file upload, renewal, authorization, device change,
 * system update and resolution. The dialog only binds and styles views. Each action row forwards
 * its tap to a listener set by the caller, and the caller fills in texts, times and visibility
 * through setters or the views the getters expose. It is built with an Activity because
 * construction also recolours that Activity's status bar. It hangs from the top of the window and
 * ignores back press and outside touch, so closing depends on the caller's close listener.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.Objects;

public class CloudPhoneSettingDialog extends Dialog {
    TextView tv_title;
    //云手机编号
    TextView tv_cloud_phone_code = null;
    //云手机Logo
    ImageView iv_logo;
    //云手机名称
    TextView tv_device_name;
    //云机型描述
    TextView tv_msg;
    //云机型
    TextView tv_left_btn;
    //续费
    TextView tv_right_btn;
    //租期剩余
    LinearLayout ll_auth_time;
    /**
     * Filled by setAuthTime. Its enclosing row ll_auth_time is exposed by getLLAuthTime so the
     * caller can hide the whole row.
     */
    TextView tv_authTime;
    //保存有效期
    LinearLayout ll_save_time;
    /**
     * Filled by setSaveTime. Its enclosing row is exposed by getLLSaveTime.
     */
    TextView tv_saveTime = null;
    //取消授权
    TextView tv_cancel_auth;
    /**
     * Bound to the id ll_rebootOn; its taps go to the listener given to
     * setRebootOnOnClickListener.
     */
    LinearLayout ll_rebootON;
    //关闭重启
    LinearLayout ll_rebootOff;
    //重启设备
    LinearLayout ll_restart_phone = null;
    //恢复出厂
    LinearLayout ll_restore_factory = null;
    //上传文件
    LinearLayout ll_upload_files = null;
    //续费
    LinearLayout ll_renew = null;
    //授权管理
    LinearLayout ll_authorize_manage = null;
    //更改设备
    LinearLayout ll_change_device = null;
    //购买新设备
    LinearLayout ll_new_device = null;
    //复制
    TextView tv_copy = null;
    //更新引导信息
    ImageView iv_update;
    //系统更新
    LinearLayout ll_system_update;
    //更换设备信息
    TextView tv_change_device_tip;
    //续费分类引导
    TextView tv_goods_name;
    //分辨率调整
    LinearLayout ll_resolution_ratio;
    /**
     * Has no built-in action. Because cancelling is disabled, the dialog stays open unless the
     * listener given to setCloseOnClickListener calls dismiss().
     */
    ImageView iv_close;

    public LinearLayout getLl_change_device() {
        return ll_change_device;
    }

    /**
     * Kept as an Activity because initView passes it to StatusBarUtil, which styles that
     * Activity's status bar. Glide loads are also started against it.
     */
    Activity mContext;

    /**
     * Uses the UpdateDialog style, not the UpdateDialog2 style the other dialogs here use.
     * Constructing the dialog already changes the Activity's status bar, before show() is ever
     * called.
     */
    public CloudPhoneSettingDialog(Activity context) {
        super(context, R.style.UpdateDialog);
        mContext = context;
        initView();
    }

    public CloudPhoneSettingDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }

    public CloudPhoneSettingDialog setDeviceNameText(String str) {
        tv_device_name.setText(str);
        return this;
    }

    public CloudPhoneSettingDialog setDeviceNameOnClickListener(View.OnClickListener listener) {
        tv_device_name.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setLeftBtnOnClickListener(View.OnClickListener listener) {
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setUpdateOnClickListener(View.OnClickListener listener) {
        iv_update.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setRightBtnOnClickListener(View.OnClickListener listener) {
        tv_right_btn.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setRebootOnOnClickListener(View.OnClickListener listener) {
        ll_rebootON.setOnClickListener(listener);
        return this;
    }

    //关闭重启
    public CloudPhoneSettingDialog setRebootOffOnClickListener(View.OnClickListener listener) {
        ll_rebootOff.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setCloudPhoneImgOnClickListener(View.OnClickListener listener) {
        iv_logo.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setRestartPhoneOnClickListener(View.OnClickListener listener) {
        ll_restart_phone.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setRestoreFactoryOnClickListener(View.OnClickListener listener) {
        ll_restore_factory.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setUploadFilesOnClickListener(View.OnClickListener listener) {
        ll_upload_files.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setRenewClickListener(View.OnClickListener listener) {
        ll_renew.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setAuthorizePhonesOnClickListener(View.OnClickListener listener) {
        ll_authorize_manage.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setChangeDeviceOnClickListener(View.OnClickListener listener) {
        ll_change_device.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setNewDeviceOnClickListener(View.OnClickListener listener) {
        ll_new_device.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setCopyOnClickListener(View.OnClickListener listener) {
        tv_copy.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setCloseOnClickListener(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }

    //系统更新
    public CloudPhoneSettingDialog setSystemUpdateOnClickListener(View.OnClickListener listener) {
        ll_system_update.setOnClickListener(listener);
        return this;
    }


    public CloudPhoneSettingDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }

    public CloudPhoneSettingDialog setLeftBtnText(String str) {
        tv_left_btn.setText(str);
        return this;
    }

    public CloudPhoneSettingDialog setRightBtnText(String str) {
        tv_right_btn.setText(str);
        return this;
    }

    /**
     * false sets GONE rather than INVISIBLE, so the hidden button also gives up its space in the
     * layout.
     */
    public CloudPhoneSettingDialog setVisibilityForRight(boolean bol) {
        if (bol) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Same rule for the left button: setVisibilityForLift(false) removes it from the layout, and
     * true makes it visible again.
     */
    public CloudPhoneSettingDialog setVisibilityForLift(boolean bol) {
        if (bol) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Only changes the displayed text. The copy row's listener receives just the tapped view, so
     * the caller's copy handler must keep its own copy of this code.
     */
    public CloudPhoneSettingDialog setInfoVmCode(String text) {
        tv_cloud_phone_code.setText(text);
        return this;
    }

    public CloudPhoneSettingDialog setSaveTime(String text) {
        tv_saveTime.setText(text);
        return this;
    }

    public CloudPhoneSettingDialog setAuthTime(String text) {
        tv_authTime.setText(text);
        return this;
    }

    /**
     * Returns the whole row rather than its text, so the caller can hide the storage-time line
     * completely.
     */
    public LinearLayout getLLSaveTime() {
        return ll_save_time;
    }

    /**
     * Returns the whole lease-time row for the same purpose; setAuthTime only changes the text
     * inside it.
     */
    public LinearLayout getLLAuthTime() {
        return ll_auth_time;
    }

    public TextView getCancelAuth() {
        return tv_cancel_auth;
    }

    public TextView getTv_change_device_tip() {
        return tv_change_device_tip;
    }

    public TextView getTv_goods_name() {
        return tv_goods_name;
    }

    public LinearLayout getLl_resolution_ratio() {
        return ll_resolution_ratio;
    }

    public CloudPhoneSettingDialog setResolutionRatioOnClickListener(View.OnClickListener listener) {
        ll_resolution_ratio.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneSettingDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    /**
     * When ValueUtils.isStrNotEmpty rejects the URL, the bundled background image is loaded
     * instead, so the logo is never left blank. The same image serves as placeholder until the
     * bitmap arrives. Corners are rounded on all four sides using 20 dp converted to pixels by
     * DipPx.
     */
    public CloudPhoneSettingDialog upDateCloudPhoneImg(String imgUrl) {
        CornerTransform transformation = new CornerTransform(mContext, DipPx.dip2px(mContext, 20.0f));
        transformation.setNeedCorner(true, true, true, true);
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_cloud_phone_bg) // 设置初次加载out显示的图片
                .transform(transformation);
        // Glide clears any earlier request aimed at iv_logo, including the default load started in
        // initView, so the most recent call decides the image.
        Glide.with(mContext)
                .asBitmap()
                .load(ValueUtils.isStrNotEmpty(imgUrl) ? imgUrl : R.mipmap.ic_cloud_phone_bg)
                .apply(mRequestOptions)
                .into(iv_logo);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cloud_phone_setting_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_device_name = view.findViewById(R.id.tv_device_name);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        ll_auth_time = view.findViewById(R.id.ll_auth_time);
        tv_authTime = view.findViewById(R.id.tv_authTime);
        ll_save_time = view.findViewById(R.id.ll_save_time);
        tv_saveTime = view.findViewById(R.id.tv_saveTime);
        tv_cancel_auth = view.findViewById(R.id.tv_cancel_auth);
        ll_restart_phone = view.findViewById(R.id.ll_restart_phone);
        ll_rebootON = view.findViewById(R.id.ll_rebootOn);
        ll_rebootOff = view.findViewById(R.id.ll_rebootOff);
        ll_restore_factory = view.findViewById(R.id.ll_restore_factory);
        ll_upload_files = view.findViewById(R.id.ll_upload_files);
        ll_renew = view.findViewById(R.id.ll_renew);
        ll_authorize_manage = view.findViewById(R.id.ll_authorize_manage);
        ll_change_device = view.findViewById(R.id.ll_change_device);
        ll_new_device = view.findViewById(R.id.ll_new_device);
        tv_copy = view.findViewById(R.id.tv_copy);
        tv_cloud_phone_code = view.findViewById(R.id.tv_cloud_phone_code);
        iv_close = view.findViewById(R.id.iv_close);
        iv_logo = view.findViewById(R.id.iv_logo);
        iv_update = view.findViewById(R.id.iv_update);
        ll_system_update = view.findViewById(R.id.ll_system_update);
        tv_change_device_tip = view.findViewById(R.id.tv_change_device_tip);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        ll_resolution_ratio = view.findViewById(R.id.ll_resolution_ratio);
        // Uses the same corner transform and placeholder as upDateCloudPhoneImg but loads the
        // bundled image, so the logo already has rounded corners before any URL is supplied.
        CornerTransform transformation = new CornerTransform(mContext, DipPx.dip2px(mContext, 20.0f));
        transformation.setNeedCorner(true, true, true, true);
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_cloud_phone_bg) // 设置初次加载out显示的图片
                .transform(transformation);
        Glide.with(mContext)
                .asBitmap()
                .load(R.mipmap.ic_cloud_phone_bg)
                .apply(mRequestOptions)
                .into(iv_logo);
        setContentView(view);
        // With both cancel paths off, none of the tap listeners is skipped by an implicit close;
        // the dialog ends only through dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // requireNonNull throws if there is no window, and the later getWindow() call relies on
        // it. The dialog is pinned to the top at full width with its height wrapped to the
        // content.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.TOP);
        // These two calls act on the Activity's own window, not the dialog's. Nothing in this
        // class restores the previous status bar look when the dialog is dismissed.
        StatusBarUtil.setLightMode(mContext);
        StatusBarUtil.setColor(mContext, mContext.getColor(R.color._FAE5EF), 0);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
