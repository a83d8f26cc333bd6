/*
 * Plain holder of five update-dialog settings, three booleans and two ints. It has no defaults
 * beyond Java's false and 0, and no logic ties the settings together.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 应用更新弹窗的配置
 */
public class ListModel {

    /**
     * A flag only; this class does not act on it.
     */
    private boolean forceUpdate;
    private int uiTypeValue;
    /**
     * Holds the flag only; no file digest is computed in this class.
     */
    private boolean checkFileMD5;
    private int sourceTypeVaule;
    /**
     * Stored as given; nothing here starts a background update.
     */
    private boolean autoUpdateBackground;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getUiTypeValue() {
        return uiTypeValue;
    }

    public void setUiTypeValue(int uiTypeValue) {
        this.uiTypeValue = uiTypeValue;
    }

    public boolean isCheckFileMD5() {
        return checkFileMD5;
    }

    public void setCheckFileMD5(boolean checkFileMD5) {
        this.checkFileMD5 = checkFileMD5;
    }

    public int getSourceTypeVaule() {
        return sourceTypeVaule;
    }

    public void setSourceTypeVaule(int sourceTypeVaule) {
        this.sourceTypeVaule = sourceTypeVaule;
    }

    public boolean isAutoUpdateBackground() {
        return autoUpdateBackground;
    }

    public void setAutoUpdateBackground(boolean autoUpdateBackground) {
        this.autoUpdateBackground = autoUpdateBackground;
    }
}
