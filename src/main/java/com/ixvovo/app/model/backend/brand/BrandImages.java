/*
 * Bundles a brand's seven image slots, each a FeatureImage, including gray versions of the
 * category and map images. Every getter replaces a null slot with a new blank FeatureImage, so
 * callers can chain calls on the result without null checks.
 */
package com.ixvovo.app.model.backend.brand;

import com.ixvovo.app.model.backend.FeatureImage;

public class BrandImages {
    /**
     * None of the slots has a default, so each starts as null until filled, and the getters supply
     * the fallback.
     */
    private FeatureImage accessary_image;
    private FeatureImage brand_title_image;
    private FeatureImage category_image;
    private FeatureImage category_image_gray;
    private FeatureImage feature_image;
    private FeatureImage map_image;
    private FeatureImage map_image_gray;

    public FeatureImage getAccessary_image() {
        // The fallback is created on each call and not stored, so two calls on a missing slot
        // return distinct objects, and changes made to either are lost.
        return accessary_image == null ? new FeatureImage() : accessary_image;
    }

    public FeatureImage getBrand_title_image() {
        return brand_title_image == null ? new FeatureImage() : brand_title_image;
    }

    public FeatureImage getCategory_image() {
        return category_image == null ? new FeatureImage() : category_image;
    }

    public FeatureImage getCategory_image_gray() {
        return category_image_gray == null ? new FeatureImage() : category_image_gray;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getMap_image() {
        return map_image == null ? new FeatureImage() : map_image;
    }

    public FeatureImage getMap_image_gray() {
        return map_image_gray == null ? new FeatureImage() : map_image_gray;
    }
}
