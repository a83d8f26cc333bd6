/*
 * Base list adapter in which subclasses supply only convert to fill a row. getView gets a recycled
 * ViewHolder built from the layout id and radian, passes it the item at that position, and returns
 * the holder's view. The base handles count, item lookup and list replacement, and adds static
 * helpers for a view-covered check and "null" string tests, plus dialer and activity launch
 * shortcuts.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;

import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    public Application app;
    protected Context mContext;
    protected Activity mActivityContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    protected int layoutId;
    protected int radian = 5;

    /**
     * The empty-list assignment is overwritten at once, so mDatas ends up as the caller's own
     * list, shared rather than copied, and null if null was passed. This form also keeps the
     * Activity and sets radian to 0.
     */
    public MyBaseAdapter(Activity context, List<T> datas, int layoutId) {
        this.mContext = context;
        mActivityContext = context;
        this.app = (Application) context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
        this.layoutId = layoutId;
        radian = 0;
    }

    public MyBaseAdapter(Activity context, List<T> datas, int layoutId, int radian) {
        this.mContext = context;
        mActivityContext = context;
        this.app = (Application) context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
        this.layoutId = layoutId;
        this.radian = radian;
    }

    /**
     * Starts with an empty list and no Activity reference; fill it later through setmDatas.
     */
    public MyBaseAdapter(Context context, int layoutId, int radian) {
        this.mContext = context;
        this.app = (Application) context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.radian = radian;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
    }

    /**
     * Keeps the caller's list as is and sets radian to 0; mActivityContext stays null in the
     * Context-based constructors.
     */
    public MyBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.app = (Application) context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
        this.layoutId = layoutId;
        radian = 0;
    }

    public MyBaseAdapter(Context context, List<T> datas, int layoutId, int radian) {
        this.mContext = context;
        this.app = (Application) context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas = datas;
        this.layoutId = layoutId;
        this.radian = radian;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem would still throw for any position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * True only for a string that is not null, not empty and not the literal "null".
     */
    public static boolean isNotNullString(String str) {
        if (null != str && !str.equals("") && !str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the item in place but does not call notifyDataSetChanged; the caller must refresh.
     */
    public void upData(T item, int position) {
        mDatas.set(position, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A failing convert is logged and the row is still returned, showing whatever the recycled
        // view last held.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position, radian);
        try {
            convert(holder, getItem(position));
        } catch (Throwable bt) {
            Log.e("MyBaseAdapter", "convert failed at position " + position, bt);
        }
        return holder.getmConvertView();
    }

    /**
     * Clears the shared list in place, so the list the caller passed in is emptied too.
     */
    public void removedata() {
        if (mDatas != null) {
            try {
                mDatas.clear();
                notifyDataSetChanged();
            } catch (Throwable it) {

            }
        }
    }

    public abstract void convert(ViewHolder h, T t) throws Throwable;

    /**
     * Copies into a new list, so later changes to the caller's list no longer show here; no
     * refresh is triggered. A null argument makes addAll throw, which is swallowed and leaves an
     * empty list.
     */
    public void setmDatas(List<T> datas) {
        try {
            this.mDatas = new ArrayList<>();
            mDatas.addAll(datas);
        } catch (Throwable it) {

        }
    }

    /**
     * The argument is ignored; this only refreshes the list.
     */
    public void setSelectedItem(int selectedItem) {
        notifyDataSetChanged();
    }

    /**
     * Returns true when the view is not fully on screen, when any ancestor is not VISIBLE, or when
     * any later sibling of the view or of an ancestor overlaps it. Later children are drawn on top
     * in default order. It returns false only after walking up past the last ViewGroup parent.
     */
    public static boolean isViewCovered(View view) {
        Rect currentViewRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(currentViewRect);
        boolean totalViewVisible = currentViewRect.bottom - currentViewRect.top >= view.getMeasuredHeight()
                && currentViewRect.right - currentViewRect.left >= view.getMeasuredWidth();
        boolean totalViewVisible2 = partVisible && totalViewVisible;
        if (!totalViewVisible2) return true;
        // 检测每个父控件是否把当前控件盖住了
        View current = view;
        ViewParent parent = current.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) parent;
            if (currentParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            // Only children after this index can draw over the current view, so the scan starts
            // one past it.
            int start = indexOfViewInParent(current, currentParent);
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                if (Rect.intersects(viewRect, otherViewRect)) {
                    return true;
                }
            }
            current = currentParent;
            parent = current.getParent();
        }
        return false;
    }

    /**
     * Returns the child count when the view is not found, which makes the caller's sibling loop
     * check nothing.
     */
    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }

    /**
     * True for null, empty or the literal "null".
     */
    protected boolean isNullParameter(String str) {
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; NEW_TASK lets a
     * non-Activity context start it.
     */
    public void tallPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The intent is built from the application context, and the passed context launches it.
     */
    public void startActivity(Context context, Class classType) {
        Intent baseMap = new Intent(app, classType);
        context.startActivity(baseMap);
    }

}
