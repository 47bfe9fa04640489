/*
 * One point history entry with id, brand id, points type, points count and a DetailInfo list.
 * Getters swap null for empty strings or a new empty list, and points count is kept as a String,
 * not a number.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.DetailInfo;

import java.util.ArrayList;
import java.util.List;

public class GamePointHistoryInfo {
    private String id;
    private String brand_id;
    private Integer points_type;
    private String points_count;
    private List<DetailInfo> detail;

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public List<DetailInfo> getDetail() {
        return detail == null ? new ArrayList<>() : detail;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPoints_count() {
        return points_count == null ? "" : points_count;
    }

    /**
     * A missing points type reads as 1, so callers cannot tell it apart from a sent 1.
     */
    public Integer getPoints_type() {
        return points_type == null ? 1 : points_type;
    }
}
