// Stand-in for the unserved library UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this
// app calls. An androidx RecyclerView adapter whose rows come from the subclass and which can add a "loading more" footer
// (the custom load-more view) after the last row.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the app's list adapters. Subclasses hold their data and tell the number of data rows through
 * {@link #getAdapterItemCount()}; the adapter adds the load-more footer as one more item when load-more is enabled
 * and a custom load-more view is set.
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the adapter's items: data rows are NORMAL (0), the load-more view is FOOTER. */
    public static class VIEW_TYPES {
        public static final int NORMAL = 0;
        public static final int FOOTER = 1;
    }

    private View customLoadMoreView;
    private boolean loadMoreEnabled;

    /** Number of data rows (without the load-more footer). */
    public abstract int getAdapterItemCount();

    /** Creates the holder of a data row. */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /** Wraps the custom load-more view in a holder. */
    public abstract RecyclerView.ViewHolder newFooterHolder(View view);

    // Header hooks: the app's adapters override them, but the app never sets a header view, so the list never asks
    // for a header item.
    public abstract RecyclerView.ViewHolder newHeaderHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Id of the sticky section header of a row; the app's adapters answer -1 (no sticky headers). */
    public abstract long generateHeaderId(int position);

    /** The view shown as the last item while more items can be loaded (usually a progress bar). */
    public void setCustomLoadMoreView(View customLoadMoreView) {
        boolean hadFooter = hasLoadMoreFooter();
        this.customLoadMoreView = customLoadMoreView;
        updateFooter(hadFooter);
    }

    /** Shows (true) or removes (false) the load-more view after the last row. */
    public void enableLoadMore(boolean enable) {
        boolean hadFooter = hasLoadMoreFooter();
        this.loadMoreEnabled = enable;
        updateFooter(hadFooter);
    }

    private boolean hasLoadMoreFooter() {
        return loadMoreEnabled && customLoadMoreView != null;
    }

    private void updateFooter(boolean hadFooter) {
        boolean hasFooter = hasLoadMoreFooter();
        if (hadFooter == hasFooter) {
            return;
        }
        if (hasFooter) {
            notifyItemInserted(getAdapterItemCount());
        } else {
            notifyItemRemoved(getAdapterItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMoreFooter() && position == getAdapterItemCount()) {
            return VIEW_TYPES.FOOTER;
        }
        return VIEW_TYPES.NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.FOOTER) {
            View footer = customLoadMoreView;
            // the one load-more view moves to the new holder
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return newFooterHolder(footer);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // the load-more view is shown as it is; only data rows are bound by the subclass
        if (getItemViewType(position) == VIEW_TYPES.FOOTER) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }
}
