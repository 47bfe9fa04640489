/*
 * Backs a RecyclerView list of news items drawn as compact cards with a small rounded image on the
 * left, on top of UltimateViewAdapter. addNews, addAllNews and clearNews change newsList and
 * redraw every row. onBindViewHolder renders each normal row either as a news card or, when the
 * item's content is "BottomAlready", as an end-of-list footer inside the same card. Each
 * ViewHolder saves its card's inflated background and elevation so that a recycled footer row can
 * be turned back into a news card. Clicking a card records tracking events through the host
 * NewsListActivity and opens NewsDetailActivity for the item's id.
 */
package com.ixvovo.app.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.widget.LeftRoundImageView;
import com.ixvovo.app.widget.LeftUpRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsListSmallAdapter extends UltimateViewAdapter {
    private static String TAG = NewsListSmallAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * Rows in display order, indexed directly by the bind position; an item whose content is
     * "BottomAlready" becomes the footer.
     */
    private List<NewsAndCoverDetail> newsList = new ArrayList<NewsAndCoverDetail>();
    /**
     * Shared by all binds and reassigned only when more than one brand is stored, so it holds the
     * brand of the last multi-brand item that was bound.
     */
    private BrandInfo brandInfo;

    public NewsListSmallAdapter(Activity activity) {
        this.activity = activity;
        AndroidUtils.getScreenWidth(activity);
    }

    public void addNews(NewsAndCoverDetail news) {
        newsList.add(news);
        this.notifyDataSetChanged();
    }

    /**
     * Appends in order, then notifyDataSetChanged redraws all rows rather than only the new ones.
     */
    public void addAllNews(List<NewsAndCoverDetail> news) {
        newsList.addAll(news);
        this.notifyDataSetChanged();
    }

    public void clearNews() {
        newsList.clear();
        this.notifyDataSetChanged();
    }


    //please override this function
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the small left-image layout without attaching it, because RecyclerView attaches
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_left_image_small_list, parent, false);
        return new ViewHolder(v);
    }

    //please override this function
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    //please override this function
    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder<>(view);
    }

    //please override this function
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Utility2.logString(TAG, "position:" + position);

        // Header and footer rows from the library are skipped; only normal rows map to news items.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
            ViewHolder item = (ViewHolder) holder;
            final NewsAndCoverDetail news = newsList.get(position);
            Gson gson = new Gson();
            Utility2.logString(TAG, "news:" + gson.toJson(news));
            // The "BottomAlready" sentinel hides the news content, shows the footer and flattens
            // the card to the background color with no elevation; getContent() must not be null.
            if (news.getContent().equals("BottomAlready")) {
                item.item.setVisibility(View.GONE);
                item.footerView.setVisibility(View.VISIBLE);
                item.cardView.setBackgroundColor(activity.getResources().getColor(R.color.background));
                item.cardView.setCardElevation(0);
            } else {
                // Holders are reused, so each news bind undoes any footer styling with the
                // background and elevation saved in the constructor.
                item.item.setVisibility(View.VISIBLE);
                item.footerView.setVisibility(View.GONE);
                item.cardView.setBackground(item.cardBackground);
                item.cardView.setCardElevation(item.cardElevation);
                // Brand name and icon are set only when several brands are stored, and with one
                // brand these views keep their previous content. findBrandById must find the
                // item's brand_id, because its name and icons are read without a check.
                if (BrandStorage.getBrandList(activity).size() > 1) {
                    brandInfo = BrandStorage.findBrandById(activity, news.getBrand_id());
                    item.txvBrandName.setText(brandInfo.getName());
                    ImageLoader.loadImageNoPlaceholder(activity, item.brandIcon, brandInfo.getIcons().getBrand_title_image().getUrl());
                }
                // txvDate is bound to the txvSubTitle1 id and shows the publish date, while
                // txvTitle shows the headline.
                item.txvDate.setText(news.getPublish_date());
                item.txvTitle.setText(news.getTitle());
                // Uses the small feature image with the rounded loader and passes the progress bar
                // to the loader.
                Utility2.loadImageRounded(activity, news.getFeature_image_small().getUrl(), item.featureImage, item.progressLayout);
                item.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host must be a NewsListActivity, because the handler casts to it to
                        // send the analytics event before it opens the detail screen.
                        TrackingHelper.trackView(activity, news.getTitle());
                        ((NewsListActivity)activity).sendGAClick(R.string.ga_news_list,
                                R.string.ga_category_info,
                                R.string.ga_action_news,
                                activity.getString(R.string.ga_label_covernews,
                                        news.getTitle(),
                                        news.getId()));
                        NewsDetailActivity.launch(activity, news.getId());
                    }
                });
            }
        }
    }

    //please override this function
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getAdapterItemCount() {
        // The count includes the footer sentinel item.
        return newsList.size();
    }

    //please override this function
    @Override
    public long generateHeaderId(int position) {
        // Returns the same -1 for every position, so no position gets a header id of its own.
        return -1;
    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.featureImage)
        LeftRoundImageView featureImage;
        @BindView(R.id.unreadTag)
        LeftUpRoundImageView unreadTag;
        @BindView(R.id.txvTitle)
        TextView txvTitle;
        @BindView(R.id.txvSubTitle1)
        TextView txvDate;
        @BindView(R.id.txvBrandName)
        TextView txvBrandName;
        @BindView(R.id.brandIcon)
        ImageView brandIcon;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.cardView)
        CardView cardView;
        Drawable cardBackground;
        float cardElevation;
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read once from the freshly inflated card, so the footer styling applied in
            // onBindViewHolder can be reverted.
            cardBackground = cardView.getBackground();
            cardElevation = cardView.getCardElevation();
        }
    }

}
