/*
 * Holds one game's data for the classify list and banner: public string fields plus a discount, a
 * trial flag and a tags object. Most string getters turn null into an empty string, so the holders
 * that trim, split or display these values need no null checks of their own.
 */
package com.cyberia.game.ui.classfiy.bean;

import com.cyberia.game.ui.home.bean.HomeListItemBean;

public class GameInfoBean {
    /**
     * GameClassifyHolder shows a discount only strictly between 0 and 1, and GameSpeicalHolder
     * only when it is neither 0 nor 1. An unset value of 0 hides it in both.
     */
    public double discount;
    /**
     * These fields are public, so reading them directly skips the null-to-empty handling done by
     * the getters below.
     */
    public String game_id, game_name, icon, img, size, version, played_count, benefits, game_name_main, game_name_branch, game_status;
    /**
     * GameClassifyHolder compares this flag with 2 to choose between its trial-tag layout and its
     * two-benefit layout.
     */
    private int is_trial_game;
    private HomeListItemBean.GameTagsBean game_tags;

    /**
     * Unlike the other string getters, this one returns null unchanged.
     */
    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public int getIs_trial_game() {
        return is_trial_game;
    }

    public void setIs_trial_game(int is_trial_game) {
        this.is_trial_game = is_trial_game;
    }

    public HomeListItemBean.GameTagsBean getGame_tags() {
        return game_tags;
    }

    public void setGame_tags(HomeListItemBean.GameTagsBean game_tags) {
        this.game_tags = game_tags;
    }

    public String getImg() {
        return img==null?"":img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getGame_id() {
        return game_id==null?"":game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name==null?"":game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getIcon() {
        return icon==null?"":icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSize() {
        return size==null?"":size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * GameClassifyHolder trims and splits the result with no null check, which relies on the
     * empty-string fallback here.
     */
    public String getVersion() {
        return version==null?"":version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlayed_count() {
        return played_count==null?"":played_count;
    }

    public void setPlayed_count(String played_count) {
        this.played_count = played_count;
    }

    /**
     * Both holders split this on '+'; a null value reaches them as "", which splits into a single
     * empty part.
     */
    public String getBenefits() {
        return benefits==null?"":benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getGame_name_main() {
        return game_name_main==null?"":game_name_main;
    }

    public void setGame_name_main(String game_name_main) {
        this.game_name_main = game_name_main;
    }

    public String getGame_name_branch() {
        return game_name_branch==null?"":game_name_branch;
    }

    public void setGame_name_branch(String game_name_branch) {
        this.game_name_branch = game_name_branch;
    }
}
