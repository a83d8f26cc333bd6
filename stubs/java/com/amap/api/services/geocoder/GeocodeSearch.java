// Stand-in for AMap reverse geocoding (com.amap.api.services.geocoder.GeocodeSearch), which needs the
// vendor's network service and a key. A lookup is answered on the main thread: with no address
// found (code AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR, result null), unless a test set one.
//
// For tests only: GeocodeSearch.setTestAddress(address) makes every later lookup answer that
// address with code 1000; setTestAddress(null) goes back to no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static volatile RegeocodeAddress testAddress;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    /** For tests only: the address every later lookup answers, or null for none. */
    public static void setTestAddress(RegeocodeAddress address) {
        testAddress = address;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress address = testAddress;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (address != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
            } else {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
