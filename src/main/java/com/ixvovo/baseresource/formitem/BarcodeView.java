/*
 * Declares a form item whose layout, formview_item_barcode_view, holds a linear root, a frame
 * container and an image view between two text views. BarcodeView_ViewBinding fills these fields,
 * and the item reports no value.
 */
package com.ixvovo.baseresource.formitem;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.formview_item_barcode_view;
    }
}
