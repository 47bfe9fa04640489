/*
 * Shows a member's bonus-point history as a list with one row per BonusHistory group. Callers add
 * or clear groups through the public methods, and each change redraws the whole list. When a row
 * is bound, its title is set from the group's month, and one detail view per BonusHistoryInfo
 * entry is inflated and appended to the row's container. Each detail view shows the brand's image
 * and name, plus transaction fields that are hidden when empty. A group whose month is the marker
 * text "BottomAlready" shows the footer view instead of details.
 */
package com.ixvovo.app.member.bonus;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ixvovo.app.model.backend.BonusHistory;
import com.ixvovo.app.model.backend.BonusHistoryInfo;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

/**
 * 點數歷史adapter
 */
public class BonusHistoryAdapter extends UltimateViewAdapter {

    private static final String TAG = "BonusHistoryAdapter";
    /**
     * Bonus type codes compared against BonusHistoryInfo.getBonus_type() to choose between the
     * "gained" and "spent" point text.
     */
    private static final Integer GAIN_POINTS = 1;
    private static final Integer COST_POINTS = 2;
    private static final Integer TRANSACTION_TYPE_COUPON = GAIN_POINTS;
    private static final Integer TRANSACTION_TYPE_POINTS = COST_POINTS;
    /**
     * Backing list in display order; positions passed to onBindViewHolder index straight into it.
     */
    private List<BonusHistory> histories = new ArrayList<>();
    /**
     * Used to inflate detail views, to load images, to look up brands and to read format strings.
     */
    private Activity activity;

    public BonusHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty string hides the view with GONE, so it takes no space; any other text shows it. A
     * null string throws NullPointerException here.
     */
    private void setVisibleIfNotEmpty(TextView textView, String string) {
        textView.setVisibility(string.equals("") ? View.GONE : View.VISIBLE);
    }

    private void toggleIfNotEmpty(TextView textView, String string) {
        textView.setVisibility(string.equals("") ? View.GONE : View.VISIBLE);
    }

    //add a history
    public void addHistory(BonusHistory history) {
        // Every mutator calls notifyDataSetChanged, so the whole list rebinds even when a single
        // item is appended.
        histories.add(history);
        notifyDataSetChanged();
    }

    //add the histories at the end
    public void addHistories(List<BonusHistory> item) {
        histories.addAll(item);
        notifyDataSetChanged();
    }

    //clear all histories
    public void clearHistories() {
        histories.clear();
        notifyDataSetChanged();
    }

    @Override
    public long generateHeaderId(int i) {
        // Returns the same id, -1, for every position, so no row gets a header id of its own.
        return -1;
    }

