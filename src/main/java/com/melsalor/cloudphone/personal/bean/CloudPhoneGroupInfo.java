/*
 * Models a group of cloud phones and its member devices. Each member is a GoodsDTOListBean
 * carrying identity, display, timing and server-access fields, plus its own copy of the group id
 * and name. Two booleans are view state rather than device data: expand on the group and select on
 * each member. The String getters go through the inherited optString, while numbers, booleans and
 * the member list are returned as stored.
 */
package com.melsalor.cloudphone.personal.bean;

import java.util.List;

/**
 * 云手机分组及组内的云手机，expand 为分组管理页面展开状态
 */
public class CloudPhoneGroupInfo extends BasePersonalBean {

    private int groupId;
    private String groupName;
    /**
     * Returned as stored and null if never set, so code that walks the members has to handle that
     * case.
     */
    private List<GoodsDTOListBean> goodsDTOList;
    /**
     * False until setExpand is called.
     */
    private boolean expand;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return optString(groupName);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GoodsDTOListBean> getGoodsDTOList() {
        return goodsDTOList;
    }

    public void setGoodsDTOList(List<GoodsDTOListBean> goodsDTOList) {
        this.goodsDTOList = goodsDTOList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 分组中的一台云手机
     */
    public static class GoodsDTOListBean extends BasePersonalBean {

        private String vmCode;
        private String nickName;
        private String goodsName;
        private String goodsType;
        private String imagePath;
        /**
         * saveTime is a raw long, while residueTime is kept as a String, so the two can't be
         * compared without a conversion.
         */
        private long saveTime;
        private String residueTime;
        /**
         * Read through optString like the other strings. This class neither checks nor renews the
         * token.
         */
        private String serverToken;
        private String userId;
        /**
         * groupId and groupName repeat the owning group's values, and nothing here keeps them in
         * step with the outer CloudPhoneGroupInfo fields.
         */
        private int groupId;
        private String groupName;
        /**
         * Per-device selection flag, false until it is set.
         */
        private boolean select;

        public String getVmCode() {
            return optString(vmCode);
        }

        public void setVmCode(String vmCode) {
            this.vmCode = vmCode;
        }

        public String getNickName() {
            return optString(nickName);
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGoodsName() {
            return optString(goodsName);
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return optString(goodsType);
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getImagePath() {
            return optString(imagePath);
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }

        public String getResidueTime() {
            return optString(residueTime);
        }

        public void setResidueTime(String residueTime) {
            this.residueTime = residueTime;
        }

        public String getServerToken() {
            return optString(serverToken);
        }

        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
        }

        public String getUserId() {
            return optString(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return optString(groupName);
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
