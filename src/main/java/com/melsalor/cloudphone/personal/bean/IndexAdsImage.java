/*
 * Describes one image entry with an id, group name, title, description, image URL, a friendUrl
 * link and create and update times. Each getter goes through BasePersonalBean, so unset text reads
 * as "" and an unset id reads as 0, while the setters store values unchanged.
 */
package com.melsalor.cloudphone.personal.bean;

public class IndexAdsImage  extends BasePersonalBean {
    private Integer id;
    private String groupName;
    private String imageTitle;
    private String friendUrl;
    private String imageDesc;
    private String imageUrl;

    private String createTime;

    private String updateTime;
    public String getFriendUrl() {
        // Kept apart from imageUrl; a missing value reads as "", so test for empty text rather
        // than null before opening it.
        return optString(friendUrl);
    }

    public void setFriendUrl(String friendUrl) {
        this.friendUrl = friendUrl;
    }

    public Integer getId() {
        // Returns 0 for a null id, so 0 cannot mark a real entry apart from an unset one.
        return optInteger(id);
    }

    public String getGroupName() {
        return optString(groupName);
    }

    public String getCreateTime() {
        return optString(createTime);
    }

    public String getImageUrl() {
        // Also gives "" when the field holds the text "null".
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
