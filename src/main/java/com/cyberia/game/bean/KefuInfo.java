package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Customer-service page data (v3/base/kefu/index). v3/getWeixinServiceUrl answers with the same
 * bean and only url filled.
 */
public class KefuInfo {

    public String url;
    private String complaint_tel;
    private KefuInfoBean kefu_info;
    private CustomerServiceConfigBean customer_service_config;
    private List<FaqBean> faq;

    public String getComplaint_tel() {
        return complaint_tel;
    }

    public KefuInfoBean getKefu_info() {
        return kefu_info;
    }

    public CustomerServiceConfigBean getCustomer_service_config() {
        return customer_service_config;
    }

    public List<FaqBean> getFaq() {
        return faq;
    }

    public static class KefuInfoBean {

        private String online_time;
        private String wechat_public_number_title;

        public String getOnline_time() {
            return online_time;
        }

        public String getWechat_public_number_title() {
            return wechat_public_number_title;
        }
    }

    /**
     * status 1 = service on; connect_type 0 = default contact, 3 = open content as a URL, other
     * values open CustomActivity with content; wxofficial_type 1 with official_status 1/2 selects
     * the WeChat official account text.
     */
    public static class CustomerServiceConfigBean {

        private int status;
        private String online_time;
        private int connect_type;
        private String content;
        private int wxofficial_type;
        private int official_status;
        private String official_name;

        public int getStatus() {
            return status;
        }

        public String getOnline_time() {
            return online_time;
        }

        public int getConnect_type() {
            return connect_type;
        }

        public String getContent() {
            return content;
        }

        public int getWxofficial_type() {
            return wxofficial_type;
        }

        public int getOfficial_status() {
            return official_status;
        }

        public String getOfficial_name() {
            return official_name;
        }
    }

    /**
     * One FAQ group (text is its title, e.g. "会员问题"). Passed to IssueslistActivity as an Intent
     * extra, hence Serializable.
     */
    public static class FaqBean implements Serializable {

        private String text;
        private List<ItemsBean> items;

        public String getText() {
            return text;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One question (q) of the group with its answer (a), listed by IssuseAdapter.
         */
        public static class ItemsBean implements Serializable {

            private String q;
            private String a;

            public String getQ() {
                return q;
            }

            public String getA() {
                return a;
            }
        }
    }
}
