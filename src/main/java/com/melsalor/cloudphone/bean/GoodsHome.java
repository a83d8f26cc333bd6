/*
 * Holds one goods group as the goods tab lists it: name, shown price, description, footer image, a
 * list of config items and a list of offered apps. The nested GoodsConfigListBean and
 * GoodsApplyListBean carry the list entries. All three classes are Serializable, so a group can
 * pass whole through Java serialization.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods group as the goods tab lists it.
 */
public class GoodsHome implements Serializable {

    /**
     * Primitive, so 0 when the field is absent.
     */
    private int id;
    private String goodsGroupName;
    /**
     * Boxed Double, so null when the server omits it; unboxing it to double without a null check
     * throws NullPointerException.
     */
    private Double showPrice;
    private String groupDesc;
    private String showMsg;
    private String groupImageFoot;
    /**
     * null when absent; the entries are this file's GoodsConfigListBean, a different type from
     * GoodsSetMeal.GoodsConfigListBean even though both hold a name and an image url.
     */
    private List<GoodsConfigListBean> goodsConfigList;
    /**
     * null when absent; each entry describes one app offered with the group.
     */
    private List<GoodsApplyListBean> goodsApplyList;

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

    public Double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Double showPrice) {
        this.showPrice = showPrice;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getGroupImageFoot() {
        return groupImageFoot;
    }

    public void setGroupImageFoot(String groupImageFoot) {
        this.groupImageFoot = groupImageFoot;
    }

    public List<GoodsConfigListBean> getGoodsConfigList() {
        return goodsConfigList;
    }

    public void setGoodsConfigList(List<GoodsConfigListBean> goodsConfigList) {
        this.goodsConfigList = goodsConfigList;
    }

    public List<GoodsApplyListBean> getGoodsApplyList() {
        return goodsApplyList;
    }

    public void setGoodsApplyList(List<GoodsApplyListBean> goodsApplyList) {
        this.goodsApplyList = goodsApplyList;
    }

    /**
     * An app offered with the group. applySize is a byte count as a string.
     */
    public static class GoodsApplyListBean implements Serializable {

        /**
         * Boxed, so null when the server omits it; productId beside it is a String.
         */
        private Integer id;
        private String productId;
        private String applyName;
        /**
         * Must be parsed before arithmetic: for example, "1048576" gives 1048576 bytes via
         * Long.parseLong, while null or a non-numeric string makes that call throw
         * NumberFormatException.
         */
        private String applySize;
        private String applyTag;
        private String fileUid;
        private String imgPath;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getApplyName() {
            return applyName;
        }

        public void setApplyName(String applyName) {
            this.applyName = applyName;
        }

        public String getApplySize() {
            return applySize;
        }

        public void setApplySize(String applySize) {
            this.applySize = applySize;
        }

        public String getApplyTag() {
            return applyTag;
        }

        public void setApplyTag(String applyTag) {
            this.applyTag = applyTag;
        }

        public String getFileUid() {
            return fileUid;
        }

        public void setFileUid(String fileUid) {
            this.fileUid = fileUid;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    /**
     * One config item of the group, a name and an image url. It is separate from GoodsSetMeal's
     * class of the same name and shape, so one cannot be assigned to the other.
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
}
