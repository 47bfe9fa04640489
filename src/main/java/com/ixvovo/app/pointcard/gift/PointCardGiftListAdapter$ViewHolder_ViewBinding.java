/*
 * Puts the four views of one gift-list row into the adapter's ViewHolder fields and clears them
 * again on unbind. The binding is single use: unbind nulls its target, so a second call throws
 * IllegalStateException.
 */
package com.ixvovo.app.pointcard.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class PointCardGiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PointCardGiftListAdapter.ViewHolder target;

    public PointCardGiftListAdapter$ViewHolder_ViewBinding(PointCardGiftListAdapter.ViewHolder target, View source) {
        this.target = target;

        // These lookups fail when the row binds if the row layout lacks one of these ids or uses a
        // different view type for it. Either row state, gift list or footer, relies on all four
        // views being present.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
        target.txvFooter = Utils.findRequiredViewAsType(source, R.id.txvFooter, "field 'txvFooter'", TextView.class);
        target.txvItemTitle = Utils.findRequiredViewAsType(source, R.id.txvItemTitle, "field 'txvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PointCardGiftListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind fails the null check above
        // instead of touching the holder again.
        this.target = null;

        target.itemView = null;
        target.footerView = null;
        target.txvFooter = null;
        target.txvItemTitle = null;
    }
}
