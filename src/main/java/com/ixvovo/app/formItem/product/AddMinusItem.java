package com.ixvovo.app.formItem.product;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class AddMinusItem extends FormItem {

    private static final String TAG = AddMinusItem.class.getSimpleName();

    @BindView(R.id.btnMinus)
    ImageView mBtnMinus;
    @BindView(R.id.btnAdd)
    ImageView mBtnAdd;
    @BindView(R.id.txvNum)
    TextView mTxvNum;

    @OnClick(R.id.minusLayout)
    void btnMinus() {
        throw null;
    }

    @OnClick(R.id.addLayout)
    void btnAdd() {
        throw null;
    }

    protected AddMinusItem() {
        super(null);
    }
}
