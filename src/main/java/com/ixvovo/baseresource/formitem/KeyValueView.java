/*
 * Holds a list of KeyValueItem rows inside a nested FormView. The constructor binds the views and
 * sets a fresh FormAdapter on it; addKeyValue builds a row with the stored context and appends it,
 * and clear empties the adapter, each followed by notifyDataChanged.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

public class KeyValueView extends FormItem {

    @BindView(1741)
    FrameLayout mRootLayout;

    @BindView(1663)
    FormView mKeyValueContainer;

    private Context context;
    private FormAdapter adapter;


    protected KeyValueView() {
        super(null);
    }

    /**
     * A block of key/value rows (KeyValueItem).
     */
    public KeyValueView(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        adapter = new FormAdapter();
        // The adapter must be in place before addKeyValue or clear, which use it without a null
        // check.
        mKeyValueContainer.setAdapter(adapter);
    }

    public KeyValueItem addKeyValue(String key, String value) {
        KeyValueItem item = new KeyValueItem(context, key, value);
        adapter.addItem(item);
        adapter.notifyDataChanged();
        // The row is returned so the caller can change its separator or value later.
        return item;
    }

    public void clear() {
        adapter.clear();
        adapter.notifyDataChanged();
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_key_value_view;
    }
}
