/*
 * Binds the view with id txv inside a row to FilterDrawer.ViewHolder.txv, and fails if that view
 * is missing or is not a TextView. Unbind clears the field, and a second unbind throws.
 */
package com.ixvovo.app.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class FilterDrawer$ViewHolder_ViewBinding implements Unbinder {
    private FilterDrawer.ViewHolder target;

    public FilterDrawer$ViewHolder_ViewBinding(FilterDrawer.ViewHolder target, View source) {
        this.target = target;

        target.txv = Utils.findRequiredViewAsType(source, R.id.txv, "field 'txv'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterDrawer.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txv = null;
    }
}
