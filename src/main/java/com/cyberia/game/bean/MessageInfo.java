/*
 * Wraps one page of the inbox reply: a list of messages or of platform notices, plus the paging
 * block. Each item is a plain holder whose field names are the reply's keys. A list or field that
 * the reply does not carry stays null, so readers must null-check before use.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * One page of messages: the message list (v3/user/message/getMessageList) or the platform notice
 * list (v3/user/platform_notice/getNoticeList).
 */
public class MessageInfo {

    /**
     * Only a message-list reply fills this; it stays null for a notice reply.
     */
    private List<MessageListBean> message_list;
    /**
     * Only a notice-list reply fills this; it stays null for a message reply.
     */
    private List<NoticeListDTO> notice_list;
    /**
     * Check getMore() here before a load-more asks for the next page.
     */
    private PaginatedBean paginated;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public List<NoticeListDTO> getNotice_list() {
        return notice_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One message. read_tag "1" = read; message_time is unix seconds as text; message_type,
     * link_route/link_value and message_params decide what a tap does.
     */
    public static class MessageListBean {

        private String message_id;
        private String message_type;
        private String title;
        private String content;
        /**
         * Parse this as a long and multiply by 1000 to get milliseconds; for example, "60" gives
         * 60000.
         */
        private String message_time;
        private String message_params;
        private String link_route;
        private String link_value;
        private String read_tag;

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessage_params() {
            return message_params;
        }

        public String getLink_route() {
            return link_route;
        }

        public String getLink_value() {
            return link_value;
        }

        public String getRead_tag() {
            return read_tag;
        }

        /**
         * This is the only setter in the class. It lets the client change read_tag on an item it
         * already holds, for instance to "1", so a redrawn row shows as read without reloading the
         * page.
         */
        public void setRead_tag(String read_tag) {
            this.read_tag = read_tag;
        }
    }

    /**
     * One platform notice. read_tag "1" = read; notice_time is shown as sent.
     */
    public static class NoticeListDTO {

        private String notice_id;
        private String title;
        private String desc;
        private String cover_img;
        private String notice_time;
        private String read_tag;

        public String getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getNotice_time() {
            return notice_time;
        }

        public String getRead_tag() {
            return read_tag;
        }
    }
}
