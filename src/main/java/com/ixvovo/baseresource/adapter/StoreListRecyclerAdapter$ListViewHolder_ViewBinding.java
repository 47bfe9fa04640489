/*
 * Wires a store-list row's holder fields to the views inside that row, and clears them again on
 * unbind. The constructor looks up each view by id in the source view, casts it to the expected
 * widget type, and keeps the holder so that unbind can null those same fields. Unbind may run only
 * once for each binding.
 */
package com.ixvovo.baseresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class StoreListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private StoreListRecyclerAdapter.ListViewHolder holder;

    public StoreListRecyclerAdapter$ListViewHolder_ViewBinding(StoreListRecyclerAdapter.ListViewHolder target, View source) {
        this.holder = target;

        // Each lookup fails at bind time if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mStoreImage = Utils.findRequiredViewAsType(source, ViewIds.store_store_view_image, "field 'mStoreImage'", ImageView.class);
        target.mStoreTitle = Utils.findRequiredViewAsType(source, ViewIds.store_view_title, "field 'mStoreTitle'", TextView.class);
        target.mStoreAddress = Utils.findRequiredViewAsType(source, ViewIds.store_view_address, "field 'mStoreAddress'", TextView.class);
        target.mStoreTel = Utils.findRequiredViewAsType(source, ViewIds.store_view_tel, "field 'mStoreTel'", TextView.class);
        target.mStoreDistance = Utils.findRequiredViewAsType(source, ViewIds.store_view_distance, "field 'mStoreDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreListRecyclerAdapter.ListViewHolder target = holder;
        // A null holder means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        // Nulling each field drops the holder's references to the row's views.
        target.mRootLayout = null;
        target.mStoreImage = null;
        target.mStoreTitle = null;
        target.mStoreAddress = null;
        target.mStoreTel = null;
        target.mStoreDistance = null;
    }
}
