/*
 * Caches a list row's child views by id, so binding a row again skips findViewById. get reuses the
 * holder stored in a recycled row's tag, or inflates a new row. The setters look views up through
 * the cache and return the holder, so calls can be chained.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 列表行的 ViewHolder：缓存行内控件，保存在行视图的 tag 中
 */
public class ViewHolder {

    /**
     * Filled lazily by getView and never cleared, because the holder always belongs to the same
     * row view.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it, so the adapter can return it.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get recognise and reuse this row later.
        this.mConvertView.setTag(this);
    }

    /**
     * 取得行的 ViewHolder，convertView 为空时新建一行（radian 不影响行视图）
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position, int radian) {
        // A recycled row whose tag is not a ViewHolder is treated like no row, and a fresh one is
        // inflated. layoutId is used only for new rows, so a reused row keeps the layout it was
        // created with.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse. The cached views stay valid because they belong to
        // the same row view.
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    public int getmPosition() {
        return mPosition;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 加载网络图片并裁成圆形
     */
    public ViewHolder setCircleImageURL(ImageView imageView, String url) {
        // The image view is given directly and not looked up by id. Glide ties the request to
        // mContext's lifecycle.
        Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        return this;
    }
}
