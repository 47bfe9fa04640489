/*
 * A Gallery that turns every fling into a single one-item step, so a fast swipe never scrolls past
 * more than one item.
 */
package com.ixvovo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 不會因快速滑動而連續捲過多個項目的 Gallery:一次滑動只移動一個項目
 */
@SuppressWarnings("deprecation")
public class DisableFlingGallery extends Gallery {

    public DisableFlingGallery(Context context) {
        super(context);
    }

    public DisableFlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableFlingGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward finger motion steps to the previous item. For example, x 300 then 100 gives
        // DPAD_RIGHT (the next item), and so does a null event. Returning true skips Gallery's own
        // fling.
        boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
        onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
