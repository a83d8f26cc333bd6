/*
 * Subclass that adds only the two standard view constructors, each passing straight to the shared
 * widget. With no overrides, both class names behave alike in layouts.
 */
package com.melsalor.cloudphone.personal.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在滚动布局里、高度按全部条目撑开的 GridView，与 ui.wgt.Grid_Item_View 相同（个人版布局使用这个类名）
 */
public class Grid_Item_View extends com.melsalor.cloudphone.ui.wgt.Grid_Item_View {

    public Grid_Item_View(Context context) {
        super(context);
    }

    public Grid_Item_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
