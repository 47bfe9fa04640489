/*
 * Keeps an ordered list of form items, returns their inflated views by position, and serializes
 * non-empty item values to a JSON array of tag/value pairs. Registered observers hear of changes
 * only through notifyDataChanged; addItem and clear do not notify.
 */
package com.ixvovo.wmaformview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixvovo.wmaformview.model.FormData;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.ArrayList;
import java.util.List;

public class FormAdapter {
    private final DataSetObservable observers = new DataSetObservable();
    private final List<FormItem> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    /**
     * Only the upper bound is checked: a position past the end yields null, while a negative one
     * still throws from the list.
     */
    public FormItem getItem(final int position) {
        return position < items.size() ? items.get(position) : null;
    }

    public void addObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void addItem(FormItem item) {
        items.add(item);
    }

    public View getView(final int position) {
        return position < items.size() ? items.get(position).getView() : null;
    }

    public String getJson() {
        List<FormData> dataList = new ArrayList<>();
        for (FormItem item : items) {
            // getValue runs twice per item and may have side effects, as CheckItem2 repaints its
            // row on each call; null or empty values are left out of the JSON.
            if (!TextUtils.isEmpty(item.getValue())) {
                FormData formData = new FormData();
                formData.setTag(item.getTag());
                formData.setValue(item.getValue());
                dataList.add(formData);
            }
        }
        return new Gson().toJson(dataList);
    }

    public void removeObserver(DataSetObserver observer) {
        try {
            observers.unregisterObserver(observer);
        } catch (Exception e) {
            // ignore exception
        }
    }

    public void notifyDataChanged() {
        observers.notifyChanged();
    }

    public void clear() {
        items.clear();
    }
}
