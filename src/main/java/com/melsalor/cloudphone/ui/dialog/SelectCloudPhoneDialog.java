/*
 * Shows a bottom-anchored list of cloud phones, one row per BatongMobileListBean, with its pod id
 * and a filled or hollow marker taken from isSelect(). The constructor inflates the views and
 * sizes the window from the list it is given, but rows appear only after updData builds the
 * adapter. setOnItemClickListener must be called after updData, because it attaches to whichever
 * adapter currently exists. A row tap posts the row position on a LiveEventBus channel keyed by
 * the tag, forwards the tap to any adapter item listener, then dismisses unless the tag is
 * batch_file. The OK button is shown only for the batch upload type.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

public class SelectCloudPhoneDialog extends Dialog {
    public Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn, tv_ok, tv_all;
    ImageView iv_close;
    RecyclerView recyclerView;
    /**
     * Used only to pick the window height in initView; the rows shown come from the list later
     * passed to updData, which can be a different list.
     */
    List<CloudPhoneGroup.BatongMobileListBean> batongMobileListBean;

    /**
     * Read once in initView to decide whether tv_ok is shown. Changing it later through
     * setUploadType does not change that visibility, because initView does not run again.
     */
    String uploadType;

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public SelectCloudPhoneDialog setTitleText(String titleText) {
        this.tv_title.setText(titleText);
        return this;
    }


    public SelectCloudPhoneDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCloudPhoneDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCloudPhoneDialog setCloseDialog(View.OnClickListener onClickListener) {
        this.iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCloudPhoneDialog setOkDialog(View.OnClickListener onClickListener) {
        this.tv_ok.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCloudPhoneDialog setMsgText(String msg) {
        this.tv_msg.setText(msg);
        return this;
    }

    public SelectCloudPhoneDialog setLeftBtnText(String text) {
        this.tv_left_btn.setText(text);
        return this;
    }

    public SelectCloudPhoneDialog setRightBtnText(String text) {
        this.tv_right_btn.setText(text);
        return this;
    }

    public SelectCloudPhoneDialog setVisibilityForRight(boolean visibilityForRight) {
        if (visibilityForRight) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SelectCloudPhoneDialog setVisibilityForLift(boolean visibilityForLift) {
        if (visibilityForLift) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Rebinds every row so each marker is redrawn from its bean's current isSelect() value. Before
     * updData has run, the adapter is null and the call does nothing.
     */
    public void setSelectIndex(int selectIndex) {
        if (selectCloudPhoneListAdapter != null) {
            selectCloudPhoneListAdapter.notifyDataSetChanged();
        }
    }

    CommonAdapter<CloudPhoneGroup.BatongMobileListBean> selectCloudPhoneListAdapter;

    /**
     * Suffix of the event channel name. Subscribers must listen on
     * Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_" + this tag to receive taps. It must be
     * non-null, because a tap calls equals on it.
     */
    String liveEventBusTag;

    /**
     * uploadType must be non-null, since initView calls equals on it. The list may be null or
     * empty, in which case the window keeps WRAP_CONTENT height.
     */
    public SelectCloudPhoneDialog(Context context, String uploadType, String liveEventBusTag, List<CloudPhoneGroup.BatongMobileListBean> list) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        this.uploadType = uploadType;
        this.liveEventBusTag = liveEventBusTag;
        this.batongMobileListBean = list;
        initView();
    }

    public SelectCloudPhoneDialog updData(List<CloudPhoneGroup.BatongMobileListBean> datas) {
        // Each call builds a fresh adapter. An item listener set on an earlier adapter is
        // therefore dropped, and setOnItemClickListener has to be called again afterwards.
        selectCloudPhoneListAdapter = new CommonAdapter<CloudPhoneGroup.BatongMobileListBean>(mContext, R.layout.layout_select_cloud_phone_list_item, datas) {
            @Override
            protected void convert(ViewHolder holder, CloudPhoneGroup.BatongMobileListBean s, int position) {
                View convertView = holder.getConvertView();
                holder.setText(R.id.tv_cloud_phnoe, s.getPodId());
                ImageView iv_selected = holder.getView(R.id.iv_selected);

                // The dialog never flips isSelect() itself; the marker only reflects whatever the
                // caller stored on the bean.
                if (s.isSelect()) {
                    iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_lens_24));
                } else {
                    iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
                }
                convertView.setTag(position);
                convertView.setOnClickListener(v -> {
                    // Posts the position captured when the row was bound. For the tag
                    // "batch_file", for example, the channel name is the constant followed by
                    // "_batch_file".
                    LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_" + liveEventBusTag).post(position);
                    // mOnItemClickListener is the adapter's listener field, filled through
                    // setOnItemClickListener. It runs after the event is posted and before any
                    // dismiss.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder, position);
                    }
                    // batch file selection keeps the dialog open for multiple picks
                    if (!liveEventBusTag.equals("batch_file")) {
                        dismiss();
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectCloudPhoneListAdapter);
        return this;
    }


    public SelectCloudPhoneDialog setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        // If updData hasn't run yet there is no adapter, and the listener is silently not
        // attached.
        if (ValueUtils.isNotEmpty(this.selectCloudPhoneListAdapter)) {
            this.selectCloudPhoneListAdapter.setOnItemClickListener(onItemClickListener);
        }
        return this;
    }

    public SelectCloudPhoneDialog setAllVisibility(int visibility) {
        this.tv_all.setVisibility(visibility);
        return this;
    }

    public SelectCloudPhoneDialog setOnAllClickListener(View.OnClickListener onClickListener) {
        this.tv_all.setOnClickListener(onClickListener);
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_cloud_phone_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_ok = view.findViewById(R.id.tv_ok);
        // Any upload type other than Constants.APP_DATA_BATCH hides the OK button.
        if (uploadType.equals(Constants.APP_DATA_BATCH)) {
            tv_ok.setVisibility(View.VISIBLE);
        } else {
            tv_ok.setVisibility(View.GONE);
        }
        tv_all = view.findViewById(R.id.tv_all);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom edge, centered horizontally. requireNonNull turns a
        // missing window into an immediate NullPointerException here.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // Height tiers come from the size of the constructor's list, and setLayout takes them as
        // pixels. For example, 3 items keep WRAP_CONTENT, exactly 4 items give 800, and 5 or more
        // give 1200.
        int layoutParamsHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        if (ValueUtils.isListNotEmpty(batongMobileListBean)) {
            if (batongMobileListBean.size() >= 5) {
                layoutParamsHeight = 1200;
            } else if (batongMobileListBean.size() >= 4 && batongMobileListBean.size() < 5) {
                layoutParamsHeight = 800;
            }
        }

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutParamsHeight);
    }
}
