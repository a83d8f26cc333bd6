/*
 * Shows a bottom sheet listing cloud phones to choose from, configured by an upload type. The
 * constructor stores uploadType and then runs initView, which binds the views and shows the
 * confirm button only for the batch type. Callers later call updData to put a list into the
 * ListViewInScrollView, and attach item, button and select-all listeners through chained setters.
 * The adapter built by updData is kept, so callers can reach it through
 * getSelectCloudPhoneListAdapter.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.ui.adapter.SelectCloudPhoneListAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

import java.util.List;

/**
 * 云手机选择dialog
 */
public class SelectCloudPhonePersonalDialog extends Dialog {

    //标题
    TextView tv_title = null;
    //提示内容
    TextView tv_msg = null;
    //左边按钮
    TextView tv_left_btn = null;
    //右边按钮
    TextView tv_right_btn = null;
    //关闭
    ImageView iv_close = null;
    //List
    ListViewInScrollView lv_cloud_phone = null;
    //适配器
    SelectCloudPhoneListAdapter selectCloudPhoneListAdapter;
    //确认
    TextView tv_ok = null;

    //全选
    TextView tv_all = null;

    /**
     * Must be an Activity, since updData casts it when building the adapter.
     */
    public Context mContext;

    //上传文件类型
    private String uploadType;

    //上传文件类型
    public String getUploadType() {
        return uploadType;
    }

    /**
     * Changing the type after construction does not revisit tv_ok, whose visibility is decided
     * once in initView.
     */
    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /*
     * Description:标题提示内容
     */
    public SelectCloudPhonePersonalDialog setTitleText(String title){
        tv_title.setText(title);
        return this;
    }

    /**
     * Returns null until updData has run, and a different instance after each later updData call.
     */
    public SelectCloudPhoneListAdapter getSelectCloudPhoneListAdapter() {
        return selectCloudPhoneListAdapter;
    }

    /*
     * Description:左边按钮
     */
    public SelectCloudPhonePersonalDialog setLeftBtnOnClickListener(View.OnClickListener listener){
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:右边按钮
     */
    public SelectCloudPhonePersonalDialog setRightBtnOnClickListener(View.OnClickListener listener){
        tv_right_btn.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:关闭按钮
     */
    public SelectCloudPhonePersonalDialog setCloseDialog(View.OnClickListener listener){
        iv_close.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:确认按钮
     */
    public SelectCloudPhonePersonalDialog setOkDialog(View.OnClickListener listener){
        tv_ok.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:提示内容
     */
    public SelectCloudPhonePersonalDialog setMsgText(String msg){
        tv_msg.setText(msg);
        return this;
    }

    /*
     * Description:左边按钮
     */
    public SelectCloudPhonePersonalDialog setLeftBtnText(String left){
        tv_left_btn.setText(left);
        return this;
    }

    /*
     * Description:右边按钮
     */
    public SelectCloudPhonePersonalDialog setRightBtnText(String right){
        tv_right_btn.setText(right);
        return this;
    }

    /*
    * Description:右边按钮是否显示
    */
    public SelectCloudPhonePersonalDialog setVisibilityForRight(boolean isShow){
        // GONE removes the button from the layout, letting the other button use its space.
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
    public SelectCloudPhonePersonalDialog setVisibilityForLift(boolean isShow){
        if(isShow){
            tv_left_btn.setVisibility(View.VISIBLE);
        }else{
            tv_left_btn.setVisibility(View.GONE);
        }

        return this;
    }


    /**
     * uploadType is assigned before initView because initView reads it to choose the confirm
     * button's visibility. A null uploadType makes that equals call throw NullPointerException.
     */
    public SelectCloudPhonePersonalDialog(Context mContext, String uploadType) {
        super(mContext,  R.style.UpdateDialog2);
        this.mContext = mContext;
        this.uploadType = uploadType;
        initView();
    }

    /*
     * Description: updData列表数据刷新
     */
    public SelectCloudPhonePersonalDialog updData(List<InfoCloudPhoneInfo> infoCloudPhoneInfoList, int type){
        // A new adapter is built on every call, replacing the previous one together with any state
        // it held. The cast throws ClassCastException if mContext is not an Activity.
        selectCloudPhoneListAdapter = new SelectCloudPhoneListAdapter((Activity) mContext,infoCloudPhoneInfoList,R.layout.layout_select_cloud_phone_list_item);
        //上传图表更新
        selectCloudPhoneListAdapter.setSelectCloudPhoneTypeUpdateFile(type);
        // Attached only after the type is set, so rows are first bound with that type already in
        // place.
        lv_cloud_phone.setAdapter(selectCloudPhoneListAdapter);
        return this;
    }

    /*
     * Description: 点击事件
     */
    public SelectCloudPhonePersonalDialog setOnItemClickListener(AdapterView.OnItemClickListener listener){
        // The position passed to the listener indexes into the list last given to updData.
        lv_cloud_phone.setOnItemClickListener(listener);
        return this;
    }

    /*
     * Description:全选状态
     */
    public SelectCloudPhonePersonalDialog setAllVisibility(int visibility){
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it unchanged.
        tv_all.setVisibility(visibility);
        return this;
    }

    /*
     * Description:全选点击事件
     */
    public SelectCloudPhonePersonalDialog setOnAllClickListener(View.OnClickListener listener){
        tv_all.setOnClickListener(listener);
        return this;
    }

    /*
     * Description:背景
     */
    public SelectCloudPhonePersonalDialog setDialogBackground(Drawable drawable){
        return this;
    }




    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_cloud_phone_personal_dialog,null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // The list stays empty until updData supplies an adapter.
        lv_cloud_phone = (ListViewInScrollView) view.findViewById(R.id.lv_cloud_phone);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);

        //批量类型时显示确认按钮
        if(uploadType.equals(Constants.APP_DATA_BATCH)){
            tv_ok.setVisibility(View.VISIBLE);
        }else {
            tv_ok.setVisibility(View.GONE);
        }

        tv_all = (TextView) view.findViewById(R.id.tv_all);
        setContentView(view);

        // Unlike the settings dialog, back presses and outside taps dismiss this one.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Bottom of the screen, centred horizontally, full width with wrapped height (-1
        // MATCH_PARENT, -2 WRAP_CONTENT).
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setLayout(-1, -2);
    }
}
