/*
 * Adapts a growing list of counter records into rows that show a name, a floor-and-type line and a
 * rounded feature image with a progress bar. Rows are only appended through addCounters or emptied
 * through clearCounters, and both redraw the whole list. A row tap hands that row's record to the
 * registered listener, so setListener must be called before any row can be clicked. Header rows
 * are not supported here: no header holder is created and header IDs are always -1.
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
import com.ixvovo.app.model.backend.counter.CounterInfo;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class CounterListAdapter extends UltimateViewAdapter {

    private static String TAG = CounterListAdapter.class.getSimpleName();

    public interface OnCounterClickListener {
        void onCounterClick(CounterInfo info);
    }

    private Activity activity;

    private OnCounterClickListener listener;

    public CounterListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Records in display order. Positions in onBindViewHolder index straight into this list, and
     * its size is the adapter item count.
     */
    private List<CounterInfo> counterInfoList = new ArrayList<>();

    public void setListener(OnCounterClickListener listener) {
        this.listener = listener;
    }

    public void addCounters(List<CounterInfo> infoList){
        // Null or empty input returns early, so no redraw happens.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        this.counterInfoList.addAll(infoList);
        notifyDataSetChanged();
    }

    public void clearCounters() {
        this.counterInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returning null means this adapter builds no header view of its own, which matches the
        // empty onBindHeaderViewHolder and the -1 header ID.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches rows
        // itself and takes the parent only for layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_counter_list, parent, false);
        return new ViewHolder(itemView);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Utility2.logString(TAG, "position:" + pos);
        final CounterInfo counterInfo;
        final ViewHolder viewHolder;
        // Only normal item rows are filled, and footer or header positions pass through untouched.
        // pos is used as the list index without any offset.
        if (getItemViewType(pos) == VIEW_TYPES.NORMAL) {
            viewHolder = (ViewHolder) holder;
            counterInfo = counterInfoList.get(pos);
            Gson gson = new Gson();
            Utility2.logString(TAG, "mCounterInfoList:" + gson.toJson(counterInfo));
            viewHolder.txvTitle.setText(counterInfo.getName());
            viewHolder.txvSubTitle.setText(counterInfo.getFloor_and_type());
            // A new click listener is set on every bind, so a recycled row reports the record it
            // shows now and not the one it showed earlier.
            viewHolder.wholeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check.
                    listener.onCounterClick(counterInfo);
                }
            });

            // getFeature_image() is dereferenced directly, so every record needs a feature image.
            // The progress bar goes to the loader along with the image view.
            Utility2.loadImageRounded(activity, counterInfo.getFeature_image().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return counterInfoList.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public long generateHeaderId(int pos) {
        return -1;
    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewHolder binding class, which
            // throws if any ID is missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
