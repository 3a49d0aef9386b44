/*
 * Holds eight independent int values, named for search, classify, welfare, trade, mine and three
 * navigation bars, each read and written through a plain getter and setter with no range check.
 */
package com.cyberia.game.bean;

/**
 * Unlike QianDaoBean or TradeDetailInfo, it does not implement Serializable, so it cannot be
 * written with Java serialization or passed where a Serializable is required.
 */
public class ShenHeInfo {
    /**
     * Every field defaults to 0 until its setter runs, so an unset value cannot be told apart from
     * an explicit 0.
     */
    private int search;
    private int classify;
    private int welfare;
    private int trade;
    private int mine;
    private int topNavigation;
    private int abilityNavigation;
    private int footNavigation;

    public int getSearch() {
        return search;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getWelfare() {
        return welfare;
    }

    public void setWelfare(int welfare) {
        this.welfare = welfare;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    public int getTopNavigation() {
        return topNavigation;
    }

    public void setTopNavigation(int topNavigation) {
        this.topNavigation = topNavigation;
    }

    public int getAbilityNavigation() {
        return abilityNavigation;
    }

    public void setAbilityNavigation(int abilityNavigation) {
        this.abilityNavigation = abilityNavigation;
    }

    public int getFootNavigation() {
        return footNavigation;
    }

    public void setFootNavigation(int footNavigation) {
        this.footNavigation = footNavigation;
    }


}
