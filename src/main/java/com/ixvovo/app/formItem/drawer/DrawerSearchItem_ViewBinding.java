/*
 * Assigns the three view fields of DrawerSearchItem from the views inside a given root, and unbind
 * later clears them. The target field also marks whether the item is still bound, so each instance
 * can be unbound only once.
 */
package com.ixvovo.app.formItem.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class DrawerSearchItem_ViewBinding implements Unbinder {
    private DrawerSearchItem target;

    public DrawerSearchItem_ViewBinding(DrawerSearchItem target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of the wrong class fails
        // here instead of leaving a null field.
        target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mWholeLayout'", LinearLayout.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'mEditSearch'", EditText.class);
        target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'mImgLeft'", ImageView.class);
    }

    @Override
    public void unbind() {
        DrawerSearchItem target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWholeLayout = null;
        target.mEditSearch = null;
        target.mImgLeft = null;
    }
}
