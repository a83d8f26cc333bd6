/*
 * Describes a version-check result: new version, notes, size, whether an update exists, whether it
 * is forced, and a download URL. Every field starts null, and each getter swaps null for a default
 * through BasePersonalBean, "" for strings and 0 for integers, so callers can compare hasUpdate
 * and isForceUpdate as ints without a null check.
 */
package com.melsalor.cloudphone.personal.bean;

public class AppVersion  extends BasePersonalBean {
    private String newVersion;
    private String newVersionInfo;
    private Integer newVersionSize;
    private Integer hasUpdate;
    private Integer isForceUpdate;
    private String updateUrl;

    public String getNewVersion() {
        return optString(newVersion);
    }

    public String getNewVersionInfo() {
        return optString(newVersionInfo);
    }

    public Integer getNewVersionSize() {
        return optInteger(newVersionSize);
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
        // A null hasUpdate reads as 0, the same as an explicit 0, so the two cases cannot be told
        // apart through this getter.
        return optInteger(hasUpdate);
    }

    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public Integer getIsForceUpdate() {
        return optInteger(isForceUpdate);
    }

    public void setIsForceUpdate(Integer isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUpdateUrl() {
        // Also yields "" when the field holds the text "null".
        return optString(updateUrl);
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
