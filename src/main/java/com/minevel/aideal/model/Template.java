/*
 * Data holder for a template: its title, name, tags, footer, items, ratio and count. Each getter
 * returns the stored value or reference as it is.
 */
package com.minevel.aideal.model;

import java.util.ArrayList;

public final class Template {

    private ArrayList<String> tags;

    private String footer;

    private String name;

    private ArrayList<TemplateItem> items;

    private String title;

    /**
     * Wrapper types let ratio and count be null, and unboxing a null one into a primitive throws
     * NullPointerException.
     */
    private Double ratio;

    private Integer count;

    public final String getTitle() {
        return this.title;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getRatio() {
        return this.ratio;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final ArrayList<TemplateItem> getItems() {
        return this.items;
    }

    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final String getFooter() {
        return this.footer;
    }
}
