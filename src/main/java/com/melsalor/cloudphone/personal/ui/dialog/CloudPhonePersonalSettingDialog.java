/*
 * Builds a bottom-anchored, full-width settings sheet for one cloud phone. The constructor calls
 * initView, which inflates the layout, binds every view field, preloads the default logo with
 * rounded corners and configures the window. Callers then fill in text and attach click listeners
 * through setters that each return the dialog, so a chain such as new
 * CloudPhonePersonalSettingDialog(ctx).setTitleText(t).setCloseOnClickListener(l).show() reads top
 * to bottom. The dialog's own code never reacts to a click or dismisses itself; every action goes
 * to the listener the caller supplies. Back presses and outside taps are disabled, so closing
 * depends on those caller listeners.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ValueUtils;

/**
 * 云手机设置dialog
 */
public class CloudPhonePersonalSettingDialog extends Dialog {

    //标题
    TextView tv_title = null;
    //设备自定义名称
    TextView tv_device_name = null;
    /**
     * Message line and the pair of bottom buttons; their text, listeners and visibility are all
     * driven by the chained setters further down.
     */
    TextView tv_msg = null;
    TextView tv_left_btn = null;
    TextView tv_right_btn = null;

    //版本类型
    TextView tv_goodsType = null;
    //版本名称
    TextView tv_goodsName = null;
    //存储时间
    TextView tv_saveTime = null;

    //重启手机
    LinearLayout ll_restart_phone = null;
    //恢复出厂设置
    LinearLayout ll_restore_factory = null;
    //上传文件
    LinearLayout ll_upload_files = null;
    //同步设置
    LinearLayout ll_open_phone = null;
    //续费
    LinearLayout ll_renew = null;
    //授权设备管理
    LinearLayout ll_authorize_manage = null;
    //重播
    ImageView iv_replay = null;
    //切换设备
    LinearLayout ll_change_device = null;
    //拉取新设备
    LinearLayout ll_new_device = null;

    /**
     * Copy action and the cloud phone code label. The code text comes from setInfoVmCode, and
     * tapping copy does nothing until setCopyOnClickListener attaches a listener.
     */
    TextView tv_copy = null;
    TextView tv_cloud_phone_code = null;

    //云手机图片
    ImageView iv_logo = null;
    //云手机设置图标
    ImageView iv_update = null;



    //关闭
    ImageView iv_close = null;
    /**
     * Context passed to the constructor, reused for inflating the layout, for Glide requests and
     * for converting the corner radius to pixels.
     */
    Context mContext;

    /**
     * Uses the R.style.UpdateDialog theme and runs initView immediately, so every view field is
     * bound before any setter can be reached. If the layout lacks one of the ids, findViewById
     * returns null and the matching setter throws NullPointerException.
     */
    public CloudPhonePersonalSettingDialog(Context mContext) {
        super(mContext,  R.style.UpdateDialog);
        this.mContext = mContext;
        initView();
    }

    /*
     * Description:标题提示内容
     */
    public CloudPhonePersonalSettingDialog setTitleText(String title){
        // Setters like this one write straight into the bound view and return this, so they can be
        // called in any order, before or after show.
        tv_title.setText(title);
        return this;
    }

    /*
     * Description:设备名称
     */
    public CloudPhonePersonalSettingDialog setDeviceNameText(String deviceName){
        tv_device_name.setText(deviceName);
        return this;
    }

