/*
 * Request body carrying a list of brand ids, stored as the reference passed to the constructor.
 */
package com.ixvovo.app.model.backend.brand;

import java.util.List;

public class BrandStoreNameBody {
    private List<String> brand_id;

    public BrandStoreNameBody(List<String> brand_id) {
        this.brand_id = brand_id;
    }

}
