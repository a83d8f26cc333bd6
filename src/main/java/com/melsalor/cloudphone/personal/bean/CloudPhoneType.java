/*
 * Groups a list of InfoCloudPhoneInfo entries under a goods type string, with a select flag; the
 * type and the flag come from the constructor.
 */
package com.melsalor.cloudphone.personal.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudPhoneType extends BasePersonalBean {

    /**
     * Starts as an empty list, so the getter is not null until the setter replaces it, possibly
     * with null; the getter hands out the live list, so adding to it changes this object.
     */
    private List<InfoCloudPhoneInfo> cloudPhoneInfoList = new ArrayList<>();

    private String goodsType;

    private boolean select;

    public CloudPhoneType(String goodsType, boolean select) {
        this.goodsType = goodsType;
        this.select = select;
    }

    public List<InfoCloudPhoneInfo> getCloudPhoneInfoList() {
        return cloudPhoneInfoList;
    }

    public void setCloudPhoneInfoList(List<InfoCloudPhoneInfo> cloudPhoneInfoList) {
        this.cloudPhoneInfoList = cloudPhoneInfoList;
    }

    public String getGoodsType() {
        // A null goodsType, or the text "null", reads as "".
        return optString(goodsType);
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
