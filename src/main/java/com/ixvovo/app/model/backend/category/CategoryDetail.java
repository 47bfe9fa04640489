/*
 * Tree node for a category entry, holding an id, title, summary, image and child entries of the
 * same type, with children added through addSubCategory.
 */
package com.ixvovo.app.model.backend.category;

import com.ixvovo.app.model.backend.FeatureImage;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetail {
    private String id;
    private String title;
    private String summary;
    private FeatureImage feature_image;
    private List<CategoryDetail> subcategory = new ArrayList<>();
    private boolean isContentEmpty;

    public CategoryDetail() {

    }

    /**
     * Builds a placeholder that holds only a title, so the id and summary read as empty strings
     * and the image as a blank FeatureImage.
     */
    public CategoryDetail(String emptyTitle) {
        setTitle(emptyTitle);
    }

    public void addSubCategory(CategoryDetail categoryDetail) {
        // Appends to the live list, so children appear in getSubCategory in the order they were
        // added.
        subcategory.add(categoryDetail);
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<CategoryDetail> getSubCategory() {
        return subcategory == null ? new ArrayList<>() : subcategory;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isContentEmpty() {
        return isContentEmpty;
    }

    public void setTitle(String emptyTitle) {
        title = emptyTitle;
    }
}
