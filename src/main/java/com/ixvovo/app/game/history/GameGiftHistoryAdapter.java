/*
 * Binds game gift history entries into recycled rows, each showing a brand title image and name
 * followed by one text line per detail entry. Callers append or clear entries through addItem,
 * addItems and clear, and each of these redraws the whole list. An entry whose content equals the
 * bottom-reached string is drawn as a footer message instead of a brand row. GameHistoryActivity
 * uses such an entry to mark the end of paging as an ordinary list item.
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
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.game.GameGiftHistoryInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import java.util.ArrayList;
import java.util.List;

public class GameGiftHistoryAdapter extends UltimateViewAdapter {
    private static final String TAG = GameGiftHistoryAdapter.class.getSimpleName();
    /**
     * Kept in display order. getAdapterItemCount reports its size, so the position given to
     * onBindViewHolder indexes it directly.
     */
    private List<GameGiftHistoryInfo> items = new ArrayList<>();
    /**
     * Used for strings, colors and dimensions, for the brand lookup and image loading, and as the
     * context for detail TextViews created at bind time.
     */
    private Activity activity;

    public GameGiftHistoryAdapter(Activity activity){
        this.activity = activity;
    }

    public void addItem(GameGiftHistoryInfo info) {
        this.items.add(info);
        notifyDataSetChanged();
    }

    public void addItems(List<GameGiftHistoryInfo> items) {
        // Appends after the existing entries. Passing the same list twice shows its entries twice.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_with_no_title, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of view type 0 are bound here; any other type is left untouched.
        if (getItemViewType(position) == 0) {
            final ViewHolder vh = (ViewHolder) holder;
            GameGiftHistoryInfo info = items.get(position);
            // the "bottom reached" marker item is shown as the footer text
            if(info.getContent().equals(activity.getString(R.string.g_bottom_already))){
                vh.itemView.setVisibility(View.GONE);
                vh.footerView.setVisibility(View.VISIBLE);
                vh.txvFooter.setText(activity.getString(R.string.gamehistory_alreadybottom));
            }else{
                // Both branches set both visibilities because holders are recycled. Without this,
                // a holder last used for the marker would keep its brand row hidden when it is
                // rebound to a normal entry.
                vh.itemView.setVisibility(View.VISIBLE);
                vh.footerView.setVisibility(View.GONE);
                // Resolves the entry's brand id through BrandStorage to get the title image URL
                // and the display name.
                BrandInfo brand = BrandStorage.findBrandById(activity, info.getBrand_id());
                ImageLoader.loadImageNoPlaceholder(activity, vh.imgTitle, brand.getIcons().getBrand_title_image().getUrl());
                vh.txvTitle.setText(brand.getName());
                // child 0 is the title row; detail rows are reused or appended after it
                for(int i = 0; i < info.getDetail().size(); i++){
                    // A missing child means this holder has fewer detail rows than the entry
                    // needs, so a styled TextView with a top margin of 8 is appended. Otherwise
                    // the existing row only gets new text and keeps its styling.
                    if(vh.content.getChildAt(i + 1) == null){
                        TextView tx = new TextView(activity);
                        tx.setText(activity.getString(R.string.gamehistory_detail,
                                info.getDetail().get(i).getTitle(),
                                info.getDetail().get(i).getMessage()));
                        tx.setTextColor(activity.getResources().getColor(R.color.text));
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.primary_text));
                        Utility2.setTopMargin(tx, 8);
                        vh.content.addView(tx);
                    }else{
                        try{
                            TextView tx = ((TextView) vh.content.getChildAt(i + 1));
                            tx.setText(activity.getString(R.string.gamehistory_detail,
                                    info.getDetail().get(i).getTitle(),
                                    info.getDetail().get(i).getMessage()));
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Drops rows left over from an earlier, longer entry. A holder that last showed 4
                // details has 5 children; an entry with 2 details gives keep 3, so removeViews(3,
                // 2) removes the last two.
                int keep = info.getDetail().size() + 1;
                if(vh.content.getChildCount() > keep){
                    vh.content.removeViews(keep, vh.content.getChildCount() - keep);
                }

            }
        }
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
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position reports the same header id, -1.
        return -1;
    }

    /**
     * ButterKnife fills these fields in the constructor. content is the container that
     * onBindViewHolder fills with detail lines.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.txvFooter)
        TextView txvFooter;
        @BindView(R.id.itemLayout)
        LinearLayout content;
        @BindView(R.id.imgTitle)
        ImageView imgTitle;
        @BindView(R.id.txvTitle)
        TextView txvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
