/*
 * Holds one coupon's listing and detail data as read from a response. Every getter of an object
 * type replaces a missing value with a default: an empty string for text, a new empty object for
 * nested values, the current time for the countdown Calendar, and 1 for the two Integer fields.
 * Primitive getters return the stored value, which is 0 or false when unset. Only content, the
 * countdown Calendar, the points number and the exchange limit have setters.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.backend.CountDownTime;
import com.ixvovo.app.model.backend.FeatureImage;

import java.util.Calendar;

public class CouponDetail {

    private String id;
    private String title;
    private String content;
    /**
     * A separate value from countdownTime below; neither getter reads the other field.
     */
    private CountDownTime coupon_countdown_time;
    private String coupon_points;
    private int coupon_points_number;
    private int exchange_limited;
    /**
     * Written only through setCountDownTime, which is spelled differently from its getter.
     */
    private Calendar countdownTime;

    /**
     * Starts at 1, and getCoupon_states still falls back to 1 if the field is later set to null.
     */
    private Integer coupon_states = new Integer(1);
    private String coupon_states_name;
    private boolean coupon_is_free;
    private boolean coupon_is_countdown_time;
    private boolean coupon_is_hot;
    private String brand_id;
    private String online_datetime;
    private String offline_datetime;
    private String redeem_start_date;
    private String redeem_end_date;
    /**
     * Starts as an empty string rather than null, and its getter also guards against null.
     */
    private String use_limit_day = "";
    private String edit_datetime;
    private String publish_date;
    private String publish_status;
    /**
     * Three separate image fields share one declaration.
     */
    private FeatureImage feature_image, feature_detail_image, feature_image_small;
    private Integer show_time_rule = new Integer(1);

    public CouponDetail() {
    }

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public Calendar getCountdownTime() {
        // When unset, each call returns a new Calendar at the current moment, so two calls can
        // differ by a few milliseconds. Changes made to that instance are not stored.
        return countdownTime == null ? Calendar.getInstance() : countdownTime;
    }

    public CountDownTime getCoupon_countdown_time() {
        // The fallback is a new CountDownTime on every call and is never kept, so changes made to
        // it are lost.
        return coupon_countdown_time == null ? new CountDownTime() : coupon_countdown_time;
    }

    public String getCoupon_points() {
        return coupon_points == null ? "" : coupon_points;
    }

    public int getCoupon_points_number() {
        return coupon_points_number;
    }

    public Integer getCoupon_states() {
        // Autoboxes 1 when null, so callers always get a non-null Integer.
        return coupon_states != null ? coupon_states : 1;
    }

    public String getCoupon_states_name() {
        return coupon_states_name == null ? "" : coupon_states_name;
    }

    public String getEdit_datetime() {
        return edit_datetime == null ? "" : edit_datetime;
    }

    public int getExchange_limited() {
        return exchange_limited;
    }

    public FeatureImage getFeature_detail_image() {
        // Like the other image getters, a missing image produces a fresh FeatureImage that is
        // never written back to the field.
        return feature_detail_image == null ? new FeatureImage() : feature_detail_image;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOffline_datetime() {
        return offline_datetime == null ? "" : offline_datetime;
    }

    public String getOnline_datetime() {
        return online_datetime == null ? "" : online_datetime;
    }

    public String getPublish_date() {
        return publish_date == null ? "" : publish_date;
    }

    public String getPublish_status() {
        return publish_status == null ? "" : publish_status;
    }

    public String getRedeem_end_date() {
        return redeem_end_date == null ? "" : redeem_end_date;
    }

    public String getRedeem_start_date() {
        return redeem_start_date == null ? "" : redeem_start_date;
    }

    public Integer getShow_time_rule() {
        return show_time_rule != null ? show_time_rule : 1;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUse_limit_day() {
        return use_limit_day == null ? "" : use_limit_day;
    }

    public boolean isCoupon_is_countdown_time() {
        return coupon_is_countdown_time;
    }

    public boolean isCoupon_is_free() {
        return coupon_is_free;
    }

    public boolean isCoupon_is_hot() {
        return coupon_is_hot;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The setter name capitalises Down, while the getter is getCountdownTime.
     */
    public void setCountDownTime(Calendar countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCoupon_points_number(int coupon_points_number) {
        this.coupon_points_number = coupon_points_number;
    }

    public void setExchange_limited(int exchange_limited) {
        this.exchange_limited = exchange_limited;
    }
}
