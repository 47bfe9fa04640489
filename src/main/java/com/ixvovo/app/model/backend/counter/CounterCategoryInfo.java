/*
 * Holds a counter category's id, title, summary and image; each getter replaces a null with an
 * empty string or a new empty FeatureImage, so callers need no null checks.
 */
package com.ixvovo.app.model.backend.counter;

import com.ixvovo.app.model.backend.FeatureImage;

// 櫃位分類 (樓層或類型)
public class CounterCategoryInfo {
    private String id;
    private String title;
    private String summary;
    private FeatureImage feature_image;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    /**
     * A fresh FeatureImage is created on every call while the field is null, so changes made to
     * the returned object are not kept.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }
}
