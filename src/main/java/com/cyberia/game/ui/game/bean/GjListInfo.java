package com.cyberia.game.ui.game.bean;

import java.util.List;

/**
 * A game's tool box (v3/base/CloudHangingUp/getGameToolBox).
 */
public class GjListInfo {

    private List<GongJuInfo> list;

    public List<GongJuInfo> getList() {
        return list;
    }
}
