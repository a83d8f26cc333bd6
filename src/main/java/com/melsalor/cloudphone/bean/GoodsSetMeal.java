/*
 * Holds the set meals of one goods type in three lists: usage durations with prices, config items,
 * and offered apps. Each list has its own nested Serializable bean, so the whole object can pass
 * through Java serialization. A duration carries a selected flag so a screen can mark which
 * duration is chosen.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The set meals of one goods type: durations, configs and apps.
 */
public class GoodsSetMeal implements Serializable {

    /**
     * null when absent; each entry is one purchasable duration with its own goodsId and prices.
     */
    private List<UsageDurationListBean> usageDurationList;
    private List<GoodsConfigListBean> goodsConfigList;
    /**
     * null when absent; entries hold only an app name and an image path.
     */
    private List<GoodsAppplyListBean> goodsAppplyList;

    public List<UsageDurationListBean> getUsageDurationList() {
        return usageDurationList;
    }

    public void setUsageDurationList(List<UsageDurationListBean> usageDurationList) {
        this.usageDurationList = usageDurationList;
    }

    public List<GoodsConfigListBean> getGoodsConfigList() {
        return goodsConfigList;
    }

    public void setGoodsConfigList(List<GoodsConfigListBean> goodsConfigList) {
        this.goodsConfigList = goodsConfigList;
    }

    public List<GoodsAppplyListBean> getGoodsAppplyList() {
        return goodsAppplyList;
    }

    public void setGoodsAppplyList(List<GoodsAppplyListBean> goodsAppplyList) {
        this.goodsAppplyList = goodsAppplyList;
    }

    public static class UsageDurationListBean implements Serializable {

        /**
         * Boxed Integer, so null when the server omits it.
         */
        private Integer goodsId;
        private String goodsType;
        private String title;
        private String goodsTag;
        /**
         * Both prices are boxed Doubles and may be null; unboxing either without a null check
         * throws NullPointerException.
         */
        private Double goodsPrice;
        private Double goodsSalePrice;
        /**
         * Primitive, so false until set. Nothing here keeps only one duration selected, so a
         * screen choosing one must clear the others itself.
         */
        private boolean selected;

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoodsTag() {
            return goodsTag;
        }

        public void setGoodsTag(String goodsTag) {
            this.goodsTag = goodsTag;
        }

        public Double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public Double getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public void setGoodsSalePrice(Double goodsSalePrice) {
            this.goodsSalePrice = goodsSalePrice;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A config item of a set meal; the same shape as GoodsHome.GoodsConfigListBean but a distinct
     * type.
     */
    public static class GoodsConfigListBean implements Serializable {

        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Unlike GoodsHome.GoodsApplyListBean, it has only the app name and image path.
     */
    public static class GoodsAppplyListBean implements Serializable {

        private String applyName;
        private String imgPath;

        public String getApplyName() {
            return applyName;
        }

        public void setApplyName(String applyName) {
            this.applyName = applyName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
