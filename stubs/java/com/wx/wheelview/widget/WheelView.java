// Stand-in for com.wx.wheelview.widget.WheelView (venshine's WheelView, jcenter-only).
// A ListView three rows high whose middle row is the selection. When a scroll stops the wheel snaps
// to the nearest entry; a tapped row moves to the middle. Each new selection goes to the
// OnWheelItemSelectedListener with its position in the data and the entry.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    private static final int WHEEL_SIZE = 3;

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
        /** sp */
        public int textSize = -1;
        /** sp */
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int mItemHeight;
    private ArrayWheelAdapter<T> mWheelAdapter;
    private List<T> mList = new ArrayList<>();
    private WheelViewStyle mStyle;
    private int mCurrentPosition = -1;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    int top = getFirstVisiblePosition();
                    // the row scrolled more than half out goes, the next one comes to the middle
                    if (first.getTop() < -mItemHeight / 2) {
                        top++;
                    }
                    select(top);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener((parent, view, position, id) -> select(position - WHEEL_SIZE / 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        applyStyle();
        mWheelAdapter.setWheel(mList, WHEEL_SIZE / 2, mItemHeight);
        setAdapter(adapter);
    }

    /** Only the plain look (Skin.None, no frame or bands) is drawn here. */
    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        applyStyle();
    }

    public void setWheelData(List<T> list) {
        mList = list;
        mCurrentPosition = list.isEmpty() ? -1 : 0;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheel(mList, WHEEL_SIZE / 2, mItemHeight);
            mWheelAdapter.setSelection(mCurrentPosition);
        }
        super.setSelection(0);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    private void applyStyle() {
        if (mWheelAdapter != null && mStyle != null) {
            mWheelAdapter.setStyle(mStyle.textColor, mStyle.textSize, mStyle.selectedTextColor, mStyle.selectedTextSize);
        }
    }

    private void select(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // the row at the top of the list is the blank (or entry) above the middle one
        super.setSelection(position);
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        if (mWheelAdapter != null) {
            mWheelAdapter.setSelection(position);
        }
        if (mOnWheelItemSelectedListener != null) {
            mOnWheelItemSelectedListener.onItemSelected(position, mList.get(position));
        }
    }
}
