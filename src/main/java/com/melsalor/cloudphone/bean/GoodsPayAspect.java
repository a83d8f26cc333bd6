package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * One aspect (perk) of a goods type: a name and an icon url.
 */
public class GoodsPayAspect implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
