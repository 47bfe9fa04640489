/*
 * An image view rounded only at its top-left corner, with the radius and clipping supplied by
 * RoundCornerImageView.
 */
package com.ixvovo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圓角圖片:只有左上為圓角
 */
public class LeftUpRoundImageView extends RoundCornerImageView {

    /**
     * Index 0 is top-left and the order continues clockwise. The static array is shared, so it
     * must stay unchanged.
     */
    private static final boolean[] CORNERS = {true, false, false, false};

    public LeftUpRoundImageView(Context context) {
        super(context);
    }

    public LeftUpRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftUpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean[] roundedCorners() {
        return CORNERS;
    }
}
