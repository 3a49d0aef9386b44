package com.cyberia.game.ui.manager.contract;

/**
 * A pay channel offered by the charge screen: channelId (2 = Alipay, 7 = WeChat ...), its name
 * and description, and channelExt, extra settings as a JSON text ("" when none).
 */
public class ChannelMessage {

    public int channelId;
    public String channelName;
    public String channelDes;
    public String channelExt;

    public ChannelMessage(int channelId, String channelName, String channelDes, String channelExt) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDes = channelDes;
        this.channelExt = channelExt;
    }
}
