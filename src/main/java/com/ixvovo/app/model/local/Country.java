/*
 * Holds a nationality as an id and a title; getters return an empty string for any field left
 * null.
 */
package com.ixvovo.app.model.local;

// 國籍
public class Country {
    private String id;
    private String title;

    public Country() {
    }

    public Country(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
