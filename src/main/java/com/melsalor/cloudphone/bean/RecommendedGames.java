/*
 * Serializable pair of a game name and a url string, with plain accessors; neither value is
 * checked.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A recommended game: name and icon url.
 */
public class RecommendedGames implements Serializable {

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
