/*
 * Puts the gift list screen's views into fields on the activity and routes taps on the back button
 * to its btnBack method. The constructor finds each required view under source and assigns it to
 * the target. unbind reverses this and may run only once: it nulls the target, so a second call
 * throws. The parent binding is set up first in the constructor and cleared last in unbind.
 */
package com.ixvovo.app.pointcard.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class PointCardGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private PointCardGiftListActivity target;

    /**
     * Held only so unbind can detach the click listener from the button.
     */
    private View viewBtnBack;

    public PointCardGiftListActivity_ViewBinding(final PointCardGiftListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails right away, with a message naming the quoted field, if the id is
        // missing from the layout or the view has another type. A layout change that drops one of
        // these ids therefore breaks when the screen binds.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", LinearLayout.class);
        target.txvTotalPoints = Utils.findRequiredViewAsType(source, R.id.txvTotalPoints, "field 'txvTotalPoints'", TextView.class);
        target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        viewBtnBack = view;
        // The debouncing listener ignores a rapid repeated click, so a double tap does not call
        // btnBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        PointCardGiftListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mTxvTitle = null;
        target.subTitle = null;
        target.txvTotalPoints = null;
        target.mUltimateRecyclerView = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous listener, which captures target.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;

        // The parent is cleared last, the reverse of the constructor, where it was bound first.
        super.unbind();
    }
}
