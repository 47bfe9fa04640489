/*
 * The header is looked up on the first touch and cached, and its natural height is measured when
 * the first pull begins. At scroll offset 0, moving down grows the header's layout height by half
 * the finger travel and consumes the event. Moving back up shrinks it until it reaches the natural
 * height, and after that normal scrolling resumes. On release or cancel, an animator returns the
 * height to the measured value.
 */
package com.ixvovo.wmacommonkit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view with a header image at the top of its content: pulling down while the content is
 * scrolled to the top stretches the header image; releasing springs it back to its height.
 * The header is the first child of the content view.
 */
public class ImageScrollView extends NestedScrollView {

    /**
     * Share of the finger travel added to the header height; a 40 px drag adds 20 px.
     */
    private static final float PULL_RESISTANCE = 0.5f;
    private static final long RESTORE_DURATION = 200L;

    private View headerView;
    /**
     * Natural header height; it is -1 until the first pull measures it.
     */
    private int headerHeight = -1;
    /**
     * Y of the previous event, used to get the change for each move.
     */
    private float lastY;
    /**
     * True while the header is taller than its natural height.
     */
    private boolean pulling = false;

    public ImageScrollView(Context context) {
        super(context);
    }

    public ImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View findHeader() {
        // Stays null when there is no child, or the content is not a ViewGroup with children;
        // touches then go straight to the scroll view.
        if (headerView == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                headerView = content.getChildAt(0);
            }
        }
        return headerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = findHeader();
        if (header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the start point so the first move gets a change measured from touch-down.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Only at the top: a downward move starts a pull, and while pulling, upward moves
                // also resize the header.
                if (getScrollY() == 0 && (dy > 0 || pulling)) {
                    if (headerHeight < 0) {
                        headerHeight = header.getHeight();
                    }
                    ViewGroup.LayoutParams lp = header.getLayoutParams();
                    // A layout height of 0 or less (match or wrap) counts as the natural height.
                    // Example with natural height 300: at 300, dy 40 gives 320; then dy -60 gives
                    // max(300, 290) = 300, which ends the pull.
                    int newHeight = Math.max(headerHeight, (int) (lp.height > 0 ? lp.height : headerHeight) + (int) (dy * PULL_RESISTANCE));
                    // Once the height is back at the natural value, the pull ends and this move
                    // goes on to normal scrolling.
                    pulling = newHeight > headerHeight;
                    lp.height = newHeight;
                    header.setLayoutParams(lp);
                    if (pulling) {
                        // Consuming the move keeps the scroll view from also scrolling.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // The height is animated back and the release event is consumed.
                    restoreHeader(header);
                    pulling = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void restoreHeader(final View header) {
        final ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Animates from the current layout height to the measured one over 200 ms, writing into
        // the same LayoutParams object on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, headerHeight);
        animator.setDuration(RESTORE_DURATION);
        animator.addUpdateListener(animation -> {
            lp.height = (int) animation.getAnimatedValue();
            header.setLayoutParams(lp);
        });
        animator.start();
    }
}
