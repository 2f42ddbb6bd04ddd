/*
 * Holds one region of a region tree and carries it, children included, across Android Parcel
 * boundaries. The Parcel constructor reads the six strings and then the child list in the order
 * writeToParcel writes them. Each child is written and rebuilt through CREATOR, so a whole subtree
 * travels in one parcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** A region in the area tree. */
public class AreaInfo implements Parcelable {

    private String regionCode;
    private String regionName;
    private String parentRegionCode;
    private String quickIndex;
    private String countryCode;
    private String attribute1;
    /**
     * Holds nested regions of the same type. The setter stores the given list itself, so later
     * changes to that list show through getChildrenList.
     */
    private List<AreaInfo> childrenList;

    public AreaInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A Parcel has no field names, so
     * swapping two reads would put, for example, the region name into regionCode.
     */
    protected AreaInfo(Parcel in) {
        regionCode = in.readString();
        regionName = in.readString();
        parentRegionCode = in.readString();
        quickIndex = in.readString();
        countryCode = in.readString();
        attribute1 = in.readString();
        // Each child is rebuilt through CREATOR, which calls this constructor again, so nested
        // levels are read recursively.
        childrenList = in.createTypedArrayList(AreaInfo.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a parcel, and the Parcel constructor uses it to
     * rebuild each child.
     */
    public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
        @Override
        public AreaInfo createFromParcel(Parcel in) {
            return new AreaInfo(in);
        }

        @Override
        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionCode);
        dest.writeString(regionName);
        dest.writeString(parentRegionCode);
        dest.writeString(quickIndex);
        dest.writeString(countryCode);
        dest.writeString(attribute1);
        // Written last, to match the read of childrenList at the end of the Parcel constructor.
        dest.writeTypedList(childrenList);
    }


    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getParentRegionCode() {
        return parentRegionCode;
    }

    public void setParentRegionCode(String parentRegionCode) {
        this.parentRegionCode = parentRegionCode;
    }

    public String getQuickIndex() {
        return quickIndex;
    }

    public void setQuickIndex(String quickIndex) {
        this.quickIndex = quickIndex;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public List<AreaInfo> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<AreaInfo> childrenList) {
        this.childrenList = childrenList;
    }

}
