package com.ixvovo.app.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

import me.relex.circleindicator.CircleIndicator;

public class LakaffaHomeAd extends FormItem {
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5 * 1000; // 5 seconds

    private static final int MSG_AUTO_SCROLL = 0;

    @BindView(R.id.ad_pager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    public LakaffaHomeAd getAd() {
        throw null;
    }

    public void startAutoScroll() {
        throw null;
    }

    protected LakaffaHomeAd() {
        super(null);
    }
}
