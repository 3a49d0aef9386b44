/*
 * Models a game's activity groups, each holding a list of articles. Both levels carry a rebate
 * flag and a name or title setter, so an entry built in code can sit in the same list as parsed
 * ones and still be told apart. Ids come only from the reply.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * A game's activity groups (v3/articleGroups), each with its articles. The screens put a
 * "货币返利" group of their own in front, built in code and marked with rebate = true.
 */
public class RebateListBean {

    private List<GroupsDTO> groups;

    public List<GroupsDTO> getGroups() {
        return groups;
    }

    public static class GroupsDTO {

        private String id;
        private String name;
        /**
         * A boolean field defaults to false, so a group that nothing sets stays non-rebate;
         * setRebate(true) is what marks the group built in code.
         */
        private boolean rebate;
        private List<ArticlesDTO> articles;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isRebate() {
            return rebate;
        }

        public void setRebate(boolean rebate) {
            this.rebate = rebate;
        }

        public List<ArticlesDTO> getArticles() {
            return articles;
        }

        public static class ArticlesDTO {

            private String news_id;
            private String news_title;
            /**
             * The same default-false rule holds per article; setNews_title and setRebate let a
             * code-built article join a parsed group's list.
             */
            private boolean rebate;

            public String getNews_id() {
                return news_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public boolean isRebate() {
                return rebate;
            }

            public void setRebate(boolean rebate) {
                this.rebate = rebate;
            }
        }
    }
}
