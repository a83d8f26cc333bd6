// Stand-in for AMap location (com.amap.api.location.AMapLocationClient), which needs the vendor's
// network service and a key. No position is known: each startLocation reports, on the main thread,
// one AMapLocation that carries an error code (no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener locationListener;
    private AMapLocationClientOption locationOption;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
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
            AMapLocation location = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix", 0, 0);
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
