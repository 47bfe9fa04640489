/*
 * Stores the recycler view, toolbar title and toolbar of the counter list layout into
 * CounterListActivity fields and clears them again on unbind. No click handlers are bound here;
 * the base binding handles the fields shared with other activities through the super calls.
 */
package com.ixvovo.app.brand.counter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class CounterListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind has run, which marks this binding as spent.
     */
    private CounterListActivity target;

    public CounterListActivity_ViewBinding(CounterListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.titleBarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CounterListActivity target = this.target;
        // Calling unbind twice throws rather than clearing an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUltimateRecyclerView = null;
        target.toolbarTitle = null;
        target.toolbar = null;

        // The base binding is cleared after this class's fields, matching the order used in the
        // detail binding.
        super.unbind();
    }

}
