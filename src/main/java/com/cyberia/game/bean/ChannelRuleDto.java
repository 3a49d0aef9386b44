package com.cyberia.game.bean;

/**
 * A channel rule (v4/channel_rule, channel_rule_batch): a feature code and its switch, "1" = on.
 * The home page also builds entries in code with a local icon resource.
 */
public class ChannelRuleDto {

    private String code;
    private String title;
    private int icon;
    private String desc;
    private String kfUrl;
    private String status;

    public ChannelRuleDto(String code, String title, int icon, String desc, String kfUrl) {
        this.code = code;
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.kfUrl = kfUrl;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getKfUrl() {
        return kfUrl;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ChannelRuleDto{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", kfUrl='" + kfUrl + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
