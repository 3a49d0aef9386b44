package com.cyberia.game.ui.classfiy.bean;

import java.util.List;

/**
 * A topic of the classify page with its games; id opens the topic list (SpecailListsActivity).
 */
public class GameSpecialBean {

    private String id;
    private String title;
    private List<GameInfoBean> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<GameInfoBean> getList() {
        return list;
    }
}
