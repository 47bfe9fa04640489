/*
 * Describes one point card event: its ids, title, content text, four images, event and redeem
 * date-time strings and a type. Getters turn each missing string into an empty string and each
 * missing image into a new FeatureImage, and type falls back to 1, so readers never see null.
 * setContent is the only mutator, and it lets callers replace the content text after loading.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.FeatureImage;

public class PointCardEventInfo {

    private String id;
    private String brand_id;
    private String title;
    private FeatureImage feature_image;
    private FeatureImage feature_image_small;
    private FeatureImage feature_detail_image;
    private FeatureImage feature_card_image;
    private String content;
    /**
     * Date-times are kept as the raw strings received, and nothing here parses or orders them, so
     * a missing date reaches callers as an empty string.
     */
    private String event_start_datetime;
    private String event_end_datetime;
    private String redeem_start_datetime;
    private String redeem_end_datetime;
    private Integer type;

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

    public Integer getType() {
        return type != null ? type : 1;
    }

    public FeatureImage getFeature_detail_image() {
        return feature_detail_image == null ? new FeatureImage() : feature_detail_image;
    }

    public FeatureImage getFeature_card_image() {
        return feature_card_image == null ? new FeatureImage() : feature_card_image;
    }

    /**
     * Writes content directly, and null is accepted because getContent then yields an empty
     * string.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
