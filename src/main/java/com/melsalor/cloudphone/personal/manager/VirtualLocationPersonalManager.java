/*
 * Singleton subclass that reuses the parent's client handling. Because startLocation registers
 * this object, a fix on the personal instance runs through this override, which posts a second
 * event on the personal channel. It has its own static instance, separate from the parent's, so
 * each instance has its own client and last fix.
 */
package com.melsalor.cloudphone.personal.manager;

import com.amap.api.location.AMapLocation;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.VirtualLocationManager;
import com.melsalor.cloudphone.personal.bean.VLocationInfoPersonal;
import com.melsalor.cloudphone.utils.DateTool;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Date;

/**
 * 个人版虚拟定位，与 manager.VirtualLocationManager 相同，定位成功后另通过
 * Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL 发出 VLocationInfoPersonal，
 * 供 VirtualLocationPersonalActivity 把地图移到当前位置
 */
public class VirtualLocationPersonalManager extends VirtualLocationManager {

    private static volatile VirtualLocationPersonalManager instance;

    private VirtualLocationPersonalManager() {
    }

    public static VirtualLocationPersonalManager getInstance() {
        if (instance == null) {
            synchronized (VirtualLocationPersonalManager.class) {
                if (instance == null) {
                    instance = new VirtualLocationPersonalManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Runs first, so the stored coordinates and the parent's event are in place before the
        // personal event is posted.
        super.onLocationChanged(location);
        // Repeats the parent's checks, because super returns early without telling this method
        // that it did.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL).post(new VLocationInfoPersonal(location.getLongitude(), location.getLatitude(),
                0, "0", 0f, 0f, 0f, 0f, DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss")));
    }
}
