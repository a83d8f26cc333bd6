/*
 * Shows every adapter item in one horizontal row, creating one child per position with no view
 * recycling. A data change sets mDataChanged, and the next measure pass rebuilds all children.
 * Layout places the children left to right, shifted by mScrollX, and recomputes the scroll limit.
 * A gesture detector sees every touch event: it moves the children during mostly horizontal drags
 * and turns single taps into item clicks.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器的顺序从左到右排列全部条目，内容超出宽度时可以左右拖动，
 * 点击条目时回调 setOnItemClickListener 设置的监听
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * 已向左滚动的距离，范围 0 到 mMaxScrollX
     */
    private int mScrollX = 0;
    /**
     * Recomputed on each layout as content width plus horizontal padding minus view width, never
     * below 0.
     */
    private int mMaxScrollX = 0;
    /**
     * 数据变化后在下一次测量时重新创建全部条目
     */
    private boolean mDataChanged = true;
    private final GestureDetector mGestureDetector;
    /**
     * Reused for every tap hit test, so no object is allocated per tap.
     */
    private final Rect mTouchRect = new Rect();

    /**
     * Both change and invalidation trigger the same full rebuild on the next measure.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDown returns true so the detector keeps receiving the rest of the gesture for scrolls
        // and taps.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only drags that are more horizontal than vertical move the list.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // A sideways drag belongs to this list, not to an enclosing vertical scroller.
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // distanceX is the previous x minus the current x, so dragging the finger left
                    // gives a positive value and reveals later items.
                    scrollContentBy((int) distanceX);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child index equals adapter position because rebuildChildren adds one child per
                // position in order. Hit rects and the event share this view's coordinates.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(mTouchRect);
                    if (mTouchRect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached first so its data changes no longer trigger rebuilds here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter always starts scrolled to the far left.
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // 横向列表没有选中状态
        return null;
    }

    @Override
    public void setSelection(int position) {
        // 横向列表没有选中状态
    }

    /**
     * Discards all children and asks the adapter for a fresh view per position with no convert
     * view. Children without layout params get wrap width and match height.
     */
    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // The preventRequestLayout flag avoids asking for another layout while this runs
            // inside onMeasure.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // The flag is cleared before the rebuild so only a later data change triggers another
            // one.
            mDataChanged = false;
            rebuildChildren();
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Width is left unspecified so each child takes its natural width.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a positive pixel width is forced exactly; MATCH_PARENT and WRAP_CONTENT are
            // negative and fall back to unspecified.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : widthSpec;
            // Child height derives from this view's height spec minus vertical padding.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Width always takes the size from the parent spec, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // An exact height is kept as given. Otherwise the height is the tallest child plus
        // padding, capped under AT_MOST.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = maxChildHeight + verticalPadding;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        // Example: children 200, 250 and 300 wide give 750, plus padding 10 + 10, in a view 600
        // wide, so mMaxScrollX is 170.
        mMaxScrollX = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - (r - l));
        // Clamping keeps shrunken content from leaving blank space on the right.
        mScrollX = Math.min(mScrollX, mMaxScrollX);
        // Children start at the left padding minus the scroll distance; all share the top padding
        // and their measured heights.
        int left = getPaddingLeft() - mScrollX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }

    /**
     * 内容左右移动 dx 像素，限制在可滚动范围内
     */
    private void scrollContentBy(int dx) {
        // Example: with mScrollX 160, dx 30 and max 170, the target is 170 and delta is 10, so
        // every child shifts 10 px left.
        int target = Math.max(0, Math.min(mScrollX + dx, mMaxScrollX));
        int delta = target - mScrollX;
        if (delta == 0) {
            return;
        }
        mScrollX = target;
        for (int i = 0; i < getChildCount(); i++) {
            // Offsetting the children avoids a layout pass, and mScrollX stays in step so the next
            // layout puts them in the same place.
            getChildAt(i).offsetLeftAndRight(-delta);
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event first, so drags and taps work even when an item
        // view consumes the touch itself.
        boolean handled = mGestureDetector.onTouchEvent(ev);
        // The detector's result is ORed in. Because onDown returns true, this view claims every
        // down event even when no child handles it.
        return super.dispatchTouchEvent(ev) || handled;
    }
}
