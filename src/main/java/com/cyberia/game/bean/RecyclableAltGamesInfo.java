package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Account (小号) recycling lists, one page: games with recyclable accounts
 * (v3/recyclableAltGames), the accounts of a game (v3/recyclableAlts) and the recycled accounts
 * (v3/recycledAlts). The three share ListBean; each fills the keys it needs. These keys are
 * camelCase.
 */
public class RecyclableAltGamesInfo {

    private List<ListBean> list;
    private PaginatedBean paginated;

    public List<ListBean> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * Amounts and counts are text; redeemEndTime/redeemedTime are unix seconds as text. Passed to
     * SelectRecycleActivity as an Intent extra, hence Serializable.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String name_main;
        private String name_branch;
        private GameInfo.GameListBean.GameImageBean img;
        private String recyclable;
        private String recyclableCoin;
        private String rechargedAmount;
        private String alias;
        private String recycledCoin;
        private String redeemdAmount;
        private String redeemEndTime;
        private String redeemedTime;
        private GameBean game;
        private AltBean alt;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_main() {
            return name_main;
        }

        public String getName_branch() {
            return name_branch;
        }

        public GameInfo.GameListBean.GameImageBean getImg() {
            return img;
        }

        public String getRecyclable() {
            return recyclable;
        }

        public String getRecyclableCoin() {
            return recyclableCoin;
        }

        public String getRechargedAmount() {
            return rechargedAmount;
        }

        public String getAlias() {
            return alias;
        }

        public String getRecycledCoin() {
            return recycledCoin;
        }

        public String getRedeemdAmount() {
            return redeemdAmount;
        }

        public String getRedeemEndTime() {
            return redeemEndTime;
        }

        public String getRedeemedTime() {
            return redeemedTime;
        }

        public GameBean getGame() {
            return game;
        }

        public AltBean getAlt() {
            return alt;
        }
    }

    /**
     * The game of a recycled account.
     */
    public static class GameBean implements Serializable {

        private String name_main;
        private String name_branch;
        private GameInfo.GameListBean.GameImageBean img;

        public String getName_main() {
            return name_main;
        }

        public String getName_branch() {
            return name_branch;
        }

        public GameInfo.GameListBean.GameImageBean getImg() {
            return img;
        }
    }

    /**
     * The recycled account itself.
     */
    public static class AltBean implements Serializable {

        private String alias;

        public String getAlias() {
            return alias;
        }
    }
}
