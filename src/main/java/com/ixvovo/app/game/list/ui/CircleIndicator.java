/*
 * Extends the library indicator so that a pager using InfiniteViewPagerAdapter shows one dot per
 * real game rather than one per looped page. Pagers without that adapter, or a null pager, get the
 * library's normal behaviour.
 */
package com.ixvovo.app.game.list.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.app.game.list.InfiniteViewPagerAdapter;

/**
 * 頁面圓點指示器;循環頁面時只顯示實際項目數的圓點
 */
public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || !(viewPager.getAdapter() instanceof InfiniteViewPagerAdapter)) {
            super.setViewPager(viewPager);
            return;
        }
        final InfiniteViewPagerAdapter adapter = (InfiniteViewPagerAdapter) viewPager.getAdapter();
        // The adapter and current item are read once here, so the adapter must be set before
        // setViewPager is called. With 3 games and current item 1500, this draws 3 dots with dot 0
        // selected.
        createIndicators(adapter.getRealCount(), adapter.getRealPosition(viewPager.getCurrentItem()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Looped page positions are turned back into game positions before the dot moves.
                // With no games there are no dots, so nothing is animated.
                if (adapter.getRealCount() > 0) {
                    animatePageSelected(adapter.getRealPosition(position));
                }
            }
        });
    }
}
