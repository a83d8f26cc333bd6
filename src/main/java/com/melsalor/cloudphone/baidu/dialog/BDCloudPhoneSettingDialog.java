/*
 * A settings dialog for one cloud phone that slides up from the bottom of the screen and cannot be
 * dismissed by the back key or by tapping outside it. The constructor inflates the layout and
 * caches every widget. Chainable setters then fill in the texts and attach the caller's click
 * listeners. upDateCloudPhoneImg replaces the device picture through Glide with rounded corners.
 * Because the dialog has no dismiss path of its own, the caller's listeners, especially the one
 * given to setCloseOnClickListener, must close it.
 */
package com.melsalor.cloudphone.baidu.dialog;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ValueUtils;

public class BDCloudPhoneSettingDialog extends Dialog {
    /**
     * Widget references are assigned once in initView from the inflated layout. findViewById
     * returns null for an id the layout lacks, so the matching setter would then throw a
     * NullPointerException.
     */
    TextView tv_title,tv_device_name,tv_msg,tv_left_btn,tv_right_btn ;
    ImageView iv_update,iv_logo,iv_close;
    /**
     * This context is used for inflating the layout, converting dp to px, and scoping Glide
     * requests.
     */
    Context mContext;
    TextView tv_goodsType = null;
    TextView tv_goodsName = null;
    TextView tv_saveTime = null;

    LinearLayout ll_restart_phone = null;
    LinearLayout ll_change_fbl = null;
    LinearLayout ll_restore_factory = null;
    LinearLayout ll_upload_files = null;
    LinearLayout ll_open_phone = null;
    LinearLayout ll_renew = null;
    LinearLayout ll_authorize_manage = null;
    LinearLayout ll_change_device = null;
    LinearLayout ll_new_device = null;

    TextView tv_copy=null;
    TextView tv_cloud_phone_code = null;


    /**
     * The style is applied through super, and initView runs before the constructor returns, so
     * every setter can use its widget right after construction.
     */
    public BDCloudPhoneSettingDialog(Context context) {
        super(context, R.style.UpdateDialog);
        mContext = context;
        initView();
    }

