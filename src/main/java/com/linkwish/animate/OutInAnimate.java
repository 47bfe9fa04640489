/*
 * open adds a full-size clickable mask and the content to the container. Once the content is laid
 * out, it slides up from its hidden offset while the mask fades to the configured alpha. hide runs
 * the reverse animation and removes both views when it ends, unless that animation was cancelled
 * or open was called in between. Each open or hide cancels the current AnimatorSet first, so only
 * one runs at a time.
 */
package com.linkwish.animate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Slides a content view into a container over a dimming mask and slides it out again.
 * The content and the mask are added to the container when shown and removed after hiding.
 */
public class OutInAnimate {

    /**
     * where the content stays while hidden
     */
    public enum Condition {
        /**
         * The content is moved down by its own height, or by the container's height before it has
         * been laid out.
         */
        BOTTOM_HIDE
    }

    public static class Configuration {
        /**
         * Defaults are a 300 ms slide and a mask alpha of 0.5.
         */
        private long frameSlideTime = 300L;
        private float maskAlpha = 0.5f;

        /**
         * Both setters return this, so calls can be chained.
         */
        public Configuration setFrameSlideTime(long frameSlideTime) {
            this.frameSlideTime = frameSlideTime;
            return this;
        }

        public Configuration setMaskAlpha(float maskAlpha) {
            this.maskAlpha = maskAlpha;
            return this;
        }

        public long getFrameSlideTime() {
            return frameSlideTime;
        }

        public float getMaskAlpha() {
            return maskAlpha;
        }
    }

    private final View contentView;
    private final ViewGroup.LayoutParams contentParams;
    private final ViewGroup container;
    private final Condition condition;
    private final Configuration configuration;
    private final View maskView;
    /**
     * The animation now playing, or null; it is cancelled before a new one starts.
     */
    private AnimatorSet runningAnimator;
    /**
     * Set at the start of open and cleared at the start of hide, before any animation finishes.
     */
    private boolean showing = false;

    public OutInAnimate(View contentView, ViewGroup.LayoutParams contentParams, ViewGroup container,
                        Condition condition, Configuration configuration) {
        this.contentView = contentView;
        this.contentParams = contentParams;
        this.container = container;
        this.condition = condition;
        // A null configuration falls back to the defaults.
        this.configuration = configuration != null ? configuration : new Configuration();
        maskView = new View(container.getContext());
        maskView.setBackgroundColor(Color.BLACK);
        maskView.setAlpha(0f);
        // Being clickable, the mask takes taps on the dimmed area, so views beneath do not get
        // them, and a tap hides the content.
        maskView.setClickable(true);
        maskView.setOnClickListener(v -> hide());
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * shows the content after the given delay (ms)
     */
    public void openDelay(long delay) {
        // Posted to the container's message queue; the open still runs later even if hide is
        // called before it fires.
        container.postDelayed(this::open, delay);
    }

    public void open() {
        // Opening again while already shown does nothing.
        if (showing) {
            return;
        }
        showing = true;
        // Cancelling a hide that is still running keeps its end listener from removing the views.
        cancelRunning();
        attach();
        container.setVisibility(View.VISIBLE);
        // Kept invisible until laid out, so it does not appear in its final place before being
        // moved off.
        contentView.setVisibility(View.INVISIBLE);
        // Posting waits for layout, so getHeight returns the real content height for the offset.
        contentView.post(() -> {
            contentView.setTranslationY(hiddenOffset());
            contentView.setVisibility(View.VISIBLE);
            runningAnimator = new AnimatorSet();
            runningAnimator.playTogether(
                    ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, hiddenOffset(), 0f),
                    ObjectAnimator.ofFloat(maskView, View.ALPHA, maskView.getAlpha(), configuration.getMaskAlpha()));
            runningAnimator.setDuration(configuration.getFrameSlideTime());
            runningAnimator.start();
        });
    }

    public void hide() {
        // If the content is already hidden or was never attached, only the flag is cleared.
        if (!showing || contentView.getParent() == null) {
            showing = false;
            return;
        }
        showing = false;
        cancelRunning();
        runningAnimator = new AnimatorSet();
        runningAnimator.playTogether(
                ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, contentView.getTranslationY(), hiddenOffset()),
                ObjectAnimator.ofFloat(maskView, View.ALPHA, maskView.getAlpha(), 0f));
        runningAnimator.setDuration(configuration.getFrameSlideTime());
        runningAnimator.addListener(new AnimatorListenerAdapter() {
            // Each hide animation has its own flag, so a cancelled hide does not detach views that
            // the next open reuses.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both checks are needed, because cancel is still followed by onAnimationEnd.
                if (!cancelled && !showing) {
                    detach();
                }
            }
        });
        runningAnimator.start();
    }

    private float hiddenOffset() {
        switch (condition) {
            case BOTTOM_HIDE:
            default:
                // Before layout the content height is 0, so the container height is used instead.
                int height = contentView.getHeight();
                return height > 0 ? height : container.getHeight();
        }
    }

    private void cancelRunning() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    private void attach() {
        // The mask is added before the content, so the content is drawn above it.
        if (maskView.getParent() == null) {
            container.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (contentView.getParent() == null) {
            ViewGroup.LayoutParams params = contentParams;
            // The content is pinned to the container's bottom for RelativeLayout or FrameLayout
            // params, and other types are added unchanged. The params object passed to the
            // constructor is itself modified.
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = android.view.Gravity.BOTTOM;
            }
            container.addView(contentView, params);
        }
    }

    private void detach() {
        // Resetting translation leaves the content in its normal place; the mask keeps the alpha 0
        // it reached at the end of the hide.
        container.removeView(contentView);
        container.removeView(maskView);
        contentView.setTranslationY(0f);
    }
}
