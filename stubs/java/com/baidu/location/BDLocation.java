// Stand-in for Baidu location SDK (not served): one location fix with its address.
package com.baidu.location;

public class BDLocation {

    private final Address mAddress;
    private final String mLocationDescribe;

    BDLocation(Address address, String locationDescribe) {
        mAddress = address;
        mLocationDescribe = locationDescribe;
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
