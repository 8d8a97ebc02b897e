/*
 * Reads the device's last known position through LocationManager and either turns it into a
 * one-line address with Geocoder or returns the raw coordinates. getLocation and getLocationData
 * follow the same steps. First they stop unless the GPS provider is enabled. Then they walk the
 * enabled providers in the order LocationManager lists them and take the first cached fix that is
 * not null. No fresh fix is ever requested, so a result exists only if some provider already holds
 * one.
 */
package com.brarevex.ge.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * 注意设置和app获取gps权限
 */
@SuppressLint("MissingPermission")
public class GPSUtils {

    /**
     * Geocoder takes latitude first while this method takes longitude first, hence the swapped
     * order below. It asks for at most one match and returns that match's first address line. It
     * returns the failure text when the list is null or empty, when the address has no lines, or
     * when an IOException occurs.
     */
    private static String getAddress(Context context, double longitude, double latitude) {
        String adress = "定位失败";
        Geocoder geocoder = new Geocoder(context);
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getMaxAddressLineIndex() >= 0) {
                    adress = address.getAddressLine(0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return adress;
    }

    public static String getLocation(Context context) {
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOpen = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsOpen){
            return "定位失败";
        }
        // Passing true limits the list to enabled providers. The first provider holding a fix
        // wins, even if a later provider's fix is newer.
        List<String> list = service.getProviders(true);
        Location location = null;
        for (String str : list) {
            Location lastLocation = service.getLastKnownLocation(str);
            if (lastLocation != null) {
                location = lastLocation;
                break;
            }
        }
        if (location != null) {
            return getAddress(context, location.getLongitude(), location.getLatitude());
        } else {
            return "定位失败";
        }
    }

    //第一个元素是经度，第二个元素是纬度
    public static double[] getLocationData(Context context) {
        // Runs the same lookup as getLocation but without geocoding, and returns {longitude,
        // latitude}. Each failure path, including any exception, returns {0,0}: no service, GPS
        // off, no cached fix.
        try {
            LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (service == null) return new double[]{0,0};
            boolean isGpsOpen = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGpsOpen) return new double[]{0,0};
            List<String> list = service.getProviders(true);
            Location location = null;
            for (String str : list) {
                Location lastLocation = service.getLastKnownLocation(str);
                if (lastLocation != null) {
                    location = lastLocation;
                    break;
                }
            }
            if (location != null) {
                return new double[]{location.getLongitude(),location.getLatitude()};
            } else {
                return new double[]{0,0};
            }
        }catch (Exception e){
            e.printStackTrace();
            return new double[]{0,0};
        }
    }

    /**
     * Reports only whether the GPS provider is switched on, not whether any fix is available.
     */
    public static boolean isGpsOk(Context context){
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
