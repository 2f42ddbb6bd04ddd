/*
 * The outer fields have no getters: they are set only by the five-argument constructor, and the
 * no-argument constructor leaves all five null.
 */
package com.zennomex.glzbaselibrary.bean;

import java.util.List;

/**
 * Description :打开客服页时传给 H5 的参数
 */
public class CustomerInfo<T> {
    private String userName;
    private String uuid;
    /**
     * Generic T lets a caller attach whatever product object it needs; it is stored as given.
     */
    private T product;
    private InfoData infoData;
    private String accessToken;

    public CustomerInfo() {
    }

    public CustomerInfo(String userName, String uuid, T product, InfoData infoData, String accessToken) {
        this.userName = userName;
        this.uuid = uuid;
        this.product = product;
        this.infoData = infoData;
        this.accessToken = accessToken;
    }

    /**
     * platformOrderCode holds a list of order codes and has a getter and setter, unlike the outer
     * fields.
     */
    public static class InfoData {
        private List<String> platformOrderCode;

        public List<String> getPlatformOrderCode() {
            return platformOrderCode;
        }

        public void setPlatformOrderCode(List<String> platformOrderCode) {
            this.platformOrderCode = platformOrderCode;
        }
    }
}
