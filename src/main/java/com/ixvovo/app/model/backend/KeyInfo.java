/*
 * Serializable entry of id, key and integer value with a selection flag. Equality compares ids
 * only.
 */
package com.ixvovo.app.model.backend;

import java.io.Serializable;

public class KeyInfo implements Serializable {
    private String id;
    private String key;
    private Integer value;
    private Boolean is_selected;

    @Override
    public boolean equals(Object obj) {
        // Two entries match when their ids are equal, regardless of key, value or selection. A
        // null id on this side never matches, because getId on the other side yields a string that
        // never equals null.
        return obj instanceof KeyInfo && ((KeyInfo) obj).getId().equals(id);
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public Integer getValue() {
        return value == null ? 0 : value;
    }

    public Boolean isSelected() {
        // Returns the raw Boolean, which stays null until it is set or when the value is absent.
        return is_selected;
    }

    public void setSelect(boolean is_select) {
        this.is_selected = is_select;
    }
}
