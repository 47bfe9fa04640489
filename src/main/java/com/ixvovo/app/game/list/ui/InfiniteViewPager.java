/*
 * A ViewPager that, once given an InfiniteViewPagerAdapter with more than one game, starts on a
 * middle page that shows the first game. This leaves room to swipe in both directions; other
 * adapters keep the usual start.
 */
package com.ixvovo.app.game.list.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.app.game.list.InfiniteViewPagerAdapter;

/**
 * 可向左右無限滑動的 ViewPager:設定循環頁面的 adapter 後,從中間、對應第一個項目的頁面開始
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfiniteViewPagerAdapter) {
            int realCount = ((InfiniteViewPagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                // With 3 games and 3000 pages, middle is 1500, and 1500 - 1500 % 3 = 1500, a page
                // whose real position is 0.
                int middle = adapter.getCount() / 2;
                // Passing false jumps straight to that page without a scroll animation.
                setCurrentItem(middle - middle % realCount, false);
            }
        }
    }
}
