/*
 * Holds one store row for a list: brand and store ids, names, address, phone, image URL, location
 * and distance from the user. The second constructor copies these from a StoreInformationBean;
 * brand name, brand image and image type must be set afterwards. The distance is not computed
 * here: callers get it from getDistanceNumber, pass it to setDistance, and getDistanceText then
 * formats it, treating 0 as unknown.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;
import android.location.Location;

import com.ixvovo.baseresource.StringResources;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class StoreListData {

    private int brandId;
    private int storeId;
    private String brandName;
    private String brandImageUrl;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeImageType;
    private String storeImageUrl;
    private LocationBean storeLocation;

    /**
     * Distance in meters, as produced by Location.distanceBetween; 0 until setDistance is called.
     */
    private float distance;

    public StoreListData(){
    }

    public StoreListData(StoreInformationBean storeInformationBean){
        // A null brand id is stored as -1, since the int field cannot hold null.
        this.brandId = (storeInformationBean.getBrand_id() != null) ? storeInformationBean.getBrand_id() : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();
        // Requires getFeature_image() to return an object, since getUrl() is called on it
        // directly.
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();
    }

    /**
     * Below 1000 meters the value is rounded half up to one decimal and formatted with the meter
     * string, so 523.46 becomes 523.5. From 1000 on it is divided by 1000 first, so 1234 becomes
     * 1.234 and then 1.2 with the kilometer string. The branch is chosen before rounding, so
     * 999.96 becomes 1000.0 and is still shown in meters.
     */
    private String convertDistanceToText(Context context, float distance){
        if(distance < 1000){
            float convertedDistance = (float)new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(StringResources.g_distancemeter, convertedDistance);
        }else{
            float convertedDistance = (float)new BigDecimal(distance / 1000).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(StringResources.g_distancekilometer, convertedDistance);
        }
    }

    public static float getDistanceNumber(Location userLocation, LocationBean storeLocation){
        // A latitude or longitude of exactly 0 counts as no location and yields 0, which
        // getDistanceText shows as the placeholder.
        if(storeLocation.getLatitude() == 0 || storeLocation .getLongitude() == 0){
            return 0f;
        }
        
        // distanceBetween writes its result into the array; the first element holds the distance
        // in meters.
        float[] distance = new float[1];
        Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), storeLocation.getLatitude(), storeLocation.getLongitude(), distance);
        return distance[0];
    }

    public int getBrandId(){
        return brandId;
    }

    public String getBrandName() {
        return (brandName == null) ? "" : brandName;
    }

    public String getStoreName() {
        return (storeName == null) ? "" : storeName;
    }

    public String getStoreAddress() {
        return (storeAddress == null) ? "" : storeAddress;
    }

    public String getStoreTel() {
        return (storeTel == null) ? "" : storeTel;
    }

    /**
     * Zero shows the placeholder string instead of a number, whether the distance was never set,
     * the store had no location, or the user stands at the store.
     */
    public String getDistanceText(Context context) {
        return (distance == 0) ? context.getString(StringResources.g_distanceplaceholder)
                : convertDistanceToText(context, distance);
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Unlike getStoreImageUrl below, returns the field as is, so it can be null.
     */
    public String getDisplayImageUrl() {
        return storeImageUrl;
    }

    public String getStoreImageUrl() {
        return (storeImageUrl == null) ? "" : storeImageUrl;
    }

    public LocationBean getStoreLocation() {
        return (storeLocation == null) ? new LocationBean() : storeLocation;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getBrandImageUrl() {
        return (brandImageUrl == null) ? "" : brandImageUrl;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }
}
