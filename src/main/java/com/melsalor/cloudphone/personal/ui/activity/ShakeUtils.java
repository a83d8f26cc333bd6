/*
 * Detects shakes from the accelerometer and reports them in two ways: bound OnShakeListener
 * callbacks and a forward of the raw x, y, z values to VideoPlayActivity.sendSensorData with code
 * 202. The constructor registers for sensor events at SENSOR_DELAY_UI; onSensorChanged drops
 * events closer than 55 ms apart, and an event counts as a shake when any axis exceeds 16 in
 * magnitude. startShake limits listener callbacks to one per 500 ms, while the sensor forward
 * happens on every qualifying event. unBindShakeListener also unregisters the sensor, which stops
 * events for every remaining listener.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.utils.LogTool;

import java.util.ArrayList;

class ShakeUtils implements SensorEventListener {
    private final String TAG = "ShakeUtils_";
    /**
     * Minimum gap in milliseconds between two sensor events that are processed.
     */
    private static final int SHAKE_INTERVAL_MILLSECOND = 55;
    /**
     * Minimum gap in milliseconds between two rounds of listener callbacks.
     */
    private static final int MIN_SHAKE_INTERVAL = 500;
    private SensorManager mSensorManager;
    /**
     * Stays null if the sensor setup throws before it is created; bindShakeListener then swallows
     * the resulting exception and the listener is not kept.
     */
    private ArrayList<OnShakeListener> mOnShakeListeners = null;
    private long mLastShakeTime = 0;
    private long mLastUpdateTime = 0;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;

    private VideoPlayActivity videoPlayActivity;


    public ShakeUtils(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;

        try {
            mSensorManager = (SensorManager) CloudPhoneApplication.getApplication().getSystemService(Context.SENSOR_SERVICE);
            mSensorManager.registerListener(this,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            mOnShakeListeners = new ArrayList<OnShakeListener>();
        } catch (Throwable e) {

        }
    }

    public void bindShakeListener(OnShakeListener listener) {
        if (listener != null) {
            try {
                mOnShakeListeners.add(listener);
            } catch (Throwable e) {

            }
        }
    }

    public void unBindShakeListener(OnShakeListener listener) {
        try {
            if (mOnShakeListeners != null)
                mOnShakeListeners.remove(listener);
            // Unregistering here stops sensor delivery entirely, not just for the listener being
            // removed.
            if (mSensorManager != null)
                mSensorManager.unregisterListener(this);
        } catch (Throwable e) {

        }
    }

    public void onSensorChanged(SensorEvent event) {
        if (event == null) return;
        try {
            long currentTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long diffTime = currentTime - mLastUpdateTime;
            // 判断是否达到了检测时间间隔
            if (diffTime < SHAKE_INTERVAL_MILLSECOND) {
                return;
            }
            // Guards the three index reads below against events carrying fewer values.
            if (event.values.length < 3) {
                return;
            }
            // 当前的时间
            mLastUpdateTime = currentTime;

            final float[] values = event.values;
            // 获得x,y,z坐标
            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];
            // 将现在的坐标变成last坐标
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            // 任一轴超过阈值视为摇动，并同步传感器数据
            int powerValue = 16;
            if (Math.abs(x) > powerValue || Math.abs(y) > powerValue || Math.abs(z) > powerValue) {
                LogTool.d(TAG, "重力数据== x " + x + " y " + y + " z " + z);
                startShake();
                // Sent even when startShake suppressed the listener callback inside its 500 ms
                // window; a return of 0 is logged as success, anything else as failure.
                int code = videoPlayActivity.sendSensorData(202,
                        values);
                if (code == 0) {
                    LogTool.d(TAG, "重力数据 同步成功==");
                } else {
                    LogTool.d(TAG, "重力数据 同步失败==");
                }
            }
        } catch (Throwable e) {

        }
    }

    private void startShake() {
        try {
            long currentTime = System.currentTimeMillis();
            // 判断两次的监听，是否少于0.5s
            long diffTime = currentTime - mLastShakeTime;
            // Example: shakes at t=1000 and t=1300 notify only once (gap 300 < 500); one at t=1600
            // notifies again because the gap from 1000 is 600.
            if (diffTime < MIN_SHAKE_INTERVAL) {
                return;
            }
            // 更新最后一次检测到的时间
            mLastShakeTime = currentTime;
            // 回调
            if (mOnShakeListeners != null) {
                for (int i = 0; i < mOnShakeListeners.size(); i++) {
                    mOnShakeListeners.get(i).onShake();
                }

            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Callback invoked on the sensor callback thread once per accepted shake.
     */
    public interface OnShakeListener {
        void onShake();
    }
}
