/*
 * Shows point-card gift sections as one RecyclerView row per section, and builds that row's gift
 * entries each time the row is bound. Callers add or clear sections, and each change refreshes the
 * whole list. A section titled "BottomAlready" marks the end of the list: its row shows footer
 * text in place of gifts. Each gift entry takes its brand from BrandStorage, and tapping it opens
 * PointCardGiftDetailActivity with the adapter's event id and that gift's id.
 */
package com.ixvovo.app.pointcard.gift;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardGiftSection;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.widget.LeftRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PointCardGiftListAdapter extends UltimateViewAdapter {
    private static final String TAG = "PCGiftListAdapter";
    /**
     * Row position indexes this list directly, so the item count is sections.size() and section i
     * is drawn at position i.
     */
    private List<PointCardGiftSection> sections = new ArrayList<>();
    private Activity activity;
    /**
     * Sent to the detail screen with every gift tap.
     */
    private String eventId;

    public PointCardGiftListAdapter(Activity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    public void addSection(PointCardGiftSection section) {
        sections.add(section);
        // Refreshes the whole list, so every visible row is rebound and its gift entries are
        // rebuilt.
        notifyDataSetChanged();
    }

    public void addSections(List<PointCardGiftSection> sectionList) {
        sections.addAll(sectionList);
        notifyDataSetChanged();
    }

    public void clearSections() {
        sections.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // All section rows share one layout that holds both the gift container and the footer, and
        // onBindViewHolder chooses which one is shown.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return sections.size();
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String positionText = "position:" + position;
        // Only rows of view type 0 are section rows. Rows of any other type get no binding here.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PointCardGiftSection data = sections.get(position);
            String dataText = "data:" + new Gson().toJson(data);
            // A section titled "BottomAlready" turns its row into the "already at bottom" footer
            // and hides the gift container. Every section title must be non-null, because equals
            // is called on it directly.
            if (data.getSection_title().equals("BottomAlready")) {
                viewHolder.itemView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.txvFooter.setText(activity.getString(R.string.pointcardgiftlist_alreadybottom));
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                // The holder is recycled, so entries added by an earlier bind are removed, keeping
                // only the first child. For example, a row that showed 3 gifts has 4 children, and
                // removeViews(1, 3) leaves 1.
                if (viewHolder.itemView.getChildCount() > 0) {
                    viewHolder.itemView.removeViews(1, viewHolder.itemView.getChildCount() - 1);
                }
                viewHolder.txvItemTitle.setText(data.getSection_title());
                for (int i = 0; i < data.getPointcard_gift().size(); i++) {
                    // The entry is inflated with no parent, so its root layout params are not
                    // applied. It gets the container's defaults when addView runs.
                    View view = LayoutInflater.from(activity).inflate(R.layout.view_left_image_small_list, null);

                    TextView txvTitle = (TextView) view.findViewById(R.id.txvTitle);
                    TextView txvSubTitle1 = (TextView) view.findViewById(R.id.txvSubTitle1);
                    TextView txvBrandName = (TextView) view.findViewById(R.id.txvBrandName);
                    LinearLayout item = (LinearLayout) view.findViewById(R.id.item);
                    ImageView brandIcon = (ImageView) view.findViewById(R.id.brandIcon);
                    LeftRoundImageView featureImage = (LeftRoundImageView) view.findViewById(R.id.featureImage);
                    ProgressBar progressLayout = (ProgressBar) view.findViewById(R.id.progressLayout);
                    PointCardGiftInfo gift = data.getPointcard_gift().get(i);
                    // The lookup must return a brand with icons for each gift's brand id, because
                    // the chained getters below use the result directly.
                    BrandInfo brand = BrandStorage.findBrandById(activity, gift.getBrand_id());
                    ImageLoader.loadImageNoPlaceholder(activity, brandIcon, brand.getIcons().getBrand_title_image().getUrl());
                    txvBrandName.setText(brand.getName());
                    txvSubTitle1.setVisibility(View.VISIBLE);
                    // The redeem start and end datetimes fill the two format arguments of the
                    // exchange-limit string.
                    txvSubTitle1.setText(activity.getString(R.string.pointcardlist_exchangelimit, gift.getRedeem_start_datetime(),
                            gift.getRedeem_end_datetime()));
                    txvTitle.setText(gift.getTitle());
                    Utility2.loadImageRounded(activity, gift.getFeature_image_small().getUrl(), featureImage, progressLayout);
                    // The listener captures this iteration's gift, so each entry opens its own
                    // gift's detail screen.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointCardGiftDetailActivity.launch(activity, eventId, gift.getId());
                        }
                    });
                    // Entries are added in list order after the kept first child.
                    viewHolder.itemView.addView(view);
                }
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position returns -1, so no header grouping is produced.
        return -1;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.txvItemTitle)
        TextView txvItemTitle;
        /**
         * This field hides the inherited RecyclerView itemView. Through a ViewHolder reference,
         * itemView means this LinearLayout with id itemView, not the row's root view.
         */
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.txvFooter)
        TextView txvFooter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row, so they are ready before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
