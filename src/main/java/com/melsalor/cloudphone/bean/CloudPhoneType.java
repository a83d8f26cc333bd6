/*
 * Groups cloud phone entries under one goods type name, together with a selection flag.
 */
package com.melsalor.cloudphone.bean;

import java.util.ArrayList;
import java.util.List;

public class CloudPhoneType extends BaseBean {
    private String goodsType;
    private boolean select;
    /**
     * Starts as an empty list, so the getter returns a usable list unless a caller passes null to
     * the setter; the getter hands out this same list, so adding to it changes this object.
     */
    private List<InfoCloudPhoneInfo> cloudPhoneInfoList = new ArrayList<InfoCloudPhoneInfo>();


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
