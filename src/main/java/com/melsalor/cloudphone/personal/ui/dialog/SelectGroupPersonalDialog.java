/*
 * Shows a list of CloudPhoneGroupInfo groups in a dialog pinned to the bottom of the screen at
 * full width, with title, message, close, ok, "all" and two side buttons around it. The
 * constructor inflates and binds every view through initView, so every setter works as soon as the
 * object exists, and each returns this so calls can be chained. Callers feed rows with updData and
 * get the tapped row through setOnItemClickListener; the dialog keeps no selection state of its
 * own.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

import java.util.List;

public class SelectGroupPersonalDialog extends Dialog {

    /**
     * All of these stay null until initView runs inside the constructor.
     */
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn,tv_ok,tv_all;

    ImageView iv_close;
    /**
     * Must be an Activity by the time updData is called, because it is cast there.
     */
    public Context mContext;
    ListViewInScrollView lv_cloud_phone;
    SelectGroupListAdapter selectGroupListAdapter;

    public SelectGroupPersonalDialog setTitleText(String title) {
        tv_title.setText(title);
        return this;
    }

    public SelectGroupPersonalDialog setLeftBtnOnClickListener(View.OnClickListener l) {
        tv_left_btn.setOnClickListener(l);
        return this;
    }

    public SelectGroupPersonalDialog setRightBtnOnClickListener(View.OnClickListener l) {
        tv_right_btn.setOnClickListener(l);
        return this;
    }

    public SelectGroupPersonalDialog setCloseDialog(View.OnClickListener l) {
        iv_close.setOnClickListener(l);
        return this;
    }

    public SelectGroupPersonalDialog setOkDialog(View.OnClickListener l) {
        tv_ok.setOnClickListener(l);
        return this;
    }

    public SelectGroupPersonalDialog setMsgText(String text) {
        tv_msg.setText(text);
        return this;
    }

    public SelectGroupPersonalDialog setLeftBtnText(String text) {
        tv_left_btn.setText(text);
        return this;
    }

    public SelectGroupPersonalDialog setRightBtnText(String text) {
        tv_right_btn.setText(text);
        return this;
    }

    /**
     * Passing false uses GONE rather than INVISIBLE, so the hidden button also gives up its space
     * in the layout.
     */
    public SelectGroupPersonalDialog setVisibilityForRight(boolean visibility) {
        if (visibility) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SelectGroupPersonalDialog setVisibilityForLift(boolean visibility) {
        if (visibility) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * initView runs here, before any setter can be called, so the view fields are always bound
     * when a caller first uses them.
     */
    public SelectGroupPersonalDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        this.mContext = context;
        initView();
    }

    /**
     * Each call builds a fresh adapter and replaces the previous one, so the list shows only the
     * latest data. A Context that is not an Activity throws ClassCastException here.
     */
    public SelectGroupPersonalDialog updData(List<CloudPhoneGroupInfo> cloudPhoneInfoList) {
        selectGroupListAdapter = new SelectGroupListAdapter((Activity) mContext, cloudPhoneInfoList, R.layout.layout_dialog_group_list_item);
        lv_cloud_phone.setAdapter(selectGroupListAdapter);
        return this;
    }

    public SelectGroupPersonalDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        lv_cloud_phone.setOnItemClickListener(listener);
        return this;
    }

    /**
     * Takes a raw View visibility constant such as View.GONE, unlike the boolean visibility
     * setters.
     */
    public SelectGroupPersonalDialog setAllVisibility(int allVisibility) {
        tv_all.setVisibility(allVisibility);
        return this;
    }

    public SelectGroupPersonalDialog setOnAllClickListener(View.OnClickListener l) {
        tv_all.setOnClickListener(l);
        return this;
    }


    private void initView() {

        // Inflating with a null parent drops the root's XML layout params, so the window size set
        // at the end of this method decides the dialog's size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_group_personal_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        lv_cloud_phone = view.findViewById(R.id.lv_cloud_phone);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_all = view.findViewById(R.id.tv_all);

        setContentView(view);
        // Both the back key and a tap outside the content dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Applied after setContentView so the window is sized to full width and content height,
        // anchored to the bottom edge and centred horizontally.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public SelectGroupPersonalDialog setDialogBackground(Drawable drawable) {
        return this;
    }
}
