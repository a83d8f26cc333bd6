/*
 * Shows a bottom-anchored, full-width chooser that lays display modes out as icons in a grid, with
 * a title, a message, a close icon and two text buttons. The constructor inflates the layout and
 * caches the views. updData builds an adapter from a mode list and attaches it to the grid, and
 * setOnItemClickListener reports taps on grid cells. Unlike the update dialog, this one closes on
 * back press or on a touch outside it.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CloudPhoneShowMode;

import java.util.List;

public class CloudPhoneModeSelectDialog extends Dialog {
    Context mContext;
    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_close;
    /**
     * Holds the adapter last created by updData or stored by setModeListAdapter; it is null until
     * one of them runs.
     */
    SelectCloudPhoneShowModeListAdapter modeListAdapter;
    GridView gridView;

    public SelectCloudPhoneShowModeListAdapter getModeListAdapter() {
        return modeListAdapter;
    }

    /**
     * Only stores the reference; the grid keeps showing whatever adapter updData last attached.
     */
    public void setModeListAdapter(SelectCloudPhoneShowModeListAdapter modeListAdapter) {
        this.modeListAdapter = modeListAdapter;
    }

    public CloudPhoneModeSelectDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    public CloudPhoneModeSelectDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;

    }

    public CloudPhoneModeSelectDialog setLeftBtnOnClickListener(View.OnClickListener listener) {
        tv_left_btn.setOnClickListener(listener);
        return this;
    }

    public CloudPhoneModeSelectDialog setRightBtnOnClickListener(View.OnClickListener listener) {
        tv_right_btn.setOnClickListener(listener);
        return this;
    }


    /**
     * Attaches the listener to the close icon; the dialog stays open unless the listener calls
     * dismiss.
     */
    public CloudPhoneModeSelectDialog setCloseDialog(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }


    public CloudPhoneModeSelectDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public CloudPhoneModeSelectDialog setLeftBtnText(String LeftBtnText) {
        tv_left_btn.setText(LeftBtnText);
        return this;
    }

    public CloudPhoneModeSelectDialog setRightBtnText(String RightBtnText) {
        tv_right_btn.setText(RightBtnText);
        return this;
    }

    public CloudPhoneModeSelectDialog setVisibilityForRight(boolean isVisibility) {
        if (isVisibility) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public CloudPhoneModeSelectDialog setVisibilityForLift(boolean isVisibility) {
        if (isVisibility) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * The context given to the constructor must be an Activity, or the cast throws
     * ClassCastException. Each call builds a new adapter from the list and replaces both the
     * grid's adapter and the stored field, so a value from setModeListAdapter is overwritten.
     */
    public CloudPhoneModeSelectDialog updData(List<CloudPhoneShowMode> cloudPhoneShowModeList) {
        modeListAdapter = new SelectCloudPhoneShowModeListAdapter(((Activity) mContext), cloudPhoneShowModeList, R.layout.layout_cloud_phone_select_list_item);
        gridView.setAdapter(modeListAdapter);

        return this;
    }

    /**
     * The listener is set on the grid and not on the adapter, so it survives later updData calls
     * that swap the adapter.
     */
    public CloudPhoneModeSelectDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
        return this;
    }

    public CloudPhoneModeSelectDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cloud_phone_mode_select_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        gridView = (GridView) view.findViewById(R.id.gv_select_cloud_phone_mode);


        //设置内容区域
        setContentView(view);
        //设置点击外部区域是否可取消弹窗
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置布局的宽高
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The gravity on the line above pins the window to the bottom edge, the width fills the
        // window and the height follows the grid's content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
