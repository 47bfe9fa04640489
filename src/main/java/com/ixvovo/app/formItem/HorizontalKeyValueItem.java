/*
 * Shows a key and its value side by side, with setters that recolour either text.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class HorizontalKeyValueItem extends FormItem {

    @BindView(R.id.key)
    TextView tvKey;

    @BindView(R.id.value)
    TextView tvValue;

    private Context context;

    public HorizontalKeyValueItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        // Stored after binding; only the colour setters use it.
        this.context = context;
    }

    public HorizontalKeyValueItem(Context context, String key, String value) {
        this(context);
        tvKey.setText(key);
        tvValue.setText(value);
    }

    public void setKeyColor(int resId) {
        // Takes a colour resource ID, not a colour value, and resolves it through
        // ContextCompat.getColor for this item's context.
        tvKey.setTextColor(ContextCompat.getColor(context,resId));
    }

    /**
     * Follows the same resource-ID rule as setKeyColor.
     */
    public void setValueColor(int resId) {
        tvValue.setTextColor(ContextCompat.getColor(context,resId));
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_horizontal_key_value_item;
    }
}
