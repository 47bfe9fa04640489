/*
 * Feeds a scrolling list of coupon cards from a list of CouponDetail objects that grows through
 * the add methods and empties through clearCoupons, with each change triggering a full refresh.
 * For each normal item, onBindViewHolder looks up the coupon's brand in BrandStorage and fills the
 * card's text, images, state mask and corner label. A coupon whose content is "BottomAlready" is
 * drawn as a flat footer instead of a card. Countdown coupons get a one-second CountDownTimer
 * stored on the ViewHolder, which reads the shared CouponListActivity.timer and
 * CouponListActivity.TIMER_STOP fields on every tick.
 */
package com.ixvovo.app.coupon;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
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
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.DateUtils;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.widget.LeftRoundImageView;
import com.ixvovo.app.widget.LeftUpRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends UltimateViewAdapter {

    private static String TAG = "CouponListAdapter";
    /**
     * Backing list in display order, including any "BottomAlready" footer entries;
     * getAdapterItemCount reports its size.
     */
    private List<CouponDetail> coupons = new ArrayList<>();
    private Activity activity;
    /**
     * Overwritten on every bind with the brand of the coupon being bound, so it only describes the
     * most recently bound row.
     */
    private BrandInfo brandInfo;


    public CouponListAdapter(Activity activity) {
        this.activity = activity;
        AndroidUtils.getScreenWidth(activity);
    }

    /**
     * Appends one coupon and calls notifyDataSetChanged, which rebinds every visible row,
     * including restarting its countdown timers.
     */
    public void addCoupon(CouponDetail coupon) {
        coupons.add(coupon);
        notifyDataSetChanged();
    }

    public void addCoupons(List<CouponDetail> data) {
        coupons.addAll(data);
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        coupons.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_small_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only view type 0 rows are bound here; any other type returned by the base adapter is
        // left untouched by this method.
        if (getItemViewType(position) == 0) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final CouponDetail detail = coupons.get(position);
            // Holders are recycled, so a timer started for a previous coupon must be stopped
            // before it writes into this row.
            if (viewHolder.countDownTimer != null)
                viewHolder.countDownTimer.cancel();
            // An expired countdown hides the card, so visibility is restored on every bind before
            // this coupon's own state is applied.
            viewHolder.cardView.setVisibility(View.VISIBLE);

                // The "BottomAlready" entry is a sentinel: it hides the coupon layout and shows
                // footerView on a flat card with the background colour and no elevation.
                if (detail.getContent().equals("BottomAlready")) {
                    viewHolder.item.setVisibility(View.GONE);
                    viewHolder.footerView.setVisibility(View.VISIBLE);
                    viewHolder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.background));
                    viewHolder.cardView.setCardElevation(0);
                } else {

                    // The card background and elevation captured in the ViewHolder constructor are
                    // restored here, undoing the footer styling if this holder last showed the
                    // sentinel.
                    viewHolder.item.setVisibility(View.VISIBLE);
                    viewHolder.footerView.setVisibility(View.GONE);
                    viewHolder.cardView.setBackground(viewHolder.cardBackground);
                    viewHolder.cardView.setCardElevation(viewHolder.cardElevation);
                    brandInfo = BrandStorage.findBrandById(activity, detail.getBrand_id());
                    viewHolder.txvBrandName.setText(brandInfo.getName());
                    ImageLoader.loadImageNoPlaceholder(activity,viewHolder.brandIcon, brandInfo.getIcons().getBrand_title_image().getUrl());
                    viewHolder.txvTitle.setText(detail.getTitle());
                    // Show_time_rule 1 shows the redeem start and end dates, and 2 shows the
                    // use-limit day count.
                    if (detail.getShow_time_rule() == 1) {
                        viewHolder.txvDate.setText(activity.getString(R.string.couponlist_limittime, detail.getRedeem_start_date(), detail.getRedeem_end_date()));
                    } else if (detail.getShow_time_rule() == 2) {
                        viewHolder.txvDate.setText(activity.getString(R.string.couponlist_limitday, detail.getUse_limit_day()));
                    }

                    // Coupon state 2 overlays the mask layout and shows the state name on it.
                    if (detail.getCoupon_states() == 2) {
                        viewHolder.maskLayout.setVisibility(View.VISIBLE);
                        viewHolder.couponStateName.setText(detail.getCoupon_states_name());
                    } else {
                        viewHolder.maskLayout.setVisibility(View.GONE);
                    }
                    // Free coupons show the free label in the right corner; other coupons show
                    // their point cost there.
                    if (detail.isCoupon_is_free()) {
                        viewHolder.txvRightCorner.setText(activity.getString(R.string.couponlist_free));
                    } else {
                        viewHolder.txvRightCorner.setText(detail.getCoupon_points());
                    }
                    viewHolder.txvRightCorner.setTextColor(activity.getResources().getColor(R.color.coupon_point_text));

                    Utility2.loadImageCentered(activity, detail.getFeature_image_small().getUrl(), viewHolder.featureImage, viewHolder.progressLayout);
                    // The listener captures this row's detail, so re-binding a recycled holder
                    // replaces it with the new coupon's id.
                    viewHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CouponDetailActivity.launch(activity, detail.getId());
                        }
                    });

                    if (detail.isCoupon_is_hot()) {
                        viewHolder.imgLeftUpCorner.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.imgLeftUpCorner.setVisibility(View.GONE);
                    }

                    if (detail.isCoupon_is_countdown_time()) {
                        viewHolder.txvCountDownTime.setVisibility(View.VISIBLE);
                        // Seconds left are the countdown time in seconds minus
                        // CouponListActivity.timer; a negative value means the countdown has
                        // already passed, and the card is hidden.
                        double couponCountdownTime = DateUtils.toTotalSeconds(detail.getCoupon_countdown_time()) - CouponListActivity.timer;
                        if (couponCountdownTime >= 0) {
                            if (viewHolder.countDownTimer != null)
                                viewHolder.countDownTimer.cancel();

                            // Ticks every 1000 ms; the displayed value comes from
                            // CouponListActivity.timer, not from millisUntilFinished, so the text
                            // only changes as that shared field advances.
                            viewHolder.countDownTimer = new CountDownTimer(50000000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // When the activity sets TIMER_STOP the timer is cancelled,
                                    // but this tick still refreshes the text once.
                                    if (CouponListActivity.TIMER_STOP)
                                        cancel();
                                    updateCountDownText();
                                }

                                @Override
                                public void onFinish() {
                                }

                                // Example: diff 90061 gives day 1 (90061 / 86400), hour 1 (3661 /
                                // 3600), minute 1 (61 / 60) and second 1. Because day is above
                                // zero, the day, hour and minute format is shown.
                                private void updateCountDownText() {
                                    // Split the remaining seconds into days, hours, minutes and seconds
                                    double diff = DateUtils.toTotalSeconds(detail.getCoupon_countdown_time()) - CouponListActivity.timer;
                                    double day = Math.floor(diff / (24 * 3600));
                                    double hour = Math.floor((diff - day * 24 * 3600) / 3600);
                                    double minute = Math.floor((diff - hour * 3600 - day * 3600 * 24) / 60);
                                    double second = (diff - minute * 60 - hour * 3600 - day * 3600 * 24);
                                    String totalTime = activity.getString(R.string.couponlist_countdowntime, (int) day, (int) hour, (int) minute) + String.valueOf((int) second) + "秒";
                                    // The largest nonzero unit picks the format: days drop
                                    // seconds, hours and minutes include seconds, and only at zero
                                    // is the card hidden and the timer stopped.
                                    if (day > 0) {
                                        viewHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime, (int) day, (int) hour, (int) minute));
                                    } else if (hour > 0) {
                                        viewHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime2, (int) hour, (int) minute, (int) second));
                                    } else if (minute > 0) {
                                        viewHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime3, (int) minute, (int) second));
                                    } else if (second > 0) {
                                        viewHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime4, (int) second));
                                    } else {
                                        viewHolder.cardView.setVisibility(View.GONE);
                                        this.cancel();
                                    }
                                }
                            }.start();
                        } else
                            viewHolder.cardView.setVisibility(View.GONE);
                    } else {
                        viewHolder.txvCountDownTime.setVisibility(View.GONE);
                    }

                }

            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is created; together with generateHeaderId this adapter supplies no
        // header content.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public long generateHeaderId(int position) {
        // Returns -1 for every position, giving no row a header id.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    /**
     * Counts every stored coupon, so a "BottomAlready" sentinel counts as one row.
     */
    @Override
    public int getAdapterItemCount() {
        return coupons.size();
    }

    /**
     * Holds the bound views of one coupon row plus its running countdown timer and the card's
     * original styling.
     */
    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.maskLayout)
        LinearLayout maskLayout;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.brandIcon)
        ImageView brandIcon;

        @BindView(R.id.featureImage)
        LeftRoundImageView featureImage;
        @BindView(R.id.txvTitle)
        TextView txvTitle;
        @BindView(R.id.txvSubTitle1)
        TextView txvDate;
        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;
        @BindView(R.id.footerView)
        RelativeLayout footerView;
        @BindView(R.id.couponStateName)
        TextView couponStateName;
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.txvRightCorner)
        TextView txvRightCorner;
        @BindView(R.id.txvBrandName)
        TextView txvBrandName;
        /**
         * Bound by ButterKnife, but onBindViewHolder never uses it.
         */
        @BindView(R.id.countDownLayout)
        LinearLayout countDownLayout;
        @BindView(R.id.txvCountDownTime)
        TextView txvCountDownTime;
        @BindView(R.id.imgLeftUpCorner)
        LeftUpRoundImageView imgLeftUpCorner;
        /**
         * Owned by this holder and replaced on each countdown bind; onBindViewHolder cancels it
         * before reuse.
         */
        CountDownTimer countDownTimer;
        /**
         * Taken from the inflated card before any bind so footer styling can be reverted.
         */
        Drawable cardBackground;
        float cardElevation;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the card fields below are read, since cardView is null
            // until ButterKnife assigns it.
            ButterKnife.bind(this, itemView);
            cardBackground = cardView.getBackground();
            cardElevation = cardView.getCardElevation();
        }
    }
}
