/*
 * Request body holding one brand id, which the constructor sets.
 */
package com.ixvovo.app.model.backend.counter;

public class CounterCategoryBody {
    private String brand_id = "";

    public CounterCategoryBody(String brand_id) {
        this.brand_id = brand_id;
    }
}
