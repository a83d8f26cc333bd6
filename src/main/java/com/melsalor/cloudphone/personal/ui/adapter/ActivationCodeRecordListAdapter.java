/*
 * Binds a list of activation-code records into RecyclerView rows. onCreateViewHolder inflates one
 * item layout, and the ViewHolder caches that row's five TextViews. onBindViewHolder then fills
 * them from the record at the given position, and getItemCount reports the list size. The list is
 * kept by reference, so changes made to it elsewhere show only after the caller notifies the
 * adapter.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.ActivationCodeRecord;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivationCodeRecordListAdapter extends RecyclerView.Adapter<ActivationCodeRecordListAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * This is the same list object the caller passed in; RecyclerView positions index straight
     * into it.
     */
    private List<ActivationCodeRecord> mActivationCodeRecordList;

    public ActivationCodeRecordListAdapter(List<ActivationCodeRecord> activationCodeRecordList, Context context) {
        mActivationCodeRecordList = activationCodeRecordList;
        mContext = context;
    }

    @NonNull
    @Override
    public ActivationCodeRecordListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the item's layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_activation_code_recorx_list_item, parent, false);
        ActivationCodeRecordListAdapter.ViewHolder viewHolder = new ActivationCodeRecordListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ActivationCodeRecordListAdapter.ViewHolder holder, int position) {

        // The input pattern requires milliseconds and a numeric zone offset such as "+0800". Any
        // record that fails to parse is shown without a date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

        // The output pattern drops the milliseconds and the zone, and it formats in the device's
        // default time zone, so "2024-01-02T03:04:05.000+0800" shifts to local time.
        SimpleDateFormat daf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // This stays null when parsing fails, which leaves only the label with no date text after
        // it.
        Date date = null;
        try {
            date = sdf.parse(mActivationCodeRecordList.get(position).getExpireTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.tv_payTime.setText("激活日期:" + (date != null ? daf.format(date) : ""));
        holder.tv_paymentStatus.setText(mActivationCodeRecordList.get(position).getState());

        // When ValueUtils.isStrNotEmpty rejects the example text, the row shows a fixed fallback
        // label instead.
        if (ValueUtils.isStrNotEmpty(mActivationCodeRecordList.get(position).getExample())){
            holder.tv_goodsName.setText(mActivationCodeRecordList.get(position).getExample());
        }else {
            holder.tv_goodsName.setText("续费");
        }

        // Level and duration are joined with no separator, so a level of "VIP" and a duration of
        // "30天" show as "VIP30天".
        holder.tv_goodsSalePrice.setText(mActivationCodeRecordList.get(position).getLevel()
                + mActivationCodeRecordList.get(position).getDuration());
        holder.tv_orderId.setText( ":" + mActivationCodeRecordList.get(position).getActivationCode());
    }

    @Override
    public int getItemCount()
    {
        return mActivationCodeRecordList.size();
    }

    /**
     * Looks up each TextView once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_payTime;
        TextView tv_paymentStatus;
        TextView tv_goodsName;
        TextView tv_goodsSalePrice;
        TextView tv_orderId;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_payTime = itemView.findViewById(R.id.tv_payTime);
            tv_paymentStatus = itemView.findViewById(R.id.tv_paymentStatus);
            tv_goodsName = itemView.findViewById(R.id.tv_goodsName);
            tv_goodsSalePrice = itemView.findViewById(R.id.tv_goodsSalePrice);
            tv_orderId = itemView.findViewById(R.id.tv_orderId);
        }
    }
}
