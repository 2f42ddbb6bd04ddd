package com.zennomex.locationbridge;

/**
 * Implementations receive errorInfo as a text description of the reported error.
 */
public interface LocationListener {
    void onError(String errorInfo);
}
