/*
 * RecyclerView adapter that lays the header, content and footer sections end to end. Global
 * positions become section positions by subtracting the counts of earlier sections. Each section's
 * view types are shifted into their own band of 1000 values, so onCreateViewHolder can tell the
 * section from the view type alone. The framework methods are final, so subclasses work only
 * through the per-section hooks.
 */
package com.ixvovo.wmacommonkit.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter made of three parts: header items, content items and footer items.
 * Subclasses give the count, view types, view holders and bindings of each part; positions passed
 * to them are relative to their part.
 */
public abstract class HeaderFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width of each section's view-type band; a subclass's own view types must lie in 0 to 999.
     */
    private static final int VIEW_TYPE_MAX_COUNT = 1000;
    private static final int HEADER_VIEW_TYPE_OFFSET = 0;
    private static final int CONTENT_VIEW_TYPE_OFFSET = HEADER_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT;
    /**
     * The bands are: header 0 to 999, content 1000 to 1999, footer 2000 to 2999.
     */
    private static final int FOOTER_VIEW_TYPE_OFFSET = CONTENT_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting the band start gives back the subclass's own type; for example, 1003 becomes
        // content type 3.
        if (viewType >= HEADER_VIEW_TYPE_OFFSET && viewType < CONTENT_VIEW_TYPE_OFFSET) {
            return onCreateHeaderItemViewHolder(parent, viewType - HEADER_VIEW_TYPE_OFFSET);
        } else if (viewType >= CONTENT_VIEW_TYPE_OFFSET && viewType < FOOTER_VIEW_TYPE_OFFSET) {
            return onCreateContentItemViewHolder(parent, viewType - CONTENT_VIEW_TYPE_OFFSET);
        } else if (viewType >= FOOTER_VIEW_TYPE_OFFSET && viewType < FOOTER_VIEW_TYPE_OFFSET + VIEW_TYPE_MAX_COUNT) {
            return onCreateFooterItemViewHolder(parent, viewType - FOOTER_VIEW_TYPE_OFFSET);
        }
        // Reached only for types outside 0 to 2999, which getItemViewType never returns.
        throw new IllegalStateException("Unknown view type " + viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Counts are read again on each bind, so they must agree with what getItemCount reported
        // since the last notify call.
        int headerCount = getHeaderItemCount();
        int contentCount = getContentItemCount();
        // Example with 2 headers and 5 content items: position 4 binds content item 2, and
        // position 8 binds footer item 1.
        if (position < headerCount) {
            onBindHeaderItemViewHolder(viewHolder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentItemViewHolder(viewHolder, position - headerCount);
        } else {
            // Any position past the header and content sections goes to the footer, with no check
            // against the footer count.
            onBindFooterItemViewHolder(viewHolder, position - headerCount - contentCount);
        }
    }

    @Override
    public final int getItemCount() {
        // The three counts must change only together with a matching notify call, or positions
        // shift between sections.
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderItemCount();
        int contentCount = getContentItemCount();
        if (position < headerCount) {
            // The checked section type is shifted into its band; for example, footer type 5
            // becomes 2005.
            return checkViewType(getHeaderItemViewType(position)) + HEADER_VIEW_TYPE_OFFSET;
        } else if (position < headerCount + contentCount) {
            return checkViewType(getContentItemViewType(position - headerCount)) + CONTENT_VIEW_TYPE_OFFSET;
        } else {
            return checkViewType(getFooterItemViewType(position - headerCount - contentCount)) + FOOTER_VIEW_TYPE_OFFSET;
        }
    }

    private int checkViewType(int viewType) {
        // A type outside 0 to 999 would fall into another section's band, so it is rejected here.
        if (viewType < 0 || viewType >= VIEW_TYPE_MAX_COUNT) {
            throw new IllegalStateException("viewType must be between 0 and " + VIEW_TYPE_MAX_COUNT);
        }
        return viewType;
    }

    /**
     * By default each section has a single view type, 0; override to use several.
     */
    protected int getHeaderItemViewType(int position) {
        return 0;
    }

    protected int getFooterItemViewType(int position) {
        return 0;
    }

    protected int getContentItemViewType(int position) {
        return 0;
    }

    /**
     * Each count may be zero, and that section then takes no positions.
     */
    protected abstract int getHeaderItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemCount();

    /**
     * Each of these receives the section's own view type, which is the value the matching
     * get...ItemViewType hook returned.
     */
    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType);

    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int contentViewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder headerViewHolder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int position);
}
