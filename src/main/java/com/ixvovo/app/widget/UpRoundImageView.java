/*
 * An image view with rounded top-left and top-right corners and square bottom corners, clipped by
 * RoundCornerImageView.
 */
package com.ixvovo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圓角圖片:左上與右上為圓角
 */
public class UpRoundImageView extends RoundCornerImageView {

    /**
     * Corners run clockwise from top-left, and true rounds that corner. Every instance shares this
     * array, so keep it read-only.
     */
    private static final boolean[] CORNERS = {true, true, false, false};

    public UpRoundImageView(Context context) {
        super(context);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean[] roundedCorners() {
        return CORNERS;
    }
}
