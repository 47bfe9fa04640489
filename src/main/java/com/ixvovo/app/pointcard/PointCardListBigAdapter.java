/*
 * Builds the big-image rows for the point card event list. onCreateViewHolder inflates
 * view_point_card_big_list, and bindEvent fills the brand name, the title, the collecting and
 * redeeming periods and the feature image. The base adapter calls bindEvent only for real events,
 * never for the end marker.
 */
package com.ixvovo.app.pointcard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.app.model.backend.pointcard.PointCardEventInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.widget.UpRoundImageView;

/**
 * 集點卡活動列表 (大圖): 上圖下文, 最後一筆內容為 g_bottom_already 時顯示到底提示
 */
public class PointCardListBigAdapter extends PointCardListAdapter {

    public PointCardListBigAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_point_card_big_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindEvent(EventViewHolder holder, PointCardEventInfo event) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The brand is looked up by the event's brand id in BrandStorage on every bind, and its
        // name goes in the corner label.
        viewHolder.txvLeftCorner.setText(BrandStorage.findBrandById(activity, event.getBrand_id()).getName());
        viewHolder.title.setText(event.getTitle());
        // Each format resource receives the start then the end datetime; the second line uses the
        // redeem period instead of the event period.
        viewHolder.txvSubTitle1.setText(activity.getString(R.string.pointcardlist_getpointlimit,
                event.getEvent_start_datetime(), event.getEvent_end_datetime()));
        viewHolder.txvSubTitle2.setText(activity.getString(R.string.pointcardlist_exchangelimit,
                event.getRedeem_start_datetime(), event.getRedeem_end_datetime()));
        // Loading is skipped when the event has no feature image; otherwise the progress bar is
        // handed to the loader with the image view.
        if (event.getFeature_image() != null) {
            Utility2.loadImageWithLoader(activity, event.getFeature_image().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
        }
    }

    public class ViewHolder extends EventViewHolder {
        @BindView(R.id.featureImage)
        UpRoundImageView featureImage;
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;
        @BindView(R.id.txvLeftCorner)
        TextView txvLeftCorner;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.txvSubTitle1)
        TextView txvSubTitle1;
        @BindView(R.id.txvSubTitle2)
        TextView txvSubTitle2;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills these annotated fields, plus the inherited item and
            // footerView, through PointCardListBigAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
