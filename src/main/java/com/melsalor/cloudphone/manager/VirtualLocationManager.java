/*
 * Wraps an AMap location client in a lazily created singleton. startLocation replaces any running
 * client with a new high-accuracy one that reports to this object, and each successful fix reaches
 * onLocationChanged, which stores the coordinates and posts them on the event bus. stopLocation
 * releases the client, and both methods are synchronized on the instance so they cannot
 * interleave. The last stored fix is the state that getVirtualLocation reads. The constructor is
 * protected so that a subclass can add its own event on each fix.
 */
package com.melsalor.cloudphone.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.baidu.TDTVirtualLocationActivity;
import com.melsalor.cloudphone.bean.VLocationInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.LogTool;

import java.util.Date;

/**
 * 虚拟定位：用高德定位取得本机位置（GCJ-02），每次定位成功都通过 LiveEventBus 的
 * Constants.SP_APP_DATA_EVENT_LOCATION 发出 VLocationInfo，供选位置页面把地图移到当前位置。
 * 这些事件的 type 为 "0"（只显示），云手机页面不会据此修改云手机的位置；
 * 只有用户在选位置页面确认后发出的 type "1" 事件才会发送给云手机。
 */
public class VirtualLocationManager implements AMapLocationListener {

    private static volatile VirtualLocationManager instance;

    private AMapLocationClient locationClient;
    /**
     * 最近一次定位成功的经纬度，还没有定位成功时为 0
     */
    private double longitude = 0;
    private double latitude = 0;

    /**
     * Protected rather than private so that a subclass can be built. Other code should go through
     * getInstance.
     */
    protected VirtualLocationManager() {
    }

    public static VirtualLocationManager getInstance() {
        if (instance == null) {
            synchronized (VirtualLocationManager.class) {
                if (instance == null) {
                    instance = new VirtualLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开虚拟定位页面，在地图上选择要发送给云手机的位置
     */
    public void privacyCompliance(Activity activity) {
        activity.startActivity(new Intent(activity, TDTVirtualLocationActivity.class));
    }

    /**
     * 最近一次定位到的位置，"经度,纬度"（GCJ-02）；还没有定位成功时为 "0.0,0.0"
     */
    public String getVirtualLocation(Context context) {
        // Plain concatenation of the two doubles, longitude first: a fix at 116.39 and 39.9 gives
        // "116.39,39.9".
        return longitude + "," + latitude;
    }

    /**
     * 开始定位。onceLocation 为 true 时只定位一次，否则持续定位直到 stopLocation。
     * 已在定位时先停止上一次定位。
     */
    public synchronized void startLocation(boolean onceLocation) {
        // Destroys a client left from an earlier call before a new one is registered, so two
        // clients never report to this listener at once.
        stopLocation();
        try {
            Context context = CloudPhoneApplication.getApplication();
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(onceLocation);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            // If building or starting the client fails, the field is cleared so that stopLocation
            // does not act on a client that was only half set up.
            LogTool.e("startLocation: " + e);
            locationClient = null;
        }
    }

    /**
     * 停止定位并释放定位客户端
     */
    public synchronized void stopLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // A non-zero error code means the fix failed. The last stored coordinates are kept as they
        // were, and no event is posted.
        if (location.getErrorCode() != 0) {
            LogTool.e("onLocationChanged: " + location.getErrorCode() + " " + location.getErrorInfo());
            return;
        }
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        // Type "0": the screens move their map here, and PhoneActivity leaves the pod alone.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION).post(new VLocationInfo(longitude, latitude, 0, "0", 0f, 0f, 0f, 0f,
                DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"), "0"));
    }
}
