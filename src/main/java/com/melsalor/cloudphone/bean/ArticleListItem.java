/*
 * Lighter form of an article for lists: a nullable id, a title and one image address, with no
 * body.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * An article in a channel list.
 */
public class ArticleListItem implements Serializable {

    /**
     * Boxed, so check it for null before unboxing.
     */
    private Integer id;
    private String title;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
