/*
 * Models the older home page reply as a tree of read-only beans: a banner block with its rotation
 * entries, then an ordered list of sections. Each section names its kind in type and carries that
 * kind's game list. Readers walk list in order, switch on each section's type and read the one
 * matching list, and the other lists of that section stay null when the reply leaves them out.
 * Image, size and URL data reuse the nested types of GameInfo.GameListBean, so the same shapes
 * appear across the home, gift and openings beans.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * The older home page (v3/base/newindex/getHomeGameList): a banner block and a list of sections.
 * Each section (ListBeanX, modelled on ui.main.activity.pay.bean.HomeListBean01) carries the game
 * list of its kind; the nested *listBean classes follow HomeListBean01.ProjectGameslistBean and
 * keep the members the home adapters read.
 */
public class HomeListBean {

    /**
     * Null when the reply has no banner block; banner and sections are separate fields, so either
     * may be missing without affecting the other.
     */
    private BannerBean banner;
    /**
     * A list keeps the order of the reply's array, so section order comes from the server.
     */
    private List<ListBeanX> list;

    /**
     * Returns the stored object itself, so changes a caller makes to it show in this bean.
     */
    public BannerBean getBanner() {
        return banner;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Wraps the rotation banners in one more level, matching the reply's banner.banner_list
     * nesting.
     */
    public static class BannerBean {

        /**
         * Null when the block has no banner_list key; an empty array gives an empty list.
         */
        private List<BannerListBean> banner_list;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        /**
         * A rotation banner. url_type "game" shows the attached game (gameinfo).
         */
        public static class BannerListBean {

            private String img;
            private String url_type;
            /**
             * Filled for url_type "game"; for other types it may be null, so check it before
             * reading the game.
             */
            private GameInfo.GameListBean gameinfo;

            public String getImg() {
                return img;
            }

            public String getUrl_type() {
                return url_type;
            }

            public GameInfo.GameListBean getGameinfo() {
                return gameinfo;
            }
        }
    }

    /**
     * One home section; type says which of the lists is filled.
     */
    public static class ListBeanX {

        private String title;
        /**
         * Kept as text; compare it with equals rather than ==, since two equal strings from a
         * parsed reply need not be the same object.
         */
        private String type;
        /**
         * Of the eight lists only the one named by type is expected; a missing list arrives as
         * null, not empty, so readers guard each one before iterating.
         */
        private List<ProjectGameslistBean> projectGameslist;
        private List<RecommendGameslistBean> recommendGameslist;
        private List<ReserverGameslistBean> reserverGameslist;
        private List<StartingGameslistBean> startingGameslist;
        private List<VideoListlistBean> videoListlist;
        private List<YouLikeGameslistBean> youLikeGameslist;
        private List<HotCategorylistBean> hotCategorylist;
        private List<DiycategorylistBean> diycategorylist;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<ProjectGameslistBean> getProjectGameslist() {
            return projectGameslist;
        }

        public List<RecommendGameslistBean> getRecommendGameslist() {
            return recommendGameslist;
        }

        public List<ReserverGameslistBean> getReserverGameslist() {
            return reserverGameslist;
        }

        public List<StartingGameslistBean> getStartingGameslist() {
            return startingGameslist;
        }

        public List<VideoListlistBean> getVideoListlist() {
            return videoListlist;
        }

        public List<YouLikeGameslistBean> getYouLikeGameslist() {
            return youLikeGameslist;
        }

        public List<HotCategorylistBean> getHotCategorylist() {
            return hotCategorylist;
        }

        public List<DiycategorylistBean> getDiycategorylist() {
            return diycategorylist;
        }

        /**
         * The leanest game row: id, name, kind and picture only, with no discount or branch name.
         */
        public static class ProjectGameslistBean {

            /**
             * Game ids are text in every row type here, compared and passed on as strings.
             */
            private String game_id;
            private String game_name;
            /**
             * Kind of game as text; each row type carries it alongside its id.
             */
            private String game_classify_type;
            private GameInfo.GameListBean.GameImageBean game_image;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }
        }

        /**
         * discount is a decimal as text ("0.5" = 5折, "1" = none).
         */
        public static class RecommendGameslistBean {

            private String game_id;
            private String game_name;
            private String game_name_main;
            private String game_name_branch;
            private String game_classify_type;
            /**
             * To show it as 折, multiply by ten: "0.5" parses to 0.5, and times 10 that is 5; "1"
             * gives 10, which the comment above treats as no discount.
             */
            private String discount;
            private GameInfo.GameListBean.GameImageBean game_image;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_name_branch() {
                return game_name_branch;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public String getDiscount() {
                return discount;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }
        }

        /**
         * A game open for reservation. starting_time is unix seconds as text; is_reserve is 1 when
         * the user has reserved it.
         */
        public static class ReserverGameslistBean {

            private String game_id;
            /**
             * Kept apart from game_id; code that needs an id must pick the right one of the two.
             */
            private String maiyou_gameid;
            private String game_name;
            private String game_name_main;
            private String game_classify_type;
            /**
             * Parse to long and multiply by 1000 for Java millisecond time: "3600" becomes
             * 3,600,000 ms.
             */
            private String starting_time;
            private String video_img_url;
            /**
             * An int, not a boolean: 1 means reserved, and 0 is both the not-reserved value and
             * what a missing key leaves.
             */
            private int is_reserve;
            private GameInfo.GameListBean.GameImageBean game_image;

            public String getGame_id() {
                return game_id;
            }

            public String getMaiyou_gameid() {
                return maiyou_gameid;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public String getStarting_time() {
                return starting_time;
            }

            public String getVideo_img_url() {
                return video_img_url;
            }

            /**
             * Named like a boolean getter but returns the int flag, so test it with == 1.
             */
            public int isIs_reserve() {
                return is_reserve;
            }

            /**
             * The only setter in the file, so a row already held in a list can change its reserved
             * state without a new reply.
             */
            public void setIs_reserve(int is_reserve) {
                this.is_reserve = is_reserve;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }
        }

        /**
         * A game starting today; game_ur_list holds its picture URLs.
         */
        public static class StartingGameslistBean {

            private String game_id;
            private String game_name;
            private String game_name_main;
            private String game_classify_type;
            private String starting_time;
            /**
             * Picture URLs as plain strings, not image beans; the list may be null or empty, so
             * check it before taking an element.
             */
            private List<String> game_ur_list;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public String getStarting_time() {
                return starting_time;
            }

            public List<String> getGame_ur_list() {
                return game_ur_list;
            }
        }

        /**
         * Video row: a video URL, a video image URL, the game image and its size data.
         */
        public static class VideoListlistBean {

            private String game_id;
            private String game_name;
            private String game_name_main;
            private String game_name_branch;
            private String game_classify_type;
            private String video_url;
            private String video_img_url;
            private GameInfo.GameListBean.GameImageBean game_image;
            /**
             * Size data uses GameInfo.GameListBean.GamaSizeBean, the same type as the KFInfo
             * openings rows.
             */
            private GameInfo.GameListBean.GamaSizeBean gama_size;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_name_branch() {
                return game_name_branch;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getVideo_img_url() {
                return video_img_url;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }

            public GameInfo.GameListBean.GamaSizeBean getGama_size() {
                return gama_size;
            }
        }

        /**
         * Like StartingGameslistBean it lists pictures as URL strings, but it has no start time
         * and adds the branch name.
         */
        public static class YouLikeGameslistBean {

            private String game_id;
            private String game_name;
            private String game_name_main;
            private String game_name_branch;
            private String game_classify_type;
            private List<String> game_ur_list;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_name_branch() {
                return game_name_branch;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public List<String> getGame_ur_list() {
                return game_ur_list;
            }
        }

        /**
         * Holds only a category name with no id, so a row identifies its category by that name
         * alone.
         */
        public static class HotCategorylistBean {

            private String game_classify_name;

            public String getGame_classify_name() {
                return game_classify_name;
            }
        }

        /**
         * game_desc holds "+"-separated selling points.
         */
        public static class DiycategorylistBean {

            private String game_id;
            private String game_name;
            private String game_name_main;
            private String game_name_branch;
            private String game_classify_type;
            /**
             * Split on "+" to get the points: "a+b+c" gives three. Because String.split takes a
             * regex, the plus must be escaped as "\\+".
             */
            private String game_desc;
            private GameInfo.GameListBean.GameImageBean game_image;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_name_main() {
                return game_name_main;
            }

            public String getGame_name_branch() {
                return game_name_branch;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public String getGame_desc() {
                return game_desc;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }
        }
    }
}
