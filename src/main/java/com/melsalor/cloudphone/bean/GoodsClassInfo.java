/*
 * Holds one VIP goods type as the server describes it, with its usage durations and perk aspects,
 * plus the state a picker needs to draw it. A screen sets select and the three int fields to
 * switch the item's colours and background between selected and unselected.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP goods type with its durations and aspects. The select flag and the colour and
 * background resource ids are set by the app, not the server.
 */
public class GoodsClassInfo implements Serializable {

    private String goodsType;
    private String goodsDesc;
    private String goodsImg;
    /**
     * Elements must be Serializable for this object to pass through Java serialization, since the
     * list is written along with it.
     */
    private List<UsageDuration> usageDurationList;
    private List<GoodsPayAspect> aspectDTOList;
    private boolean select;
    /**
     * All three int fields are primitives with no server value, so each is 0 until the app sets
     * it.
     */
    private int selectGoodsColor;
    private int unSelectGoodsColor;
    private int selectGoodsLineBg;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public List<UsageDuration> getUsageDurationList() {
        return usageDurationList;
    }

    public void setUsageDurationList(List<UsageDuration> usageDurationList) {
        this.usageDurationList = usageDurationList;
    }

    public List<GoodsPayAspect> getAspectDTOList() {
        return aspectDTOList;
    }

    public void setAspectDTOList(List<GoodsPayAspect> aspectDTOList) {
        this.aspectDTOList = aspectDTOList;
    }

    /**
     * Exposed as isSelect, unlike Goods and its types, which expose getSelect.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectGoodsColor() {
        return selectGoodsColor;
    }

    public void setSelectGoodsColor(int selectGoodsColor) {
        this.selectGoodsColor = selectGoodsColor;
    }

    public int getUnSelectGoodsColor() {
        return unSelectGoodsColor;
    }

    public void setUnSelectGoodsColor(int unSelectGoodsColor) {
        this.unSelectGoodsColor = unSelectGoodsColor;
    }

    public int getSelectGoodsLineBg() {
        return selectGoodsLineBg;
    }

    public void setSelectGoodsLineBg(int selectGoodsLineBg) {
        this.selectGoodsLineBg = selectGoodsLineBg;
    }
}
