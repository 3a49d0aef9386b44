/*
 * Holds one page of newly started games in three shapes: list, a sequence of ListFirstDTO sections
 * that each carry a group label, an optional time and their own ListDTO items, plus the flat
 * today_new_games and week_new_games lists. ListFirstDTO can only be built through its
 * three-argument constructor, which sets group, list and isToday at once. ListDTO has the same
 * per-game layout as NewGameReserveBean.GameListDTO but declares its own nested DTO classes and
 * types some fields differently, so the two are not interchangeable without copying. Paging values
 * sit in PaginatedDTO, and nothing here validates input or derives values beyond the two name
 * getters.
 */
package com.cyberia.game.bean;

import android.text.TextUtils;

import com.cyberia.game.ui.home.bean.HomeListItemBean;

import java.util.List;

/**
 * Top-level page holder; every field starts null and is filled only through its setters.
 */
public class NewGameStarterBean {

    private PaginatedDTO paginated;

    /**
     * Returns the stored list itself, not a copy; null until setToday_new_games is called.
     */
    public List<ListFirstDTO.ListDTO> getToday_new_games() {
        return today_new_games;
    }

    public void setToday_new_games(List<ListFirstDTO.ListDTO> today_new_games) {
        this.today_new_games = today_new_games;
    }

    public List<ListFirstDTO.ListDTO> getWeek_new_games() {
        return week_new_games;
    }

    public void setWeek_new_games(List<ListFirstDTO.ListDTO> week_new_games) {
        this.week_new_games = week_new_games;
    }

    /**
     * Flat per-day and per-week lists of ListDTO, held apart from the grouped list field; nothing
     * in this class fills one from the other.
     */
    private List<ListFirstDTO.ListDTO> today_new_games;
    private List<ListFirstDTO.ListDTO> week_new_games;

    /**
     * Grouped view in which each ListFirstDTO bundles one group label with its games.
     */
    private List<ListFirstDTO> list;

    public List<ListFirstDTO> getList() {
        return list;
    }

    public void setList(List<ListFirstDTO> list) {
        this.list = list;
    }

