package com.zennomex.pushlibrary;

import android.app.Application;

/**
 * One push channel (vendor SDK). HPushClient picks the channel for the device.
 */
public interface IPush {

    void init(Application application);

    /**
     * The token that the backend needs to reach this device, or null while there is none.
     */
    String getPushToken();

    void logout();

    /**
     * Clears the app's badge and notifications.
     */
    void clear();

    String getPushName();
}
