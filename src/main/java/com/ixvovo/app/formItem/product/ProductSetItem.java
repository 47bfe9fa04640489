/*
 * Builds a tappable product-set row that shows a title, the set's chosen content as a subtitle,
 * and an inline error state. showError fills mTxvError and switches the row to the error-board
 * background; clearError hides the error and restores the corner background. setSubTitle clears
 * the error on every new choice. getValue returns the subtitle text.
 */
package com.ixvovo.app.formItem.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

    /**
     * Binds no views, so the view fields stay null for an instance made this way.
     */
    protected ProductSetItem() {
        super(null);
    }

    public ProductSetItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    public ProductSetItem(Context context, String title, String subTitle) {
        this(context);
        mTxvTitle.setText(title);
        mTxvSubTitle.setText(subTitle);
    }

    /**
     * The set's chosen content, shown under its title.
     */
    public void setSubTitle(String subTitle) {
        mTxvSubTitle.setText(subTitle);
        clearError();
    }

    /**
     * The arrow image shows only while a listener is set, so passing null both removes the click
     * action and hides the arrow.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        mWholeLayout.setOnClickListener(listener);
        mImgRight.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void showError(String message) {
        mTxvError.setText(message);
        mTxvError.setVisibility(View.VISIBLE);
        mWholeLayout.setBackgroundResource(R.drawable.bg_error_board);
    }

    public void clearError() {
        mTxvError.setVisibility(View.GONE);
        mWholeLayout.setBackgroundResource(R.drawable.bg_corner);
    }

    @Override
    public String getValue() {
        // toString turns the TextView's CharSequence into a plain String.
        return mTxvSubTitle.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_product_set_item;
    }
}
