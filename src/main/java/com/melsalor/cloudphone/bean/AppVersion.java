/*
 * Update information for the app, held as plain fields with getters and setters that neither
 * convert nor default. The Integer and String fields stay null when unset. Callers must check them
 * before unboxing, unlike AppUpdateEvent, whose getters replace null.
 */
package com.melsalor.cloudphone.bean;

import com.melsalor.cloudphone.bean.BaseBean;

/**
 * 用于软件升级的类
 */
public class AppVersion extends BaseBean {
    private String newVersion;
    private String newVersionInfo;
    private Integer newVersionSize;

    /**
     * Integer rather than int, so an absent value stays null and unboxing it throws
     * NullPointerException.
     */
    private Integer hasUpdate;
    private Integer isForceUpdate;
    private String updateUrl;

    public String getNewVersion() {
        return newVersion;
    }

    public String getNewVersionInfo() {
        return newVersionInfo;
    }

    public Integer getNewVersionSize() {
        return newVersionSize;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setNewVersionInfo(String newVersionInfo) {
        this.newVersionInfo = newVersionInfo;
    }

    public void setNewVersionSize(Integer newVersionSize) {
        this.newVersionSize = newVersionSize;
    }

    public Integer getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public Integer getIsForceUpdate() {
        // Returned as stored, which may be null.
        return isForceUpdate;
    }

    public void setIsForceUpdate(Integer isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
