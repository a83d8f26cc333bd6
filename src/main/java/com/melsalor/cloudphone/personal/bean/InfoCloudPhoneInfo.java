/*
 * Adds the device's group to the shared cloud phone info: the name is read through optString, and
 * the id is 0 until set.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 个人版云手机信息，与 bean.InfoCloudPhoneInfo 相同，另带所在分组
 */
public class InfoCloudPhoneInfo extends com.melsalor.cloudphone.bean.InfoCloudPhoneInfo {

    private int groupId;
    private String groupName;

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
}
