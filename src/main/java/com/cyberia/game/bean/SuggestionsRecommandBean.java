package com.cyberia.game.bean;

import java.util.List;

/**
 * Search page recommendations of the v4 search (v4/search/recommend): categories and games,
 * camelCase keys.
 */
public class SuggestionsRecommandBean {

    private List<GameCategoriesDTO> gameCategories;
    private List<RecommendGamesDTO> recommendGames;

    public List<GameCategoriesDTO> getGameCategories() {
        return gameCategories;
    }

    public List<RecommendGamesDTO> getRecommendGames() {
        return recommendGames;
    }

    public static class GameCategoriesDTO {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * A recommended game; gameId opens its detail page. versionCode holds "genre size" separated
     * by a space; discount is a fraction (1 = none).
     */
    public static class RecommendGamesDTO {

        private String gameId;
        private String logo;
        private String mainName;
        private String secondName;
        private String versionCode;
        private float discount;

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

        public String getVersionCode() {
            return versionCode;
        }

        public float getDiscount() {
            return discount;
        }
    }
}
