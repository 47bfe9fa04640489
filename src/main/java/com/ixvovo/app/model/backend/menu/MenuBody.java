/*
 * Request body naming the menu ids and the brand id to fetch, set once in the constructor and
 * never read back here.
 */
package com.ixvovo.app.model.backend.menu;

import java.util.List;

public class MenuBody {

    private List<String> menu_id;

    private String brand_id;

    public MenuBody(List<String> menu_id, String brand_id) {
        this.menu_id = menu_id;
        this.brand_id = brand_id;
    }
}
