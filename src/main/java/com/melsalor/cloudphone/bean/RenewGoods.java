/*
 * Serializable renewal offer: id, title, type and group names, two image paths, a full price, a
 * per-day price and a selection flag, with plain accessors.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A renewal goods for one phone.
 */
public class RenewGoods implements Serializable {

    /**
     * A boxed Integer that may be null.
     */
    private Integer id;
    private String title;
    private String typeName;
    private String groupName;
    private String imagePath;
    private String backageImage;
    /**
     * The full and per-day prices are separate boxed Doubles; nothing here derives one from the
     * other, so each must be set on its own.
     */
    private Double goodsPrice;
    private Double goodsPriceDay;
    /**
     * A primitive boolean, false until set; its getter is getSelected rather than isSelected.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBackageImage() {
        return backageImage;
    }

    public void setBackageImage(String backageImage) {
        this.backageImage = backageImage;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Double getGoodsPriceDay() {
        return goodsPriceDay;
    }

    public void setGoodsPriceDay(Double goodsPriceDay) {
        this.goodsPriceDay = goodsPriceDay;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
