/*
 * Adapts a list to an AdapterView, with each row built by a listener. getView inflates layoutId
 * only when no recycled row is given and keeps that view in mCurrentView. The listener then builds
 * the row, reading getCurrentView when the convertView it got is null.
 */
package com.melsalor.cloudphone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melsalor.cloudphone.adapters.port.IBaseListAdapter;

import java.util.List;

/**
 * 通用列表适配器：没有可复用的行时先加载 layoutId（getCurrentView 取得），再交给回调填充
 */
public class BaseListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final int mLayoutId;
    private final List<?> mData;
    private final IBaseListAdapter mListener;
    /** 最近一次加载的行视图 */
    private View mCurrentView;

    public BaseListAdapter(Context context, int layoutId, List<?> data, IBaseListAdapter listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutId = layoutId;
        this.mData = data;
        this.mListener = listener;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Overwritten on each inflation, so it holds the newest row only until the next
            // getView call that has no recycled view.
            mCurrentView = mInflater.inflate(mLayoutId, parent, false);
        }
        // convertView is passed on unchanged and is still null for a fresh row; the inflated view
        // is reached only through getCurrentView.
        return mListener.getView(position, convertView, parent);
    }
}
