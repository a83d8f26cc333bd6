/*
 * Shows a full-screen dialog whose list offers video picture-quality choices, along with a title,
 * a message, a close icon and two buttons. The constructor inflates and binds the views. updData
 * then builds a new SelectVideoQualityListAdapter over the given list and attaches it, and
 * setOnItemClickListener routes list taps back to the caller. The current adapter is exposed
 * through the getter after it has been built.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.VideoPictureQuality;
import com.melsalor.cloudphone.ui.adapter.SelectVideoQualityListAdapter;

import java.util.List;
import java.util.Objects;

public class ControlVideoSettingDialog extends Dialog {
    public Context mContext;

    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_close;
    ListView lv_video_quality;

    public SelectVideoQualityListAdapter getSelectCloudPhoneListAdapter() {
        return selectCloudPhoneListAdapter;
    }

    /**
     * Adapter last created by updData or stored by the setter; it is null until one of them runs.
     */
    SelectVideoQualityListAdapter selectCloudPhoneListAdapter;

    public ControlVideoSettingDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    /**
     * Only stores the reference. Unlike updData, it does not attach the adapter to the list view.
     */
    public void setSelectCloudPhoneListAdapter(SelectVideoQualityListAdapter selectCloudPhoneListAdapter) {
        this.selectCloudPhoneListAdapter = selectCloudPhoneListAdapter;
    }

    public ControlVideoSettingDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public ControlVideoSettingDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public ControlVideoSettingDialog setCloseDialog(View.OnClickListener onClickListener) {
        iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public ControlVideoSettingDialog setMsgText(String text) {
        tv_msg.setText(text);
        return this;
    }

    public ControlVideoSettingDialog setLeftBtnText(String text) {
        tv_left_btn.setText(text);
        return this;
    }

    public ControlVideoSettingDialog setRightBtnText(String text) {
        tv_right_btn.setText(text);
        return this;
    }

    public ControlVideoSettingDialog setVisibilityForRight(boolean isShow) {
        if (isShow) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public ControlVideoSettingDialog setVisibilityForLift(boolean isShow) {
        if (isShow) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Views are bound here, so every setter works right after construction. The list stays empty
     * until updData is called.
     */
    public ControlVideoSettingDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    /**
     * The context must be an Activity, because it is cast for the adapter; any other context
     * throws ClassCastException. Each call replaces the adapter instead of updating the old one,
     * so a reference obtained earlier from the getter goes stale.
     */
    public ControlVideoSettingDialog updData(List<VideoPictureQuality> data) {
        selectCloudPhoneListAdapter = new SelectVideoQualityListAdapter((Activity) mContext, data, R.layout.layout_video_quality_list_item);
        lv_video_quality.setAdapter(selectCloudPhoneListAdapter);
        return this;
    }

    /**
     * The listener is held by the ListView itself, so it survives later adapter replacement by
     * updData and can be set before or after it.
     */
    public ControlVideoSettingDialog setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lv_video_quality.setOnItemClickListener(onItemClickListener);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_control_video_setting_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        lv_video_quality = view.findViewById(R.id.lv_video_quality);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the window fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
