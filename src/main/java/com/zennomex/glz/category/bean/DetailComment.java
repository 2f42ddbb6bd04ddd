/*
 * Pairs a list of Comment objects with two int sizes. The sizes default to 0 and are stored
 * separately, so nothing keeps them in step with the list length.
 */
package com.zennomex.glz.category.bean;

import java.util.List;

public class DetailComment {

    private int systemSize;
    private int totalSize;
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public int getSystemSize() {
        return systemSize;
    }

    public void setSystemSize(int systemSize) {
        this.systemSize = systemSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
