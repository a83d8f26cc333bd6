/*
 * Shows LocationHistoricalRecord entries in a RecyclerView as one text row per record, showing its
 * city. Clicks and long clicks are reported to the listener interfaces as the item's current
 * adapter position, which the caller maps back into its own list.
 */
package com.melsalor.cloudphone.baidu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecord;

import java.util.List;

public class LocationRecordAdapter extends RecyclerView.Adapter<LocationRecordAdapter.ViewHolder> {

    private List<LocationHistoricalRecord> searchHistoricalRecordList;
    private Activity mContext;

    private OnClickListener onClickListener;

    private OnLongClickListener onLongClickListener;

    public LocationRecordAdapter(List<LocationHistoricalRecord> mList, Activity mContext) {
        // The list is kept by reference; getItemCount and binding read it directly, so the caller
        // must call the adapter's notify methods after changing it.
        this.searchHistoricalRecordList = mList;
        this.mContext = mContext;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.historical_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_name.setText(searchHistoricalRecordList.get(position).getCity());
        // The position is read when the click happens rather than captured at bind time, so rows
        // shifted by later inserts or removals still report the right index; NO_POSITION, seen
        // while a row is being removed or before layout, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is called without a null check, so setOnClickListener must be called
            // before rows can be clicked.
            onClickListener.OnClickItemListener(currentPosition);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            onLongClickListener.OnLongClickItemListener(currentPosition);
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    @Override
    public int getItemCount() {
        return searchHistoricalRecordList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickListener {

        void OnClickItemListener(int position);

    }

    public interface OnLongClickListener {

        void OnLongClickItemListener(int position);

    }

}
