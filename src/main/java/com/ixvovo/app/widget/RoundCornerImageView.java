/*
 * A base image view that clips its drawn image to a rectangle, rounded at the corners its subclass
 * picks through roundedCorners().
 */
package com.ixvovo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView 依指定的角裁成圓角 (左上、右上、右下、左下)
 */
abstract class RoundCornerImageView extends AppCompatImageView {

    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    RoundCornerImageView(Context context) {
        super(context);
        init(context);
    }

    RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Converts dp to pixels: at density 3.0 the default radius is 18px.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @return 左上、右上、右下、左下是否為圓角
     */
    protected abstract boolean[] roundedCorners();

    public void setCornerRadius(float radiusPx) {
        // Takes pixels, unlike the dp default; invalidate() redraws the view with the new radius.
        radius = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean[] corners = roundedCorners();
        // addRoundRect takes an x and a y radius per corner, top-left first and then clockwise.
        // For example, {true,false,false,true} with radius 18 gives [18,18,0,0,0,0,18,18].
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            float r = corners[i] ? radius : 0f;
            radii[i * 2] = r;
            radii[i * 2 + 1] = r;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // The save/restore pair limits the clip to super.onDraw(); the background is drawn before
        // onDraw() and stays unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
