/*
 * Serializable model for one category tag: an icon URL, an id and a display name. The id and name
 * getters turn null into an empty string, while the icon is read and written through getTagimg and
 * setTagimg, which map to the field image.
 */
package com.cyberia.game.ui.home.bean;

import java.io.Serializable;

public class HomeItemizeBean implements Serializable {

    /**
     * 标签图标
     */
    private String image;
    /**
     * 标签id
     */
    private String id;
    /**
     * 标签名字
     */
    private String tagname;


    /**
     * 获取 标签图标
     */
    public String getTagimg() {
        return image;
    }

    /**
     * 设置 标签图标
     */
    public void setTagimg(String tagimg) {
        this.image = tagimg;
    }

    /**
     * 获取 标签id
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * 设置 标签id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取 标签名字
     */
    public String getTagname() {
        return tagname == null ? "" : tagname;
    }

    /**
     * 设置 标签名字
     */
    public void setTagname(String tagname) {
        this.tagname = tagname;
    }


}
