/*
 * Describes a goods group with its images, colour and list of customisation types, each a
 * TypeVosBean with its own product id. Goods and TypeVosBean each carry a select flag, so a screen
 * can mark a group and a type within it separately. Both classes are Serializable, so a group and
 * its type list can be written whole through Java serialization.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods group with its customisation types. select is kept by the app only.
 */
public class Goods implements Serializable {

    private int id;
    private String goodsGroupName;
    private String imagePath;
    private String backageImage;
    private String groupImageFoot;
    private String color;
    /**
     * null when the server sends no types; the elements are TypeVosBean, which is itself
     * Serializable, so the list survives Java serialization.
     */
    private List<TypeVosBean> typeVos;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsGroupName() {
        return goodsGroupName;
    }

    public void setGoodsGroupName(String goodsGroupName) {
        this.goodsGroupName = goodsGroupName;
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

    public String getGroupImageFoot() {
        return groupImageFoot;
    }

    public void setGroupImageFoot(String groupImageFoot) {
        this.groupImageFoot = groupImageFoot;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<TypeVosBean> getTypeVos() {
        return typeVos;
    }

    public void setTypeVos(List<TypeVosBean> typeVos) {
        this.typeVos = typeVos;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class TypeVosBean implements Serializable {

        /**
         * Boxed, so null when the server omits it.
         */
        private Integer id;
        private String typeName;
        private String typeImg;
        /**
         * Kept as a String, unlike the int id of the group and the Integer id here.
         */
        private String productId;
        /**
         * The type's own selection, independent of the enclosing Goods.select; false until set.
         */
        private boolean select;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
