package com.cyberia.game.bean;

/**
 * Data of v3/base/banner/getIndexBanner. No field is read by the client.
 */
public class IndexBannerInfo {
}
