package com.ixvovo.app.formItem.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.FormItem;

public class ProductSpecificationItem extends FormItem {

    private static final String TAG = ProductSpecificationItem.class.getSimpleName();

    @BindView(R.id.wholeLayout)
    ConstraintLayout mWholeLayout;
    @BindView(R.id.txvFrontOfImg)
    TextView mTxvFrontOfImg;
    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.txvSubTitle)
    TextView mTxvSubTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.txvTitle)
    TextView mTxvTitle;
    @BindView(R.id.formView)
    FormView mFormView;
    @BindView(R.id.line)
    View mLine;

    public static final int MULTIPLE_SELECT_MODE = 0;

    public static final int SINGLE_SELECT_MODE = 1;

    protected ProductSpecificationItem() {
        super(null);
    }
}
