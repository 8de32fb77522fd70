/*
 * Receives GPS updates for a LocationHelper. The first fix sets its received flag, reports the
 * coordinates as type 1 and stops further updates. Provider and status changes are ignored.
 */
package com.dallanex.quickpay;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 位置信息获取监听类
 *
 */
final class LocationUpdateListener implements LocationListener {

    final LocationHelper owner;

    LocationUpdateListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.locationReceived = true;
        // 传回具体的经纬度
        owner.callback.onLocationResult(true, 1, "lat:" + location.getLatitude() + " lon:"
                + location.getLongitude());
        // The payload looks like "lat:31.2 lon:121.5"; updates end after this first fix rather
        // than waiting for the timeout.
        owner.stopLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
