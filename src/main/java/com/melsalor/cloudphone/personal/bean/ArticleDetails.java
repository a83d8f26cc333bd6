package com.melsalor.cloudphone.personal.bean;

/**
 * 文章详情，与 bean.ArticleDetails 相同（个人版页面使用这个类名）
 */
public class ArticleDetails extends com.melsalor.cloudphone.bean.ArticleDetails {
}
