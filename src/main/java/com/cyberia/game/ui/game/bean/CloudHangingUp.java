package com.cyberia.game.ui.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud hang-up (云挂机) block of a game's detail: the tags it adds and the number shown on its
 * tab. Serializable because GameDetailInfo holds it.
 */
public class CloudHangingUp implements Serializable {

    private String num;
    private List<GameClassify> list;

    public String getNum() {
        return num;
    }

    public List<GameClassify> getList() {
        return list;
    }
}
