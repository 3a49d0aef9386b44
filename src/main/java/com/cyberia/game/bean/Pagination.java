package com.cyberia.game.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Paging state of a list request: page (1-based) and count per page. Requests send it as the
 * object returned by getPageInfo(), {"page":..,"count":..}, under "pagination". Serializable
 * because it is passed in an Intent.
 */
public class Pagination implements Serializable {

    public int page = 1;
    public int count = 10;

    public Pagination() {
    }

    public Pagination(int page, int count) {
        this.page = page;
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Gives back a later page whose request failed, so the next load-more asks for it again.
     * Returns false on page 1, which has nothing to give back.
     */
    public boolean stepBack() {
        if (page > 1) {
            page--;
            return true;
        }
        return false;
    }

    public JSONObject getPageInfo() {
        JSONObject pageInfo = new JSONObject();
        try {
            pageInfo.put("page", page);
            pageInfo.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pageInfo;
    }
}
