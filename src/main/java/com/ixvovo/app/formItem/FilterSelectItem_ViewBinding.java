/*
 * Binds FilterSelectItem's six view fields by ID from source, and clears them in unbind. Each
 * lookup throws, naming the quoted field, if the view is missing or has another type, so a layout
 * without one of these IDs fails at bind time rather than later.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class FilterSelectItem_ViewBinding implements Unbinder {
    private FilterSelectItem target;

    public FilterSelectItem_ViewBinding(FilterSelectItem target, View source) {
        this.target = target;

        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.rightTitle, "field 'rightTitle'", TextView.class);
        // The field downTitle maps to the down_title ID; every other ID here matches its field
        // name.
        target.downTitle = Utils.findRequiredViewAsType(source, R.id.down_title, "field 'downTitle'", TextView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", ImageView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterSelectItem target = this.target;
        // Nulling target first turns a repeated unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wholeLayout = null;
        target.rightTitle = null;
        target.downTitle = null;
        target.titleImg = null;
        target.select = null;
        target.title = null;
    }
}
