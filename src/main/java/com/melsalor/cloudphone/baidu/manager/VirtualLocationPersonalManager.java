/*
 * Lazily created singleton subclass of VirtualLocationManager, reached only through getInstance
 * because the constructor is private.
 */
package com.melsalor.cloudphone.baidu.manager;

import com.melsalor.cloudphone.manager.VirtualLocationManager;

/**
 * 百度云手机播放页使用的虚拟定位，与 manager.VirtualLocationManager 相同
 * （privacyCompliance 打开 TDTVirtualLocationActivity）
 */
public class VirtualLocationPersonalManager extends VirtualLocationManager {

    /**
     * volatile, so another thread never sees a reference to a half-built object. The second check
     * inside the lock stops two threads from each creating one.
     */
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
}
