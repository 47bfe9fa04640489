/*
 * RecyclerView adapter that shows a member's monthly transaction history. Callers append or clear
 * TransactionHistory entries, and each change refreshes the whole list. Each bound row shows
 * either a footer text or a month title with a FormView holding one TransactionInfoItem per
 * transaction. Each item's brand name and title image are resolved at bind time through
 * BrandStorage, with the activity as context. The activity also supplies string resources, and an
 * optional info-click listener is passed on to each item.
 */
package com.ixvovo.app.member.cost;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvovo.app.formItem.TransactionInfoItem;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.member.TransactionHistory;
import com.ixvovo.app.model.backend.member.TransactionInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberCostHistoryAdapter extends UltimateViewAdapter{
    private static final String TAG = "MCHistoryAdapter";
    /**
     * Backing list in display order; a position passed to onBindViewHolder indexes into it
     * directly.
     */
    private List<TransactionHistory> histories = new ArrayList<>();
    private Activity activity;
    /**
     * When null, items are built without a listener (see the check in onBindViewHolder).
     */
    private TransactionInfoItem.OnInfoClickListener itemClickListener;

    public MemberCostHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends at the end and calls notifyDataSetChanged, so every visible row is rebound, not just
     * the new one.
     */
    public void addHistory(TransactionHistory history){
        this.histories.add(history);
        notifyDataSetChanged();
    }

    /**
     * An empty list still triggers a full refresh.
     */
    public void addHistories(List<TransactionHistory> list){
        this.histories.addAll(list);
        notifyDataSetChanged();
    }

    public void clearHistories(){
        histories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return histories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the same
        // layout holds both the history block and the footer block, switched by visibility at bind
        // time.
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_adapter, viewGroup, false);
        ViewHolder vh = new ViewHolder(viewItem);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.txvFooter)
        TextView txvFooter;
        @BindView(R.id.txvItemTitle)
        TextView txvItemTitle;
        @BindView(R.id.transaction_info_form_view)
        FormView infoFormView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        String logPosition = "position:" + position;
        // Only rows of view type 0 are filled from histories, and position is used as the list
        // index unchanged, so no header offset is applied.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            TransactionHistory history = histories.get(position);
            String logHistory = "data:" + new Gson().toJson(history);
            // "BottomAlready" marks the end-of-list footer entry
            if (history.getMonth().equals("BottomAlready")) {
                // Rows are recycled, so each branch sets both visibilities explicitly; otherwise a
                // reused holder could keep the other branch's state.
                viewHolder.itemView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.txvFooter.setText(activity.getString(R.string.membercost_year));
            }else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.txvItemTitle.setText(history.getMonth());
                // A fresh FormAdapter is built on every bind and replaces the previous one at
                // setAdapter, so items from a recycled row do not carry over.
                FormAdapter adapter = new FormAdapter();
                for (int i = 0; i < history.getTransaction_history_info().size();i++){
                    TransactionInfo info = history.getTransaction_history_info().get(i);
                    // The brand is looked up by id for each transaction; the next line
                    // dereferences its icons and title image, so the lookup is expected to return
                    // a brand with those set.
                    BrandInfo brand = BrandStorage.findBrandById(activity, info.getBrand_id());
                    String url = brand.getIcons().getBrand_title_image().getUrl();
                    TransactionInfoItem item;
                    String name = brand.getName();
                    // The cost is formatted through the membercost_cost resource string, which
                    // takes the cost as its format argument.
                    String formatCost = activity.getString(R.string.membercost_cost, info.getCost());

                    // A non-null title image URL selects the constructor that takes the URL;
                    // otherwise the item is built from the name and cost text only.
                    if(url != null){
                        item = new TransactionInfoItem(activity, url, name, formatCost, info);
                    }else{
                        item = new TransactionInfoItem(activity, name,formatCost, info);
                    }

                    if(itemClickListener != null){
                        item.setListener(itemClickListener);
                    }

                    adapter.addItem(item);
                }
                viewHolder.infoFormView.setAdapter(adapter);
            }

        }
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
