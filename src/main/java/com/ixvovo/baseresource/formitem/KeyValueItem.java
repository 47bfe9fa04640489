/*
 * Shows one row of key, separator and value text. The constructor binds the views and sets the key
 * and value, and getKey and getValue read the text back from the views.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.wmaformview.item.FormItem;

public class KeyValueItem extends FormItem {
    //最基礎的KEYVALUE型
    @BindView(1592)
    LinearLayout mContainer;

    @BindView(1662)
    TextView mKey;

    @BindView(1772)
    TextView mSeparator;

    @BindView(1853)
    TextView mValue;


    protected KeyValueItem() {
        super(null);
    }

    public KeyValueItem(Context context, String key, String value) {
        super(context);
        ButterKnife.bind(this, getView());
        mKey.setText(key);
        // The separator keeps the layout's text unless setSeparator is called.
        mValue.setText(value);
    }

    public KeyValueItem setSeparator(String separator) {
        mSeparator.setText(separator);
        return this;
    }

    public KeyValueItem setValue(String value) {
        mValue.setText(value);
        return this;
    }

    public String getKey() {
        return mKey.getText().toString();
    }

    @Override
    public String getValue() {
        // Reads what the value view shows, so it reflects the latest setValue; setValue(null)
        // reads back as an empty string.
        return mValue.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_key_value_item;
    }
}
