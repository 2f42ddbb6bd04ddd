/*
 * Generic wrapper adding a typed list and an int count to Response; count is stored apart from
 * data, and nothing here keeps the two in step.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

import java.util.List;

/**
 * Description :列表返回体，data 为当前页，count 为总条数
 */
public class GenListResponse<T> extends Response {

    private List<T> data;
    private int count;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
