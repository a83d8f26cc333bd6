/*
 * Article record with text fields for display and two numbers: a nullable id and a view count.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * An article; content is HTML. hit is the view count.
 */
public class Article implements Serializable {

    /**
     * Boxed, so it is null when absent, unlike hit, which defaults to 0.
     */
    private Integer id;
    private String title;
    private String keywords;
    private String coverImage;
    /**
     * Shown as plain text, its tags would appear literally.
     */
    private String content;
    /**
     * Kept as text; no member here parses it.
     */
    private String createTime;
    private int hit;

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

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }
}
