// Stand-in for Baidu location SDK (not served): one location fix with its address.
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final Address mAddress;
    private final String mLocationDescribe;

    BDLocation(double latitude, double longitude, Address address, String locationDescribe) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
        mLocationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** The full address text, or empty. */
    public String getAddrStr() {
        return mAddress.address;
    }

    public Address getAddress() {
        return mAddress;
    }

    /** A short description of where the fix is ("在…附近"), or empty. */
    public String getLocationDescribe() {
        return mLocationDescribe;
    }
}
