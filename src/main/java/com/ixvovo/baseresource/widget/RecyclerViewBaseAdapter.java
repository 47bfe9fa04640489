/*
 * Adapts a list of items for a RecyclerView built on HeaderFooterRecyclerViewAdapter, filling the
 * content section and leaving subclasses to create and bind item views. When the list is null or
 * empty, the content section reports one row of type VIEW_TYPE_EMPTY, which is inflated from the
 * empty layout and shown or hidden by emptyViewVisible. Otherwise each item gets VIEW_TYPE_NORMAL
 * and is passed to createItemViewHolder and bindViewHolder. No header rows are reported, and
 * footerState, set by setFooterVisible, serves directly as the footer count, so the footer is zero
 * or one row.
 */
package com.ixvovo.baseresource.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmacommonkit.widget.HeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<T> extends HeaderFooterRecyclerViewAdapter {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Starts as an empty list, but setItems may still store null, which the count and type methods
     * treat like an empty list.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Number of footer rows; setFooterVisible keeps it at 0 or 1.
     */
    private int footerState = 0;
    /**
     * Decides whether the placeholder row's view is bound as VISIBLE or GONE.
     */
    private boolean emptyViewVisible = false;
    public Context context;

    /**
     * abstract 子類必須覆寫的方法，在此方法中實作 bind data 到 view 裡面
     *
     * @param viewHolder 在 {@link #createItemViewHolder(ViewGroup, int)} 產生的 ViewHolder
     * @param item       items 集合裡的 item
     * @param itemType   這個 item 要呈現的 view 類型
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, T item, int itemType);

    /**
     * abstract 子類必須覆寫的方法，在此方法中 create 出來的 ViewHolder 會在 bindViewHolder 裡面傳進來
     *
     * @param parent   在 {@link RecyclerViewBaseAdapter#onCreateViewHolder(ViewGroup, int)} 傳進來的 parent ViewGroup
     * @param itemType 這個 item 要呈現的 view 類型
     * @return create 出來的 RecyclerView.ViewHolder
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType);

    public RecyclerViewBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // The type depends only on whether the list has items, never on position, so all content
        // rows share one type.
        if (items != null && items.size() > 0)
            return VIEW_TYPE_NORMAL;

        return VIEW_TYPE_EMPTY;
    }

    @Override
    protected int getContentItemCount() {
        int itemCount;
        // An empty or null list still yields one row so the placeholder can be drawn; e.g. 3 items
        // give 3 rows, 0 items give 1.
        if (items != null && items.size() > 0)
            itemCount = items.size();
        else
            itemCount = 1;

        return itemCount;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Every type other than VIEW_TYPE_EMPTY is handed to the subclass's createItemViewHolder.
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.empty_view, parent, false);
                return new EmptyViewHolder(emptyView);
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        View footerView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_footer, parent, false);

        return new FooterViewHolder(footerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on the empty-type holder having been created as an EmptyViewHolder in
        // onCreateContentItemViewHolder.
        if (getContentItemViewType(position) == VIEW_TYPE_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            emptyViewHolder.emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        } else {
            // position is used directly as the index into items, so it is the position within the
            // content section.
            bindViewHolder(viewHolder, items.get(position), getContentItemViewType(position));
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected int getFooterItemCount() {
        return footerState;
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills this from the matching id inside itemView when the constructor runs.
         */
        @BindView(ViewIds.empty_view)
        View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.pb_load)
        public ProgressBar mProgressBar;

        @BindView(ViewIds.text)
        public TextView mFooterText;


        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only changes the count; the adapter is not notified here, so the footer shows or hides on
     * the next refresh, such as a call to setItems.
     */
    public void setFooterVisible(boolean visible) {
        this.footerState = visible ? 1 : 0;
    }

    /**
     * Keeps the given list itself, which every later count and bind reads, then redraws all rows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
