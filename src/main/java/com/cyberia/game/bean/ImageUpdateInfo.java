/*
 * Serializable holder of one string in field file, reached through getImage_info and
 * setImage_info; empty by default.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ImageUpdateInfo implements Serializable {
    private String file="";
    public String getImage_info() {
        return file;
    }

    public void setImage_info(String image_info) {
        this.file = image_info;
    }
}
