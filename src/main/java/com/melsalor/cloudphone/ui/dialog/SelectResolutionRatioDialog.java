/*
 * Lets the user pick a resolution for one cloud phone from a list of Dict entries, shown in a
 * bottom-anchored dialog that reuses the cloud phone list layouts. The current choice is stored in
 * SPTool under SP_APP_CLOUD_PHONE_RESOLUTION_RATIO plus the pod id. Each row bind reads that value
 * to mark the matching entry, and a tap writes the tapped value there before asking
 * DialogUtils.dialogPodModify to apply it. updData must be called after construction to create the
 * adapter and show rows.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.Dict;
import com.melsalor.cloudphone.call.DialogPodModifyCall;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

public class SelectResolutionRatioDialog extends Dialog {
    public Context mContext;
    TextView tv_title, tv_msg, tv_left_btn, tv_right_btn, tv_ok, tv_all;
    ImageView iv_close;
    RecyclerView recyclerView;
    /**
     * Read only by initView to size the window; the rows come from the list passed to updData.
     */
    List<Dict> dictList;

    /**
     * Forms part of the preference key and is passed to dialogPodModify, so each pod keeps its own
     * stored resolution.
     */
    String podId;

    public SelectResolutionRatioDialog setTitleText(String titleText) {
        this.tv_title.setText(titleText);
        return this;
    }


    public SelectResolutionRatioDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectResolutionRatioDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        this.tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectResolutionRatioDialog setCloseDialog(View.OnClickListener onClickListener) {
        this.iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public SelectResolutionRatioDialog setOkDialog(View.OnClickListener onClickListener) {
        this.tv_ok.setOnClickListener(onClickListener);
        return this;
    }

    public SelectResolutionRatioDialog setMsgText(String msg) {
        this.tv_msg.setText(msg);
        return this;
    }

    public SelectResolutionRatioDialog setLeftBtnText(String text) {
        this.tv_left_btn.setText(text);
        return this;
    }

    public SelectResolutionRatioDialog setRightBtnText(String text) {
        this.tv_right_btn.setText(text);
        return this;
    }

    public SelectResolutionRatioDialog setVisibilityForRight(boolean visibilityForRight) {
        if (visibilityForRight) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SelectResolutionRatioDialog setVisibilityForLift(boolean visibilityForLift) {
        if (visibilityForLift) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Null until updData runs; each call replaces it with a new adapter.
     */
    CommonAdapter<Dict> selectDictListAdapter;


    public SelectResolutionRatioDialog(Context context, List<Dict> list, String podId) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        this.dictList = list;
        this.podId = podId;
        initView();
    }

    public SelectResolutionRatioDialog updData(List<Dict> datas) {
        // Reuses the cloud phone row layout, which is why the text goes into tv_cloud_phnoe.
        selectDictListAdapter = new CommonAdapter<Dict>(mContext, R.layout.layout_select_cloud_phone_list_item, datas) {
            @Override
            protected void convert(ViewHolder holder, Dict  s, int position) {
                View convertView = holder.getConvertView();
                holder.setText(R.id.tv_cloud_phnoe, s.getDictValue());
                ImageView iv_selected = holder.getView(R.id.iv_selected);
                // Read on every bind rather than once, so any rebound row reflects the most
                // recently stored value.
                String resolution_ratio = SPTool.getInstance().get(Constants.SP_APP_CLOUD_PHONE_RESOLUTION_RATIO + podId, "");
                // With no stored value, every row shows the hollow marker. Otherwise, only a row
                // whose getDictValue equals the stored string exactly gets the filled marker, and
                // all other rows stay hollow.
                if (ValueUtils.isStrNotEmpty(resolution_ratio)) {
                    if (resolution_ratio.equals(s.getDictValue())) {
                        iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_lens_24));
                    } else {
                        iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
                    }
                } else {
                    iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
                }

                convertView.setOnClickListener(v -> {
                    // Stored before the modify call. On API levels below 24, where dialogPodModify
                    // is skipped, this preference write is the only effect of the tap.
                    SPTool.getInstance().set(Constants.SP_APP_CLOUD_PHONE_RESOLUTION_RATIO + podId, s.getDictValue());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The ok callback is empty, so nothing in this dialog reacts when the
                        // modify step completes.
                        DialogUtils.dialogPodModify(mContext, podId,s.getDictValue(), new DialogPodModifyCall() {
                            @Override
                            public void ok() {

                            }
                        });
                    }
                    // Dismisses right after the tap, without waiting for any outcome of
                    // dialogPodModify.
                    dismiss();
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectDictListAdapter);
        return this;
    }


    public SelectResolutionRatioDialog setAllVisibility(int visibility) {
        this.tv_all.setVisibility(visibility);
        return this;
    }

    public SelectResolutionRatioDialog setOnAllClickListener(View.OnClickListener onClickListener) {
        this.tv_all.setOnClickListener(onClickListener);
        return this;
    }

    private void initView() {
        // Uses the same layout as the cloud phone dialog, so the view ids match. tv_ok keeps
        // whatever visibility the layout gives it, since nothing here changes it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_cloud_phone_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_left_btn = view.findViewById(R.id.tv_left_btn);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        iv_close = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_all = view.findViewById(R.id.tv_all);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


        // Fewer than 4 entries, or a null or empty list, keep WRAP_CONTENT; 4 or more fix the
        // height at 800 pixels.
        int layoutParamsHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        if (ValueUtils.isListNotEmpty(dictList)) {
            if (dictList.size() >= 4) {
                layoutParamsHeight = 800;
            }
        }

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutParamsHeight);
    }
}
