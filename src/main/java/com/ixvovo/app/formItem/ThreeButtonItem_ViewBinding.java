/*
 * Binding class for ThreeButtonItem. The constructor looks up each of the ten views by id under
 * source and stores it in the item's package-visible field. findRequiredViewAsType throws if a
 * view is absent or of the wrong type, and the quoted field name goes into that error. unbind
 * nulls every field and drops the target.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class ThreeButtonItem_ViewBinding implements Unbinder {
    private ThreeButtonItem target;

    public ThreeButtonItem_ViewBinding(ThreeButtonItem target, View source) {
        this.target = target;

        target.mItem1Img = Utils.findRequiredViewAsType(source, R.id.item1_img, "field 'mItem1Img'", ImageView.class);
        target.mItem1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'mItem1Title'", TextView.class);
        target.mItem1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'mItem1'", LinearLayout.class);
        target.mItem2Img = Utils.findRequiredViewAsType(source, R.id.item2_img, "field 'mItem2Img'", ImageView.class);
        target.mItem2Title = Utils.findRequiredViewAsType(source, R.id.item2_title, "field 'mItem2Title'", TextView.class);
        target.mItem2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'mItem2'", LinearLayout.class);
        target.mItem3Img = Utils.findRequiredViewAsType(source, R.id.item3_img, "field 'mItem3Img'", ImageView.class);
        target.mItem3Title = Utils.findRequiredViewAsType(source, R.id.item3_title, "field 'mItem3Title'", TextView.class);
        target.mItem3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'mItem3'", LinearLayout.class);
        target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThreeButtonItem target = this.target;
        // Clearing the target first means a second unbind call always throws, not nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItem1Img = null;
        target.mItem1Title = null;
        target.mItem1 = null;
        target.mItem2Img = null;
        target.mItem2Title = null;
        target.mItem2 = null;
        target.mItem3Img = null;
        target.mItem3Title = null;
        target.mItem3 = null;
        target.mWholeLayout = null;
    }
}
