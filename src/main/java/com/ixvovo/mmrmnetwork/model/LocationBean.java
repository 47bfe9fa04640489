/*
 * A plain latitude/longitude holder; unset fields read as 0.0, which cannot be told apart from a
 * real zero coordinate.
 */
package com.ixvovo.mmrmnetwork.model;

// 地址經緯度資訊
public class LocationBean {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
