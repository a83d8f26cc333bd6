/*
 * Announcement with an id, title, content and an int display flag. Title and content go through
 * optString, while id and isDisplay are 0 until set.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 用户公告，isDisplay 为 0 时弹出
 */
public class Notice extends BasePersonalBean {

    private int id;
    private String title;
    private String content;
    /**
     * Because an unset flag reads as 0, a notice that lacks this field looks the same as one
     * explicitly marked 0.
     */
    private int isDisplay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return optString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return optString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }
}
