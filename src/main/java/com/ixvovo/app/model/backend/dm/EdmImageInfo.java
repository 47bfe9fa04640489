/*
 * One image entry of an EDM, with id, feature image and sorting rank. Fields start as an empty
 * string, a new FeatureImage and zero, and the getters return them as stored, with no null checks.
 */
package com.ixvovo.app.model.backend.dm;

import com.ixvovo.app.model.backend.FeatureImage;

public class EdmImageInfo {
    private String id = "";
    private FeatureImage feature_image = new FeatureImage();
    private Integer sorting_rank = 0;

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public Integer getSorting_rank() {
        return sorting_rank;
    }
}
