/*
 * Fills and later clears the view fields of a BarcodeView. The constructor finds each view by its
 * ViewIds id inside the given source view and writes it into the target's package-private field.
 * unbind nulls those fields again and works once per binding; a second call throws.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class BarcodeView_ViewBinding implements Unbinder {

    /**
     * The bound item; it is null once unbind has run, which is how a repeated unbind is detected.
     */
    private BarcodeView target;

    @UiThread
    public BarcodeView_ViewBinding(BarcodeView target, View source) {
        this.target = target;
        // Each lookup throws if source holds no view with that id or the view is not of the named
        // class; the quoted text names the field in that error.
        target.mContainer = Utils.findRequiredViewAsType(source, ViewIds.container, "field 'mContainer'", FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mBarcodeTopText = Utils.findRequiredViewAsType(source, ViewIds.barcode_top_text, "field 'mBarcodeTopText'", TextView.class);
        target.mBarcodeImage = Utils.findRequiredViewAsType(source, ViewIds.barcode_image, "field 'mBarcodeImage'", ImageView.class);
        target.mBarcodeBottomText = Utils.findRequiredViewAsType(source, ViewIds.barcode_bottom_text, "field 'mBarcodeBottomText'", TextView.class);
    }

    @Override
    public void unbind() {
        BarcodeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRootLayout = null;
        target.mBarcodeTopText = null;
        target.mBarcodeImage = null;
        target.mBarcodeBottomText = null;
    }
}
