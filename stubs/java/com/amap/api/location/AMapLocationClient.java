// Stand-in for AMap location (com.amap.api.location.AMapLocationClient), which needs the vendor's
// network service and a key. No position is known: each startLocation reports, on the main thread,
// one AMapLocation that carries an error code (no fix), unless a test has set a position.
//
// For tests only: AMapLocationClient.setTestLocation(latitude, longitude) makes every later
// startLocation report that position (errorCode 0); clearTestLocation() goes back to no fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile double[] testLocation;

    private final Context context;
    private AMapLocationListener locationListener;
    private AMapLocationClientOption locationOption;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** For tests only: the position every later startLocation reports. */
    public static void setTestLocation(double latitude, double longitude) {
        testLocation = new double[]{latitude, longitude};
    }

    /** For tests only: back to reporting no fix. */
    public static void clearTestLocation() {
        testLocation = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.locationListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.locationOption = option;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started || locationListener == null) {
                return;
            }
            double[] position = testLocation;
            AMapLocation location;
            if (position != null) {
                location = new AMapLocation(0, "success", position[0], position[1]);
            } else {
                location = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix", 0, 0);
            }
            if (locationOption == null || locationOption.isOnceLocation()) {
                started = false;
            }
            locationListener.onLocationChanged(location);
        });
    }

    public void onDestroy() {
        started = false;
        locationListener = null;
    }
}
