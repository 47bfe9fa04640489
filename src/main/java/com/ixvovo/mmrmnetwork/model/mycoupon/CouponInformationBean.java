/*
 * Holds one coupon's descriptive data as read from a response, with getters that spare callers
 * null checks. Each String getter returns "" when its field is null. The list and image getters
 * return a new empty ArrayList or a new FeatureImage instead, and these fallbacks are not stored
 * back, so changes made to them are lost. The int id reads 0 and the flag reads false when never
 * set.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

public class CouponInformationBean {
    private List<Integer> brand_ids;
    private boolean can_transfer;
    private String content;
    private int coupon_id;
    private String duration;
    private FeatureImage feature_image;
    private String title;
    private String total;

    public List<Integer> getBrand_ids() {
        // When a list is present the stored instance itself is returned, so edits to it change
        // this bean; a null field yields a different new empty list on each call.
        return brand_ids == null ? new ArrayList<>() : brand_ids;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public void setBrand_ids(List<Integer> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public void setCan_transfer(boolean can_transfer) {
        this.can_transfer = can_transfer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
