package com.cyberia.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Game classification tree (v3/base/game/getClassifyList): top classes, each with its
 * sub-classes grouped in rows.
 */
public class ClassifyInfo {

    private List<GameClassifyListBean> game_classify_list;

    public List<GameClassifyListBean> getGame_classify_list() {
        return game_classify_list;
    }

    /**
     * The first sub list of every top class, in order. A class whose sub list is null or empty is
     * skipped.
     */
    public List<GameClassifyListBean.SubClassifyListBean> firstSubClassifies() {
        List<GameClassifyListBean.SubClassifyListBean> subs = new ArrayList<>();
        for (GameClassifyListBean bean : game_classify_list) {
            if (bean.getSub_classify_list() != null && !bean.getSub_classify_list().isEmpty()) {
                subs.addAll(bean.getSub_classify_list().get(0));
            }
        }
        return subs;
    }

    public static class GameClassifyListBean {

        private String game_classify_id;
        private String game_classify_name;
        private List<List<SubClassifyListBean>> sub_classify_list;

        public String getGame_classify_id() {
            return game_classify_id;
        }

        public String getGame_classify_name() {
            return game_classify_name;
        }

        public List<List<SubClassifyListBean>> getSub_classify_list() {
            return sub_classify_list;
        }

        /**
         * One sub-class. Screens also build entries in code (e.g. an "all" entry with id "0").
         */
        public static class SubClassifyListBean {

            private String game_classify_id;
            private String game_classify_name;

            public String getGame_classify_id() {
                return game_classify_id;
            }

            public void setGame_classify_id(String game_classify_id) {
                this.game_classify_id = game_classify_id;
            }

            public String getGame_classify_name() {
                return game_classify_name;
            }

            public void setGame_classify_name(String game_classify_name) {
                this.game_classify_name = game_classify_name;
            }
        }
    }
}
