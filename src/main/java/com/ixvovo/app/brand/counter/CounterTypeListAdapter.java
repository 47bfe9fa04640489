/*
 * Lists counter categories in a recycler list. Each row shows a title, a summary and a rounded
 * feature image, and tapping a row passes that row's category to a listener set by the owner.
 * setCategories replaces the adapter's own list and refreshes it, and onBindViewHolder fills each
 * row from that list by position. No header is built: onCreateHeaderViewHolder returns null,
 * onBindHeaderViewHolder does nothing, and every header id is -1.
 */
package com.ixvovo.app.brand.counter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.counter.CounterCategoryInfo;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class CounterTypeListAdapter extends UltimateViewAdapter {

    private static String TAG = CounterTypeListAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * The adapter keeps its own list and copies the caller's items into it. Later changes to the
     * caller's list show only after setCategories runs again.
     */
    private List<CounterCategoryInfo> categories = new ArrayList<>();
    /**
     * Set through setListener and called from the row click handler built in onBindViewHolder.
     */
    private CategorySelectListener listener;

    public CounterTypeListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public void setCategories(List<CounterCategoryInfo> categories) {
        // A null or empty list is ignored, so the rows already shown stay on screen. This method
        // cannot clear the list.
        if (categories != null && !categories.isEmpty()) {
            this.categories.clear();
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_counter_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Utility2.logString(TAG, "position:" + position);
        // Only NORMAL rows are filled from categories, with position used directly as the list
        // index. Rows of any other view type are left as they are.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
            // Any exception while binding is caught and printed, so one bad category leaves its
            // row partly filled and does not stop the list. For example, if getFeature_image()
            // returned null, the getUrl() call below would throw.
            try {
                ViewHolder viewHolder = (ViewHolder) holder;
                // final lets the click handler capture this row's category. Rebinding the holder
                // to another position installs a new handler for that row's item.
                final CounterCategoryInfo category = categories.get(position);
                Utility2.logString(TAG, "CounterCategoryInfo:" + new Gson().toJson(category));
                viewHolder.txvTitle.setText(category.getTitle());
                viewHolder.txvSubTitle.setText(category.getSummary());
                viewHolder.wholeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCategorySelected(category);
                    }
                });

                // The image load runs last, so the title, summary and click handler are already
                // set even if this line throws.
                Utility2.loadImageRounded(activity, category.getFeature_image().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only category rows, one per item in categories.
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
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
    public long generateHeaderId(int position) {
        // Every position returns the same -1.
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Each annotated field must match a view id in item_counter_list. The constructor fills them
     * through ButterKnife.bind.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;
        @BindView(R.id.featureImage)
        ImageView featureImage;
        @BindView(R.id.txvSubTitle)
        TextView txvSubTitle;
        @BindView(R.id.txvTitle)
        TextView txvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the CounterCategoryInfo of the row that was tapped.
     */
    public interface CategorySelectListener {
        void onCategorySelected(CounterCategoryInfo categoryInfo);
    }
}
