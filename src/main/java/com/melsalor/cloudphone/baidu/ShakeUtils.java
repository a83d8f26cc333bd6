/*
 * Watches the accelerometer and, when any axis reading passes a fixed magnitude, sends the raw
 * sample to the VideoPlayActivity and notifies bound shake listeners. The constructor registers
 * for sensor events at once. onSensorChanged accepts at most one sample every 55 ms and applies
 * the threshold. startShake separately limits listener callbacks to one per 500 ms. Unbinding a
 * listener also unregisters the sensor, which ends all further samples for this instance.
 */
package com.melsalor.cloudphone.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.utils.LogTool;

import java.util.ArrayList;

class ShakeUtils implements SensorEventListener {
    private final String TAG             = "ShakeUtils_";
    private SensorManager mSensorManager;
    private ArrayList<OnShakeListener> mOnShakeListeners        = null;
    private long        mLastShakeTime          = 0;
    private static final int MIN_SHAKE_INTERVAL = 500;
    private VideoPlayActivity videoPlayActivity;

    // 两次检测的时间间隔
    private static final int SHAKE_INTERVAL_MILLSECOND = 55;
    // 上次检测时间
    private long mLastUpdateTime;
    // 上次检测时，加速度在x、y、z方向上的分量
    private float mLastX  = 0.0f;
    private float mLastY  = 0.0f;
    private float mLastZ  = 0.0f;

    // 摇动回调接口
    public interface OnShakeListener {
         void onShake();
    }

    public ShakeUtils(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;
        try {
            mSensorManager = (SensorManager) CloudPhoneApplication.getApplication().getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            // Each method body here runs inside a catch-all, so a failure while getting the sensor
            // service or registering leaves this list null and the instance inert rather than
            // throwing.
            mOnShakeListeners = new ArrayList<OnShakeListener>();
        } catch (Throwable tr) {
        }
    }

    public void bindShakeListener(OnShakeListener shakeListener) {
        try {
            if (null != shakeListener) {
                mOnShakeListeners.add(shakeListener);
            }
        } catch (Throwable tr) {
        }
    }

    public void unBindShakeListener(OnShakeListener shakeListener) {
        try {
            if (null != this.mOnShakeListeners) {
                // A listener that was never bound, or null, leaves the list unchanged.
                this.mOnShakeListeners.remove(shakeListener);
            }
            if (null != mSensorManager) {
                // This stops sensor delivery for the whole instance, even if other listeners are
                // still bound.
                mSensorManager.unregisterListener(this);
            }

        } catch (Throwable tr) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // 现在检测时间
        try {
            long currentUpdateTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long timeInterval = currentUpdateTime - mLastUpdateTime;
            // 判断是否达到了检测时间间隔
            if (timeInterval < SHAKE_INTERVAL_MILLSECOND)
                return;
            // 获取x、y、z方向的加速度
            if (event.values.length < 3) {
                return;
            }
            mLastUpdateTime = currentUpdateTime;
            float[] lastdatas =event.values;
            float x =event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            // Accelerometer values are in m/s² and include gravity of about 9.8, so 16 takes real
            // motion; e.g. x=3.1, y=17.4, z=8.9 passes on y alone.
            int low = 16;
            if (Math.abs(x) > low || Math.abs(y) > low || Math.abs(z) > low) {
                LogTool.d(TAG,"重力数据== x "+x +" y "+y +" z "+z);
                startShake();
                // The sample is sent for every reading over the threshold, even when startShake
                // has held back the listener callback inside its 500 ms window; a result of 0 is
                // logged as success.
                int i = videoPlayActivity.sendSensorData(202, lastdatas);
                if (i == 0) {
                    LogTool.d(TAG, "重力数据 同步成功==");
                } else {
                    LogTool.d(TAG, "重力数据 同步失败==");
                }
            }

        } catch (Throwable e) {
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private void startShake() {
        try {
            long currentTime = System.currentTimeMillis();
            long lastShakeInterval = currentTime - mLastShakeTime;
            // E.g. a shake at t=1000 ms notifies, one at t=1300 is ignored, and one at t=1600
            // notifies again.
            if (lastShakeInterval < MIN_SHAKE_INTERVAL)
                return;
            mLastShakeTime = currentTime;
            // 调用回调接口
            if (null != mOnShakeListeners) {
                for (int i = 0; i < mOnShakeListeners.size(); i++) {
                    mOnShakeListeners.get(i).onShake();
                }
            }

        } catch (Throwable tr) {

        }
    }
}
