/*
 * Shows a product row with a name, a quantity and a price placed in one of two price views.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class GoodsItem extends FormItem {
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.quantity)
    TextView tvQuantity;
    @BindView(R.id.price_top)
    TextView tvPriceTop;
    @BindView(R.id.price_bottom)
    TextView tvPriceBottom;

    /**
     * Binds the views only; the five-argument constructor fills them.
     */
    public GoodsItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * isOriginPrice picks the view: true shows the price in the top view, false in the bottom one.
     * The other view is set GONE, so exactly one price view is visible and the hidden one takes no
     * space.
     */
    public GoodsItem(Context context, String name, String quantity, String price, boolean isOriginPrice) {
        this(context);
        tvName.setText(name);
        tvQuantity.setText(quantity);

        if (isOriginPrice) {
            tvPriceTop.setVisibility(View.VISIBLE);
            tvPriceBottom.setVisibility(View.GONE);
            tvPriceTop.setText(price);
        } else {
            tvPriceTop.setVisibility(View.GONE);
            tvPriceBottom.setVisibility(View.VISIBLE);
            tvPriceBottom.setText(price);
        }
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_goods_item;
    }
}
