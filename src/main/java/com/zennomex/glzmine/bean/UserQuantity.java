/*
 * Carries seven integer counts that Gson fills from the response keys FAVSKU, FAVSHOP, WAIT_PAID,
 * WAIT_SHIP, TRADE_COMPLETED, SHIPPED and FOOTSTEP, alongside whatever Response itself holds. A
 * key missing from the payload leaves its field at 0, so a zero count and an absent key look the
 * same to callers. Each accessor only reads or writes its own field.
 */
package com.zennomex.glzmine.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

/**
 * 用户中心数量
 */
public class UserQuantity extends Response {
    @SerializedName("FAVSKU")
    private int favSkuQuantity;
    @SerializedName("FAVSHOP")
    private int favShopQuantity;
    @SerializedName("WAIT_PAID")
    private int waitPaidQuantity;
    @SerializedName("WAIT_SHIP")
    private int waitShipQuantity;
    @SerializedName("TRADE_COMPLETED")
    private int tradeCompletedQuantity;
    @SerializedName("SHIPPED")
    private int shippedQuantity;
    @SerializedName("FOOTSTEP")
    private int footstepQuantity;

    public int getFavSkuQuantity() {
        return favSkuQuantity;
    }

    public void setFavSkuQuantity(int favSkuQuantity) {
        this.favSkuQuantity = favSkuQuantity;
    }

    public int getFavShopQuantity() {
        return favShopQuantity;
    }

    public void setFavShopQuantity(int favShopQuantity) {
        this.favShopQuantity = favShopQuantity;
    }

    public int getWaitPaidQuantity() {
        return waitPaidQuantity;
    }

    public void setWaitPaidQuantity(int waitPaidQuantity) {
        this.waitPaidQuantity = waitPaidQuantity;
    }

    public void setWaitShipQuantity(int waitShipQuantity) {
        this.waitShipQuantity = waitShipQuantity;
    }

    public int getWaitShipQuantity() {
        return waitShipQuantity;
    }

    public int getTradeCompletedQuantity() {
        return tradeCompletedQuantity;
    }

    public void setTradeCompletedQuantity(int tradeCompletedQuantity) {
        this.tradeCompletedQuantity = tradeCompletedQuantity;
    }

    public int getShippedQuantity() {
        return shippedQuantity;
    }

    public void setShippedQuantity(int shippedQuantity) {
        this.shippedQuantity = shippedQuantity;
    }

    public int getFootstepQuantity() {
        return footstepQuantity;
    }

    public void setFootstepQuantity(int footstepQuantity) {
        this.footstepQuantity = footstepQuantity;
    }
}
