package com.ixvovo.app.formItem;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class BookingContactItem extends FormItem {


    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvName)
    TextView mTxvName;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.txvPhone)
    TextView mTxvPhone;

    protected BookingContactItem() {
        super(null);
    }
}
