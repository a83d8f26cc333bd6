/*
 * Shows a bottom-anchored list of groups, each row showing the group's name. initView builds the
 * views and picks the window height inside the constructor, and updData must then be called to
 * create the adapter and show rows. Tapping a row posts its position on a LiveEventBus channel
 * named from Constants.SP_APP_DATA_EVENT_GROUP_ITEM and the tag given at construction, then
 * dismisses the dialog. Setters return the same instance so calls can be chained.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.Group;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

public class SelectGroupDialog extends Dialog {
    public Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn, tv_ok, tv_all;
    ImageView iv_close;
    RecyclerView lv_cloud_phone;
    /**
     * Read only by initView to choose the window height; the rows shown come from the list passed
     * to updData.
     */
    List<Group> groupList;

    public SelectGroupDialog setTitleText(String titleText) {
        this.tv_title.setText(titleText);
        return this;
    }

    public SelectGroupDialog setDialogBackground(Drawable drawable) {
        return this;
    }

    public SelectGroupDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectGroupDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectGroupDialog setCloseDialog(View.OnClickListener onClickListener) {
        this.iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public SelectGroupDialog setOkDialog(View.OnClickListener onClickListener) {
        this.tv_ok.setOnClickListener(onClickListener);
        return this;
    }

    public SelectGroupDialog setMsgText(String msg) {
        this.tv_msg.setText(msg);
        return this;
    }

    public SelectGroupDialog setLeftBtnText(String text) {
        this.tv_left_btn.setText(text);
        return this;
    }

    public SelectGroupDialog setRightBtnText(String text) {
        this.tv_right_btn.setText(text);
        return this;
    }

    public SelectGroupDialog setVisibilityForRight(boolean visibilityForRight) {
        if (visibilityForRight) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SelectGroupDialog setVisibilityForLift(boolean visibilityForLift) {
        if (visibilityForLift) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Null until updData runs. Each updData call replaces it with a new adapter over the given
     * list.
     */
    CommonAdapter<Group> selectGroupListAdapter;

    /**
     * Channel suffix. A tag "a", for example, gives the key SP_APP_DATA_EVENT_GROUP_ITEM + "_a",
     * which subscribers must match exactly. It must be non-null for the key to be built as
     * intended.
     */
    String liveEventBusTag;

    /**
     * The list is used only for sizing; call updData afterwards with the groups to display.
     */
    public SelectGroupDialog(Context context, String liveEventBusTag, List<Group> groupList) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        this.liveEventBusTag = liveEventBusTag;
        this.groupList = groupList;
        initView();
    }

    public SelectGroupDialog updData(List<Group> datas) {
        // Rows carry only the group name and no selection marker, so the dialog keeps no record of
        // which group was picked.
        selectGroupListAdapter = new CommonAdapter<Group>(mContext, R.layout.layout_dialog_group_list_item, datas) {
            @Override
            protected void convert(ViewHolder holder, Group s, int position) {
                holder.setText(R.id.tv_group_name, s.getName());
                holder.getConvertView().setOnClickListener(v -> {
                    // Sends the row position rather than the Group itself, so the receiver must
                    // index into the same list that was passed to updData to find the chosen
                    // group.
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_GROUP_ITEM + "_" + liveEventBusTag).post(position);
                    // Dismisses on every tap, so only one group can be picked each time the dialog
                    // is shown.
                    dismiss();
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        lv_cloud_phone.setLayoutManager(linearLayoutManager);
        lv_cloud_phone.setAdapter(selectGroupListAdapter);
        return this;
    }

    public SelectGroupDialog setAllVisibility(int visibility) {
        this.tv_all.setVisibility(visibility);
        return this;
    }

    public SelectGroupDialog setOnAllClickListener(View.OnClickListener onClickListener) {
        this.tv_all.setOnClickListener(onClickListener);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_group_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        lv_cloud_phone = view.findViewById(R.id.lv_cloud_phone);
        // tv_ok and tv_all are bound, but their visibility stays as the layout defines it until a
        // caller changes it, for example through setAllVisibility.
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_all = view.findViewById(R.id.tv_all);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


        // There are only two height states: fewer than 4 groups (or a null or empty list) keep
        // WRAP_CONTENT, while 4 or more fix the height at 800 pixels. With 10 groups, for example,
        // the list scrolls within that height.
        int layoutParamsHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        if (ValueUtils.isListNotEmpty(groupList)) {
            if (groupList.size() >= 4) {
                layoutParamsHeight = 800;
            }
        }


        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutParamsHeight);
    }
}