    /*
     * Description:设备名称点击
     */
    public CloudPhonePersonalSettingDialog setDeviceNameOnClickListener(View.OnClickListener listener){
        // Only attaches the listener; the text itself stays whatever setDeviceNameText last set.
        tv_device_name.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:左边按钮点击
     */
    public CloudPhonePersonalSettingDialog setLeftBtnOnClickListener(View.OnClickListener listener){
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:设置按钮
     */
    public CloudPhonePersonalSettingDialog setUpdateOnClickListener(View.OnClickListener listener){
        iv_update.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:设置云手机图片
     */
    public CloudPhonePersonalSettingDialog setCloudPhoneImgOnClickListener(View.OnClickListener listener){
        iv_logo.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:右边按钮点击
     */
    public CloudPhonePersonalSettingDialog setRightBtnOnClickListener(View.OnClickListener listener){
        tv_right_btn.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:重启手机
     */
    public CloudPhonePersonalSettingDialog setRestartPhoneOnClickListener(View.OnClickListener listener){
        ll_restart_phone.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:恢复出厂设置
     */
    public CloudPhonePersonalSettingDialog setRestoreFactoryOnClickListener(View.OnClickListener listener){
        ll_restore_factory.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:上传文件
     */
    public CloudPhonePersonalSettingDialog setUploadFilesOnClickListener(View.OnClickListener listener){
        ll_upload_files.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:云手机同步
     */
    public CloudPhonePersonalSettingDialog setOpenPhoneOnClickListener(View.OnClickListener listener){
        ll_open_phone.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:续费
     */
    public CloudPhonePersonalSettingDialog setRenewClickListener(View.OnClickListener listener){
        ll_renew.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:授权设备管理
     */
    public CloudPhonePersonalSettingDialog setAuthorizePhonesOnClickListener(View.OnClickListener listener){
        ll_authorize_manage.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:切换设备
     */
    public CloudPhonePersonalSettingDialog setChangeDeviceOnClickListener(View.OnClickListener listener){
        ll_change_device.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:拉取新设备
     */
    public CloudPhonePersonalSettingDialog setNewDeviceOnClickListener(View.OnClickListener listener){
        ll_new_device.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:复制
     */
    public CloudPhonePersonalSettingDialog setCopyOnClickListener(View.OnClickListener listener){
        tv_copy.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:关闭
     */
    public CloudPhonePersonalSettingDialog setCloseOnClickListener(View.OnClickListener listener){
        iv_close.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:提示内容
     */
    public CloudPhonePersonalSettingDialog setMsgText(String msg){
        tv_msg.setText(msg);
        return this;
    }

    /*
     * Description:左边按钮
     */
    public CloudPhonePersonalSettingDialog setLeftBtnText(String text){
        tv_left_btn.setText(text);
        return this;
    }

    /*
     * Description:右边按钮
     */
    public CloudPhonePersonalSettingDialog setRightBtnText(String right){
        tv_right_btn.setText(right);
        return this;
    }

    /*
    * Description:右边按钮是否显示
    */
    public CloudPhonePersonalSettingDialog setVisibilityForRight(boolean isShow){
        // Uses GONE rather than INVISIBLE, so a hidden right button frees its layout space for the
        // remaining button.
        if(isShow){
            tv_right_btn.setVisibility(View.VISIBLE);
        }else{
            tv_right_btn.setVisibility(View.GONE);
        }

        return this;
    }

    /*
     * Description:左边按钮是否显示
     */
    public CloudPhonePersonalSettingDialog setVisibilityForLift(boolean isShow){
        // Also hidden with GONE, so hiding both buttons leaves the button row with neither entry
        // taking space.
        if(isShow){
            tv_left_btn.setVisibility(View.VISIBLE);
        }else{
            tv_left_btn.setVisibility(View.GONE);
        }

        return this;
    }


    /*
     * Description: 版本类型
     */
    public CloudPhonePersonalSettingDialog setGoodsType(String InfoGoodsType) {
        // The info setters for type, code, model and save time pass their strings through
        // unchanged, so callers must format them before calling.
        tv_goodsType.setText(InfoGoodsType);
        return this;
    }

    /*
     * Description: 云手机编号
     */
    public CloudPhonePersonalSettingDialog setInfoVmCode(String vmCode) {
        tv_cloud_phone_code.setText(vmCode);
        return this;
    }

    /*
     * Description: 设备型号
     */
    public CloudPhonePersonalSettingDialog setGoodsName(String InfoGoodsName) {
        tv_goodsName.setText(InfoGoodsName);
        return this;
    }

    /*
     * Description: 存储时间
     */
    public CloudPhonePersonalSettingDialog setSaveTime(String InfoSaveTime) {
        tv_saveTime.setText(InfoSaveTime);
        return this;
    }

    /*
     * Description: 设置云手机图片，地址为空时显示默认图
     */
    public CloudPhonePersonalSettingDialog upDateCloudPhoneImg(String InfoSaveTime) {
        // Builds a fresh corner transform on each call, with the same 20 dp radius as in initView,
        // converted to pixels by DipPx.dip2px for this context.
        CornerTransform transformation = new CornerTransform(mContext, DipPx.dip2px(mContext, 20f));
        //绘制四个圆角
        transformation.setNeedCorner(true, true, true, true);
        // The bundled background image doubles as the placeholder, so the view shows it while a
        // remote image is loading.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_cloud_phone_bg).transform(transformation);
        // InfoSaveTime carries the image address here. When ValueUtils.isStrNotEmpty reports it as
        // empty, the request falls back to the bundled resource, so a missing address still shows
        // the default image. Loading into iv_logo replaces whatever initView or an earlier call
        // showed.
        Glide.with(mContext).asBitmap().load(!ValueUtils.isStrNotEmpty(InfoSaveTime) ? R.mipmap.ic_cloud_phone_bg : InfoSaveTime).apply(requestOptions).into(iv_logo);
        return this;
    }

    public CloudPhonePersonalSettingDialog setDialogBackground(Drawable drawable){
        return this;
    }


    private void initView(){
        // Inflated with no parent; the view is attached to the dialog only by setContentView
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cloud_phone_personal_setting_dialog,null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);

        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);

        tv_goodsType = (TextView) view.findViewById(R.id.tv_goodsType);
        tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
        tv_saveTime = (TextView) view.findViewById(R.id.tv_saveTime);

        // Each action row is bound as the whole LinearLayout, so the full row, not just an inner
        // icon or label, is the touch target for its listener.
        ll_restart_phone = (LinearLayout) view.findViewById(R.id.ll_restart_phone);
        ll_restore_factory = (LinearLayout) view.findViewById(R.id.ll_restore_factory);
        ll_upload_files = (LinearLayout) view.findViewById(R.id.ll_upload_files);
        ll_renew = (LinearLayout) view.findViewById(R.id.ll_renew);
        ll_open_phone = (LinearLayout) view.findViewById(R.id.ll_open_phone);
        ll_authorize_manage = (LinearLayout) view.findViewById(R.id.ll_authorize_manage);
        iv_replay = (ImageView) view.findViewById(R.id.iv_replay);
        ll_change_device = (LinearLayout) view.findViewById(R.id.ll_change_device);
        ll_new_device = (LinearLayout) view.findViewById(R.id.ll_new_device);

        tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_cloud_phone_code = (TextView) view.findViewById(R.id.tv_cloud_phone_code);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        iv_update = (ImageView) view.findViewById(R.id.iv_update);

        //加载圆角
        CornerTransform cornerTransform = new CornerTransform(mContext, DipPx.dip2px(mContext, 20f));
        //绘制四个圆角
        cornerTransform.setNeedCorner(true, true, true,true);

        // Initial logo request loads the default image itself, rounded the same way, so the logo
        // has rounded corners before upDateCloudPhoneImg is ever called.
        RequestOptions options =new RequestOptions()
                .placeholder(R.mipmap.ic_cloud_phone_bg)
                .transform(cornerTransform);
        Glide.with(mContext).asBitmap().load(R.mipmap.ic_cloud_phone_bg).apply(options).into(iv_logo);

        setContentView(view);
        // Back presses and outside taps cannot close this dialog; callers must dismiss it
        // themselves, for example from the listener they pass to setCloseOnClickListener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Anchors the window to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full screen width,
        // with height sized to the content.
        dialogWindow.setLayout(-1, -2);
    }
}
