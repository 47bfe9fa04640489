/*
 * Describes one menu category: its id, name, image, the dishes in it and nested subcategories of
 * the same type, so categories form a tree.
 */
package com.ixvovo.app.model.backend.menu;

import com.ixvovo.app.model.backend.FeatureImage;

import java.io.Serializable;
import java.util.List;

public class MenuList implements Serializable {

    private String category_id;
    private String category_name;
    private List<DishesInfo> dishes_info;
    private FeatureImage category_image;
    private List<MenuList> sub_category;

    public FeatureImage getCategory_image() {
        return category_image == null ? new FeatureImage() : category_image;
    }

    /**
     * Unlike the id, name and image getters, this and getSub_category return the stored list as it
     * is, so a list the data leaves out reaches the caller as null.
     */
    public List<DishesInfo> getDishes_info() {
        return dishes_info;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public String getCategory_name() {
        return category_name == null ? "" : category_name;
    }

    public List<MenuList> getSub_category() {
        return sub_category;
    }
}
