/*
 * Describes one selectable display mode: the two image resource ids for its unselected and
 * selected looks, its mode id, and whether it is currently chosen.
 */
package com.melsalor.cloudphone.bean;

public class CloudPhoneShowMode extends BaseBean{
    //普通模式未点击状态背景
    private int  icImgId;
    //普通模式点击状态背景
    private int selectedIcImgId;
    //云手机模式
    private int modeId;
    //标志改模式有无选中
    private boolean selected;

    public int getIcImgId() {
        return icImgId;
    }

    public void setIcImgId(int icImgId) {
        this.icImgId = icImgId;
    }

    public int getSelectedIcImgId() {
        return selectedIcImgId;
    }

    public void setSelectedIcImgId(int selectedIcImgId) {
        this.selectedIcImgId = selectedIcImgId;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * This is the only constructor, so every instance needs all four values up front; unlike the
     * other beans, its getters return fields directly rather than through the opt helpers.
     */
    public CloudPhoneShowMode(int icImgId, int selectedIcImgId, int modeId,boolean selected) {

        this.icImgId = icImgId;
        this.selectedIcImgId = selectedIcImgId;
        this.modeId = modeId;
        this.selected = selected;
    }
}
