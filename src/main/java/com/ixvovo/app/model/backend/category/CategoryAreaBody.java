/*
 * Request body holding a list of brand ids, stored as the reference passed in.
 */
package com.ixvovo.app.model.backend.category;

import java.util.List;

public class CategoryAreaBody {

    private List<String> brand_id;

    public CategoryAreaBody(List<String> brand_id) {
        this.brand_id = brand_id;
    }
}
