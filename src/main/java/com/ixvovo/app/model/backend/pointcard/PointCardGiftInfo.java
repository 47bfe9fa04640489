/*
 * Describes one point card gift: its ids, title, content text, two images, event and redeem
 * date-time strings, the points it costs, and the redeem button's title and enabled state. String
 * getters return an empty string for a missing value, and image getters return a new FeatureImage.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.FeatureImage;

public class PointCardGiftInfo {

    private String id;
    private String brand_id;
    private String title;
    private FeatureImage feature_image;
    private FeatureImage feature_image_small;
    private String content;
    private String event_start_datetime;
    private String event_end_datetime;
    private String redeem_start_datetime;
    private String redeem_end_datetime;
    /**
     * The point cost is kept as a string, so it is shown as received, and a missing cost reads as
     * an empty string, not zero.
     */
    private String redeem_points;
    private String redeem_button_title;
    /**
     * This is a primitive boolean, so a gift whose data leaves it out reads as disabled.
     */
    private boolean redeem_button_enable;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getEvent_start_datetime() {
        return event_start_datetime == null ? "" : event_start_datetime;
    }

    public String getEvent_end_datetime() {
        return event_end_datetime == null ? "" : event_end_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime == null ? "" : redeem_start_datetime;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime == null ? "" : redeem_end_datetime;
    }

    public String getRedeem_points() {
        return redeem_points == null ? "" : redeem_points;
    }

    public String getRedeem_button_title() {
        return redeem_button_title == null ? "" : redeem_button_title;
    }

    public boolean isRedeem_button_enable() {
        return redeem_button_enable;
    }
}
