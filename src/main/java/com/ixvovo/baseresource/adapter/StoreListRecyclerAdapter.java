/*
 * Shows store entries in a RecyclerView, one row per StoreListData. createItemViewHolder builds
 * each row from a StoreViewItem, hides its indicator, and shows its image only when imageEnabled
 * is set. ListViewHolder then binds the row's views. bindViewHolder fills in the name, address,
 * phone and distance, loads the image with left-side rounded corners when images are enabled, and
 * passes row clicks to the listener given through setOnStoreClickListener.
 */
package com.ixvovo.baseresource.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.formitem.StoreViewItem;
import com.ixvovo.baseresource.helper.ImageHelper;
import com.ixvovo.baseresource.model.local.StoreListData;
import com.ixvovo.baseresource.widget.RecyclerViewBaseAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StoreListRecyclerAdapter extends RecyclerViewBaseAdapter<StoreListData> {
    /**
     * Read both when rows are created (image visibility) and when they are bound (whether to load
     * an image), so both steps follow the same flag.
     */
    private boolean imageEnabled;
    /**
     * Optional: while it is null, tapping a row does nothing.
     */
    private OnStoreClickListener clickListener;

    public interface OnStoreClickListener {
        void onStoreClick(StoreListData data);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.root_layout) ConstraintLayout mRootLayout;
        @BindView(ViewIds.store_store_view_image) ImageView mStoreImage;
        @BindView(ViewIds.store_view_title) TextView mStoreTitle;
        @BindView(ViewIds.store_view_address) TextView mStoreAddress;
        @BindView(ViewIds.store_view_tel) TextView mStoreTel;
        @BindView(ViewIds.store_view_distance) TextView mStoreDistance;

        public ListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; this must happen before
            // bindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public StoreListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, StoreListData item, int position) {
        // The cast holds because createItemViewHolder only ever returns a ListViewHolder.
        ListViewHolder listViewHolder = (ListViewHolder) holder;

        listViewHolder.mStoreTitle.setText(item.getStoreName());
        listViewHolder.mStoreAddress.setText(item.getStoreAddress());
        listViewHolder.mStoreTel.setText(item.getStoreTel());
        listViewHolder.mStoreDistance.setText(item.getDistanceText(context));

        // When images are disabled, no load is started; the image view was already hidden when the
        // row was created.
        if (imageEnabled) {
            ImageHelper.loadImageWithCorner(context, listViewHolder.mStoreImage, item.getDisplayImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
        }

        // A new click handler is set on every bind and captures the current item, so a recycled
        // row reports the store it now shows.
        listViewHolder.mRootLayout.setOnClickListener(v -> {
            // The listener is looked up at click time, so one set after binding still receives
            // clicks.
            if (clickListener != null) {
                clickListener.onStoreClick(item);
            }
        });
    }

    public void setOnStoreClickListener(OnStoreClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        StoreViewItem storeViewItem = new StoreViewItem(context);
        storeViewItem.setIndicatorVisible(false);
        storeViewItem.setImageVisible(imageEnabled);
        // Full-width rows whose height wraps their content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeViewItem.getRootLayout().setLayoutParams(layoutParams);
        // The holder wraps the StoreViewItem's root layout, which is the view that the binding
        // searches by id.
        return new ListViewHolder(storeViewItem.getRootLayout());
    }
}
