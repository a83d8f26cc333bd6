/*
 * Builds a cancelable dialog that fills the screen, with a title, a message, left and right
 * buttons, a close icon and a list of video picture quality options. The constructor inflates the
 * layout through initView, so every view-backed setter works right after construction. Each setter
 * returns the dialog, so calls can be chained before show. updData builds a new list adapter from
 * the given data and attaches it to the list, and item taps go to the listener passed to
 * setOnItemClickListener.
 */
package com.melsalor.cloudphone.baidu.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.baidu.adapter.SelectVideoQualityListAdapter;
import com.melsalor.cloudphone.baidu.bean.VideoPictureQuality;

import java.util.List;
import java.util.Objects;

public class ControlVideoSettingDialog extends Dialog {

    /**
     * 上下文
     */
    public Context mContext;

    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_close;
    ListView lv_video_quality;

    /**
     * Holds the adapter created by updData or passed to the setter, and stays null until one of
     * them runs.
     */
    SelectVideoQualityListAdapter selectCloudPhoneListAdapter;


    public ControlVideoSettingDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;
    }

    public SelectVideoQualityListAdapter getSelectCloudPhoneListAdapter() {
        return selectCloudPhoneListAdapter;
    }

    /**
     * Only stores the reference; the list view keeps showing whichever adapter updData last
     * attached.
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

    public ControlVideoSettingDialog setMsgText(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public ControlVideoSettingDialog setLeftBtnText(String leftBtnText) {
        tv_left_btn.setText(leftBtnText);
        return this;
    }

    public ControlVideoSettingDialog setRightBtnText(String rightBtnText) {
        tv_right_btn.setText(rightBtnText);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
     */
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


    public ControlVideoSettingDialog(Context context) {
        // Views are bound here, before any setter can run, which is why the setters can use the
        // view fields directly.
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    public ControlVideoSettingDialog updData(List<VideoPictureQuality> data) {
        // The context is cast to Activity, so a dialog built from any other context throws
        // ClassCastException here; each call replaces the previous adapter instead of updating it.
        selectCloudPhoneListAdapter = new SelectVideoQualityListAdapter((Activity) mContext, data, R.layout.layout_video_quality_list_item);

        lv_video_quality.setAdapter(selectCloudPhoneListAdapter);
        return this;
    }

    public ControlVideoSettingDialog setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lv_video_quality.setOnItemClickListener(onItemClickListener);
        return this;
    }



    private void initView() {
        // Inflating with a null parent drops the root view's layout parameters, so the window size
        // set below decides the dialog's size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_control_video_setting_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left_btn = (TextView) view.findViewById(R.id.tv_left_btn);
        tv_right_btn = (TextView) view.findViewById(R.id.tv_right_btn);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        lv_video_quality = (ListView) view.findViewById(R.id.lv_video_quality);
        setContentView(view);

        setCancelable(true);
        // 点击window外部关闭Dialog
        setCanceledOnTouchOutside(true);
        // requireNonNull turns a missing window into an immediate NullPointerException; with
        // MATCH_PARENT on both axes the window then fills the screen.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
    }
}
