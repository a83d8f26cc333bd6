/*
 * Opens the default camera only long enough to read its current preview size.
 */
package com.melsalor.cloudphone.utils;

import android.hardware.Camera;

public class CameraUtils {
    /*
     * 打开默认相机并获取其当前的预览尺寸，失败时返回 null。
     */
public static Camera.Size getPreviewsize() {
    Camera camera = null;
    try {
        //打开默认相机
        camera = Camera.open();
        //获取相机参数
        Camera.Parameters params = camera.getParameters();
        //获取预览尺寸
        Camera.Size size = params.getPreviewSize();
        // The finally block still releases the camera after this return; the size was read
        // beforehand.
        return size;
    } catch (Exception e) {
        // Any failure here, including a null camera from open(), yields null.
        return null;
    } finally {
        if (camera != null) {
            //释放相机
            camera.release();
        }

    }

}

}
