/*
 * Models a paged list of games: a PaginatedDTO of counts and a list of GameListDTO entries, each
 * with names, IDs, a discount, an image pair and a GameTagsDTO of flags. The classes only store
 * values and nothing checks or derives them. Object fields such as paginated, game_list,
 * game_image and game_tags are null until set. The int counts and the double discount default to
 * 0, so an absent count reads the same as a real zero.
 */
package com.cyberia.game.bean;

import java.util.List;

public class CommingSoonGameListBean {
    /**
     * paginated : {"total":22,"count":22,"more":0}
     */

    private PaginatedDTO paginated;
    /**
     * May be null or empty; handle both before iterating.
     */
    private List<GameListDTO> game_list;

    public PaginatedDTO getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedDTO paginated) {
        this.paginated = paginated;
    }

    public List<GameListDTO> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListDTO> game_list) {
        this.game_list = game_list;
    }

    /**
     * Holds three int counts with no rule tying them together; any relation between total, count
     * and more comes only from the data.
     */
    public static class PaginatedDTO {
        /**
         * total : 22
         * count : 22
         * more : 0
         */

        private int total;
        private int count;
        private int more;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }

    public static class GameListDTO {
        /**
         * game_id : 1443
         * maiyou_gameid : 1155047538
         * game_name : 暗影炎魂
         * game_classify_type : Strategy
         * discount : 6.5
         * is_comming_soon : 1
         * game_tag_text : null
         * game_tags : {"is_free_version":"1","is_premium_game":"0","is_special_server_game":"0"}
         * game_name_main : 暗影
         * game_name_branch : 炎魂
         */

        private String game_id;
        /**
         * game_id and maiyou_gameid are both strings, so compare them with equals and parse them
         * before any numeric comparison.
         */
        private String maiyou_gameid;
        private String game_name;
        private String game_classify_type;
        /**
         * A double, 6.5 in the sample; arithmetic on it carries binary rounding, so format it for
         * display rather than printing the raw value.
         */
        private double discount;
        /**
         * A string flag, "1" in the sample, so test it with "1".equals(...) rather than ==.
         */
        private String is_comming_soon;
        /**
         * Typed Object because the sample value is null and no concrete type is fixed; check its
         * runtime type before casting.
         */
        private Object game_tag_text;
        private GameImageDTO game_image;
        /**
         * Null when unset, so check this object before reading any flag from it.
         */
        private GameTagsDTO game_tags;
        /**
         * In the sample, game_name is game_name_main followed by game_name_branch; nothing here
         * keeps the three in step, so update them together.
         */
        private String game_name_main;
        private String game_name_branch;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getIs_comming_soon() {
            return is_comming_soon;
        }

        public void setIs_comming_soon(String is_comming_soon) {
            this.is_comming_soon = is_comming_soon;
        }

        public Object getGame_tag_text() {
            return game_tag_text;
        }

        public void setGame_tag_text(Object game_tag_text) {
            this.game_tag_text = game_tag_text;
        }

        public GameImageDTO getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageDTO game_image) {
            this.game_image = game_image;
        }

        public GameTagsDTO getGame_tags() {
            return game_tags;
        }

        public void setGame_tags(GameTagsDTO game_tags) {
            this.game_tags = game_tags;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }

        /**
         * Two image strings, thumb and source, each null until set.
         */
        public static class GameImageDTO {

            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }

        /**
         * Keeps its flags as the strings "1" and "0", while GameSearchInfo.ListDTO keeps flags of
         * the same names as ints, so copying between them needs parsing.
         */
        public static class GameTagsDTO {
            /**
             * is_free_version : 1
             * is_premium_game : 0
             * is_special_server_game : 0
             */

            private String is_free_version;
            private String is_premium_game;
            private String is_special_server_game;

            public String getIs_premium_game() {
                return is_premium_game;
            }

            public void setIs_premium_game(String is_premium_game) {
                this.is_premium_game = is_premium_game;
            }

            public String getIs_special_server_game() {
                return is_special_server_game;
            }

            public void setIs_special_server_game(String is_special_server_game) {
                this.is_special_server_game = is_special_server_game;
            }

            public String getIs_free_version() {
                return is_free_version;
            }

            public void setIs_free_version(String is_free_version) {
                this.is_free_version = is_free_version;
            }
        }
    }
}
