/*
 * Update notice that stores raw values from its constructor or setters. Every getter runs them
 * through the BaseSerializable opt helpers, so readers never see null. Null numbers come back as
 * 0, and null strings or the text "null" come back as "".
 */
package com.melsalor.cloudphone.bean;

import com.melsalor.cloudphone.base.BaseSerializable;

public class AppUpdateEvent extends BaseSerializable {
    public AppUpdateEvent(boolean isSetting, Integer isForceUpdate, String newVersion, String newVersionInfo, Integer newVersionSize, String updateUrl) {
        this.isSetting = isSetting;
        this.isForceUpdate = isForceUpdate;
        this.newVersion = newVersion;
        this.newVersionInfo = newVersionInfo;
        this.newVersionSize = newVersionSize;
        this.updateUrl = updateUrl;
    }

    public boolean isSetting() {
        // isSetting is a primitive, so it is boxed into a non-null Boolean and the false default
        // is never used.
        return this.optBoolean(this.isSetting);
    }

    public Integer getIsForceUpdate() {
        // optInteger returns an int that is boxed again, so this Integer is never null: a null
        // field reads as 0.
        return this.optInteger(this.isForceUpdate);
    }

    public String getNewVersion() {
        // Example: newVersion null or "null" gives ""; an empty string is returned as is.
        return this.optString(this.newVersion);
    }

    public String getNewVersionInfo() {
        return this.optString(this.newVersionInfo);
    }

    public Integer getNewVersionSize() {
        // A null size reads as 0, which callers cannot tell apart from a real size of 0.
        return this.optInteger(this.newVersionSize);
    }

    public String getUpdateUrl() {
        return this.optString(this.updateUrl);
    }

    public void setSetting(boolean setting) {
        this.isSetting = setting;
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

    private boolean isSetting = false;
    private Integer isForceUpdate = 0;
    private String newVersion;
    private String newVersionInfo;
    private Integer newVersionSize;
    private String updateUrl;
}
