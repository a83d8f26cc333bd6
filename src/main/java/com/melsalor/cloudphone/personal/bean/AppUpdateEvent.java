/*
 * Holds the data of an app update: new version text and notes, size, download URL, an integer
 * force flag and a boolean isSetting flag, all filled by the constructor or the setters. Getters
 * pass each field through the BasePersonalBean helpers, so an unset string reads as "" and an
 * unset number reads as 0.
 */
package com.melsalor.cloudphone.personal.bean;

public class AppUpdateEvent extends BasePersonalBean {
    private boolean isSetting = false;
    /**
     * Starts at 0, but the constructor and the setter accept null; the getter still reports 0 in
     * that case.
     */
    private Integer isForceUpdate = 0;
    private String newVersion;
    private String newVersionInfo;
    private Integer newVersionSize;
    private String updateUrl;

    /**
     * Copies all six arguments as given, with no checks, so null strings and sizes are kept and
     * only smoothed over by the getters.
     */
    public AppUpdateEvent(boolean isSetting, Integer isForceUpdate, String newVersion, String newVersionInfo, Integer newVersionSize, String updateUrl) {
        this.isSetting = isSetting;
        this.isForceUpdate = isForceUpdate;
        this.newVersion = newVersion;
        this.newVersionInfo = newVersionInfo;
        this.newVersionSize = newVersionSize;
        this.updateUrl = updateUrl;
    }

    public boolean isSetting() {
        // isSetting is a primitive, so the boxed value handed to optBoolean is never null and the
        // stored value comes back unchanged.
        return optBoolean(isSetting);
    }

    public Integer getIsForceUpdate() {
        return optInteger(isForceUpdate);
    }

    public String getNewVersion() {
        return optString(newVersion);
    }

    public String getNewVersionInfo() {
        return optString(newVersionInfo);
    }

    public Integer getNewVersionSize() {
        // Returns 0 when the size was never set or was set to null; the Integer result is the int
        // from optInteger boxed again.
        return optInteger(newVersionSize);
    }

    public String getUpdateUrl() {
        return optString(updateUrl);
    }

    public void setSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    public void setIsForceUpdate(Integer isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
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

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
