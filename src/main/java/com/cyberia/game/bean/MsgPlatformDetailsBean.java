package com.cyberia.game.bean;

/**
 * A platform notice's detail (v3/user/platform_notice/getNoticeInfo); content is HTML and
 * notice_time unix seconds as text.
 */
public class MsgPlatformDetailsBean {

    private NoticeInfoDTO notice_info;

    public NoticeInfoDTO getNotice_info() {
        return notice_info;
    }

    public static class NoticeInfoDTO {

        private String title;
        private String content;
        private String notice_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNotice_time() {
            return notice_time;
        }
    }
}
