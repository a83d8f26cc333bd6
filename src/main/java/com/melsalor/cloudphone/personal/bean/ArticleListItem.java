package com.melsalor.cloudphone.personal.bean;

/**
 * 频道下的文章，与 bean.ArticleListItem 相同（个人版页面使用这个类名）
 */
public class ArticleListItem extends com.melsalor.cloudphone.bean.ArticleListItem {
}
