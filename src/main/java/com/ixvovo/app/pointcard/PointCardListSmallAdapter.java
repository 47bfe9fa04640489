package com.ixvovo.app.pointcard;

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
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.widget.LeftRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 集點卡活動列表 (小圖): 左圖右文, 最後一筆內容為 g_bottom_already 時顯示到底提示
 */
public class PointCardListSmallAdapter extends UltimateViewAdapter {

    private List<PointCardEventInfo> events = new ArrayList<>();
    private Activity activity;

    public PointCardListSmallAdapter(Activity activity) {
        this.activity = activity;
    }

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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_point_card_small_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final PointCardEventInfo event = events.get(position);
        if (activity.getString(R.string.g_bottom_already).equals(event.getContent())) {
            viewHolder.item.setVisibility(View.GONE);
            viewHolder.footerView.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.item.setVisibility(View.VISIBLE);
        viewHolder.footerView.setVisibility(View.GONE);
        BrandInfo brand = BrandStorage.findBrandById(activity, event.getBrand_id());
        viewHolder.txvBrandName.setText(brand.getName());
        ImageLoader.loadImageNoPlaceholder(activity, viewHolder.brandIcon, brand.getIcons().getBrand_title_image().getUrl());
        viewHolder.txvTitle.setText(event.getTitle());
        viewHolder.txvSubTitle1.setText(activity.getString(R.string.pointcardlist_getpointlimit,
                event.getEvent_start_datetime(), event.getEvent_end_datetime()));
        if (event.getFeature_image_small() != null) {
            Utility2.loadImageRounded(activity, event.getFeature_image_small().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
        }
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
        return -1;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.featureImage)
        LeftRoundImageView featureImage;
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;
        @BindView(R.id.brandIcon)
        ImageView brandIcon;
        @BindView(R.id.txvBrandName)
        TextView txvBrandName;
        @BindView(R.id.txvTitle)
        TextView txvTitle;
        @BindView(R.id.txvSubTitle1)
        TextView txvSubTitle1;
        @BindView(R.id.footerView)
        RelativeLayout footerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
