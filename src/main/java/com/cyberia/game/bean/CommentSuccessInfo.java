/*
 * Wraps one comment_id string, empty by default, accessed through getId and setId.
 */
package com.cyberia.game.bean;

public class CommentSuccessInfo {
    private String comment_id = "";

    public String getId() {
        return comment_id;
    }

    public void setId(String id) {
        this.comment_id = id;
    }
}
