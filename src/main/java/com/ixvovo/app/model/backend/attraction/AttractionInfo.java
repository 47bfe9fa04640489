/*
 * Serializable holder for one attraction, with its id, business hours, image, address, location,
 * name and content, read only through getters.
 */
package com.ixvovo.app.model.backend.attraction;

import com.ixvovo.app.model.backend.FeatureImage;
import com.ixvovo.app.model.backend.LocationInfo;

import java.io.Serializable;

public class AttractionInfo implements Serializable {
    private String id = "";
    private String business_hour = "";
    /**
     * Nested objects start as fresh instances and strings start as empty, so the getters, which
     * have no null checks of their own, return non-null values unless a field is later set to
     * null.
     */
    private FeatureImage feature_image = new FeatureImage();
    private String address = "";
    private LocationInfo location = new LocationInfo();
    private String name = "";
    private String content = "";

    public String getAddress() {
        return address;
    }

    public String getBusiness_hour() {
        return business_hour;
    }

    public String getContent() {
        return content;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getId() {
        return id;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }
}
