/*
 * Holds one dish listed under a menu category: an id, name, content text and feature image. Each
 * getter replaces a missing value with an empty string or a fresh FeatureImage, so callers never
 * receive null.
 */
package com.ixvovo.app.model.backend.menu;

import com.ixvovo.app.model.backend.FeatureImage;

import java.io.Serializable;

public class DishesInfo implements Serializable {

    private String id;
    private FeatureImage feature_image;
    private String name;
    private String content;

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
