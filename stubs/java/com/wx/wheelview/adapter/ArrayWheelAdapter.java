// Stand-in for com.wx.wheelview.adapter.ArrayWheelAdapter (venshine's WheelView, jcenter-only).
// One text row per entry (String.valueOf), with a blank row above the first and below the last so
// every entry can stand in the middle of the wheel. The middle row gets the selected style.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mList = new ArrayList<>();
    private int mBlankRows;
    private int mItemHeight;
    private int mSelection;
    private int mTextColor = Color.GRAY;
    private int mTextSize = 16;
    private int mSelectedTextColor = Color.BLACK;
    private int mSelectedTextSize = 16;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /** Called by WheelView. */
    public void setWheel(List<T> list, int blankRows, int itemHeight) {
        mList = list;
        mBlankRows = blankRows;
        mItemHeight = itemHeight;
        notifyDataSetChanged();
    }

    /** Called by WheelView; sizes in sp, a colour of -1 keeps the current one. */
    public void setStyle(int textColor, int textSize, int selectedTextColor, int selectedTextSize) {
        if (textColor != -1) mTextColor = textColor;
        if (textSize != -1) mTextSize = textSize;
        if (selectedTextColor != -1) mSelectedTextColor = selectedTextColor;
        if (selectedTextSize != -1) mSelectedTextSize = selectedTextSize;
        notifyDataSetChanged();
    }

    /** Called by WheelView with the entry now in the middle. */
    public void setSelection(int selection) {
        mSelection = selection;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() + 2 * mBlankRows;
    }

    @Override
    public T getItem(int position) {
        int index = position - mBlankRows;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        T item = getItem(position);
        textView.setText(item == null ? "" : String.valueOf(item));
        boolean selected = position - mBlankRows == mSelection;
        textView.setTextColor(selected ? mSelectedTextColor : mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectedTextSize : mTextSize);
        return textView;
    }
}
