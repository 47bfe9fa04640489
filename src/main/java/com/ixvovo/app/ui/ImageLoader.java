/*
 * Loads images from a URL into an ImageView through Glide, with one public method per screen use.
 * Each method first drops the load when the context is null or belongs to a finishing or destroyed
 * Activity. It then builds the request through request(), which can add a solid-colour placeholder
 * and a result callback. Finally each method applies its own scaling transform, if any, and starts
 * the load into the view.
 */
package com.ixvovo.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 以 Glide 載入網路圖片,依畫面用途決定縮放方式、是否顯示底色,並可回報載入結果
 */
public class ImageLoader {

    /**
     * One colour drawable made from this value serves as both the loading placeholder and the
     * error image.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
    /**
     * Corner radius in dp; loadListImage converts it to pixels for the current screen density.
     */
    private static final int LIST_CORNER_DP = 6;

    public interface ImageLoadCallback {
        void onFailed();

        void onSuccess();
    }

    /**
     * Glide refuses to start a load for a destroyed Activity, so such contexts are filtered out up
     * front. Non-Activity contexts, such as the application context, always pass.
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

    private static RequestBuilder<Drawable> request(Context context, String url, boolean placeholder,
                                                    final ImageLoadCallback callback) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (placeholder) {
            ColorDrawable color = new ColorDrawable(PLACEHOLDER_COLOR);
            // Setting the same drawable for error keeps the colour in place when a load fails,
            // instead of leaving the view blank.
            builder = builder.placeholder(color).error(color);
        }
        if (callback != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    callback.onFailed();
                    // Returning false lets Glide carry on with its normal handling of the error or
                    // the loaded image. The callback only observes the outcome.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    return false;
                }
            });
        }
        return builder;
    }

    /**
     * 一般圖片,載入中顯示底色
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isInvalid(context)) return;
        request(context, url, true, null).into(imageView);
    }

    public static void loadImageWithCallback(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        request(context, url, true, callback).into(imageView);
    }

    /**
     * 圖示類圖片,不顯示底色
     */
    public static void loadImageNoPlaceholder(Context context, ImageView imageView, String url) {
        if (isInvalid(context)) return;
        request(context, url, false, null).into(imageView);
    }

    /**
     * 不顯示底色,完整顯示於 ImageView 中
     */
    public static void loadImageNoPlaceholderCallback(Context context, ImageView imageView, String url,
                                                      ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        // fitCenter scales the whole image to fit inside the view, keeping its aspect ratio, so
        // nothing is cropped.
        request(context, url, false, callback).fitCenter().into(imageView);
    }

    /**
     * 內容頁主圖,裁切填滿
     */
    public static void loadDetailImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        // centerCrop fills the view and crops whatever overflows, keeping the aspect ratio.
        request(context, url, true, callback).centerCrop().into(imageView);
    }

    /**
     * 品牌主圖,裁切填滿
     */
    public static void loadBrandImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        request(context, url, false, callback).centerCrop().into(imageView);
    }

    /**
     * 首頁封面,裁切填滿
     */
    public static void loadHomeImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        request(context, url, true, callback).centerCrop().into(imageView);
    }

    /**
     * 封面故事圖片,依 ImageView 本身的縮放方式顯示原圖
     */
    public static void loadStoryImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        // dontTransform applies no Glide scaling, so the image is shown as the ImageView's own
        // scaleType decides.
        request(context, url, true, callback).dontTransform().into(imageView);
    }

    /**
     * 列表圖片,圓角
     */
    public static void loadListImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        // The cast truncates. For example, 6 dp at density 2.0 gives 12 px, and at density 2.625
        // gives 15.75, which becomes 15 px.
        int radius = (int) (LIST_CORNER_DP * context.getResources().getDisplayMetrics().density);
        request(context, url, true, callback).transform(new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 縮圖,置中且不超出 ImageView
     */
    public static void loadMapImage(Context context, ImageView imageView, String url) {
        if (isInvalid(context)) return;
        // centerInside shrinks an image that is larger than the view but never enlarges a smaller
        // one.
        request(context, url, true, null).centerInside().into(imageView);
    }

    public static void loadMapImageCallback(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (isInvalid(context)) return;
        request(context, url, true, callback).centerInside().into(imageView);
    }
}
