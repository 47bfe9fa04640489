package com.ixvovo.app.formItem;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.R;

import com.ixvovo.wmaformview.item.FormItem;

public class EmptyItem extends FormItem {
    private static String TAG = "LineItem";

    protected EmptyItem() {
        super(null);
    }

    @BindView(R.id.text)
    TextView mText;
    @BindView(com.amo.app.R.id.wholeLayout)
    RelativeLayout mWholeLayout;
}
