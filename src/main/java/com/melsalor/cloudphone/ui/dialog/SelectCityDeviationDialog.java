/*
 * Shows a full-width dialog anchored to the bottom that lists locations, each marked with a filled
 * or hollow circle according to its selected flag. updData builds a CommonAdapter over the given
 * list. Tapping a row posts that row's position on the LiveEventBus channel
 * Constants.SP_APP_DATA_EVENT_CITY_DEVIATION_ITEM and dismisses the dialog, so the selection
 * reaches subscribers through the bus rather than through a callback. The upload type given to the
 * constructor only decides whether the OK button is shown.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.Locations;
import com.melsalor.cloudphone.constant.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Objects;

public class SelectCityDeviationDialog extends Dialog {
    public Context mContext;

    TextView tv_title;
    TextView tv_msg;
    TextView tv_left_btn;
    TextView tv_right_btn;
    ImageView iv_close;
    RecyclerView recyclerView;

    TextView tv_ok;

    /**
     * Rebuilt from scratch by every updData call.
     */
    CommonAdapter<Locations> selectCityDeviationListAdapter;

    public SelectCityDeviationDialog setTitleText(String text) {
        tv_title.setText(text);
        return this;
    }

    public SelectCityDeviationDialog setLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_left_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCityDeviationDialog setRightBtnOnClickListener(View.OnClickListener onClickListener) {
        tv_right_btn.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCityDeviationDialog setCloseDialog(View.OnClickListener onClickListener) {
        iv_close.setOnClickListener(onClickListener);
        return this;
    }

    public SelectCityDeviationDialog setMsgText(String text) {
        tv_msg.setText(text);
        return this;
    }

    public SelectCityDeviationDialog setLeftBtnText(String text) {
        tv_left_btn.setText(text);
        return this;
    }

    public SelectCityDeviationDialog setRightBtnText(String text) {
        tv_right_btn.setText(text);
        return this;
    }

    public SelectCityDeviationDialog setVisibilityForRight(boolean isShow) {
        if (isShow) {
            tv_right_btn.setVisibility(View.VISIBLE);
        } else {
            tv_right_btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SelectCityDeviationDialog setVisibilityForLift(boolean isShow) {
        if (isShow) {
            tv_left_btn.setVisibility(View.VISIBLE);
        } else {
            tv_left_btn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Read only once, in initView. It is private and has no setter, so the OK button's visibility
     * is fixed at construction.
     */
    private String uploadType;

    public SelectCityDeviationDialog(@NonNull Context context, String uplodType) {
        super(context, R.style.UpdateDialog2);
        mContext = context;
        // Assigned before initView because initView reads it; a null value would fail on equals
        // there.
        this.uploadType = uplodType;
        initView();
    }

    public SelectCityDeviationDialog updData(List<Locations> data) {
        selectCityDeviationListAdapter = new CommonAdapter<Locations>(mContext,
                R.layout.layout_select_cloud_phone_list_item, data) {
            @Override
            protected void convert(ViewHolder holder, Locations bean, int position) {
                View view = holder.getConvertView();
                holder.setText(R.id.tv_cloud_phnoe, bean.getLocation());
                boolean isSelected = bean.isSelect();
                ImageView iv_selected = holder.getView(R.id.iv_selected);
                // Selected rows get the filled circle and the others get the hollow one. The flag
                // comes from the bean, so changing the selection means updating the beans and
                // binding again.
                if (isSelected) {
                    iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_lens_24));
                } else {
                    iv_selected.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row index, not the Locations object, so subscribers must look
                        // it up in the same list that was passed to updData. For example, tapping
                        // the third row posts 2.
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CITY_DEVIATION_ITEM).post(position);
                        // Dismissal follows the post, so a single tap both reports the choice and
                        // closes the dialog.
                        dismiss();
                    }
                });
            }
        };
        // A vertical LinearLayoutManager is set on each call together with the new adapter.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(selectCityDeviationListAdapter);
        return this;
    }

    public SelectCityDeviationDialog setOkDialog(View.OnClickListener onClickListener) {
        tv_ok.setOnClickListener(onClickListener);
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

        // Only the batch type shows the OK button. Any other type hides it with GONE, so a
        // listener set through setOkDialog cannot be reached.
        if(uploadType.equals(Constants.APP_DATA_BATCH)){
            tv_ok.setVisibility(View.VISIBLE);
        }else{
            tv_ok.setVisibility(View.GONE);
        }

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Anchored to the bottom edge and centered horizontally, full width and as tall as its
        // content.
        Objects.requireNonNull(window).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
