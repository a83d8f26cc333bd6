/*
 * One category record with a nullable id, a name, a remark and one image address string.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * An article category.
 */
public class ArticleCategory implements Serializable {

    /**
     * Boxed, so it is null when absent.
     */
    private Integer id;
    private String name;
    private String remark;
    private String imagesUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }
}
