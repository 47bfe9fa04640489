/*
 * Holds the push history items and binds each to a card in a recycler that has a footer but no
 * header. The activity appends pages with addItems and empties the list with clearItems, and each
 * call refreshes the whole list. A card shows the date, title, body, an unread marker and an arrow
 * when the item has a link, and tapping it opens that link with a view intent.
 */
package com.ixvovo.app.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.push.PushHistory;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryAdapter extends UltimateViewAdapter {

    private static String TAG = "PushHistoryAdapter";
    /**
     * The list grows by whole pages in arrival order, and getAdapterItemCount reports its size.
     */
    private List<PushHistory.PushHistoryInfoBean> items = new ArrayList<>();
    private Activity activity;

    public PushHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addItems( List<PushHistory.PushHistoryInfoBean> moreItems){
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long generateHeaderId(int position) {
        // Returns -1 for every position, so no header grouping happens.
        return -1L;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        // No header is used, so both header factories return null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder holder = ((ViewHolder) viewHolder);
        final PushHistory.PushHistoryInfoBean item = items.get(i);

        // An item whose title is exactly "BottomAlready" is bound as a hidden placeholder: no
        // height is shown, and it gets the background color and no elevation.
        if(item.getTitle().equals("BottomAlready")){
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.background));
            holder.cardView.setCardElevation(0);
        }else{
            // Each visual property is set in both branches because holders are recycled. A holder
            // last used for the placeholder must be made visible again and get its elevation back.
            holder.cardView.setVisibility(View.VISIBLE);
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.white));
            // Restores the elevation the layout gave the card, as captured in the ViewHolder
            // constructor.
            holder.cardView.setCardElevation(holder.cardElevation);
            holder.date.setText(item.getPush_datetime());
            holder.title.setText(item.getTitle());
            holder.content.setText(item.getBody());

            /** 已讀或未讀 */
            if (!item.isIsRead()) {
                holder.newImg.setVisibility(View.VISIBLE);
            } else {
                holder.newImg.setVisibility(View.GONE);
            }
            holder.title.setTextColor(ContextCompat.getColor(activity, R.color.main_black));
            holder.content.setTextColor(ContextCompat.getColor(activity,R.color.main_black));

            /** 無url => 箭頭消失 */
            if (TextUtils.isEmpty(item.getUri())) {
                holder.rightArrow.setVisibility(View.GONE);

            } else {
                holder.rightArrow.setVisibility(View.VISIBLE);

            }

            // The listener captures the final item, so it opens the link of the item bound at that
            // time. Any exception from parsing or starting the activity is caught and logged
            // instead of crashing.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri uri = Uri.parse(item.getUri());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Utility2.logString(TAG, e.toString());
                    }
                }
            });

        }


    }

    static String getTag() {
        return TAG;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.wholeLayout)
        CardView cardView;
        float cardElevation;
        @BindView(R.id.new_img)
        ImageView newImg;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.right_arrow)
        ImageView rightArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads the layout's elevation before any bind can set it to 0, so real items can be
            // restored to it.
            cardElevation = cardView.getCardElevation();
        }
    }
}
