/*
 * Describes one counter: id, floor-and-type text, name, content, website, phone info, a list of
 * services and two feature images. The constructor sets the strings to empty, and the getters for
 * object-valued fields build a new empty instance or list whenever the field is null.
 */
package com.ixvovo.app.model.backend.counter;

import com.ixvovo.app.model.backend.FeatureImage;
import com.ixvovo.app.model.backend.TelInfo;

import java.util.ArrayList;
import java.util.List;

public class CounterInfo {
    private String id;
    private String floor_and_type;
    private String name;
    private String content;
    private String website;
    private TelInfo tel;
    private List<String> services;
    private FeatureImage feature_image;
    private FeatureImage feature_detail_image;

    /**
     * Only the string fields get defaults here; tel, services and both images stay null and are
     * covered by their getters.
     */
    public CounterInfo() {
        this.id = "";
        this.floor_and_type = "";
        this.name = "";
        this.content = "";
        this.website = "";
    }

    public String getContent() {
        return content;
    }

    public FeatureImage getFeature_detail_image() {
        return feature_detail_image == null ? new FeatureImage() : feature_detail_image;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getFloor_and_type() {
        return floor_and_type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getServices() {
        // A fresh list is returned each time the field is null, so anything added to it is not
        // kept.
        return services == null ? new ArrayList<>() : services;
    }

    public TelInfo getTel() {
        return tel == null ? new TelInfo() : tel;
    }

    public String getWebsite() {
        return website;
    }
}
