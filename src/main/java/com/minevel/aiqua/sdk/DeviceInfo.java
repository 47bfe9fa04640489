/*
 * Reports the type of the active network and the freshest last-known location for the SDK's device
 * data; Logger.buildDeviceInfo uses the network type. A missing service, a missing permission or
 * missing data yields "none" or null instead of an exception, except that getLocation can throw a
 * JSONException while building its result.
 */
package com.minevel.aiqua.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the device's network type and last known location for the SDK.
 */
final class DeviceInfo {
    private DeviceInfo() {
    }

    /** "wifi", "mobile", "ethernet", "other" or "none". */
    @SuppressLint("MissingPermission")
    static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no network.
        if (manager == null) {
            return "none";
        }
        NetworkInfo info;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return "none";
        }
        // A network that exists but is not connected counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only the three legacy type codes are mapped; any other type, such as Bluetooth or VPN,
        // becomes "other".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }

    /** The newest last-known location of the device's providers, or null when none is known or allowed. */
    @SuppressLint("MissingPermission")
    static JSONObject getLocation(Context context) throws JSONException {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) returns only enabled providers. The newest cached fix wins, e.g. a
        // gps fix at time 1000 and a network fix at 2000 give the network fix.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                Logger.log(LogLevel.DEBUG, "DeviceInfo", "No location permission for %s", provider);
            }
        }
        if (best == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("latitude", best.getLatitude());
        json.put("longitude", best.getLongitude());
        json.put("accuracy", best.getAccuracy());
        // time is the fix's UTC epoch milliseconds, and accuracy is in meters.
        json.put("time", best.getTime());
        return json;
    }
}
