package com.cyberia.game.bean;

import java.util.List;

/**
 * New games (v3/newGames) grouped by day: each group holds its games; the game carries the group
 * (day) label.
 */
public class GameInfoList {

    private List<ListBean> list;
    private PaginatedBean paginated;

    public List<ListBean> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public static class ListBean {

        private List<GameInfo.GameListBean> list;

        public List<GameInfo.GameListBean> getList() {
            return list;
        }
    }
}
