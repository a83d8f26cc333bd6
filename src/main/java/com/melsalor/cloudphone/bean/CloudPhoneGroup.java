/*
 * Group record holding a name, a nullable id, an expanded flag and the list of cloud phones in it.
 * Each phone record carries ids, display data, two time counters in seconds, a list position and a
 * selected flag.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of cloud phones as the group list returns it. expand is kept by the app only.
 */
public class CloudPhoneGroup implements Serializable {

    /**
     * Boxed, so it is null when absent.
     */
    private Long id;
    private String name;
    /**
     * Defaults to false until setExpand(true) is called.
     */
    private boolean expand;
    /**
     * Null until set, so check it before iterating the phones.
     */
    private List<BatongMobileListBean> batongMobileList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boolean getter named getExpand rather than isExpand; callers use this name.
     */
    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<BatongMobileListBean> getBatongMobileList() {
        return batongMobileList;
    }

    /**
     * Stores the list passed in; no copy is made here.
     */
    public void setBatongMobileList(List<BatongMobileListBean> batongMobileList) {
        this.batongMobileList = batongMobileList;
    }

    /**
     * One cloud phone. remainingTime and sqTime are seconds; sqTime is the time left on an
     * authorised phone. no is the position in the list, set by the app, not the server.
     */
    public static class BatongMobileListBean implements Serializable {

        /**
         * Boxed, so it is null when absent.
         */
        private Long id;
        private String podId;
        private String productId;
        private String name;
        private String goodsId;
        private String goodsTypeName;
        private String userId;
        private String comType;
        private String vipCode;
        private String screenShotUrl;
        /**
         * Example: 90061 seconds is 1 day, 1 hour, 1 minute and 1 second (86400 + 3600 + 60 + 1).
         */
        private long remainingTime;
        /**
         * Same unit as remainingTime, so the two can be compared directly.
         */
        private long sqTime;
        private String renewApp;
        private String renewMobile;
        /**
         * 0 until set, so read it only after the app has numbered the list.
         */
        private int no;
        /**
         * false by default; both getSelect and isSelect read it, so either name works.
         */
        private boolean select;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPodId() {
            return podId;
        }

        public void setPodId(String podId) {
            this.podId = podId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getComType() {
            return comType;
        }

        public void setComType(String comType) {
            this.comType = comType;
        }

        public String getVipCode() {
            return vipCode;
        }

        public void setVipCode(String vipCode) {
            this.vipCode = vipCode;
        }

        public String getScreenShotUrl() {
            return screenShotUrl;
        }

        public void setScreenShotUrl(String screenShotUrl) {
            this.screenShotUrl = screenShotUrl;
        }

        /**
         * In seconds; divide by 3600 for hours, so 7200 gives 2.
         */
        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        /**
         * Can differ from remainingTime; the class keeps no link between the two.
         */
        public long getSqTime() {
            return sqTime;
        }

        public void setSqTime(long sqTime) {
            this.sqTime = sqTime;
        }

        public String getRenewApp() {
            return renewApp;
        }

        public void setRenewApp(String renewApp) {
            this.renewApp = renewApp;
        }

        public String getRenewMobile() {
            return renewMobile;
        }

        public void setRenewMobile(String renewMobile) {
            this.renewMobile = renewMobile;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public boolean getSelect() {
            return select;
        }

        /**
         * Returns the same value as getSelect, under the is-prefix name.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
