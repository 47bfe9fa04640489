/*
 * Serializable group of attractions under one category, pairing a category id and name with its
 * list of AttractionInfo entries.
 */
package com.ixvovo.app.model.backend.attraction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttractionMap implements Serializable {
    private String id = "";
    private String category_name = "";
    /**
     * Starts as an empty list, and the getter returns this same list, so a caller that changes it
     * changes the map's contents.
     */
    private List<AttractionInfo> attraction_info = new ArrayList<>();

    public List<AttractionInfo> getAttraction_info() {
        return attraction_info;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }
}
