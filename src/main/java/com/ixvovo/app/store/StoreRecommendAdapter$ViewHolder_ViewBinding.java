/*
 * Binds the five views of one StoreRecommendAdapter row to the holder's fields when constructed,
 * and clears them again in unbind. The constructor looks up each view by id inside the row's
 * source view and checks its class. Unbinding works once only: the stored target is nulled first,
 * so a second call finds null and throws.
 */
package com.ixvovo.app.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class StoreRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreRecommendAdapter.ViewHolder target;

    public StoreRecommendAdapter$ViewHolder_ViewBinding(StoreRecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated row layout or the
        // view has another class. The quoted field name goes into that error message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
        target.radioSelected = Utils.findRequiredViewAsType(source, R.id.radioSelected, "field 'radioSelected'", RadioButton.class);
        target.txvStoreTitle = Utils.findRequiredViewAsType(source, R.id.txvStoreTitle, "field 'txvStoreTitle'", TextView.class);
        target.txvStoreSubTitle = Utils.findRequiredViewAsType(source, R.id.txvStoreSubTitle, "field 'txvStoreSubTitle'", TextView.class);
        target.txvStoreDistance = Utils.findRequiredViewAsType(source, R.id.txvStoreDistance, "field 'txvStoreDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreRecommendAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so repeating it is rejected rather than silently
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.radioSelected = null;
        target.txvStoreTitle = null;
        target.txvStoreSubTitle = null;
        target.txvStoreDistance = null;
    }
}
