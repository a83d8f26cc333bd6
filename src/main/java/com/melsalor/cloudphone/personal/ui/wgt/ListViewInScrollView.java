/*
 * Adds nothing beyond constructors that call super unchanged, so it measures and scrolls exactly
 * as the shared list view does.
 */
package com.melsalor.cloudphone.personal.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里、高度按全部条目撑开的 ListView，与 ui.wgt.ListViewInScrollView 相同（个人版布局使用这个类名）
 */
public class ListViewInScrollView extends com.melsalor.cloudphone.ui.wgt.ListViewInScrollView {

    public ListViewInScrollView(Context context) {
        super(context);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
