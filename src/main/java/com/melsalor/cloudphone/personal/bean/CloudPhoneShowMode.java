/*
 * Describes one selectable display mode: two image ids, icImgId and selectedIcImgId, a mode id and
 * a selected flag. All fields are primitives set in the constructor, so the getters return them
 * directly without the BasePersonalBean defaults.
 */
package com.melsalor.cloudphone.personal.bean;

public class CloudPhoneShowMode extends BasePersonalBean {

    private int icImgId;

    private int selectedIcImgId;

    private int modeId;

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
     * No checks are made, so an id of 0 is stored like any other value.
     */
    public CloudPhoneShowMode(int icImgId, int selectedIcImgId, int modeId, boolean selected) {
        this.icImgId = icImgId;
        this.selectedIcImgId = selectedIcImgId;
        this.modeId = modeId;
        this.selected = selected;
    }
}
