/*
 * Fills the FrameLayout root and nested FormView fields of a KeyValueView from ViewIds ids within
 * its view, and clears them on unbind. KeyValueView's constructor binds before it sets the adapter
 * on that FormView.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmaformview.FormView;

public class KeyValueView_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second call throws instead of clearing again.
     */
    private KeyValueView target;


    @UiThread
    public KeyValueView_ViewBinding(KeyValueView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", FrameLayout.class);
        target.mKeyValueContainer = Utils.findRequiredViewAsType(source, ViewIds.key_value_container, "field 'mKeyValueContainer'", FormView.class);
    }

    @Override
    public void unbind() {
        KeyValueView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mKeyValueContainer = null;
    }
}
