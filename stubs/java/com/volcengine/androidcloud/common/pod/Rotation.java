// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.androidcloud.common.pod.Rotation): maps a remote
// rotation in degrees to an android Configuration orientation.
package com.volcengine.androidcloud.common.pod;

import android.content.res.Configuration;

public class Rotation {

    public final int orientation;

    private Rotation(int orientation) {
        this.orientation = orientation;
    }

    public static Rotation from(int rotation) {
        if (rotation == 90 || rotation == 270) {
            return new Rotation(Configuration.ORIENTATION_LANDSCAPE);
        }
        return new Rotation(Configuration.ORIENTATION_PORTRAIT);
    }
}
