/*
 * Describes one drawer row through chained setters that each return the same instance, so a config
 * can be built in a single expression. Style and select-mode constants share values (TEXT_STYLE
 * and MULTIPLE_SELECT_MODE are both 0), so each should be compared only with its own getter. Text
 * getters turn null into an empty string, while the icon getters may return null.
 */
package com.ixvovo.app.drawer;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemConfig {
    public static final int TEXT_STYLE = 0;
    public static final int DOWN_PICKER_STYLE = 1;
    public static final int TWO_SWITCH_STYLE = 2;
    public static final int MULTIPLE_SELECT_MODE = 0;
    public static final int SINGLE_SELECT_MODE = 1;
    private String title;
    private String subtitle;
    private View.OnClickListener clickListener = null;
    private List<DrawerChoice> items;
    /**
     * With these defaults, a row is text-styled and multiple-select unless a setter changes it.
     */
    private int selectMode = MULTIPLE_SELECT_MODE;
    private int style = TEXT_STYLE;
    private Drawable icon = null;
    private Drawable secondaryIcon = null;

    public DrawerItemConfig setSelectMode(int mode) {
        this.selectMode = mode;
        return this;
    }

    public DrawerItemConfig setSecondaryIcon(Drawable secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
        return this;
    }

    public DrawerItemConfig setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DrawerItemConfig setItems(List<DrawerChoice> items) {
        this.items = items;
        return this;
    }

    public List<DrawerChoice> getItems() {
        // When no list is set, each call returns a new empty list, so adding to the returned list
        // stores nothing in this config.
        return items == null ? new ArrayList<>() : items;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public DrawerItemConfig setStyle(int style) {
        this.style = style;
        return this;
    }

    public DrawerItemConfig setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DrawerItemConfig setTitle(String s) {
        this.title = s;
        return this;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public Drawable getSecondaryIcon() {
        return secondaryIcon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
