package com.ixvovo.app.formItem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class BookingConfirmItem extends FormItem {
    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.titleIcon)
    ImageView mTitleIcon;
    @BindView(R.id.txvStatus)
    TextView mTxvStatus;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;

    protected BookingConfirmItem() {
        super(null);
    }
}
