/*
 * Fills the RelativeLayout root and FormView fields of a BottomButtonsBar by ViewIds id from its
 * view, and clears them on unbind. The BottomButtonsBar constructor reaches this through
 * ButterKnife.bind before it touches mRootLayout.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmaformview.FormView;

public class BottomButtonsBar_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws instead of clearing twice.
     */
    private BottomButtonsBar target;


    @UiThread
    public BottomButtonsBar_ViewBinding(BottomButtonsBar target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mFormView = Utils.findRequiredViewAsType(source, ViewIds.form, "field 'mFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        BottomButtonsBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mFormView = null;
    }
}
