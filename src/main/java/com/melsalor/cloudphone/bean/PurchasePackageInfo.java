/*
 * Holds one purchasable package: ids for the goods and its duration, name, title, description,
 * type, level, background, list and sale prices, usage duration, time stamps and a list of
 * recommended games. Getters pass fields through the BaseBean helpers, so unset Integer values
 * read as 0, prices as NaN and strings as an empty string; the game list is returned as stored.
 */
package com.melsalor.cloudphone.bean;

import java.util.List;

/**
 * 这个是套餐的实体
 * */
public class PurchasePackageInfo extends BaseBean {

    private Integer durationId;
    private String goodsDesc;
    private Integer goodsId;
    private String goodsName;
    private Double goodsPrice;
    private String createTime;
    private String updateTime;
    private Double goodsSalePrice;
    private String goodsBackground;
    private Integer usageDuration;
    private String goodsType;
    private String goodsLevel;
    private String goodsTitle;
    private List<RecommendedGames> suggestDTOList;


    public String getGoodsTitle() {
        return optString(goodsTitle);
    }

    public String getGoodsDesc() {
        return optString(goodsDesc);
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCreateTime() {
        return optString(createTime);
    }

    /**
     * The Integer return is boxed from optInteger's int, so it is never null; a missing durationId
     * reads as 0.
     */
    public Integer getDurationId() {
        return optInteger(durationId);
    }

    public String getGoodsBackground() {
        return optString(goodsBackground);
    }

    public Integer getGoodsId() {
        return optInteger(goodsId);
    }

    public String getGoodsLevel() {
        return optString(goodsLevel);
    }

    public String getGoodsName() {
        return optString(goodsName);
    }

    public Double getGoodsPrice() {
        // Both price getters return NaN when unset. Example: 30.0 minus a missing sale price gives
        // NaN rather than 30.0, so check Double.isNaN before showing or subtracting.
        return optDouble(goodsPrice);
    }

    public Double getGoodsSalePrice() {
        return optDouble(goodsSalePrice);
    }

    public String getGoodsType() {
        return optString(goodsType);
    }

    /**
     * No default is applied here; the list may be null, and BaseBean.isListEmpty covers both null
     * and empty.
     */
    public List<RecommendedGames> getSuggestDTOList() {
        return suggestDTOList;
    }

    public String getUpdateTime() {
        return optString(updateTime);
    }

    public Integer getUsageDuration() {
        return optInteger(usageDuration);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDurationId(Integer durationId) {
        this.durationId = durationId;
    }

    public void setGoodsBackground(String goodsBackground) {
        this.goodsBackground = goodsBackground;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsLevel(String goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSalePrice(Double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getSuggestDTOList.
     */
    public void setSuggestDTOList(List<RecommendedGames> suggestDTOList) {
        this.suggestDTOList = suggestDTOList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsageDuration(Integer usageDuration) {
        this.usageDuration = usageDuration;
    }
}
