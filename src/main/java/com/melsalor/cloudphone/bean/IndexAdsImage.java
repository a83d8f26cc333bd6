/*
 * Describes one advertisement image record, with its group, title, description, image address, a
 * linked address and time stamps; every getter falls back through the BaseBean helpers, so strings
 * read as an empty string and the id as 0 when unset.
 */
package com.melsalor.cloudphone.bean;

public class IndexAdsImage extends BaseBean {

    private Integer id;
    private String groupName;
    private String createTime;
    private String imageUrl;
    private String updateTime;
    private String imageTitle;
    private String imageDesc;
    private String friendUrl;

    public String getFriendUrl() {
        // A missing or literally null link comes back as an empty string, so test isEmpty on the
        // result rather than comparing with null.
        return optString(friendUrl);
    }

    public void setFriendUrl(String friendUrl) {
        this.friendUrl = friendUrl;
    }

    public Integer getId() {
        return optInteger(id);
    }

    public String getGroupName() {
        return optString(groupName);
    }

    public String getCreateTime() {
        return optString(createTime);
    }

    public String getImageUrl() {
        return optString(imageUrl);
    }

    public String getUpdateTime() {
        return optString(updateTime);
    }

    public String getImageTitle() {
        return optString(imageTitle);
    }

    public String getImageDesc() {
        return optString(imageDesc);
    }

    /**
     * Stores null as given; getId turns it into 0 on read.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }
}
