/*
 * Carries one product of an activity area and implements Parcelable so Android can pass it between
 * components. The Parcel constructor reads the fifteen fields in the same fixed order that
 * writeToParcel writes them. CREATOR is what Android calls to rebuild single instances and arrays.
 * The only constructor takes a Parcel, so there is no no-argument constructor. The remaining
 * methods are plain getters and setters.
 */
package com.zennomex.glzhome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GlzActivityAreaProductVOS implements Parcelable {
    private String platformProductCode;
    /**
     * Prices are doubles and go through writeDouble/readDouble, so they keep full double precision
     * across the parcel.
     */
    private double displayPrice;
    private int selfSalesFlag;
    private String title;
    private String imageUrl;
    private int totalStock;
    private int totalRecvCount;
    private String lowSkuCode;
    private double lowSkuPrice;
    private String preHeatStartDate;
    private String activityStartDate;
    private String activityEndDate;
    private List<SkuList> skuList;
    private long score;
    private int stockFlag;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later read onto the wrong value or type. Being protected, it is reached through
     * CREATOR or a subclass.
     */
    protected GlzActivityAreaProductVOS(Parcel in) {
        platformProductCode = in.readString();
        displayPrice = in.readDouble();
        selfSalesFlag = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        totalStock = in.readInt();
        totalRecvCount = in.readInt();
        lowSkuCode = in.readString();
        lowSkuPrice = in.readDouble();
        preHeatStartDate = in.readString();
        activityStartDate = in.readString();
        activityEndDate = in.readString();
        // Rebuilds the list with SkuList.CREATOR. When writeTypedList was given null, it writes a
        // length of -1, and createTypedArrayList then returns null, so a null skuList survives the
        // round trip.
        skuList = in.createTypedArrayList(SkuList.CREATOR);
        score = in.readLong();
        stockFlag = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back. Any new field must be
     * appended here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformProductCode);
        dest.writeDouble(displayPrice);
        dest.writeInt(selfSalesFlag);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(totalStock);
        dest.writeInt(totalRecvCount);
        dest.writeString(lowSkuCode);
        dest.writeDouble(lowSkuPrice);
        dest.writeString(preHeatStartDate);
        dest.writeString(activityStartDate);
        dest.writeString(activityEndDate);
        dest.writeTypedList(skuList);
        dest.writeLong(score);
        dest.writeInt(stockFlag);
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR, so it must stay public, static and
     * named this way for unparceling to work.
     */
    public static final Creator<GlzActivityAreaProductVOS> CREATOR = new Creator<GlzActivityAreaProductVOS>() {
        @Override
        public GlzActivityAreaProductVOS createFromParcel(Parcel in) {
            return new GlzActivityAreaProductVOS(in);
        }

        @Override
        public GlzActivityAreaProductVOS[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable machinery then
            // fills.
            return new GlzActivityAreaProductVOS[size];
        }
    };

    public void setPlatformProductCode(String platformProductCode) {
        this.platformProductCode = platformProductCode;
    }

    public String getPlatformProductCode() {
        return platformProductCode;
    }

    public void setDisplayPrice(double displayPrice) {
        this.displayPrice = displayPrice;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public void setSelfSalesFlag(int selfSalesFlag) {
        this.selfSalesFlag = selfSalesFlag;
    }

    public int getSelfSalesFlag() {
        return selfSalesFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalRecvCount(int totalRecvCount) {
        this.totalRecvCount = totalRecvCount;
    }

    public int getTotalRecvCount() {
        return totalRecvCount;
    }

    public void setLowSkuCode(String lowSkuCode) {
        this.lowSkuCode = lowSkuCode;
    }

    public String getLowSkuCode() {
        return lowSkuCode;
    }

    public void setLowSkuPrice(Double lowSkuPrice) {
        this.lowSkuPrice = lowSkuPrice;
    }

    public double getLowSkuPrice() {
        return lowSkuPrice;
    }

    public void setPreHeatStartDate(String preHeatStartDate) {
        this.preHeatStartDate = preHeatStartDate;
    }

    public String getPreHeatStartDate() {
        return preHeatStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setSkuList(List<SkuList> skuList) {
        this.skuList = skuList;
    }

    public List<SkuList> getSkuList() {
        return skuList;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getScore() {
        return score;
    }

    public void setStockFlag(int stockFlag) {
        this.stockFlag = stockFlag;
    }

    public int getStockFlag() {
        return stockFlag;
    }


}
