/*
 * Holds a record with site, channel-model and article-model ids, a name, alias, link, templates,
 * URLs, display flags, order, view count, page size, a names array and a list of FondDataChildren
 * children. Integer and String getters go through the BasePersonalBean helpers, so missing numbers
 * read as 0 and missing strings as "". Boolean fields are primitives and come back unchanged.
 * children and names are returned as stored and may be null.
 */
package com.melsalor.cloudphone.personal.bean;

import java.util.List;

public class FondData extends BasePersonalBean {
    private Integer id;
    private Integer siteId;
    private Integer channelModelId;
    private Integer articleModelId;
    private String name;
    private String alias ;
    private boolean nav;
    private String link;
    private String customs;
    private String description;
    private Integer type;


    /**
     * 深度
     */
    private Integer depth;
    /**
     * Never initialised here, so it stays null until setChildren is called; isListEmpty covers
     * both null and an empty list.
     */
    private List<FondDataChildren> children;
    private String url;
    private String dynamicUrl;
    private String staticUrl;

    private String title;
    private String keywords;
    private String articleTemplate;
    private String channelTemplate;
    private boolean allowComment;
    private boolean allowContribute;
    private boolean allowSearch;
    private boolean targetBlank;

    /**
     * A null order reads as 0 through getOrder, so an item without an order sorts the same as one
     * with order 0.
     */
    private Integer order;
    private Integer views;
    /**
     * The array is stored and returned by reference, so writing into the array a caller gets back
     * changes this object.
     */
    private String[] names;
    private Integer pageSize;

    public Integer getId() {
        // A missing id reads as 0, so 0 cannot be used to tell an unset id from a real one.
        return optInteger(id);
    }

    public Integer getSiteId() {
        return optInteger(siteId);
    }

    public Integer getChannelModelId() {
        return optInteger(channelModelId);
    }
    public Integer getArticleModelId() {
        return optInteger(articleModelId);
    }
    public String getName() {
        return optString(name);
    }
    public String getAlias() {
        return optString(alias);
    }
    public boolean isNav() {
        // nav is a primitive boolean, so optBoolean receives a boxed value that is never null and
        // simply returns it; the same holds for the other boolean getters below.
        return optBoolean(nav);
    }
    /**
     * A null type reads as 0, the same as an explicit type 0.
     */
    public Integer getType() { return optInteger(type); }
    public Integer getDepth() {
        // Depth also falls back to 0 when unset, so a missing depth looks like the top level value
        // 0.
        return optInteger(depth);
    }
    public Integer getOrder() {
        return optInteger(order);
    }
    public String getCustoms() {
        return optString(customs);
    }
    public List<FondDataChildren> getChildren() {
        // No default is applied, so this can return null.
        return children;
    }
    public String getDescription() {
        return optString(description);
    }
    public String getUrl() {
        // url, dynamicUrl and staticUrl are separate fields; no getter picks one from another, and
        // each reads as "" when unset or when it holds the text "null".
        return optString(url);
    }
    public Integer getPageSize() {
        // Returns 0 when no page size was given; a caller that divides by it must check for 0
        // first.
        return optInteger(pageSize);
    }

    public String[] getNames() {
        return names;
    }

    public String getLink() {
        return optString(link);
    }

    public String getDynamicUrl() {
        return optString(dynamicUrl);
    }
    public String getStaticUrl() {
        return optString(staticUrl);
    }
    public String getTitle() {
        return optString(title);
    }
    public boolean isTargetBlank() { return optBoolean(targetBlank); }
    public String getKeywords() {
        return optString(keywords);
    }
    public String getArticleTemplate() {
        return optString(articleTemplate);
    }
    public String getChannelTemplate() {
        return optString(channelTemplate);
    }
    public boolean isAllowComment() {
        return optBoolean(allowComment);
    }
    public boolean isAllowContribute() {
        return optBoolean(allowContribute);
    }
    public boolean isAllowSearch() {
        return optBoolean(allowSearch);
    }
    public Integer getViews() {
        // A null view count reads as 0.
        return optInteger(views);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setChannelModelId(Integer channelModelId) {
        this.channelModelId = channelModelId;
    }

    public void setArticleModelId(Integer articleModelId) {
        this.articleModelId = articleModelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setNav(boolean nav) {
        this.nav = nav;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setCustoms(String customs) {
        this.customs = customs;
    }

    public void setChildren(List<FondDataChildren> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetBlank(boolean targetBlank) { this.targetBlank = targetBlank; }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setArticleTemplate(String articleTemplate) {
        this.articleTemplate = articleTemplate;
    }

    public void setChannelTemplate(String channelTemplate) {
        this.channelTemplate = channelTemplate;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public void setAllowContribute(boolean allowContribute) {
        this.allowContribute = allowContribute;
    }

    public void setAllowSearch(boolean allowSearch) {
        this.allowSearch = allowSearch;
    }

    public void setViews(Integer views) {
        this.views = views;
    }
}
