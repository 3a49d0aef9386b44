package com.cyberia.game.bean;

/**
 * Data of v3/base/comment/add. The client only checks the envelope status, so no field is read.
 */
public class CommentResultInfo {
}
