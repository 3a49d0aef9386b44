package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * The paging block of list replies: more is 1 while another page exists; total is the item count
 * as text. Serializable because GameInfo holds one.
 */
public class PaginatedBean implements Serializable {

    private int more;
    private String total;

    public int getMore() {
        return more;
    }

    public String getTotal() {
        return total;
    }
}
