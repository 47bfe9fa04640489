/*
 * An image view rounded only at its top-left and bottom-left corners, using the clipping of
 * RoundCornerImageView.
 */
package com.ixvovo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圓角圖片:左上與左下為圓角
 */
public class LeftRoundImageView extends RoundCornerImageView {

    /**
     * The order is top-left, top-right, bottom-right, bottom-left. All instances share this one
     * array, so never modify it.
     */
    private static final boolean[] CORNERS = {true, false, false, true};

    public LeftRoundImageView(Context context) {
        super(context);
    }

    public LeftRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean[] roundedCorners() {
        return CORNERS;
    }
}
