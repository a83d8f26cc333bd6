// Stand-in for com.xuexiang.xui.widget.tabbar.EasyIndicator (xuexiangjys' XUI framework, jitpack-only).
// A horizontal row of tabs: one TextView per title, the clicked one selected, clicks reported to
// the OnTabClickListener.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyIndicator extends LinearLayout {

    public EasyIndicator(Context context) {
        super(context);
    }

    /**
     * Attributes set in the layout are ignored in this stub, unlike the XUI widget, which reads
     * its indicator and text styling from them.
     */
    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnTabClickListener mOnTabClickListener;

    /**
     * This stub only adds plain TextViews and draws no indicator line under the selected tab, as
     * the XUI widget does.
     */
    public void setTabTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            final String title = titles[i];
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(i == 0);
            tab.setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    getChildAt(j).setSelected(j == position);
                }
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(title, position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(String title, int position);
    }
}
