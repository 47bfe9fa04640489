/*
 * Shows a vertical list of stores separated by dividers, and tells a host when the list is ready
 * and when a store is tapped. The host is found at attach time. Once the view exists, the
 * RecyclerView is set up and the host is notified so it can supply data.
 */
package com.ixvovo.baseresource.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvovo.baseresource.BaseFragment;
import com.ixvovo.baseresource.DividerDrawableRes;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.R2;
import com.ixvovo.baseresource.adapter.StoreListRecyclerAdapter;

public class StoreListFragment extends BaseFragment {
    @BindView(R2.id.store_list)
    RecyclerView mStoreList;

    private StoreListRecyclerAdapter storeListAdapter;
    private StoreListCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the activity, so a nesting fragment wins even if
        // the activity also implements the callback. If neither implements it, listener stays null
        // and both callbacks are silently skipped.
        if (getParentFragment() instanceof StoreListCallback) {
            listener = (StoreListCallback) getParentFragment();
        } else if (context instanceof StoreListCallback) {
            listener = (StoreListCallback) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_store_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, DividerDrawableRes.bg_default_recycler_view_item_divider));

        storeListAdapter = new StoreListRecyclerAdapter(context);
        storeListAdapter.setFooterVisible(false);
        // Only the tapped item's store id is forwarded, not the whole store object.
        storeListAdapter.setOnStoreClickListener(storeData -> {
            if (listener != null) {
                listener.onStoreSelected(storeData.getStoreId());
            }
        });

        mStoreList.addItemDecoration(itemDecoration);
        mStoreList.setLayoutManager(layoutManager);
        mStoreList.setAdapter(storeListAdapter);

        // This runs last, after the adapter is attached, so the host's callback finds the list
        // fully set up.
        if (listener != null) {
            listener.onStoreListReady();
        }
    }

    /**
     * Implemented by a parent fragment or activity to receive this list's events.
     */
    public interface StoreListCallback {
        void onStoreListReady();

        void onStoreSelected(int storeId);
    }
}
