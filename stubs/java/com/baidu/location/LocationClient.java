// Stand-in for Baidu location SDK LocationClient (not served): locates with Android's
// LocationManager (last known fix, then updates) and hands each fix, with the address that
// android.location.Geocoder gives for it, to the registered listeners on the main thread.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
            if (mOption.mScanSpan < 1000) {
                stop();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || mStarted) {
            return;
        }
        mStarted = true;
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps && mOption.mLocationMode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mOption.mLocationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(best);
            }
            for (String provider : providers) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, Math.max(1000, mOption.mScanSpan), 0, mLocationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            mStarted = false;
        }
    }

    public void stop() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mLocationListener);
        }
        mStarted = false;
    }

    private void deliver(Location location) {
        if (mOption.mEnableSimulateGps && location.isFromMockProvider()) {
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        new Thread(() -> {
            BDLocation result = geocode(lat, lng);
            mMainHandler.post(() -> {
                for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) {
                    l.onReceiveLocation(result);
                }
            });
        }).start();
    }

    /**
     * Unlike the Baidu SDK, which resolves addresses through its own service, this stub asks the
     * platform Geocoder for one match. Without a Geocoder, with no match, or on any exception,
     * every address part and the description stay empty strings.
     */
    private BDLocation geocode(double lat, double lng) {
        String country = "", province = "", city = "", district = "", street = "", number = "", line = "", describe = "";
        try {
            if (Geocoder.isPresent()) {
                List<android.location.Address> found = new Geocoder(mContext).getFromLocation(lat, lng, 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address a = found.get(0);
                    country = orEmpty(a.getCountryName());
                    province = orEmpty(a.getAdminArea());
                    city = orEmpty(a.getLocality());
                    district = orEmpty(a.getSubLocality());
                    street = orEmpty(a.getThoroughfare());
                    number = orEmpty(a.getSubThoroughfare());
                    line = a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0))
                            : country + province + city + district + street + number;
                    describe = a.getFeatureName() == null ? "" : "在" + a.getFeatureName() + "附近";
                }
            }
        } catch (Exception ignored) {
            // no address for this fix: the parts stay empty
        }
        return new BDLocation(new Address(province, city, district, street, number, line), describe);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
