/*
 * Holds a search screen's title, its cancel and OK button labels, and the ordered list of
 * SearchItemBean entries. Each label is read only through ResourceHelper.getString with a Context,
 * never as the raw field.
 */
package com.ixvovo.baseresource.model.local;

import android.content.Context;

import com.ixvovo.baseresource.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchModel {
    private String title;
    private String cancel_button_title;
    private String ok_button_title;
    private List<SearchItemBean> items;

    public String getCancelButtonTitle(Context context) {
        return ResourceHelper.getString(context, cancel_button_title);
    }

    public String getOkButtonTitle(Context context) {
        return ResourceHelper.getString(context, ok_button_title);
    }
    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    /**
     * A null list yields a new empty list on each call that is not stored back, so items must be
     * supplied with setItems.
     */
    public List<SearchItemBean> getItems() {
        return (items == null) ? new ArrayList<>() : items;
    }

    public void setCancel_button_title(String cancel_button_title) {
        this.cancel_button_title = cancel_button_title;
    }

    public void setItems(List<SearchItemBean> items) {
        this.items = items;
    }

    public void setOk_button_title(String ok_button_title) {
        this.ok_button_title = ok_button_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
