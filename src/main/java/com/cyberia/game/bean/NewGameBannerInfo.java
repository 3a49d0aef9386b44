package com.cyberia.game.bean;

import java.util.List;

/**
 * Banners of the new-game page (v3/getGameBanner).
 */
public class NewGameBannerInfo {

    private List<BannerListDTO> banner_list;

    public List<BannerListDTO> getBanner_list() {
        return banner_list;
    }

    /**
     * url_type "game" shows the attached game (gameinfo); "insideUrl"/"externalUrl" open url_val
     * with text as the title.
     */
    public static class BannerListDTO {

        private String img;
        private String text;
        private String url_type;
        private String url_val;
        private GameInfo.GameListBean gameinfo;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getUrl_type() {
            return url_type;
        }

        public String getUrl_val() {
            return url_val;
        }

        public GameInfo.GameListBean getGameinfo() {
            return gameinfo;
        }
    }
}
