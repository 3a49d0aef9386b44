/*
 * Holds one bd_vid string, null until set, behind a plain getter and setter.
 */
package com.cyberia.game.bean;

public class BdVidJsonBean {

    private String bd_vid;

    public String getBd_vid() {
        return bd_vid;
    }

    public void setBd_vid(String bd_vid) {
        this.bd_vid = bd_vid;
    }
}
