/*
 * A row of the local message table, with a getter and setter for every column and a six-argument
 * constructor that fills them all at once. id is a boxed Long, so unlike a long it can hold null.
 */
package com.cyberia.game.bean;

/**
 * A locally stored message (greenDAO table EXCEPTION_MODEL, see ExceptionModelDao). type
 * "game", "news" or "local" says what model_id points to.
 */
public class ExceptionModel {

    private Long id;
    private String model_id;
    private String type;
    private String title;
    private String gameUrl;
    /**
     * Kept as text; no format is enforced here.
     */
    private String time;

    public ExceptionModel() {
    }

    /**
     * Each argument goes into the field of the same name, unchecked.
     */
    public ExceptionModel(Long id, String model_id, String type, String title, String gameUrl, String time) {
        this.id = id;
        this.model_id = model_id;
        this.type = type;
        this.title = title;
        this.gameUrl = gameUrl;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Quotes each string field but not id, so a null title prints as 'null' in quotes while a null
     * id prints as null.
     */
    @Override
    public String toString() {
        return "ExceptionModel{" +
                "id=" + id +
                ", model_id='" + model_id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", gameUrl='" + gameUrl + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
