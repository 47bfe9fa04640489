package com.ixvovo.app.formItem;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

/**
 * Description: support simple text display(with title).
 */
public class LabelItem extends FormItem
{
    private static final String TAG = "LabelItem";


    @BindView(R.id.wholeLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.txvContent)
    TextView mTxvContent;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;

    protected LabelItem()
    {
        super(null);
    }
}
