package com.cyberia.game.bean;

import java.util.List;

/**
 * Search results and suggestions of the v4 search (v4/search/list, v4/search/suggestion); the
 * v4 service uses camelCase keys.
 */
public class NewGameSearchInfo {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One game; gameId opens its detail page (GameDetailActivityNew.startActionFromNewSearch).
     * The is* tags are 1/2 flags (2 = yes for the trial, premium, free-version and special-server
     * tags; isHot 1 = hot); discount is a fraction (1 = none); versionCode holds "genre size"
     * separated by a space.
     */
    public static class ListDTO {

        private String gameId;
        private String logo;
        private String mainName;
        private String secondName;
        private String version;
        private String versionCode;
        private String searchTag;
        private float discount;
        private int isHot;
        private int isTrialGame;
        private int isPremiumGame;
        private int isFreeVersion;
        private int isSpecialServerGame;

        public String getGameId() {
            return gameId;
        }

        public String getLogo() {
            return logo;
        }

        public String getMainName() {
            return mainName;
        }

        public String getSecondName() {
            return secondName;
        }

        public String getVersion() {
            return version;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getSearchTag() {
            return searchTag;
        }

        public float getDiscount() {
            return discount;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsTrialGame() {
            return isTrialGame;
        }

        public int getIsPremiumGame() {
            return isPremiumGame;
        }

        public int getIsFreeVersion() {
            return isFreeVersion;
        }

        public int getIsSpecialServerGame() {
            return isSpecialServerGame;
        }
    }
}
