/*
 * Looks up five required child views of a counter-list row by resource ID and stores them, typed,
 * on the row's holder, and unbind later nulls those same fields. The constructor must run first,
 * and unbind may run only once, because it clears the stored holder and throws on a second call.
 */
package com.ixvovo.app.brand.counter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class CounterListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CounterListAdapter.ViewHolder holder;

    /**
     * Each lookup throws an exception that names the field if the row layout lacks that ID or the
     * view there has a different type, so a layout change breaks binding at once.
     */
    public CounterListAdapter$ViewHolder_ViewBinding(CounterListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.progressLayout = Utils.findRequiredViewAsType(view, R.id.progressLayout,
                "field 'progressLayout'", ProgressBar.class);
        holder.wholeLayout = Utils.findRequiredViewAsType(view, R.id.wholeLayout,
                "field 'wholeLayout'", LinearLayout.class);
        holder.featureImage = Utils.findRequiredViewAsType(view, R.id.featureImage,
                "field 'featureImage'", ImageView.class);
        holder.txvSubTitle = Utils.findRequiredViewAsType(view, R.id.txvSubTitle,
                "field 'txvSubTitle'", TextView.class);
        holder.txvTitle = Utils.findRequiredViewAsType(view, R.id.txvTitle,
                "field 'txvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CounterListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the exception above.
        this.holder = null;
        holder.progressLayout = null;
        holder.wholeLayout = null;
        holder.featureImage = null;
        holder.txvSubTitle = null;
        holder.txvTitle = null;
    }
}
