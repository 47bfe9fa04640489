/*
 * Serializable article record with ids, content, images, online and offline times, read count, and
 * redirect and sticky flags. Getters replace missing strings with "", a missing read count with 0,
 * and missing images with new FeatureImage objects. Setters exist only for content, publish date,
 * title, summary and the main feature image.
 */
package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class NewsAndCoverDetail implements Serializable {
    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getEdit_datetime() {
        return edit_datetime == null ? "" : edit_datetime;
    }

    public FeatureImage getFeature_detail_image() {
        // Creates a new FeatureImage on every call while the field is null, so changes to the
        // returned object are not stored here and two calls return different instances.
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

    public String getNext_page_id() {
        // Returns "" when absent, so callers must test for an empty string rather than null.
        return next_page_id == null ? "" : next_page_id;
    }

    public String getOffline_datetime() {
        return offline_datetime == null ? "" : offline_datetime;
    }

    public String getOnline_datetime() {
        return online_datetime == null ? "" : online_datetime;
    }

    public String getPre_page_id() {
        return pre_page_id == null ? "" : pre_page_id;
    }

    public String getPublish_date() {
        return publish_date == null ? "" : publish_date;
    }

    public String getPublish_status() {
        return publish_status == null ? "" : publish_status;
    }

    public Integer getRead_count() {
        // A missing count reads as 0.
        return read_count == null ? 0 : read_count;
    }

    public String getRedirect_url() {
        return redirect_url == null ? "" : redirect_url;
    }

    public boolean isRedirect_enable() {
        // Primitive boolean, so an absent value is false.
        return redirect_enable;
    }

    public boolean isSticky() {
        return sticky;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    private String brand_id;
    private String content;
    private String edit_datetime;
    private FeatureImage feature_detail_image;
    private FeatureImage feature_image;
    private FeatureImage feature_image_small;
    private String id;
    private String next_page_id;
    private String offline_datetime;
    private String online_datetime;
    private String pre_page_id;
    private String publish_date;
    private String publish_status;
    private Integer read_count;
    /**
     * redirect_enable and sticky are primitives, so they default to false instead of getting null
     * checks like the other fields.
     */
    private boolean redirect_enable;
    private String redirect_url;
    private boolean sticky;
    private String summary;
    private String title;
    /**
     * These setters and setContent are the only way to change a populated object.
     */
    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFeature_image(FeatureImage feature_image) {
        // Setting null here makes getFeature_image hand out a new default FeatureImage again.
        this.feature_image = feature_image;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
