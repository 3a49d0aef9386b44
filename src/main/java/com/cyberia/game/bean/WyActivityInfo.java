package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * The home pop-up activity (v3/movable/popup/popup). jump_type "1" opens the game jump_value,
 * "2" a web page; verify_login "2" lets guests open it. Serializable because it is kept in the
 * shared-object store.
 */
public class WyActivityInfo implements Serializable {

    private String id;
    private String image;
    private String thumb_images;
    private String jump_type;
    private String jump_value;
    private String verify_login;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getThumb_images() {
        return thumb_images;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getVerify_login() {
        return verify_login;
    }
}
