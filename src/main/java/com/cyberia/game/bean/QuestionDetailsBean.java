package com.cyberia.game.bean;

/**
 * One entry of the Android install FAQ (v3/base/game/getAndroidProblem returns a list).
 */
public class QuestionDetailsBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