    @Override
    public int getAdapterItemCount() {
        // The count covers only history groups; any footer or header that the base adapter adds is
        // not counted here.
        return histories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // No header holder is created, and onBindHeaderViewHolder below is empty to match.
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
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Utility2.logString(TAG, "position:" + position);
        // Only view type 0 is bound as a history row; rows of any other type pass through
        // untouched.
        if (getItemViewType(position) == 0) {
            ViewHolder holder = (ViewHolder) viewHolder;
            BonusHistory news = histories.get(position);
            Utility2.logString(TAG, "news:" + new Gson().toJson(news));
            // hide or show footer & detail view
            if (news.getMonth().equals("BottomAlready")) {
                holder.itemView.setVisibility(View.GONE);
                holder.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.footerView.setVisibility(View.GONE);
                // clear out dynamic views
                if (holder.itemView.getChildCount() > 0) {
                    // Holders are recycled, so detail views added during an earlier bind are still
                    // attached. This keeps the first child and drops the rest, e.g. 4 children
                    // leads to removeViews(1, 3). Without it, details from other months would pile
                    // up in the row.
                    holder.itemView.removeViews(1, holder.itemView.getChildCount() - 1);
                }
                // add views
                holder.txvItemTitle.setText(news.getMonth());
                for (int i = 0; i < news.getBonus_history_info().size(); i++) {
                    // Add child view
                    @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.view_bonus_detail, null);
                    ImageView imgTitle = view.findViewById(R.id.imgTitle);
                    TextView txvTitle = view.findViewById(R.id.txvTitle);
                    TextView txvPoint = view.findViewById(R.id.txvPoint);
                    TextView txvSubTitle1 = view.findViewById(R.id.txvSubTitle1);
                    TextView txvSubTitle2 = view.findViewById(R.id.txvSubTitle2);
                    TextView txvSubTitle3 = view.findViewById(R.id.subTitle3);
                    TextView txvSubTitle4 = view.findViewById(R.id.subTitle4);
                    TextView txvSubTitle5 = view.findViewById(R.id.subTitle5);
                    TextView txvSubTitle6 = view.findViewById(R.id.subTitle6);
                    TextView txvSubTitle7 = view.findViewById(R.id.subTitle7);
                    TextView txvSubTitle8 = view.findViewById(R.id.subTitle8);
                    TextView txvSubTitle9 = view.findViewById(R.id.subTitle9);
                    BonusHistoryInfo history = (BonusHistoryInfo) news.getBonus_history_info().get(i);
                    // The brand is resolved per entry from local brand storage by the entry's
                    // brand id, and it supplies both the title image and the name.
                    BrandInfo brandInfo = BrandStorage.findBrandById(activity, history.getBrand_id());
                    ImageLoader.loadImageNoPlaceholder(activity,
                            imgTitle, brandInfo.getIcons().getBrand_title_image().getUrl());
                    txvTitle.setText(brandInfo.getName());
                    // A type matching neither code leaves txvPoint with the text it had when
                    // inflated; the two checks are not exclusive branches, but one value can match
                    // only one of them.
                    if (history.getBonus_type().equals(GAIN_POINTS)) {
                        txvPoint.setText(activity.getString(R.string.memberprofile_bo_getpoint, history.getBonus_count()));
                    }
                    if (history.getBonus_type().equals(COST_POINTS)) {
                        txvPoint.setText(activity.getString(R.string.memberprofile_bo_costpoint, history.getBonus_count()));
                    }
                    txvSubTitle1.setText(activity.getString(R.string.memberprofile_bo_type, history.getTransaction_type_name()));
                    txvSubTitle2.setText(activity.getString(R.string.memberprofile_bo_no, history.getTransaction_id()));
                    txvSubTitle3.setText(activity.getString(R.string.memberprofile_bo_time, history.getTransaction_datetime()));
                    txvSubTitle4.setText(String.format("%s%s", activity.getString(R.string.memberprofile_bo_item), history.getExchange_name()));
                    txvSubTitle5.setText(String.format("%s%s", activity.getString(R.string.memberprofile_bo_store), history.getStore_name()));
                    txvSubTitle6.setText(activity.getString(R.string.memberprofile_bo_money, history.getCost()));
                    txvSubTitle7.setText(activity.getString(R.string.memberprofile_bo_normal, history.getBonus_count_normal()));
                    txvSubTitle8.setText(activity.getString(R.string.memberprofile_bo_event, history.getBonus_count_event()));
                    txvSubTitle9.setText(activity.getString(R.string.memberprofile_bo_memo, history.getMemo()));
                    // Runs after setText so that every label is already filled; each view's
                    // visibility depends only on the raw field being empty, not on the formatted
                    // label.
                    toggleIfNotEmpty(txvPoint, history.getBonus_count());
                    setVisibleIfNotEmpty(txvSubTitle1, history.getTransaction_type_name());
                    setVisibleIfNotEmpty(txvSubTitle2, history.getTransaction_id());
                    setVisibleIfNotEmpty(txvSubTitle3, history.getTransaction_datetime());
                    setVisibleIfNotEmpty(txvSubTitle4, history.getExchange_name());
                    setVisibleIfNotEmpty(txvSubTitle5, history.getStore_name());
                    setVisibleIfNotEmpty(txvSubTitle6, history.getCost());
                    setVisibleIfNotEmpty(txvSubTitle7, history.getBonus_count_normal());
                    setVisibleIfNotEmpty(txvSubTitle8, history.getBonus_count_event());
                    setVisibleIfNotEmpty(txvSubTitle9, history.getMemo());
                    // Appended after the kept first child, so detail views appear in the same
                    // order as getBonus_history_info().
                    holder.itemView.addView(view);
                }
            }
        }
    }

    /**
     * ButterKnife.bind fills the three fields through the matching _ViewBinding class, so the
     * field names and ids must stay in step with it.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.txvItemTitle)
        TextView txvItemTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
