/*
 * Shows coupons as cards in a RecyclerView, with one layout for coupon rows and a flat footer look
 * for a sentinel entry. Coupons are appended or cleared through the add and clear methods, each of
 * which rebinds every visible row. Each bind looks up the coupon's brand, fills in the text,
 * images and badges, and, for countdown coupons, starts a per-holder timer that ticks each second.
 * The timer subtracts the shared static CouponListActivity.timer from the coupon's countdown
 * length and hides the card once no time is left.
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
import com.google.gson.Gson;
import com.linkwish.util.AndroidUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.coupon.CouponDetail;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.app.widget.LeftUpRoundImageView;
import com.ixvovo.app.widget.UpRoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CouponListBigAdapter extends UltimateViewAdapter {

    private static String TAG = "CouponListBigAdapter";

    private Activity activity;
    /**
     * Backing list; position indexes it directly in onBindViewHolder, so header or footer rows are
     * not offset here.
     */
    private List<CouponDetail> couponDetails = new ArrayList<>();
    /**
     * Brand of the row most recently bound. onBindViewHolder sets it before calling
     * loadAccessoryImage, which reads it, so that call has to stay after the lookup.
     */
    private BrandInfo currentBrand;

    public CouponListBigAdapter(Activity activity) {
        this.activity = activity;
        AndroidUtils.getScreenWidth(activity);

    }

    public class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.brandIcon)
        ImageView brandIcon;

        @BindView(R.id.txvCountDownTime)
        TextView txvCountDownTime;

        @BindView(R.id.item)
        RelativeLayout item;

        @BindView(R.id.maskLayout)
        LinearLayout maskLayout;

        @BindView(R.id.couponStateName)
        TextView couponStateName;

        @BindView(R.id.featureImage)
        UpRoundImageView featureImage;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.txvSubTitle1)
        TextView subTitle;

        @BindView(R.id.accessaryImage)
        CircleImageView accessaryImage;

        @BindView(R.id.footerView)
        RelativeLayout footerView;

        @BindView(R.id.cardView)
        CardView cardView;
        /**
         * The card's original background and elevation, saved when the holder is created, so a
         * holder that showed the flat footer can get its card look back when it is reused for a
         * coupon.
         */
        Drawable cardBackground;
        float cardElevation;

        @BindView(R.id.imgLeftUpCorner)
        LeftUpRoundImageView imgLeftUpCorner;

        @BindView(R.id.txvLeftCorner)
        TextView txvLeftCorner;

        @BindView(R.id.txvRightCorner)
        TextView txvRightCorner;

        @BindView(R.id.progressLayout)
        ProgressBar progressLayout;

        /**
         * Timer owned by this holder. It is cancelled on each rebind so an old coupon's countdown
         * cannot keep writing into reused views.
         */
        CountDownTimer countDownTimer;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            cardBackground = cardView.getBackground();
            cardElevation = cardView.getCardElevation();
        }

    }

    /**
     * Loads the accessory image URL of currentBrand, so it shows the brand of the row being bound.
     */
    private void loadAccessoryImage(CircleImageView accessaryImage) {
            Utility2.setupAvatar(activity, accessaryImage, currentBrand.getIcons().getAccessary_image().getUrl());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_big_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getAdapterItemCount() {
        return couponDetails.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header view holder is created here.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        Utility2.logString(TAG, "position:" + position);
        // Only view type 0 is bound as a coupon row; other types are left untouched.
        if (getItemViewType(position) == 0) {
            final ViewHolder mHolder = (ViewHolder) holder;
            final CouponDetail data = couponDetails.get(position);
            Utility2.logString(TAG, "data:" + new Gson().toJson(data));
            if (mHolder.countDownTimer != null) {
                mHolder.countDownTimer.cancel();
            }
            mHolder.cardView.setVisibility(View.VISIBLE);
            // An entry whose content is "BottomAlready" is a marker, not a coupon. It hides the
            // coupon body and shows the footer on a flat card in the background colour, with
            // elevation 0.
            if(data.getContent().equals("BottomAlready"))
            {
                mHolder.item.setVisibility(View.GONE);
                mHolder.footerView.setVisibility(View.VISIBLE);
                mHolder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.background));
                mHolder.cardView.setCardElevation(0);
            }
            else
            {
                mHolder.item.setVisibility(View.VISIBLE);
                mHolder.footerView.setVisibility(View.GONE);
                mHolder.cardView.setBackground(mHolder.cardBackground);
                mHolder.cardView.setCardElevation(mHolder.cardElevation);
                // Sets the shared currentBrand for this row; the corner label and the accessory
                // image both come from it.
                currentBrand = BrandStorage.findBrandById(activity, data.getBrand_id());
                mHolder.txvLeftCorner.setText(currentBrand.getName());

                // Rule 1 shows the redeem start and end dates and rule 2 shows the limit in days.
                // Any other value leaves the title text as it was.
                if (data.getShow_time_rule().intValue() == 1) {
                    mHolder.title.setText(activity.getString(R.string.couponlist_limittime, data.getRedeem_start_date(), data.getRedeem_end_date()));
                } else if (data.getShow_time_rule().intValue() == 2) {
                    mHolder.title.setText(activity.getString(R.string.couponlist_limitday, data.getUse_limit_day()));
                }

                // State 2 covers the card with a mask that shows the state's name.
                if (data.getCoupon_states().intValue() == 2) {
                    mHolder.maskLayout.setVisibility(View.VISIBLE);
                    mHolder.couponStateName.setText(data.getCoupon_states_name());
                } else {
                    mHolder.maskLayout.setVisibility(View.GONE);
                }

                mHolder.subTitle.setText(data.getTitle());
                // With at most one stored brand the subtitle spans the full screen width;
                // otherwise it takes 60%, e.g. 1080 px gives 648 px.
                if (BrandStorage.getBrandList(activity).size() <= 1) {
                    mHolder.subTitle.getLayoutParams().width = AndroidUtils.getScreenWidth(activity);
                } else {
                    mHolder.subTitle.getLayoutParams().width = (int)((double)AndroidUtils.getScreenWidth(activity)*0.6d);
                }

                if(data.isCoupon_is_free()) {
                    mHolder.txvRightCorner.setText(activity.getString(R.string.couponlist_free));
                } else {
                    mHolder.txvRightCorner.setText(data.getCoupon_points());
                }

                mHolder.txvRightCorner.setTextColor(activity.getResources().getColor(R.color.coupon_point_text));


                Utility2.loadImageWithLoader(activity, data.getFeature_image().getUrl(), mHolder.featureImage, mHolder.progressLayout);

                mHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponDetailActivity.launch(activity, data.getId());
                    }
                });

                loadAccessoryImage(mHolder.accessaryImage);

                if(data.isCoupon_is_hot()) {
                    mHolder.imgLeftUpCorner.setVisibility(View.VISIBLE);
                } else {
                    mHolder.imgLeftUpCorner.setVisibility(View.GONE);
                }

                // Binding a countdown coupon clears the shared stop flag, so timers started from
                // now on keep ticking until it is set again.
                if (data.isCoupon_is_countdown_time()) {
                    CouponListActivity.TIMER_STOP = false;
                    mHolder.txvCountDownTime.setVisibility(View.VISIBLE);

                    double differ = getCountdownSeconds(data);
                    double currentTime = CouponListActivity.timer;
                    // The timer starts only if the countdown length is not below the shared
                    // elapsed value. At exactly zero, the first tick finds no time left and hides
                    // the card; below zero the card is hidden at once.
                    if ((differ - currentTime) >= 0) {
                        if(mHolder.countDownTimer != null) {
                            mHolder.countDownTimer.cancel();
                        }
                        // Runs for at most 50,000,000 ms, about 13.9 hours, with a tick each
                        // second; each tick recomputes the remaining time from scratch.
                        mHolder.countDownTimer = new CountDownTimer(50000000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // When the shared stop flag is set the timer cancels itself, but
                                // this tick still updates the label once.
                                if(CouponListActivity.TIMER_STOP) {
                                    this.cancel();
                                }
                                updateCountdown();
                            }

                            @Override
                            public void onFinish() {

                            }

                            // Splits the remaining seconds into days, hours, minutes and seconds.
                            // For 90061 s: day = floor(90061/86400) = 1, hour = floor(3661/3600) =
                            // 1, minute = floor(61/60) = 1, second = 1.
                            private void updateCountdown() {
                                double differ = getCountdownSeconds(data);
                                double currentTime = CouponListActivity.timer;
                                differ -= currentTime; //減去已經過去的秒數
                                double day = Math.floor(differ / (60d*60.0D*24.0D));
                                double hour = Math.floor((differ-day*24.0D*60.0D*60.0D) / 3600d);
                                double minute = Math.floor((differ-hour*60*60-day*60*60*24) / 60d);
                                double second = differ-minute*60-hour*60*60-day*60*60*24;

                                Utility2.logString("timerxxxxx",  activity.getString(R.string.couponlist_countdowntime, (int)day,(int)hour,(int)minute) + String.valueOf((int)second) + "秒");
                                // Picks the coarsest non-zero unit: days show days, hours and
                                // minutes; hours show hours, minutes and seconds; then minutes
                                // with seconds; then seconds alone. With nothing left the card is
                                // hidden and the timer stops.
                                if (day > 0) {
                                    mHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime, (int)day,(int)hour,(int)minute));

                                } else if (hour > 0) {
                                    mHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime2,(int)hour,(int)minute,(int)second));
                                }  else if (minute > 0) {
                                    mHolder.txvCountDownTime.setText  (activity.getString(R.string.couponlist_countdowntime3,(int)minute,(int)second));

                                }
                                else if (second>0) {
                                    mHolder.txvCountDownTime.setText(activity.getString(R.string.couponlist_countdowntime4,(int)second));
                                }
                                else {
                                    mHolder.cardView.setVisibility(View.GONE);
                                    this.cancel();
                                }
                            }
                        }.start();
                    }
                    else {
                        mHolder.cardView.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.txvCountDownTime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each change calls notifyDataSetChanged, so every visible row is rebound and its countdown
     * timer restarted.
     */
    public void addCoupon(CouponDetail data) {
        couponDetails.add(data);
        notifyDataSetChanged();
    }

    public void addCoupons(List<CouponDetail> data)
    {
        couponDetails.addAll(data);
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        couponDetails.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {}

    @Override
    public long generateHeaderId(int position) {
        // -1 is returned for every position, so no header id is produced for any row.
        return -1;
    }

    /**
     * Adds up the coupon's day, hour, minute and second strings into seconds, e.g. 1, 2, 3 and 4
     * give 86400 + 7200 + 180 + 4 = 93784.
     */
    private double getCountdownSeconds(CouponDetail data) {
        double differ=0;
        try {
            int day = Integer.valueOf(data.getCoupon_countdown_time().getDay()).intValue();
            int hour = Integer.valueOf(data.getCoupon_countdown_time().getHour()).intValue();
            int minute = Integer.valueOf(data.getCoupon_countdown_time().getMinute()).intValue();
            int second = Integer.valueOf(data.getCoupon_countdown_time().getSecond()).intValue();
            // The total is assigned only after all four values parse, so any failure returns 0
            // rather than a partial sum.
            differ = ((double) day) * 24.0 * 60.0 * 60.0 + ((double) hour) * 60.0 * 60.0 + ((double) minute) * 60.0 + ((double) second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return differ;
    }

}
