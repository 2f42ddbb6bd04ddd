/*
 * Generic page wrapper on Response holding a typed list of records and an int total, each set
 * independently of the other.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

import java.util.List;

/**
 * Description :分页返回体，records 为当前页，total 为总条数
 */
public class RecordsNumResponse<T> extends Response {

    private List<T> records;
    /**
     * A primitive int, so it reads 0 when never set, unlike the boxed total in GenNumResponse.
     */
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
