// Stand-in for the Tencent location SDK: there is no positioning device; a single-fix request is answered with the
// place of StubLocationSetting, delivered with ERROR_OK on the given Looper unless removeUpdates came first.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Every request is accepted and answered once with a fixed place. The consent flag and the
 * coordinate type are stored but never read, whereas the real SDK locates the device and can
 * report error codes.
 */
public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private final Set<TencentLocationListener> pending = new HashSet<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** Returns 0: the request was accepted. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        final TencentLocation location = new Fix(StubLocationSetting.latitude(), StubLocationSetting.longitude(),
                StubLocationSetting.cityCode(), StubLocationSetting.province());
        synchronized (pending) {
            pending.add(listener);
        }
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            synchronized (pending) {
                if (!pending.remove(listener)) {
                    return;
                }
            }
            listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (pending) {
            pending.remove(listener);
        }
    }

    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String cityCode;
        private final String province;

        Fix(double latitude, double longitude, String cityCode, String province) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityCode = cityCode;
            this.province = province;
        }

        @Override
        public String getProvider() {
            return "network";
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            // Accuracy is always 30 metres and the provider is always "network", not values
            // measured for the fix.
            return 30f;
        }

        @Override
        public String getCityCode() {
            return cityCode;
        }

        @Override
        public String getProvince() {
            return province;
        }
    }
}
