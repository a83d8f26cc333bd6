// Stand-in for com.xuexiang.xui.XUI (xuexiangjys' XUI framework, jitpack-only).
// None of XUI's widgets that need its set-up are in the build, and the library's own theme is not
// there, so both calls leave things as the app set them.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;

public class XUI {

    public static void init(Application context) {
    }

    public static void initTheme(Activity activity) {
    }
}
