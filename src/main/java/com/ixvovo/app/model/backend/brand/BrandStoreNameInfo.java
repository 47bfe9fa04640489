/*
 * Pairs a brand id with all of that brand's store names, held as CategoryDetail entries, and its
 * getters replace null with an empty string or a new empty list.
 */
package com.ixvovo.app.model.backend.brand;

import com.ixvovo.app.model.backend.category.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

public class BrandStoreNameInfo {
    private String brand_id;
    private List<CategoryDetail> allStoreName;

    public List<CategoryDetail> getAllStoreName() {
        return allStoreName == null ? new ArrayList<>() : allStoreName;
    }

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }
}
