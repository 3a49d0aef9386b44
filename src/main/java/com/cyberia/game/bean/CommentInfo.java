package com.cyberia.game.bean;

import java.util.List;

/**
 * One page of comments (comment lists of a game, "my comments").
 */
public class CommentInfo {

    private List<CommentDetailBean> comment_list;
    private PaginatedBean paginated;

    public List<CommentDetailBean> getComment_list() {
        return comment_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }
}
