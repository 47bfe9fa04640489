package com.ixvovo.baseresource.formitem;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

public class KeyValueView extends FormItem {

    @BindView(1741)
    FrameLayout mRootLayout;

    @BindView(1663)
    FormView mKeyValueContainer;


    protected KeyValueView() {
        super(null);
    }
}
