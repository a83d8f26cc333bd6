// Stand-in for com.zhy.adapter.recyclerview.CommonAdapter (hongyangAndroid's base-rvadapter,
// jcenter-only and built on android.support; this one is on androidx RecyclerView).
// A list of items all shown in one layout; the subclass fills each in convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId() {
        return mLayoutId;
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
