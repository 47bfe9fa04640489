// Stand-in for the unserved library ViewPagerIndicator (com.viewpagerindicator): only the members this app calls.
// A line under the current page of a ViewPager: the view's width is split into one slot per page and the line moves
// with the pager's scrolling; it can fade out while the pager rests.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UnderlinePageIndicator extends View {

    private static final int FADE_DELAY_MS = 300;
    private static final int FADE_LENGTH_MS = 400;
    private static final int FADE_FRAME_MS = 30;
    private static final int FADE_STEP = 0xFF / (FADE_LENGTH_MS / FADE_FRAME_MS);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean fades = true;
    private int currentPage;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    /** Lowers the line's alpha one step per frame until it is gone, while fading is on. */
    private final Runnable fader = new Runnable() {
        @Override
        public void run() {
            if (!fades) {
                return;
            }
            int alpha = Math.max(paint.getAlpha() - FADE_STEP, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME_MS);
            }
        }
    };

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            currentPage = position;
            positionOffset = offset;
            if (fades) {
                showLine();
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    postDelayed(fader, FADE_DELAY_MS);
                }
            }
            invalidate();
            if (listener != null) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                currentPage = position;
                positionOffset = 0;
                invalidate();
            }
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the line takes the theme's accent colour
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            paint.setColor(accent.data);
        } else {
            paint.setColor(Color.DKGRAY);
        }
    }

    /** Follows this pager's pages. */
    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pagerListener);
            currentPage = pager.getCurrentItem();
            positionOffset = 0;
        }
        invalidate();
        if (fades) {
            post(fader);
        }
    }

    /** Whether the line fades out while the pager rests (it shows again while the pages move). */
    public void setFades(boolean fades) {
        if (this.fades == fades) {
            return;
        }
        this.fades = fades;
        if (fades) {
            post(fader);
        } else {
            showLine();
            invalidate();
        }
    }

    /** Gets the pager's page events after the indicator has followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void showLine() {
        removeCallbacks(fader);
        paint.setAlpha(0xFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        if (currentPage >= count) {
            currentPage = count - 1;
            positionOffset = 0;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }
}
