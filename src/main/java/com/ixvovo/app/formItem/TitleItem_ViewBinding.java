/*
 * Binding class for TitleItem: it looks up the required title TextView and stores it in mTxvTitle,
 * and unbind nulls it again.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class TitleItem_ViewBinding implements Unbinder {
    private TitleItem target;

    public TitleItem_ViewBinding(TitleItem target, View source) {
        this.target = target;

        target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TitleItem target = this.target;
        // The target is cleared before the field, so repeated unbinding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxvTitle = null;
    }
}
