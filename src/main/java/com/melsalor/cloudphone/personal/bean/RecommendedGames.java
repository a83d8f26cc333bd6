package com.melsalor.cloudphone.personal.bean;

/**
 * 推荐游戏，与 bean.RecommendedGames 相同（个人版页面使用这个类名）
 */
public class RecommendedGames extends com.melsalor.cloudphone.bean.RecommendedGames {
}
