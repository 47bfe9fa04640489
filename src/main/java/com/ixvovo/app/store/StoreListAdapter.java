/*
 * Binds a list of StoreInfo records to card rows in an UltimateRecyclerView. Callers replace or
 * extend the backing list through addStore, setStores and clearStores, and each of these redraws
 * every row. onCreateViewHolder inflates a row, and its ViewHolder saves the card's default
 * background and elevation. onBindViewHolder restores them when a row that was last drawn as the
 * end-of-list footer is reused for a store. An entry whose content is "BottomAlready" is drawn as
 * that footer. Any other entry fills in title, address, phone, image and distance, and tapping its
 * row opens that store's detail screen.
 */
package com.ixvovo.app.store;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends UltimateViewAdapter {
    private static String TAG = "StoreListAdapter";
    private Activity activity;
    /**
     * Owned by the adapter. setStores copies into it rather than keeping the caller's list, so
     * later changes to that list do not show here until setStores is called again.
     */
    private List<StoreInfo> stores = new ArrayList<>();

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.btnStoreNext)
        ImageView btnStoreNext;

        @BindView(R.id.cardView)
        CardView cardView;
        /**
         * Captured once from the freshly inflated card in the constructor. A recycled row that was
         * drawn as the footer gets these values back before it shows a store.
         */
        Drawable cardBackground;
        float cardElevation;

        @BindView(R.id.dividing_line)
        ImageView dividingLine;

        @BindView(R.id.storeFeatureImage)
        ImageView featureImage;

        @BindView(R.id.flexbox_layout)
        FlexboxLayout flexboxLayout;

        @BindView(R.id.footerView)
        RelativeLayout footerView;

        @BindView(R.id.item)
        LinearLayout item;

        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;

        @BindView(R.id.txvStoreDistance)
        TextView txvStoreDistance;

        @BindView(R.id.txvStorePhone)
        TextView txvStorePhone;

        @BindView(R.id.txvStoreSubTitle)
        TextView txvStoreSubTitle;

        @BindView(R.id.txvStoreTitle)
        TextView txvStoreTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            cardBackground = cardView.getBackground();
            cardElevation = cardView.getCardElevation();
        }
    }

    /**
     * The same value is returned for every position, so no position gets its own header id.
     */
    public long generateHeaderId(int position) {
        return -1L;
    }

    /**
     * Counts every stored entry, including a "BottomAlready" marker entry, because that marker
     * lives in the same list.
     */
    public int getAdapterItemCount() {
        return this.stores.size();
    }

    public StoreListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Places the distance text beside the divider instead of under the phone text. It removes all
     * compound drawables from both texts, shows the divider, and moves txvStoreDistance to the
     * divider's right, top-aligned, with zero margins. It is called last in onBindViewHolder, so
     * it overrides the phone and location icons set just before it.
     */
    private void alignPriceRow(TextView txvStorePhone, TextView txvStoreDistance, ImageView priceDivider) {
        priceDivider.setVisibility(View.VISIBLE);
        txvStorePhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txvStoreDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txvStoreDistance.getLayoutParams();
        // removeRule exists only from API 17. On older versions, adding the rule with anchor 0
        // clears it instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.BELOW);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }
        layoutParams.addRule(RelativeLayout.RIGHT_OF, priceDivider.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, priceDivider.getId());
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Appends and redraws every row. Nothing is de-duplicated, so adding the same store twice
     * shows it twice.
     */
    public void addStore(StoreInfo store) {
        this.stores.add(store);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place by copying the argument. The argument must be non-null,
     * because ArrayList.addAll throws on null.
     */
    public void setStores(List<StoreInfo> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    public void clearStores() {
        stores.clear();
        notifyDataSetChanged();
    }

    /**
     * Footer and header rows use the library's plain holder, and no views are bound in them here.
     */
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {}

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only normal rows are bound. Header and footer positions pass through untouched.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
            ViewHolder viewHolder = (ViewHolder)holder;
            final StoreInfo store = this.stores.get(position);
            // The next arrow is hidden on every bound row.
            viewHolder.btnStoreNext.setVisibility(View.GONE);
            // An entry whose content is "BottomAlready" becomes the end-of-list footer: the item
            // is hidden and the card is flattened to the background colour with no elevation.
            // getContent must not return null here.
            if (store.getContent().equals("BottomAlready")) {
                viewHolder.item.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.cardView.setBackgroundColor(this.activity.getResources().getColor(R.color.background));
                viewHolder.cardView.setCardElevation(0.0f);
            } else {
                // Every visibility and card property changed in the footer branch is reset here,
                // because this holder may have been recycled from a footer row.
                viewHolder.item.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.cardView.setBackground(viewHolder.cardBackground);
                viewHolder.cardView.setCardElevation(viewHolder.cardElevation);
                viewHolder.txvStoreTitle.setText(store.getStore_name());
                viewHolder.txvStoreSubTitle.setText(store.getAddress());
                // Formatted as area code, dash, number; for example, area 02 and number 12345678
                // give "02-12345678".
                viewHolder.txvStorePhone.setText(store.getTel().getArea_code() + "-" + store.getTel().getNumber());
                viewHolder.txvStorePhone.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.mipmap.img_store_list_phone_n), null, null, null);
                Utility2.loadImageRounded(this.activity, store.getFeature_image().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
                viewHolder.txvStoreDistance.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.mipmap.img_a6_location_n), null, null, null);
                // The distance is shown only while GPS is on. Otherwise the text view is hidden.
                if (AndroidUtils.isGPSEnabled(this.activity)) {
                    viewHolder.txvStoreDistance.setText(store.getDistanceText());
                    viewHolder.txvStoreDistance.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txvStoreDistance.setVisibility(View.GONE);
                }
                // store is final, so the listener keeps the StoreInfo this row was bound to and
                // opens that store's detail by its id.
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        StoreDetailActivity.launch(StoreListAdapter.this.activity, store.getId());
                    }
                });
                alignPriceRow(viewHolder.txvStorePhone, viewHolder.txvStoreDistance, viewHolder.dividingLine);
            }
        }
    }

    /**
     * No header holder is created by this adapter.
     */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_store_list, viewGroup, false));
    }
}
