/*
 * Lists recommended stores in an UltimateRecyclerView, lets the user mark one store at a time, and
 * reports the chosen store to a listener. setStores replaces the whole list and switches the
 * recycler's empty view on or off. Each bound row checks its radio button by comparing its store
 * id with the single remembered selectedStoreId. Tapping a row records that id, redraws every row,
 * then notifies the listener.
 */
package com.ixvovo.app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推薦店家列表: 單選一間店家, 選取後通知 OnStoreSelectedListener
 */
public class StoreRecommendAdapter extends UltimateViewAdapter {

    public interface OnStoreSelectedListener {
        void onStoreSelected(StoreInfo storeInfo);
    }

    private final UltimateRecyclerView recyclerView;
    private final Context context;
    /**
     * Owned by the adapter: setStores copies the caller's entries into it, so later changes to the
     * caller's list do not show here until setStores runs again.
     */
    private List<StoreInfo> stores = new ArrayList<>();
    /**
     * Only the id is kept, not a position, so a selection survives setStores when the new list
     * holds a store with the same id. While null, equals never matches and every radio stays
     * unchecked.
     */
    private String selectedStoreId;
    private OnStoreSelectedListener onStoreSelectedListener;

    public StoreRecommendAdapter(UltimateRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    public void setOnStoreSelectedListener(OnStoreSelectedListener listener) {
        this.onStoreSelectedListener = listener;
    }

    /**
     * Rows are refreshed before the empty view is toggled. An empty list both clears the rows and
     * shows the empty view.
     */
    public void setStores(List<StoreInfo> storeList) {
        stores.clear();
        stores.addAll(storeList);
        notifyDataSetChanged();
        if (stores.isEmpty()) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }
    }

    /**
     * A full refresh is used because the previously checked row must also be unchecked, and its
     * position is not tracked. The listener is optional and is called after the redraw.
     */
    private void selectStore(StoreInfo store) {
        selectedStoreId = store.getId();
        notifyDataSetChanged();
        if (onStoreSelectedListener != null) {
            onStoreSelectedListener.onStoreSelected(store);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_recommend_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of view type 0 are filled with store data here; rows of other types are
        // returned untouched.
        if (getItemViewType(position) != 0) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final StoreInfo store = stores.get(position);
        viewHolder.txvStoreTitle.setText(store.getStore_name());
        viewHolder.txvStoreSubTitle.setText(store.getAddress());
        // GPS state is checked on every bind, so turning GPS on or off only changes the distance
        // column when rows are bound again.
        if (AndroidUtils.isGPSEnabled(context)) {
            viewHolder.txvStoreDistance.setVisibility(View.VISIBLE);
            viewHolder.txvStoreDistance.setText(store.getDistanceText());
        } else {
            viewHolder.txvStoreDistance.setVisibility(View.GONE);
        }
        // getId() must not return null here, or equals throws. Comparing this way means at most
        // the row whose id equals selectedStoreId is checked.
        viewHolder.radioSelected.setChecked(store.getId().equals(selectedStoreId));
        // The listener is replaced on each bind and captures this position's store, so a recycled
        // holder never reports the store it showed before.
        viewHolder.item.setOnClickListener(v -> selectStore(store));
    }

    @Override
    public int getAdapterItemCount() {
        return stores.size();
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    /**
     * Non-static inner holder; ButterKnife.bind fills the annotated fields through
     * StoreRecommendAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.radioSelected)
        RadioButton radioSelected;
        @BindView(R.id.txvStoreTitle)
        TextView txvStoreTitle;
        @BindView(R.id.txvStoreSubTitle)
        TextView txvStoreSubTitle;
        @BindView(R.id.txvStoreDistance)
        TextView txvStoreDistance;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
