/*
 * Binds the search-history list to a RecyclerView. Each row is inflated from
 * historical_record_item and shows a record's search content. Taps are reported with the row's
 * position to one caller-set listener. The constructor keeps the caller's list reference, so
 * changes to that list show up only after the caller notifies the adapter.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.SearchHistoricalRecord;

import java.util.List;

/**
 * funtion:  搜索列表
 */
public class HistoricalRecordAdapter extends RecyclerView.Adapter<HistoricalRecordAdapter.ViewHolder> {

    /**
     * The holder looks up the text view once when the row is created, so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    private List<SearchHistoricalRecord> searchHistoricalRecordList ;
    private Activity mContext;

    public HistoricalRecordAdapter(List<SearchHistoricalRecord> searchHistoricalRecordList, Activity mContext) {
        this.searchHistoricalRecordList = searchHistoricalRecordList;
        this.mContext = mContext;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attach set to false, so it gets the parent's
        // layout params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.historical_record_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(searchHistoricalRecordList.get(position).getSearchContent());
        // Reports the row's current position. onClickListener must be set before a row is
        // clicked.
        holder.itemView.setOnClickListener(view -> {
            int currentPosition = holder.getAdapterPosition();
            // A row being removed or not yet laid out reports NO_POSITION. Such a click is dropped
            // instead of passing -1 on.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            onClickListener.OnClickItemListener(currentPosition);
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the stored list on each call, so it always matches that list's
        // current size.
        return searchHistoricalRecordList.size();
    }

    /**
     * Receives the adapter position of the tapped history row.
     */
    public interface OnClickListener{
        /**
         * 点击条目事件
         */
        void OnClickItemListener(int position);
    }

    private OnClickListener onClickListener;
}
