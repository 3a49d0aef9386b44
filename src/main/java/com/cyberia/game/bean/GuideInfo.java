/*
 * Holds one page of rebate guide entries, each a title with its text, alongside the paging data of
 * that page.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Rebate guide entries (v3/user/rebate/guide), one page.
 */
public class GuideInfo {

    /**
     * Null, not empty, when the reply omits guide_list.
     */
    private List<GuideListBean> guide_list;
    private PaginatedBean paginated;

    public List<GuideListBean> getGuide_list() {
        return guide_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public static class GuideListBean {

        private String guide_title;
        private String guide_content;

        public String getGuide_title() {
            return guide_title;
        }

        public String getGuide_content() {
            return guide_content;
        }
    }
}
