/*
 * Shows a list of activation codes, each with its status message, in a full-width dialog anchored
 * to the bottom that neither back press nor an outside touch can close. The constructor inflates
 * the layout and binds the views, so the title, message and close setters work right after
 * construction. updData builds an adapter over the given list and attaches it, and
 * setOnItemClickListener needs that adapter to exist. Every setter returns the dialog, so calls
 * can be chained before show().
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.WorkingMobilesRed;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

//激活码弹窗
public class ActivationCodeDialog extends Dialog {
    RecyclerView recyclerView;
    ImageView iv_close;
    TextView tv_title;
    TextView tv_msg;
    public Context mContext;
    /**
     * Null until updData runs, and replaced by a new adapter on every updData call.
     */
    CommonAdapter<WorkingMobilesRed.VoListBean> adapter;

    public ActivationCodeDialog setTitleText(String str) {
        tv_title.setText(str);
        return this;
    }

    public ActivationCodeDialog setCloseDialog(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }

    public ActivationCodeDialog setMsgText(String str) {
        tv_msg.setText(str);
        return this;
    }

    public ActivationCodeDialog(Context context) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        initView();
    }

    /**
     * Each call builds a new adapter and layout manager instead of refreshing the old ones. A
     * listener set through setOnItemClickListener on an earlier adapter is not carried over, so
     * set it again after each call.
     */
    public ActivationCodeDialog updData(List<WorkingMobilesRed.VoListBean> datas) {
        adapter = new CommonAdapter<WorkingMobilesRed.VoListBean>(mContext, R.layout.layout_activation_code_list_item, datas) {
            @Override
            protected void convert(ViewHolder holder, WorkingMobilesRed.VoListBean item, int position) {
                // Runs once for each bound row: the item's activation code goes into tv_code and
                // its message into tv_status.
                TextView tv_code = ((TextView) holder.getView(R.id.tv_code));
                TextView tv_status = ((TextView) holder.getView(R.id.tv_status));
                tv_code.setText(item.getActivationCode());
                tv_status.setText(item.getMsg());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return this;
    }

    public ActivationCodeDialog setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener listener) {
        // Before updData the adapter field is still null, and this check skips attaching in that
        // case. Call this method after updData.
        if (ValueUtils.isNotEmpty(adapter)) {
            adapter.setOnItemClickListener(listener);
        }
        return this;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activation_code_dialog, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        iv_close = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recyclerView);
        setContentView(view);
        // Back press and outside touch are both disabled, so the dialog closes only when code
        // calls dismiss(), for example inside the listener passed to setCloseDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // requireNonNull throws if the dialog has no window. The unchecked getWindow() call on the
        // next line relies on this check having passed.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
