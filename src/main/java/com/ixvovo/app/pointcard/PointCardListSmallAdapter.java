/*
 * Builds the small, left-image rows for the point card event list. onCreateViewHolder inflates
 * view_point_card_small_list, and bindEvent fills the brand name and icon, the title, the
 * collecting period and the small feature image. Unlike the big rows, no redeem period is shown.
 * The base adapter calls bindEvent only for real events.
 */
package com.ixvovo.app.pointcard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.widget.LeftRoundImageView;

/**
 * 集點卡活動列表 (小圖): 左圖右文, 最後一筆內容為 g_bottom_already 時顯示到底提示
 */
public class PointCardListSmallAdapter extends PointCardListAdapter {

    public PointCardListSmallAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_point_card_small_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEvent(EventViewHolder holder, PointCardEventInfo event) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The brand is looked up once per bind and used for both the name and the icon.
        BrandInfo brand = BrandStorage.findBrandById(activity, event.getBrand_id());
        viewHolder.txvBrandName.setText(brand.getName());
        // The icon comes from the brand's title image and is loaded without a placeholder.
        ImageLoader.loadImageNoPlaceholder(activity, viewHolder.brandIcon, brand.getIcons().getBrand_title_image().getUrl());
        viewHolder.txvTitle.setText(event.getTitle());
        // The format resource receives the event start then end datetime, the same collecting
        // period the big rows show.
        viewHolder.txvSubTitle1.setText(activity.getString(R.string.pointcardlist_getpointlimit,
                event.getEvent_start_datetime(), event.getEvent_end_datetime()));
        // Uses the small feature image with rounded loading, and skips loading when none is set.
        if (event.getFeature_image_small() != null) {
            Utility2.loadImageRounded(activity, event.getFeature_image_small().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
        }
    }

    public class ViewHolder extends EventViewHolder {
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

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills these annotated fields, plus the inherited item and
            // footerView, through PointCardListSmallAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
