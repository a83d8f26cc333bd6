// Stand-in for com.tencent.mmkv.MMKV (Tencent's MMKV; its native library can't load on the JVM).
// The app only initialises it and keeps its own values in SharedPreferences, so this only makes
// the root folder and returns it, as the library does.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    /** @return the root folder, files/mmkv */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
