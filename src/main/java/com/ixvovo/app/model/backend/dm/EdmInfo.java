/*
 * Describes one EDM entry: ids, title, feature image, edit, online and offline datetimes, and its
 * image list. Each getter swaps a null field for a default (empty string, new object, empty list
 * or a fixed date string). isExpired then compares the current date with the offline datetime
 * through DateUtils.
 */
package com.ixvovo.app.model.backend.dm;

import com.ixvovo.app.model.backend.FeatureImage;
import com.ixvovo.app.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class EdmInfo {
    private String id = "";
    private String brand_id = "";
    private String title = "";
    private FeatureImage feature_image = new FeatureImage();
    private String edit_datetime = "";
    private String online_datetime = "";
    private String offline_datetime = "";
    private List<EdmImageInfo> edm_image_info = new ArrayList<>();

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    /**
     * A null datetime reads as a fixed fallback string, and the online and offline getters do the
     * same with their own strings, so date parsing never receives null from these getters.
     */
    public String getEdit_datetime() {
        return edit_datetime == null ? "2017/01/01" : edit_datetime;
    }

    public List<EdmImageInfo> getEdm_image_info() {
        return edm_image_info == null ? new ArrayList<>() : edm_image_info;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOffline_datetime() {
        return offline_datetime == null ? "2017/12/31" : offline_datetime;
    }

    public String getOnline_datetime() {
        return online_datetime == null ? "2017/01/01" : online_datetime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Passes the current date first and the offline datetime second to DateUtils.isAfterDate. If
     * parsing fails, the stack trace is printed and false is returned, so an unparsable date
     * counts as not expired.
     */
    public boolean isExpired() {
        try {
            return DateUtils.isAfterDate(DateUtils.getCurrentDate(), getOffline_datetime());
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
