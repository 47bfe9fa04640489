package com.ixvovo.baseresource.formitem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.wmaformview.item.FormItem;

public class FunctionButton extends FormItem {

    @BindView(1741)
    LinearLayout mRootLayout;

    @BindView(1653)
    ImageView mImage;

    @BindView(1542)
    TextView mBadge;

    @BindView(1829)
    TextView mTitle;

    protected FunctionButton() {
        super(null);
    }
}
