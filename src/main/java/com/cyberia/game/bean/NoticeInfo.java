package com.cyberia.game.bean;

/**
 * Start-up notices (v3/base/common/notice): a public notice and a rejection notice (e.g. a
 * rejected trade or rebate). A part without content is not shown.
 */
public class NoticeInfo {

    private noticeDate notice;
    private rejectDate reject;

    public noticeDate getNotice() {
        return notice;
    }

    public rejectDate getReject() {
        return reject;
    }

    /**
     * type "1" is a text notice, "2" an image notice.
     */
    public static class noticeDate {

        private String type;
        private ContentBean content;
        private LinkInfoBean link_info;

        public String getType() {
            return type;
        }

        public ContentBean getContent() {
            return content;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }
    }

    public static class rejectDate {

        private ContentBean content;
        private LinkInfoBean link_info;

        public ContentBean getContent() {
            return content;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }
    }

    public static class ContentBean {

        private String title;
        private String desc;
        private String button;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getButton() {
            return button;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Where the notice button leads: link_route and its value (URL or id).
     */
    public static class LinkInfoBean {

        private String link_route;
        private String link_value;

        public String getLink_route() {
            return link_route;
        }

        public String getLink_value() {
            return link_value;
        }
    }
}
