package com.zennomex.locationbridge;

/**
 * onLocation gets each fix. Implementations receive errorInfo as a text description of the
 * reported error.
 */
public interface LocationListener {
    void onLocation(LocationInfo locationInfo);

    void onError(String errorInfo);
}
