package com.cyberia.game.bean;

import java.util.List;

/**
 * The replies of one comment (v3/base/comment/getCommentListForComment).
 */
public class ReplyDetailInfo {

    private List<ReplyDetailBean> comment_list;

    public List<ReplyDetailBean> getComment_list() {
        return comment_list;
    }
}
