package com.cyberia.game.ui.game.bean;

import java.util.List;

/**
 * Games that can be hung up in the cloud (v3/base/CloudHangingUp/getCloudHangingUpGames), one
 * page; handed to SearchGameCallBack.callGameList.
 */
public class GameListInfo {

    private List<GameInfo> list;

    public List<GameInfo> getList() {
        return list;
    }
}
