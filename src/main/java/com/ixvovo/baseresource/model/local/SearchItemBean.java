/*
 * Describes one entry of a search form: its title and text, the SearchOption values to choose from
 * with the current selection, and a date with lower and upper bounds. Getters for the lists, the
 * selected option, the search key and the dates return an empty list, a blank string or a fresh
 * object when the field is null, so callers can chain calls without null checks. The Integer
 * getters and the no-argument title and text getters still return null. Setters store the given
 * reference as is, without copying.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchItemBean {

    /**
     * Picker-type codes 0 to 2; no code in this class compares date_picker_type with them.
     */
    public static final int DATA_PICKER_TYPE_DATA = 0;
    public static final int DATA_PICKER_TYPE_TIME = 1;
    public static final int DATA_PICKER_TYPE_DATATIME = 2;

    /**
     * Item codes 1 to 9; none is 0, so an item whose id was never set matches none of them.
     */
    public static final int SEARCH_ITEM_BRAND = 1;
    public static final int SEARCH_ITEM_CATEGORY = 2;
    public static final int SEARCH_ITEM_EXCHANGE = 3;
    public static final int SEARCH_ITEM_CHAPTER = 4;
    public static final int SEARCH_ITEM_AREA = 5;
    public static final int SEARCH_ITEM_DATE = 6;
    public static final int SEARCH_ITEM_VIEW_MODE = 7;
    public static final int SEARCH_ITEM_START_DATE = 8;
    public static final int SEARCH_ITEM_END_DATE = 9;

    private int item_id;
    private String title;
    private String search_key;
    private String text;
    private List<SearchOption> options;
    private List<SearchOption> selected_options;
    private SearchOption selected_option;
    private Integer option_id;
    private DateOption date;
    private Integer date_picker_type;
    private DateOption min_date;
    private DateOption max_date;

    public int getItem_id() {
        return item_id;
    }

    /**
     * Passes the raw title through ResourceHelper.getString with the given context; the overload
     * below returns the raw field, which may be null.
     */
    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public String getTitle() {
        return title;
    }

    public String getText(Context context) {
        return ResourceHelper.getString(context, text);
    }

    public String getText() {
        return text;
    }

    /**
     * The empty list made for a null field is not stored, so adding to it changes nothing here;
     * call setOptions to keep options.
     */
    public List<SearchOption> getOptions() {
        return (options == null) ? new ArrayList<>() : options;
    }

    public List<SearchOption> getSelected_options() {
        return (selected_options == null) ? new ArrayList<>() : selected_options;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public String getSearch_key() {
        return (search_key == null) ? "" : search_key;
    }

    /**
     * Likewise, an unset selection yields a new SearchOption on each call, so edits to it are
     * lost.
     */
    public SearchOption getSelected_option() {
        return (selected_option == null) ? new SearchOption() : selected_option;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setOptions(List<SearchOption> options) {
        this.options = options;
    }

    public void setSelected_options(List<SearchOption> selected_options) {
        this.selected_options = selected_options;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setSelected_option(SearchOption selected_option) {
        this.selected_option = selected_option;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDate_picker_type() {
        return date_picker_type;
    }

    public void setDate_picker_type(Integer date_picker_type) {
        this.date_picker_type = date_picker_type;
    }

    public DateOption getMin_date() {
        return (min_date == null) ? new DateOption() : min_date;
    }

    public void setMin_date(DateOption min_date) {
        this.min_date = min_date;
    }

    public DateOption getMax_date() {
        return (max_date == null) ? new DateOption() : max_date;
    }

    public void setMax_date(DateOption max_date) {
        this.max_date = max_date;
    }

    public DateOption getDate() {
        return (date == null) ? new DateOption() : date;
    }

    public void setDate(DateOption date) {
        this.date = date;
    }
}
