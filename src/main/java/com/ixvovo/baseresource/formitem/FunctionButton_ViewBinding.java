/*
 * Fills the root, image, badge and title fields of a FunctionButton from ViewIds ids within the
 * given view, and nulls them on unbind. FunctionButton's constructor depends on this having run
 * before setBadge, since setBadge writes to mBadge.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class FunctionButton_ViewBinding implements Unbinder {

    /**
     * Cleared at the start of unbind; null here means the fields were already released, and it
     * makes a second unbind throw.
     */
    private FunctionButton target;

    @UiThread
    public FunctionButton_ViewBinding(FunctionButton target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'mImage'", ImageView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, ViewIds.badge, "field 'mBadge'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
        target.mBadge = null;
        target.mTitle = null;
    }
}
