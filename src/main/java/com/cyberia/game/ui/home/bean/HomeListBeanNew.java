/*
 * Root holder of the home reply. No field has a default value, so any section that is not filled
 * stays null rather than empty, and callers must check before iterating.
 */
package com.cyberia.game.ui.home.bean;

import java.util.List;

/**
 * The home page (v3/base/apphome/getAppHome): banners, capsules, advert, entrances, navigation
 * tabs, category tags (itemize) and the game sections (list).
 */
public class HomeListBeanNew {

    private List<HomeBannerBean> banner;
    private List<HomeCapsuleBean> capsule;
    /**
     * A single object, unlike the list sections around it.
     */
    private HomeAdBean ad;
    private List<HomeEntranceBean> entrance;
    /**
     * Holds the navigation tabs as HomeDaoHangBean entries, not plain tag strings.
     */
    private List<HomeDaoHangBean> tag;
    private List<HomeItemizeBean> itemize;
    private List<HomeListTypeBean> list;

    public List<HomeBannerBean> getBanner() {
        return banner;
    }

    public List<HomeCapsuleBean> getCapsule() {
        return capsule;
    }

    public HomeAdBean getAd() {
        return ad;
    }

    public List<HomeEntranceBean> getEntrance() {
        return entrance;
    }

    public List<HomeDaoHangBean> getTag() {
        return tag;
    }

    public List<HomeItemizeBean> getItemize() {
        return itemize;
    }

    public List<HomeListTypeBean> getList() {
        return list;
    }
}
