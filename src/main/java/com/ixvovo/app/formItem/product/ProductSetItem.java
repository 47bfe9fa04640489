package com.ixvovo.app.formItem.product;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class ProductSetItem extends FormItem {

    private static final String TAG = ProductSetItem.class.getSimpleName();

    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.txvError)
    TextView mTxvError;

    protected ProductSetItem() {
        super(null);
    }
}
