/*
 * Shrinks each ViewPager page to 95% of its size in both directions.
 */
package com.ixvovo.app.dm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DmPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.95f;

    @Override
    public void transformPage(View view, float v) {
        if (v < -1 || v > 1) {

            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);

        } else {

            // Both arguments are the same constant, so pages within one width of center also get
            // 0.95, whatever v is.
            float scaleFactor = Math.max(MAX_SCALE, MAX_SCALE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
