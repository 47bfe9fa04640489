/*
 * Shared base adapter for the point card event lists. It holds the events, decides for each event
 * row whether to show the event or the end-of-list footer, and leaves inflation and per-field
 * filling to subclasses through onCreateViewHolder and bindEvent. bindEvent runs only for real
 * events, after the item view is made visible. Header support is stubbed out: no header holder is
 * created, header binding does nothing, and every header id is -1.
 */
package com.ixvovo.app.pointcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 集點卡活動列表 (大圖/小圖) 共用: 資料的增減, 最後一筆內容為 g_bottom_already 時顯示到底提示, 點擊開啟活動內容
 */
public abstract class PointCardListAdapter extends UltimateViewAdapter {

    /**
     * Rows in display order. The end marker is stored here too, so it counts in
     * getAdapterItemCount.
     */
    protected List<PointCardEventInfo> events = new ArrayList<>();
    protected Activity activity;

    public PointCardListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** 顯示一筆活動的內容 (圖片與文字) */
    protected abstract void bindEvent(EventViewHolder holder, PointCardEventInfo event);

    public void addItem(PointCardEventInfo event) {
        events.add(event);
        notifyDataSetChanged();
    }

    public void addItems(List<PointCardEventInfo> data) {
        events.addAll(data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        events.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 0 is an event row; holders of any other view type are not bound here.
        if (getItemViewType(position) != 0) {
            return;
        }
        EventViewHolder viewHolder = (EventViewHolder) holder;
        final PointCardEventInfo event = events.get(position);
        // The content is compared with the string resource in the current locale, so the marker
        // entry must carry exactly that text to be recognised.
        if (activity.getString(R.string.g_bottom_already).equals(event.getContent())) {
            viewHolder.item.setVisibility(View.GONE);
            viewHolder.footerView.setVisibility(View.VISIBLE);
            return;
        }
        // Both visibilities are set on every bind because holders are recycled, and a holder that
        // last showed the footer must be switched back.
        viewHolder.item.setVisibility(View.VISIBLE);
        viewHolder.footerView.setVisibility(View.GONE);
        bindEvent(viewHolder, event);
        // The click captures this row's event, so a recycled holder opens the event it currently
        // shows.
        viewHolder.item.setOnClickListener(v -> PointCardDetailActivity.launch(activity, event.getId()));
    }

    @Override
    public int getAdapterItemCount() {
        return events.size();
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
        // Returns -1 for every position, so no header ids are produced.
        return -1;
    }

    /** 一筆活動的 view: 內容 (item) 與到底提示 (footerView) */
    public static class EventViewHolder extends UltimateRecyclerviewViewHolder {
        /**
         * Filled by each subclass's view binding; the base adapter only toggles their visibility.
         */
        View item;
        View footerView;

        public EventViewHolder(View view) {
            super(view);
        }
    }
}
