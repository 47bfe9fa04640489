/*
 * Plain record of one game: ids, title, subtitle, content, two feature images, redeem type and
 * points, and game type. Every getter replaces a null field: strings become empty, images become
 * new FeatureImage objects and redeem points become 0. A bare new GameInfo, as the detail response
 * builds for a missing detail, therefore reads as all defaults.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.FeatureImage;

public class GameInfo {
    private String id;
    private String brand_id;
    private String title;
    private String subtitle;
    private String content;
    private FeatureImage feature_image;
    private FeatureImage feature_detail_image;
    private String redeem_type;
    private Integer redeem_points;
    private String game_type;

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_detail_image() {
        return feature_detail_image == null ? new FeatureImage() : feature_detail_image;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getGame_type() {
        return game_type == null ? "" : game_type;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Null maps to 0, so callers may unbox the result directly, but a sent 0 and a missing value
     * look the same.
     */
    public Integer getRedeem_points() {
        return redeem_points == null ? 0 : redeem_points;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
