package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home topics (专题) with their games (v3/base/game/getProjectGames).
 */
public class ProjectInfo {

    private List<ProjectListBean> project_list;

    public List<ProjectListBean> getProject_list() {
        return project_list;
    }

    /**
     * One topic. project_type picks its layout; project_location is the list position it is
     * shown at, trade_location where the trade block goes. Passed to ProjectListActivity as an
     * Intent extra, hence Serializable.
     */
    public static class ProjectListBean implements Serializable {

        private String project_title;
        private String project_desc;
        private String project_label;
        private String project_icon;
        private String project_banner;
        private String project_type;
        private int project_location;
        private int trade_location;
        private List<GameInfo.GameListBean> game_list;

        public String getProject_title() {
            return project_title;
        }

        public String getProject_desc() {
            return project_desc;
        }

        public String getProject_label() {
            return project_label;
        }

        public String getProject_icon() {
            return project_icon;
        }

        public String getProject_banner() {
            return project_banner;
        }

        public String getProject_type() {
            return project_type;
        }

        public int getProject_location() {
            return project_location;
        }

        public int getTrade_location() {
            return trade_location;
        }

        public List<GameInfo.GameListBean> getGame_list() {
            return game_list;
        }
    }
}
