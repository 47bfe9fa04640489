/*
 * Shows game point history as a list with one row per month, each rebuilt on every bind from the
 * month's history entries. Callers fill the backing list through the add and clear methods, and
 * each of them triggers a full refresh. For a month, each entry becomes an inflated child view
 * with the brand's image and name, its detail lines, and a gained or spent points label. A month
 * whose text equals the g_bottom_already string is not drawn as a month; its row shows a footer
 * with the gamehistory_year text instead.
 */
package com.ixvovo.app.game.history;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.DetailInfo;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.game.GamePointHistory;
import com.ixvovo.app.model.backend.game.GamePointHistoryInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class GamePointHistoryAdapter extends UltimateViewAdapter {
    private static final String TAG = "GamePointHistoryAdapter";
    private Activity activity;
    /**
     * The backing list that the add and clear methods change and that getAdapterItemCount reports;
     * positions passed to onBindViewHolder index straight into it.
     */
    private List<GamePointHistory> historyList = new ArrayList<>();
    /**
     * Point type codes that decide which points string an entry shows; any other type leaves the
     * point text as the layout inflated it.
     */
    private static final Integer GAIN_POINTS = 1;
    private static final Integer COST_POINTS = 2;

    public void addHistories(List<GamePointHistory> histories){
        historyList.addAll(histories);
        notifyDataSetChanged();
    }

    public void addHistory(GamePointHistory history){
        historyList.add(history);
        notifyDataSetChanged();
    }

    public void clearHistories(){
        historyList.clear();
        notifyDataSetChanged();
    }

    public GamePointHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_adapter, parent, false);
        return new ViewHolder(view);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String positionLog = "position:" + position;
        // Only rows of view type 0 are filled in here; rows of any other type are left as created.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GamePointHistory history = historyList.get(position);
            String dataLog = "data:" + new Gson().toJson(history);
            // The month text doubles as a marker: matching the g_bottom_already string turns the
            // row into the footer and hides the month content.
            if(history.getMonth().equals(activity.getString(R.string.g_bottom_already))){
                viewHolder.itemView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.txvFooter.setText(activity.getString(R.string.gamehistory_year));
            }else{
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                // Holders are recycled, so every view after the first one (the month title) is
                // removed before new entries are added. Without this, entries from earlier binds
                // would pile up in the row.
                if(viewHolder.itemView.getChildCount() > 0){
                    viewHolder.itemView.removeViews(1, viewHolder.itemView.getChildCount()-1);
                }
                viewHolder.txvItemTitle.setText(history.getMonth());
                for (int i = 0; i < history.getGame_point_history_info().size(); i++) {
                    // Each entry gets a freshly inflated view, so no text or image carries over
                    // from another entry. Inflating with a null parent means the root layout_
                    // attributes of item_history are not applied.
                    View child = LayoutInflater.from(activity).inflate(R.layout.item_history, null);
                    LinearLayout itemLayout = child.findViewById(R.id.itemLayout);
                    ImageView imgTitle = child.findViewById(R.id.imgTitle);
                    TextView txvTitle = child.findViewById(R.id.txvTitle);
                    TextView txvPoint = child.findViewById(R.id.txvPoint);
                    GamePointHistoryInfo historyInfo = history.getGame_point_history_info().get(i);
                    // Looks up the entry's brand by id in the stored brands; its name and title
                    // image fill the child's header.
                    BrandInfo brandInfo = BrandStorage.findBrandById(activity, historyInfo.getBrand_id());
                    // One text line per detail, built in code and placed under the child's own
                    // content in itemLayout.
                    for (DetailInfo info : historyInfo.getDetail()) {
                        TextView textView = new TextView(activity);
                        textView.setText(activity.getString(R.string.gamehistory_detail, info.getTitle(), info.getMessage()));
                        textView.setTextColor(activity.getResources().getColor(R.color.text));
                        // getDimension already returns pixels, so the size is set in pixel units
                        // to avoid scaling it twice.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.primary_text));
                        Utility2.setTopMargin(textView, 8);
                        itemLayout.addView(textView);
                    }
                    ImageLoader.loadImageNoPlaceholder(activity, imgTitle, brandInfo.getIcons().getBrand_title_image().getUrl());
                    txvTitle.setText(brandInfo.getName());
                    // Type 1 shows the gained-points string and type 2 the spent-points string,
                    // both formatted with the entry's points count.
                    if(historyInfo.getPoints_type().equals(GAIN_POINTS)){
                        txvPoint.setText(activity.getString(R.string.pointcardhistory_getpoint, historyInfo.getPoints_count()));
                    }
                    if(historyInfo.getPoints_type().equals(COST_POINTS)){
                        txvPoint.setText(activity.getString(R.string.pointcardhistory_costpoint, historyInfo.getPoints_count()));
                    }
                    viewHolder.itemView.addView(child);
                }
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public long generateHeaderId(int i) {
        return -1;
    }

    @Override
    public int getAdapterItemCount() {
        return historyList.size();
    }

    /**
     * The itemView field hides RecyclerView.ViewHolder.itemView, so inside this adapter
     * viewHolder.itemView is the bound LinearLayout and not the row's root view.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.txvFooter)
        TextView txvFooter;
        @BindView(R.id.txvItemTitle)
        TextView txvItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
