package com.zennomex.locationbridge;

/**
 * A location source (one map vendor's SDK); LocationFactory hands one out by type.
 */
public interface ILocation {

    void setLocationListener(LocationListener listener);

    void startLocation();

    void stopLocation();
}
