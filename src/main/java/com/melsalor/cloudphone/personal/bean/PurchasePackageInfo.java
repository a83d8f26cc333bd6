/*
 * Holds one purchasable package as the personal screens receive it: prices, names, timing fields,
 * a privilege list and a list of recommended games. Scalar getters pass their stored values
 * through the inherited optString, optInteger and optDouble helpers before returning. The two list
 * getters hand back the stored reference as it is. The activity manager in this document passes an
 * instance whole to the goods pay screen under the "packageInfo" extra.
 */
package com.melsalor.cloudphone.personal.bean;

import com.melsalor.cloudphone.bean.GoodsPayAspect;

import java.util.List;

public class PurchasePackageInfo extends BasePersonalBean {
    // 特权信息集合
    private List<GoodsPayAspect> aspectDTOList;
    // 商品简介
    private String goodsTitle;
    // 商品详细描述
    private String goodsDesc;
    // 商品创建时间
    private String createTime;
    // 套餐ID
    private Integer durationId;
    // 背景图片
    private String goodsBackground;
    // 商品ID
    private Integer goodsId;
    private String goodsLevel;
    // 商品名称
    private String goodsName;
    // 原价
    private Double goodsPrice;
    // 销售价
    private Double goodsSalePrice;
    // 商品类型
    private String goodsType;
    // 推荐游戏
    private List<RecommendedGames> suggestDTOList;
    // 更新时间
    private String updateTime;
    // 使用时长
    private Integer usageDuration;

    /**
     * This goes through the inherited optString helper, like every other String getter here. So
     * what an unset title becomes is decided in BasePersonalBean, not in this class.
     */
    public String getGoodsTitle() {
        return optString(this.goodsTitle);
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
        return optString(this.createTime);
    }

    /**
     * The Integer fields are boxed and wrapped by optInteger. Callers that unbox the result rely
     * on that helper's handling of an unset value.
     */
    public Integer getDurationId() {
        return optInteger(this.durationId);
    }

    public String getGoodsBackground() {
        return optString(this.goodsBackground);
    }

    public Integer getGoodsId() {
        return optInteger(this.goodsId);
    }

    public String getGoodsLevel() {
        return optString(this.goodsLevel);
    }

    public String getGoodsName() {
        return optString(this.goodsName);
    }

    public Double getGoodsPrice() {
        return optDouble(this.goodsPrice);
    }

    public Double getGoodsSalePrice() {
        return optDouble(this.goodsSalePrice);
    }

    public String getGoodsType() {
        return optString(this.goodsType);
    }


    /**
     * Unlike the scalar getters, this has no opt wrapper, so a package whose recommended games
     * were never set yields null here.
     */
    public List<RecommendedGames> getSuggestDTOList() {
        return suggestDTOList;
    }


    public String getUpdateTime() {
        return optString(this.updateTime);
    }

    public Integer getUsageDuration() {
        return optInteger(this.usageDuration);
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

    public void setSuggestDTOList(List<RecommendedGames> suggestDTOList) {
        this.suggestDTOList = suggestDTOList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsageDuration(Integer usageDuration) {
        this.usageDuration = usageDuration;
    }

    public List<GoodsPayAspect> getAspectDTOList() {
        return aspectDTOList;
    }

    public void setAspectDTOList(List<GoodsPayAspect> aspectDTOList) {
        this.aspectDTOList = aspectDTOList;
    }
}
