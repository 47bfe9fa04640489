/*
 * Request body for listing counters: a brand id, lists of floor and category ids, a keyword and a
 * numeric offset.
 */
package com.ixvovo.app.model.backend.counter;

import java.util.ArrayList;
import java.util.List;

public class CounterListBody {

    private String brand_id = "";
    private List<String> floor_id = new ArrayList<>();
    private List<String> category_id = new ArrayList<>();
    private String keyword = "";
    /**
     * The constructor never sets this and there is no setter, so it stays false for every
     * instance.
     */
    private boolean full_content = false;
    private Integer offset = 0;

    /**
     * Constructor arguments replace the field defaults, so a null argument leaves that field null.
     */
    public CounterListBody(String brand_id, List<String> floor, List<String> category, String keyword, Integer offset) {
        this.brand_id = brand_id;
        this.floor_id = floor;
        this.category_id = category;
        this.keyword = keyword;
        this.offset = offset;
    }
}
