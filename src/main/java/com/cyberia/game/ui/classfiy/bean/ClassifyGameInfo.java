package com.cyberia.game.ui.classfiy.bean;

import java.util.List;

/**
 * Content of one classify tab (v3/base/appcategorize/getAppCategorizeData). one, two and three
 * hold the data of the page types "1", "2" and "3": banners, topics (special) and games.
 */
public class ClassifyGameInfo {

    private DataBean one;
    private DataBean two;
    private DataBean three;

    public DataBean getOne() {
        return one;
    }

    public DataBean getTwo() {
        return two;
    }

    public DataBean getThree() {
        return three;
    }

    public static class DataBean {

        private List<GameInfoBean> banner;
        private List<GameSpecialBean> special;
        private List<GameInfoBean> game;

        public List<GameInfoBean> getBanner() {
            return banner;
        }

        public List<GameSpecialBean> getSpecial() {
            return special;
        }

        public List<GameInfoBean> getGame() {
            return game;
        }
    }
}
