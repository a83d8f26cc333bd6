/*
 * Builds a bottom-anchored, full-width dialog holding a grid of cloud phone display modes, plus a
 * title, a message, two text buttons and a close icon. Callers fill the grid by passing a list to
 * updData, which wraps it in a new SelectCloudPhoneShowModeListAdapter and sets that adapter on
 * the grid. Picks are handled through setOnItemClickListener. The other setters each write to a
 * single view and return the dialog for chaining, and back and outside taps dismiss it.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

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
import com.melsalor.cloudphone.personal.bean.CloudPhoneShowMode;

import java.util.List;

/**
 * <p><b>描述：</b>  云手机切换弹窗</p>
 *
 */
public class CloudPhoneModeSelectDialog extends Dialog {
    Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn;
    ImageView iv_close;
    GridView gv_select_cloud_phone_mode;
    /**
     * Holds the adapter last built by updData, or whatever setModeListAdapter stored, and is null
     * until one of them runs.
     */
    SelectCloudPhoneShowModeListAdapter modeListAdapter;

    public SelectCloudPhoneShowModeListAdapter getModeListAdapter() {
        return modeListAdapter;
    }

    /**
     * Only stores the reference; the grid keeps showing the adapter set by updData until updData
     * is called again.
     */
    public void setModeListAdapter(SelectCloudPhoneShowModeListAdapter modeListAdapter) {
        this.modeListAdapter = modeListAdapter;
    }

    public CloudPhoneModeSelectDialog setDialogBackground(Drawable background) {
        return this;
    }

    public CloudPhoneModeSelectDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;
    }


    public CloudPhoneModeSelectDialog setLeftBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_left_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }

    public CloudPhoneModeSelectDialog setRightBtnOnClickListener(View.OnClickListener leftBtnOnClickListener) {
        tv_right_btn.setOnClickListener(leftBtnOnClickListener);
        return this;
    }

    /**
     * Tapping the close icon does nothing by itself, so the listener given here must call dismiss
     * if the icon should close the dialog.
     */
    public CloudPhoneModeSelectDialog setCloseDialog(View.OnClickListener leftBtnOnClickListener) {
        iv_close.setOnClickListener(leftBtnOnClickListener);
        return this;
    }

    public CloudPhoneModeSelectDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }


    public CloudPhoneModeSelectDialog setLeftBtnText(String msg) {
        tv_left_btn.setText(msg);
        return this;
    }

    public CloudPhoneModeSelectDialog setRightBtnText(String msg) {
        tv_right_btn.setText(msg);
        return this;
    }

    public CloudPhoneModeSelectDialog setVisibilityForRight(boolean f) {
        if (f) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public CloudPhoneModeSelectDialog setVisibilityForLift(boolean f) {
        if (f) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Builds a fresh adapter on each call, replacing the earlier one in both the field and the
     * grid. The context is cast to Activity, so the dialog must have been constructed with an
     * Activity, or this throws ClassCastException.
     */
    public CloudPhoneModeSelectDialog updData(List<CloudPhoneShowMode> cloudPhoneShowModes){
        modeListAdapter = new SelectCloudPhoneShowModeListAdapter(
                (Activity) mContext, cloudPhoneShowModes, R.layout.layout_cloud_phone_select_list_item);
        gv_select_cloud_phone_mode.setAdapter(modeListAdapter);
        return this;
    }


    /**
     * The listener is set on the grid, not on the adapter, so it stays in place across later
     * updData calls.
     */
    public CloudPhoneModeSelectDialog setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        gv_select_cloud_phone_mode.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public CloudPhoneModeSelectDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cloud_phone_mode_select_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        gv_select_cloud_phone_mode =view.findViewById(R.id.gv_select_cloud_phone_mode);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom of the screen and centres it horizontally; with the
        // MATCH_PARENT width below, it spans the full width.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
