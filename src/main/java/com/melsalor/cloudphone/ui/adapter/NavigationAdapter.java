/*
 * Builds a bottom navigation bar on a RecyclerView. Each MenuItem becomes a cell built in code,
 * with the icon above the text, and all cells share one grid row. mSelectedPosition marks the
 * current item, and bound cells get setSelected so that selector drawables can reflect it. A tap
 * on a different item asks the OnNavigationListener first. The selection moves and every cell
 * rebinds only when there is no listener or the listener returns true.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每项一个图标（selector）和文字，选中项 setSelected(true)；
 * 点击时回调 OnNavigationListener，返回 true 才切换选中项
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    private final Context mContext;
    private final List<MenuItem> mItems = new ArrayList<>();
    /**
     * Starts at index 0 even before any item exists, and setSelectedPosition does no range check.
     */
    private int mSelectedPosition = 0;
    private OnNavigationListener mListener;

    public NavigationAdapter(Context context) {
        mContext = context;
    }

    public void addItem(MenuItem item) {
        mItems.add(item);
        // The new item is always appended, so the inserted index is the last one.
        notifyItemInserted(mItems.size() - 1);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every cell so that both the previously selected cell and the newly selected one
        // update their selected state.
        notifyDataSetChanged();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        mListener = listener;
    }

    /**
     * The span count is fixed from the item count when attached. Items added later do not widen
     * the row, and max(1, …) keeps the count valid when the list is empty.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 所有导航项排成一行
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, mItems.size())));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Each cell fills the width of its grid span, with height wrapping the icon and text.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(mContext);
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        layout.addView(icon);
        layout.addView(title);
        return new ViewHolder(layout, icon, title);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItem item = mItems.get(position);
        holder.icon.setImageDrawable(item.getDrawable());
        holder.title.setText(item.getText());
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reads the adapter position at tap time because the bound position can go stale. Taps
            // during a pending layout (NO_POSITION) and taps on the current item are ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index == mSelectedPosition) {
                return;
            }
            // With no listener set, every tap on another item switches the selection.
            if (mListener == null || mListener.onNavigationItemSelected(index)) {
                setSelectedPosition(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Keeps the icon and text views created in onCreateViewHolder, so binding needs no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(LinearLayout itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }

    public static class MenuItem {
        private final String text;
        private final Drawable drawable;

        public MenuItem(String text, Drawable drawable) {
            this.text = text;
            this.drawable = drawable;
        }

        public String getText() {
            return text;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /**
     * Returning true accepts the switch; returning false leaves the current selection unchanged.
     */
    public interface OnNavigationListener {
        boolean onNavigationItemSelected(int position);
    }
}
