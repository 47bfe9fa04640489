package com.ixvovo.baseresource.formitem;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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


}
