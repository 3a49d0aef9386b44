package com.cyberia.game.bean;

import java.util.List;

/**
 * Gift centre: games that have gift packs (v3/getGifts), one page.
 */
public class GiftCenterInfoBean {

    private List<ListDTO> list;
    private PaginatedBean paginated;

    public List<ListDTO> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * A game with gift packs; packs_count is the number of packs as text.
     */
    public static class ListDTO {

        private String game_id;
        private String game_img;
        private String game_name_main;
        private String game_name_branch;
        private String packs_count;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public String getPacks_count() {
            return packs_count;
        }
    }
}
