/*
 * Carries one sku's code, activity price, stock and limit values and makes them Android
 * Parcelable, so instances can be passed inside a Parcel. writeToParcel writes the seven fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. The two must stay in step because a Parcel stores values by position, not by name.
 */
package com.zennomex.glzhome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuList implements Parcelable {

    /**
     * Reads a string, a double, three ints, then two strings, mirroring writeToParcel. Any new
     * field must be read here at the same position it is written, or every later value comes from
     * the wrong bytes. This is the class's only constructor, so there is no no-argument
     * constructor, and instances come from a Parcel or a subclass.
     */
    protected SkuList(Parcel in) {
        platformSkuCode = in.readString();
        activityPrice = in.readDouble();
        activityStock = in.readInt();
        recvCount = in.readInt();
        eachLimitQuantity = in.readInt();
        // depositPrice and balancetPrice use readString and writeString, which carry null as well
        // as text. activityPrice is a primitive double, so it always has a value.
        depositPrice = in.readString();
        balancetPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformSkuCode);
        dest.writeDouble(activityPrice);
        dest.writeInt(activityStock);
        dest.writeInt(recvCount);
        dest.writeInt(eachLimitQuantity);
        dest.writeString(depositPrice);
        dest.writeString(balancetPrice);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only allocates
     * an array of the given size with every slot null.
     */
    public static final Creator<SkuList> CREATOR = new Creator<SkuList>() {
        @Override
        public SkuList createFromParcel(Parcel in) {
            return new SkuList(in);
        }

        @Override
        public SkuList[] newArray(int size) {
            return new SkuList[size];
        }
    };

    public void setPlatformSkuCode(String platformSkuCode) {
        this.platformSkuCode = platformSkuCode;
    }
    public String getPlatformSkuCode() {
        return platformSkuCode;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }
    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }
    public int getActivityStock() {
        return activityStock;
    }

    public void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }
    public int getRecvCount() {
        return recvCount;
    }

    public void setEachLimitQuantity(int eachLimitQuantity) {
        this.eachLimitQuantity = eachLimitQuantity;
    }
    public int getEachLimitQuantity() {
        return eachLimitQuantity;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }
    public String getDepositPrice() {
        return depositPrice;
    }

    public void setBalancetPrice(String balancetPrice) {
        this.balancetPrice = balancetPrice;
    }
    public String getBalancetPrice() {
        return balancetPrice;
    }


    private String platformSkuCode;   // string
    private double activityPrice;     // double 活动价
    private int activityStock;        // integer 活动库存
    private int recvCount;        // integer
    private int eachLimitQuantity;    //每个sku限购数量
    private String depositPrice;   // string 定金
    private String balancetPrice;   // string 尾款

}
