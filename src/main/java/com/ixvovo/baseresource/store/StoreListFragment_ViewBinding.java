/*
 * Binds StoreListFragment's mStoreList to the RecyclerView with the store_list id and clears it on
 * unbind.
 */
package com.ixvovo.baseresource.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class StoreListFragment_ViewBinding implements Unbinder {
    private StoreListFragment target;

    public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
        this.target = target;

        // Fails with an exception when the view is missing or is not a RecyclerView.
        target.mStoreList = Utils.findRequiredViewAsType(source, ViewIds.store_list, "field 'mStoreList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreListFragment target = this.target;
        // A second unbind throws here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoreList = null;
    }
}
