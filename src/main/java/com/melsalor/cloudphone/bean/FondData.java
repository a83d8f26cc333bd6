/*
 * Holds one node of a site channel tree: identifiers, name and alias, display and template
 * settings, URLs, flags for navigation, comments, contributions and search, a view count and a
 * list of child nodes. Most getters pass their field through a BaseBean helper, so Integer values
 * read as 0 and strings as an empty string when unset, while the setters keep whatever they
 * receive. The children list and the names array are handed out as stored, with no default.
 */
package com.melsalor.cloudphone.bean;

import java.util.List;

public class FondData extends BaseBean {

    private Integer id;
    private Integer siteId;
    private Integer channelModelId;
    private Integer articleModelId;
    private String name;
    private String alias;
    /**
     * The boolean fields are primitives, so they default to false and can never be null; the
     * optBoolean calls in their getters just autobox and return them.
     */
    private boolean nav;
    private Integer type;
    private Integer depth;
    private Integer order;
    private String customs;
    private String description;
    private Integer pageSize;
    private String[] names;
    private String link;
    private String dynamicUrl;
    private String staticUrl;
    private String title;
    private boolean targetBlank;
    private String keywords;
    private String articleTemplate;
    private String channelTemplate;
    private boolean allowComment;
    private boolean allowContribute;
    private boolean allowSearch;
    private Integer views;
    private List<FondDataChildren> children;
    private String url;

    public Integer getId() {
        // Although the return type is Integer, optInteger yields an int that is boxed back, so
        // this never returns null: a null id becomes 0, which callers cannot tell apart from a
        // real id of 0.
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
        return optBoolean(nav);
    }

    public Integer getType() {
        return optInteger(type);
    }

    public Integer getDepth() {
        return optInteger(depth);
    }

    public Integer getOrder() {
        return optInteger(order);
    }

    public String getCustoms() {
        return optString(customs);
    }

    /**
     * Returned as stored, without a default, so it may be null; check it, for example with
     * BaseBean.isListEmpty, before iterating.
     */
    public List<FondDataChildren> getChildren() {
        return children;
    }

    public String getDescription() {
        return optString(description);
    }

    /**
     * url, link, dynamicUrl and staticUrl are separate fields; nothing here derives one from
     * another.
     */
    public String getUrl() {
        return optString(url);
    }

    public Integer getPageSize() {
        return optInteger(pageSize);
    }

    /**
     * Returns the array itself, not a copy, so changing an element through the result also changes
     * this object.
     */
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

    public boolean isTargetBlank() {
        return optBoolean(targetBlank);
    }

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
        return optInteger(views);
    }

    /**
     * Setters store the value as given, null included; defaults are applied only when a getter
     * reads the field, so the stored state keeps the null.
     */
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

    /**
     * Stores the caller's array reference, so later changes to that array show through getNames.
     */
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

    public void setTargetBlank(boolean targetBlank) {
        this.targetBlank = targetBlank;
    }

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

    /**
     * A null views count is kept here and read back as 0 by getViews.
     */
    public void setViews(Integer views) {
        this.views = views;
    }

}
