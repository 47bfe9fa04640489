/*
 * Holds a menu id and its categories, and both getters return an empty string or a new empty list
 * instead of null.
 */
package com.ixvovo.app.model.backend.menu;

import java.util.ArrayList;
import java.util.List;

public class Menu {

    private String id;
    private List<MenuList> menu_list;

    public String getId() {
        return id == null ? "" : id;
    }

    public List<MenuList> getMenu_list() {
        return menu_list == null ? new ArrayList<>() : menu_list;
    }
}