    /**
     * Each setter returns this, so calls can be chained, for example new
     * BDCloudPhoneSettingDialog(ctx).setTitleText(a).setMsgText(b).show().
     */
    public BDCloudPhoneSettingDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }
    public BDCloudPhoneSettingDialog setDeviceNameText(String str) {
        tv_device_name.setText(str);
        return this;
    }
    /**
     * A View holds only one click listener, so calling any of these listener setters a second time
     * replaces the earlier listener.
     */
    public BDCloudPhoneSettingDialog setDeviceNameOnClickListener(View.OnClickListener l) {
        tv_device_name.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setLeftBtnOnClickListener(View.OnClickListener l) {
        tv_left_btn.setOnClickListener(l);
        return this;
    }
    public BDCloudPhoneSettingDialog setUpdateOnClickListener(View.OnClickListener l) {
        iv_update.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setCloudPhoneImgOnClickListener(View.OnClickListener l) {
        iv_logo.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setRightBtnOnClickListener(View.OnClickListener l) {
        tv_right_btn.setOnClickListener(l);
        return this;
    }
    public BDCloudPhoneSettingDialog setRestartPhoneOnClickListener(View.OnClickListener l) {
        ll_restart_phone.setOnClickListener(l);
        return this;
    }
    public BDCloudPhoneSettingDialog setFblOnClickListener(View.OnClickListener l) {
        ll_change_fbl.setOnClickListener(l);
        return this;
    }
    public BDCloudPhoneSettingDialog setRestoreFactoryOnClickListener(View.OnClickListener l) {
        ll_restore_factory.setOnClickListener(l);
        return this;
    }
    public BDCloudPhoneSettingDialog setUploadFilesOnClickListener(View.OnClickListener l) {
        ll_upload_files.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setOpenPhoneOnClickListener(View.OnClickListener l) {
        ll_open_phone.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setRenewClickListener(View.OnClickListener l) {
        ll_renew.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setAuthorizePhonesOnClickListener(View.OnClickListener l) {
        ll_authorize_manage.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setChangeDeviceOnClickListener(View.OnClickListener l) {
        ll_change_device.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setNewDeviceOnClickListener(View.OnClickListener l) {
        ll_new_device.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setCopyOnClickListener(View.OnClickListener l) {
        tv_copy.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setCloseOnClickListener(View.OnClickListener l) {
        iv_close.setOnClickListener(l);
        return this;
    }

    public BDCloudPhoneSettingDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setLeftBtnText(String str) {
        tv_left_btn.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setRightBtnText(String str) {
        tv_right_btn.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setDialogBackground(Drawable dra) {
        return this;
    }

    /**
     * GONE removes the button from layout measurement, unlike INVISIBLE, so the hidden button
     * takes up no space.
     */
    public BDCloudPhoneSettingDialog setVisibilityForRight(boolean isVis) {
        if (isVis)
            tv_right_btn.setVisibility(View.VISIBLE);
        else
            tv_right_btn.setVisibility(View.GONE);
        return this;
    }

    public BDCloudPhoneSettingDialog setVisibilityForLift(boolean isVis) {
        if (isVis)
            tv_left_btn.setVisibility(View.VISIBLE);
        else
            tv_left_btn.setVisibility(View.GONE);
        return this;
    }
    /**
     * These three setters fill in the product details; null or empty strings are passed straight
     * to TextView.setText.
     */
    public BDCloudPhoneSettingDialog setGoodsType(String str) {
        tv_goodsType.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setInfoVmCode(String str) {
        tv_cloud_phone_code.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setGoodsName(String str) {
        tv_goodsName.setText(str);
        return this;
    }

    public BDCloudPhoneSettingDialog setSaveTime(String str) {
        tv_saveTime.setText(str);
        return this;
    }
    /**
     * Loads the device image into iv_logo and rounds all four corners with a radius of 20dp,
     * converted to pixels for the current screen density. The placeholder stays visible while the
     * image loads.
     */
    public BDCloudPhoneSettingDialog upDateCloudPhoneImg(String url) {
        CornerTransform transformation = new CornerTransform(mContext, DipPx.dip2px(mContext,
                20));
        //圆角应用到全部四个角
        transformation.setNeedCorner(true, true, true,
                true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bd_cloud_phone_bg)//加载成功之前占位图
                .transform(transformation);

        // When ValueUtils.isStrNotEmpty rejects the url, the bundled placeholder resource is
        // loaded instead. It still goes through the same corner transform, so the picture stays
        // rounded even without a url.
        Glide.with(mContext).asBitmap()
                .load(ValueUtils.isStrNotEmpty(url) ? url : R.mipmap.bd_cloud_phone_bg)
                .apply(options).into(iv_logo);


        return this;
    }
    /**
     * Inflates the layout with no parent and looks up each widget in the detached tree before
     * handing it to setContentView. This order is why the fields are ready even before the dialog
     * is shown.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bd_layout_cloud_phone_setting_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);

        tv_goodsType = (TextView) view.findViewById(R.id.tv_goodsType);
        tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
        tv_saveTime = (TextView) view.findViewById(R.id.tv_saveTime);

        ll_restart_phone = (LinearLayout) view.findViewById(R.id.ll_restart_phone);

        ll_change_fbl = (LinearLayout) view.findViewById(R.id.ll_change_fbl);
        ll_restore_factory = (LinearLayout) view.findViewById(R.id.ll_restore_factory);
        ll_upload_files = (LinearLayout) view.findViewById(R.id.ll_upload_files);

        ll_renew = (LinearLayout) view.findViewById(R.id.ll_renew);
        ll_open_phone = (LinearLayout) view.findViewById(R.id.ll_open_phone);

        ll_authorize_manage = (LinearLayout) view.findViewById(R.id.ll_authorize_manage);
        ll_change_device = (LinearLayout) view.findViewById(R.id.ll_change_device);
        ll_new_device = (LinearLayout) view.findViewById(R.id.ll_new_device);

        tv_copy = view.findViewById(R.id.tv_copy);
        tv_cloud_phone_code = view.findViewById(R.id.tv_cloud_phone_code);


        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        iv_update = (ImageView) view.findViewById(R.id.iv_update);



        CornerTransform transformation = new CornerTransform(mContext, DipPx.dip2px(mContext,
                20));
        transformation.setNeedCorner(true, true, true,
                true);


        // The initial image is the plain placeholder with no corner transform; the rounded version
        // appears only once upDateCloudPhoneImg is called.
        Glide.with(mContext).load(R.mipmap.bd_cloud_phone_bg).into(iv_logo);
        // With both cancel flags false, neither the back key nor an outside tap closes the dialog;
        // only code such as a close listener calling dismiss can.
        setContentView(view);
        //设置dialog点外部是否可以取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The window is anchored to the bottom, spans the full screen width, and is only as tall
        // as its content.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
