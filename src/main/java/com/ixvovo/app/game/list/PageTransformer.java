/*
 * Scales and fades ViewPager pages by their distance from the centre. A page at position 0 is full
 * size and opaque, and at distance 1 or more it is at 0.85 scale and 0.6 alpha, changing linearly
 * in between.
 */
package com.ixvovo.app.game.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 遊戲列表頁面切換效果:置中的頁面原尺寸,兩側的頁面縮小並變淡
 */
public class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // The distance is capped at 1 so pages further out never go below the minimums. Position
        // -0.5 gives scale 1 - 0.15 × 0.5 = 0.925 and alpha 0.8.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
