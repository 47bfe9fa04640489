package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;

import com.ixvovo.wmaformview.item.FormItem;

public class BarcodeView extends FormItem {

    @BindView(1741)
    LinearLayout mRootLayout;

    @BindView(1592)
    FrameLayout mContainer;

    @BindView(1545)
    TextView mBarcodeTopText;

    @BindView(1544)
    ImageView mBarcodeImage;

    @BindView(1543)
    TextView mBarcodeBottomText;


    protected BarcodeView() {
        super(null);
    }

    public BarcodeView(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * Shows a barcode (or QR code) image with a text above and below it (empty: hidden).
     */
    public BarcodeView setBarcode(String topText, Bitmap barcode, String bottomText) {
        mBarcodeImage.setImageBitmap(barcode);
        show(mBarcodeTopText, topText);
        show(mBarcodeBottomText, bottomText);
        return this;
    }

    private void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_barcode_view;
    }
}
