// Stand-in for AMap's privacy switches (com.amap.api.maps.MapsInitializer); it only keeps them.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    private static boolean privacyShow;
    private static boolean privacyContains;
    private static boolean privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
