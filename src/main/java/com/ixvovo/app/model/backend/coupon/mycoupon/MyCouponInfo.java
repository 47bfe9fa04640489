/*
 * Holds one owned coupon's data: its ids, text, state, dates, redeem settings and three images.
 * Most object getters substitute a default for a missing value: an empty string for text, a new
 * FeatureImage for images, and 1 for the two Integer fields. getCoupon_countdown_time is the
 * exception and returns null when unset. Only content and the countdown time have setters.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.CountDownTime;
import com.ixvovo.app.model.backend.FeatureImage;

public class MyCouponInfo {

    private String id;
    private String brand_id;
    private String title;
    private String content;
    private CountDownTime coupon_countdown_time;
    private String coupon_type;
    /**
     * No initializer, unlike CouponDetail's field of the same name; only the getter supplies the
     * default of 1.
     */
    private Integer coupon_states;
    private String coupon_states_name;
    private String coupon_states_time_title;
    private String coupon_states_time;
    private String obtain_datetime;
    private String redeem_start_date;
    private String redeem_end_date;
    private Integer redeem_type;
    private boolean manually_redeemed;
    private FeatureImage feature_code_image;
    private FeatureImage feature_detail_image;
    private FeatureImage feature_image_small;

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public CountDownTime getCoupon_countdown_time() {
        // Unlike CouponDetail's getter of the same name, this one has no fallback and may return
        // null, so callers must check before use.
        return coupon_countdown_time;
    }

    public Integer getCoupon_states() {
        // Autoboxes 1 when null, so callers never need a null check here.
        return coupon_states != null ? coupon_states : 1;
    }

    public String getCoupon_states_name() {
        return coupon_states_name == null ? "" : coupon_states_name;
    }

    public String getCoupon_states_time() {
        return coupon_states_time == null ? "" : coupon_states_time;
    }

    public String getCoupon_states_time_title() {
        return coupon_states_time_title == null ? "" : coupon_states_time_title;
    }

    public String getCoupon_type() {
        return coupon_type == null ? "" : coupon_type;
    }

    public FeatureImage getFeature_code_image() {
        // A missing image gives a fresh FeatureImage on each call that is never stored, so changes
        // made to it are lost.
        return feature_code_image == null ? new FeatureImage() : feature_code_image;
    }

    public FeatureImage getFeature_detail_image() {
        return feature_detail_image == null ? new FeatureImage() : feature_detail_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getObtain_datetime() {
        return obtain_datetime == null ? "" : obtain_datetime;
    }

    public String getRedeem_end_date() {
        return redeem_end_date == null ? "" : redeem_end_date;
    }

    public String getRedeem_start_date() {
        return redeem_start_date == null ? "" : redeem_start_date;
    }

    public Integer getRedeem_type() {
        // Falls back to 1 in the same way as getCoupon_states.
        return redeem_type != null ? redeem_type : 1;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isManually_redeemed() {
        // A primitive, so it reads false when never set.
        return manually_redeemed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_countdown_time(CountDownTime coupon_countdown_time) {
        this.coupon_countdown_time = coupon_countdown_time;
    }
}
