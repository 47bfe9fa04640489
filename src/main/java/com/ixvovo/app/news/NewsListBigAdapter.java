/*
 * Backs a RecyclerView list of news items drawn as large feature-image cards, on top of
 * UltimateViewAdapter. Callers fill newsList through addNews, addAllNews and clearNews, and each
 * call redraws the list. onBindViewHolder turns each normal row into either a news card or an
 * end-of-list footer inside the same card; the footer is chosen when an item's content is the
 * sentinel "BottomAlready". Holders are recycled, so each ViewHolder remembers its card's original
 * background and elevation, which lets a row that was a footer be restored to a news card.
 * Clicking a card sends tracking events through the host NewsListActivity and opens
 * NewsDetailActivity for that item's id, and each holder slides in from the bottom the first time
 * it is attached.
 */
package com.ixvovo.app.news;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.TrackingHelper;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.widget.LeftUpRoundImageView;
import com.ixvovo.app.widget.UpRoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsListBigAdapter extends UltimateViewAdapter {
    private static String TAG = NewsListBigAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * Rows in display order; the bind position indexes this list directly, and a "BottomAlready"
     * item in it renders as the footer.
     */
    private List<NewsAndCoverDetail> newsList = new ArrayList<NewsAndCoverDetail>();

    public NewsListBigAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Appends one item, then notifyDataSetChanged rebinds every visible row rather than only the
     * new one.
     */
    public void addNews(NewsAndCoverDetail news) {
        newsList.add(news);
        this.notifyDataSetChanged();
    }

    public void addAllNews(List<NewsAndCoverDetail> news) {
        newsList.addAll(news);
        this.notifyDataSetChanged();
    }

    /**
     * After clearing, getAdapterItemCount returns 0 and no news rows are bound.
     */
    public void clearNews() {
        newsList.clear();
        this.notifyDataSetChanged();
    }
    //please override this function
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Returns null, so this adapter supplies no holder of its own for a header row.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the large card with attachToRoot false, because RecyclerView attaches the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_big_list, parent, false);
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
        // Only normal rows carry news; header and footer rows built by the library are left
        // untouched.
        if (getItemViewType(position) == VIEW_TYPES.NORMAL) {
            ViewHolder item = (ViewHolder) holder;
            final NewsAndCoverDetail news = newsList.get(position);
            // A new Gson is built on every bind, only to log the whole item as JSON.
            Gson gson = new Gson();
            Utility2.logString(TAG, "news:" + gson.toJson(news));
            // A content of "BottomAlready" marks the end-of-list item: the news layout is hidden,
            // the footer is shown, and the card is flattened to the background color with no
            // elevation. getContent() must be non-null for every item, or this call throws.
            if (news.getContent().equals("BottomAlready")) {
                item.item.setVisibility(View.GONE);
                item.footerView.setVisibility(View.VISIBLE);
                item.cardView.setBackgroundColor(activity.getResources().getColor(R.color.background));
                item.cardView.setCardElevation(0);
            } else {
                // A recycled holder may have shown the footer last time, so every news bind
                // restores visibility and the card background and elevation saved in the
                // ViewHolder constructor.
                item.item.setVisibility(View.VISIBLE);
                item.footerView.setVisibility(View.GONE);
                item.cardView.setBackground(item.cardBackground);
                item.cardView.setCardElevation(item.cardElevation);
                // The brand is looked up for every item, not only when several brands exist,
                // because its icons also feed the accessory avatar below.
                BrandInfo brandInfo = BrandStorage.findBrandById(activity, news.getBrand_id());
                // The brand name is written only when more than one brand is stored; with a single
                // brand the TextView keeps whatever text it already had.
                if (BrandStorage.getBrandList(activity).size() > 1) {
                    item.brandName.setText(brandInfo.getName());
                }
                // title shows the publish date and subTitle shows the news headline.
                item.title.setText(news.getPublish_date());
                item.subTitle.setText(news.getTitle());
                // Loads the full-size feature image and passes the progress bar to the loader.
                Utility2.loadImageWithLoader(activity, news.getFeature_image().getUrl(), item.featureImage, item.progressLayout);
                // A new listener replaces the one left by the item this holder showed before, so a
                // click always acts on the current news.
                item.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast below means this adapter must be hosted by a NewsListActivity,
                        // or a click throws ClassCastException.
                        TrackingHelper.trackView(activity, news.getTitle());
                        ((NewsListActivity) activity).sendGAClick(R.string.ga_news_list,
                                R.string.ga_category_info,
                                R.string.ga_action_news,
                                activity.getString(R.string.ga_label_covernews,
                                        news.getTitle(),
                                        news.getId()));
                        NewsDetailActivity.launch(activity, news.getId());
                    }
                });

                // Draws the brand's accessory image into the circular avatar; every item's
                // brand_id must match a stored brand, since the icons are read without a check.
                Utility2.setupAvatar(activity, item.accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());
            }
        }
    }
    //please override this function
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getAdapterItemCount() {
        // Counts every list item, including the footer sentinel.
        return newsList.size();
    }
    //please override this function
    @Override
    public long generateHeaderId(int position) {
        // Returns the same -1 for every position, so no position gets a header id of its own.
        return -1;
    }


    //optional
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ViewHolder)) return; // the load-more footer row has no news item to animate
        ViewHolder item = (ViewHolder) holder;
        // The flag is never cleared, so each holder animates only on its first attachment and a
        // recycled holder scrolled back in does not animate again.
        if (!item.isAttached()) {
            Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.move_in_form_bottom);
            item.item.startAnimation(myAnim);
        }
        item.setAttached(true);
    }

    /**
     * Holds the views of one large card, which ButterKnife binds from the layout ids.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.featureImage)
        UpRoundImageView featureImage;
        @BindView(R.id.unreadTag)
        LeftUpRoundImageView unreadTag;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.txvSubTitle1)
        TextView subTitle;
        @BindView(R.id.brandName)
        TextView brandName;
        @BindView(R.id.accessaryImage)
        CircleImageView accessaryImage;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.cardView)
        CardView cardView;
        Drawable cardBackground;
        float cardElevation;
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;

        /**
         * Set to true after the first attachment in onViewAttachedToWindow and never reset.
         */
        private boolean attached = false;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read once from the freshly inflated card, before any bind changes it, so news rows
            // can undo the footer styling.
            cardBackground = cardView.getBackground();
            cardElevation = cardView.getCardElevation();
        }

        protected void setAttached(boolean attached) {
            this.attached = attached;
        }

        protected boolean isAttached() {
            return attached;
        }
    }

}
