package com.cyberia.game.bean;

/**
 * Data of v3/user/platform_notice/getHomeNotice. No field is read by the client.
 */
public class RecommendNoticeBean {
}
