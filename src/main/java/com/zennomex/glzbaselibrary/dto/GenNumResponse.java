/*
 * Generic page wrapper on Response with a typed list and a total; nothing here ties totalElements
 * to the size of content.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

import java.util.List;

/**
 * Description :分页返回体，content 为当前页，totalElements 为总条数
 */
public class GenNumResponse<T> extends Response {

    private List<T> content;
    /**
     * A boxed Integer, so it is null when never set, and unboxing that into an int throws
     * NullPointerException.
     */
    private Integer totalElements;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }
}
