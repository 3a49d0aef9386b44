package com.cyberia.game.bean;

/**
 * A grid cell of Game9917Adapter: a name and its icon (an image address).
 */
public class Model {

    public String iconRes;
    private String name;

    public String getName() {
        return name;
    }
}