    public PaginatedDTO getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedDTO paginated) {
        this.paginated = paginated;
    }

    /**
     * One section of games under a label. Only the three-argument constructor is declared, so Java
     * supplies no no-argument constructor for this class.
     */
    public static class ListFirstDTO {
        /**
         * The = 0 initializer runs before any constructor body, and the only constructor then
         * overwrites it, so the value seen afterwards is always the isToday argument.
         */
        private int isToday =0;

        public int getIsToday() {
            return isToday;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        /**
         * Stores the given list by reference: after new ListFirstDTO("Today", games, 1), adding to
         * games also changes this section. time is not a parameter and stays null until setTime is
         * called.
         */
        public ListFirstDTO(String group, List<ListDTO> list,int isToday) {
            this.group = group;
            this.list = list;
            this.isToday = isToday;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;
        private String group;
        private List<ListDTO> list;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Per-game record for this page. It carries its own group string, separate from the
         * enclosing ListFirstDTO's group, and no code here links the two.
         */
        public static class ListDTO {

            private int is_trial_game;//0否 //1是
            private float discount;
            /**
             * Field types differ from the reserve bean's game record: use_type is a String here,
             * while comment_topic_id and package_name are Object, so callers reading package_name
             * must check or cast its runtime type.
             */
            private String use_type;
            private Object comment_topic_id;
            private String game_comment_num;
            private Object package_name;
            private String game_trade_num;
            private String vip_ios_url;
            /**
             * Boxed Booleans that are null when unset; unboxing null in a condition throws
             * NullPointerException.
             */
            private Boolean is_give_first_recharge;
            private Boolean has_voucher;
            private String group;

            public int getIs_trial_game() {
                return is_trial_game;
            }

            public void setIs_trial_game(int is_trial_game) {
                this.is_trial_game = is_trial_game;
            }

            /**
             * These fields use the nested classes declared inside ListDTO, not those of
             * NewGameReserveBean.GameListDTO, even though the shapes match.
             */
            private GameQqnumberDTO game_qqnumber;
            private GamaSizeDTO gama_size;
            public Boolean getIs_give_first_recharge() {
                return is_give_first_recharge;
            }

            public void setIs_give_first_recharge(Boolean is_give_first_recharge) {
                this.is_give_first_recharge = is_give_first_recharge;
            }
            public Boolean getHas_voucher() {
                return has_voucher;
            }

            public void setHas_voucher(Boolean has_voucher) {
                this.has_voucher = has_voucher;
            }

            private GamaUrlDTO gama_url;
            private String video_url;
            private String game_desc;
            private String banner_url;
            private String introduction;
            private String game_attribute;
            private String game_classify_type;
            private String game_download_num;

            private GameImageDTO game_image;
            private String game_name;
            private String game_species_type;
            private String screen_orientation;
            /**
             * Named start_time here, whereas the reserve bean's record uses starting_time; no code
             * here moves values between them.
             */
            private String start_time;
            private List<String> game_ur_list;
            private String cp_channel_id;
            private String cp_game_id;
            private Integer down_type;
            private String game_id;
            /**
             * Element type is left open; readers must cast each element.
             */
            private List<?> kaifu_list;
            private String label;
            private String maiyou_gameid;

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }
            private HomeListItemBean.GameTagsBean game_tags;

            public HomeListItemBean.GameTagsBean getGame_tags() {
                return game_tags;
            }

            public void setGame_tags(HomeListItemBean.GameTagsBean game_tags) {
                this.game_tags = game_tags;
            }

            /**
             * Uses game_name whenever game_name_main is null or empty: main null and name "Foo"
             * gives "Foo", while main "Foo Online" gives "Foo Online". The result is null when
             * both are unset.
             */
            public String getGame_name_main() {
                return TextUtils.isEmpty(game_name_main) ? game_name : game_name_main;
            }

            public void setGame_name_main(String game_name_main) {
                this.game_name_main = game_name_main;
            }

            private String game_name_main;

            public String getGame_name_branch() {
                // Null becomes ""; any other value gets two trailing spaces, so "S1" becomes "S1
                // " (four characters), one more space than the reserve bean's version. An empty
                // string is not treated as null and yields two spaces.
                return game_name_branch==null?"":game_name_branch+"  ";
            }

            public void setGame_name_branch(String game_name_branch) {
                this.game_name_branch = game_name_branch;
            }

            private String game_name_branch;

            public float getDiscount() {
                return discount;
            }

            /**
             * No range check; an unset discount reads as 0.0f.
             */
            public void setDiscount(float discount) {
                this.discount = discount;
            }

            public String getUse_type() {
                return use_type;
            }

            public void setUse_type(String use_type) {
                this.use_type = use_type;
            }

            public Object getComment_topic_id() {
                return comment_topic_id;
            }

            public void setComment_topic_id(Object comment_topic_id) {
                this.comment_topic_id = comment_topic_id;
            }

            public String getGame_comment_num() {
                return game_comment_num;
            }

            public void setGame_comment_num(String game_comment_num) {
                this.game_comment_num = game_comment_num;
            }

            public Object getPackage_name() {
                return package_name;
            }

            public void setPackage_name(Object package_name) {
                this.package_name = package_name;
            }

            public String getGame_trade_num() {
                return game_trade_num;
            }

            public void setGame_trade_num(String game_trade_num) {
                this.game_trade_num = game_trade_num;
            }

            public String getVip_ios_url() {
                return vip_ios_url;
            }

            public void setVip_ios_url(String vip_ios_url) {
                this.vip_ios_url = vip_ios_url;
            }

            public GameQqnumberDTO getGame_qqnumber() {
                return game_qqnumber;
            }

            public void setGame_qqnumber(GameQqnumberDTO game_qqnumber) {
                this.game_qqnumber = game_qqnumber;
            }

            public GamaSizeDTO getGama_size() {
                return gama_size;
            }

            public void setGama_size(GamaSizeDTO gama_size) {
                this.gama_size = gama_size;
            }

            public GamaUrlDTO getGama_url() {
                return gama_url;
            }

            public void setGama_url(GamaUrlDTO gama_url) {
                this.gama_url = gama_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getGame_desc() {
                return game_desc;
            }

            public void setGame_desc(String game_desc) {
                this.game_desc = game_desc;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getGame_attribute() {
                return game_attribute;
            }

            public void setGame_attribute(String game_attribute) {
                this.game_attribute = game_attribute;
            }

            public String getGame_classify_type() {
                return game_classify_type;
            }

            public void setGame_classify_type(String game_classify_type) {
                this.game_classify_type = game_classify_type;
            }

            public String getGame_download_num() {
                return game_download_num;
            }

            public void setGame_download_num(String game_download_num) {
                this.game_download_num = game_download_num;
            }

            public GameImageDTO getGame_image() {
                return game_image;
            }

            public void setGame_image(GameImageDTO game_image) {
                this.game_image = game_image;
            }

            public String getGame_name() {
                return game_name;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public String getGame_species_type() {
                return game_species_type;
            }

            public void setGame_species_type(String game_species_type) {
                this.game_species_type = game_species_type;
            }

            public String getScreen_orientation() {
                return screen_orientation;
            }

            public void setScreen_orientation(String screen_orientation) {
                this.screen_orientation = screen_orientation;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public List<String> getGame_ur_list() {
                return game_ur_list;
            }

            public void setGame_ur_list(List<String> game_ur_list) {
                this.game_ur_list = game_ur_list;
            }

            public String getCp_channel_id() {
                return cp_channel_id;
            }

            public void setCp_channel_id(String cp_channel_id) {
                this.cp_channel_id = cp_channel_id;
            }

            public String getCp_game_id() {
                return cp_game_id;
            }

            public void setCp_game_id(String cp_game_id) {
                this.cp_game_id = cp_game_id;
            }

            public Integer getDown_type() {
                return down_type;
            }

            public void setDown_type(Integer down_type) {
                this.down_type = down_type;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public List<?> getKaifu_list() {
                return kaifu_list;
            }

            public void setKaifu_list(List<?> kaifu_list) {
                this.kaifu_list = kaifu_list;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getMaiyou_gameid() {
                return maiyou_gameid;
            }

            public void setMaiyou_gameid(String maiyou_gameid) {
                this.maiyou_gameid = maiyou_gameid;
            }

            /**
             * Same three strings as the reserve bean's group-number holder but a separate class,
             * so an instance of one cannot be assigned to the other's field.
             */
            public static class GameQqnumberDTO {
                private String game_qunnum;
                private String game_qunnum_key;
                private String game_customernum;

                public String getGame_qunnum() {
                    return game_qunnum;
                }

                public void setGame_qunnum(String game_qunnum) {
                    this.game_qunnum = game_qunnum;
                }

                public String getGame_qunnum_key() {
                    return game_qunnum_key;
                }

                public void setGame_qunnum_key(String game_qunnum_key) {
                    this.game_qunnum_key = game_qunnum_key;
                }

                public String getGame_customernum() {
                    return game_customernum;
                }

                public void setGame_customernum(String game_customernum) {
                    this.game_customernum = game_customernum;
                }
            }

            /**
             * Per-platform sizes kept as text; no unit or format is checked.
             */
            public static class GamaSizeDTO {
                private String ios_size;
                private String android_size;

                public String getIos_size() {
                    return ios_size;
                }

                public void setIos_size(String ios_size) {
                    this.ios_size = ios_size;
                }

                public String getAndroid_size() {
                    return android_size;
                }

                public void setAndroid_size(String android_size) {
                    this.android_size = android_size;
                }
            }

            /**
             * Per-platform URLs; either may be null on its own.
             */
            public static class GamaUrlDTO {
                private String ios_url;
                private String android_url;

                public String getIos_url() {
                    return ios_url;
                }

                public void setIos_url(String ios_url) {
                    this.ios_url = ios_url;
                }

                public String getAndroid_url() {
                    return android_url;
                }

                public void setAndroid_url(String android_url) {
                    this.android_url = android_url;
                }
            }

            /**
             * Thumb and source image references with no logic between them.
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
        }
    }

    /**
     * Separate paging holder, not the same type as NewGameReserveBean.PaginatedDTO: total is a
     * String, and count and more are boxed Integers that read as null when unset.
     */
    public static class PaginatedDTO {
        private String total;
        private Integer count;
        private Integer more;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getMore() {
            return more;
        }

        public void setMore(Integer more) {
            this.more = more;
        }
    }
}
