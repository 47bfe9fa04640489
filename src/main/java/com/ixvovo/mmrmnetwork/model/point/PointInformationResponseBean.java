/*
 * Carries one point item's display data: title, content, feature image, a meta key-value list,
 * circulation start and end datetimes, an id and the hide_duration flag. String getters return ""
 * for null, and the list and image getters return new empty objects that are not stored back.
 * Setters keep values unchanged, nulls included.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class PointInformationResponseBean {
    private String content;
    private FeatureImage feature_image;
    /**
     * Kept separate from the circulation datetimes. Nothing here links the flag to them, so a
     * caller deciding what to show must read the flag and the datetimes together.
     */
    private boolean hide_duration;
    private List<KeyValueBean> meta;
    /**
     * Start and end stay unparsed strings, and nothing here checks that start comes before end.
     */
    private String point_circulate_end_datetime;
    private String point_circulate_start_datetime;
    private int point_id;
    private String title;

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        // A null meta yields a fresh empty list on each call, so items added to it are lost; a
        // list that was set is returned as the same instance.
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getPoint_circulate_end_datetime() {
        return point_circulate_end_datetime == null ? "" : point_circulate_end_datetime;
    }

    public String getPoint_circulate_start_datetime() {
        return point_circulate_start_datetime == null ? "" : point_circulate_start_datetime;
    }

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setHide_duration(boolean hide_duration) {
        this.hide_duration = hide_duration;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setPoint_circulate_end_datetime(String point_circulate_end_datetime) {
        this.point_circulate_end_datetime = point_circulate_end_datetime;
    }

    public void setPoint_circulate_start_datetime(String point_circulate_start_datetime) {
        this.point_circulate_start_datetime = point_circulate_start_datetime;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
