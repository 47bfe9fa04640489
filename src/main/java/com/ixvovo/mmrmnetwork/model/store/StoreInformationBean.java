/*
 * Holds one store's full record: contact and address text, ids, a location, images, and two
 * key-value lists named meta and external_meta. Getters spare callers null checks by returning "",
 * new empty lists, or new FeatureImage and LocationBean objects. The exceptions are brand_id,
 * store_book_id and store_menu_id, which are boxed Integers returned as they are and may be null.
 * Two helpers read external_meta, one copying it into a map and one looking up a single key. Both
 * go through getExternal_meta, so a missing list behaves as an empty one.
 */
package com.ixvovo.mmrmnetwork.model.store;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInformationBean {
    private String address;
    /**
     * Boxed, so null means absent; unboxing getBrand_id into an int while it is null throws
     * NullPointerException. The same applies to store_book_id and store_menu_id.
     */
    private Integer brand_id;
    private String city;
    private String code;
    private String content;
    private String district;
    private String email;
    private List<KeyValueBean> external_meta;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private LocationBean location;
    private List<KeyValueBean> meta;
    private Integer store_book_id;
    /**
     * A primitive, unlike the other ids, so an absent value reads as 0 rather than null.
     */
    private int store_id;
    private Integer store_menu_id;
    private String tel;
    private String title;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public Integer getBrand_id() {
        return brand_id;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public Map<String, String> getExternalMetaMap() {
        // Builds a new HashMap on every call and puts entries in list order, so a repeated key
        // keeps the later value: entries (a,1) then (a,2) give a -> 2. HashMap accepts null keys
        // and values, so such entries are kept as well.
        Map<String, String> map = new HashMap<>();
        Stream.of(getExternal_meta()).forEach(bean -> {
            map.put(bean.getKey(), bean.getValue());
        });
        return map;
    }

    public String getExternalMetaValue(String key) {
        // Returns the value of the first entry whose key matches. TextUtils.equals makes a null
        // key match an entry with a null key. With duplicate keys the first one wins here, while
        // getExternalMetaMap keeps the last. When nothing matches, the result is the value of a
        // new KeyValueBean.
        return Stream.of(getExternal_meta()).filter((Predicate<KeyValueBean>) bean -> TextUtils.equals(bean.getKey(), key)).findFirst().orElse(new KeyValueBean()).getValue();
    }

    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public LocationBean getLocation() {
        // A missing location still yields a non-null object, so callers must check its contents
        // rather than test for null to detect that no location came back.
        return location == null ? new LocationBean() : location;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public Integer getStore_book_id() {
        return store_book_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public Integer getStore_menu_id() {
        return store_menu_id;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setImages(List<FeatureImage> images) {
        this.images = images;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setStore_book_id(Integer store_book_id) {
        this.store_book_id = store_book_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_menu_id(Integer store_menu_id) {
        this.store_menu_id = store_menu_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
