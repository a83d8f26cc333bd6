package com.melsalor.cloudphone.bean;

/**
 * An article as the channel pages return it: text is the body, url an optional link.
 * It is an Article, so it opens in the same details page.
 */
public class ArticleDetails extends Article {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
