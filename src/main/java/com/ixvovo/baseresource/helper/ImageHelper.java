/*
 * Starts Glide loads of a URL into an ImageView, with center crop, rounded corners on chosen
 * sides, or a circle crop. Each method first drops the request when the context is null or is a
 * finishing or destroyed Activity, and none returns anything to the caller.
 */
package com.ixvovo.baseresource.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads store and brand images with Glide.
 */
public class ImageHelper {

    private static final int CORNER_DP = 6;

    /**
     * Glide.with() throws for a destroyed Activity, so such loads are skipped; non-Activity
     * contexts always pass.
     */
    private static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static int cornerRadius(Context context) {
        // Converts 6dp to pixels, truncated: at density 2.75 this is 16.5, giving 16.
        return (int) (CORNER_DP * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isInvalid(context)) return;
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * image cropped to the view with rounded corners on the given side
     */
    public static void loadImageWithCorner(Context context, ImageView imageView, String url,
                                           RoundedCornersTransformation.CornerType cornerType) {
        if (isInvalid(context)) return;
        // CenterCrop runs first, so the corners are cut on the cropped bitmap that fills the view;
        // a margin of 0 keeps the image flush with the corner.
        Glide.with(context).load(url)
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(cornerRadius(context), 0, cornerType)))
                .into(imageView);
    }

    /**
     * @param circle true: circle image; false: rounded corners
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean circle) {
        if (isInvalid(context)) return;
        if (circle) {
            // CircleCrop alone crops a centered circle, so no separate CenterCrop is needed.
            Glide.with(context).load(url).transform(new CircleCrop()).into(imageView);
        } else {
            Glide.with(context).load(url)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius(context))))
                    .into(imageView);
        }
    }
}
