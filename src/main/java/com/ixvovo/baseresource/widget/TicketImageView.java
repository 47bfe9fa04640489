/*
 * Builds a composite ticket image view by inflating a layout into this FrameLayout and holding its
 * main image, a mask layer, a mask image or text, a top-left icon and a bottom description. Every
 * constructor runs initView, which looks up the child views, sets center-crop scaling and installs
 * a rectangular GradientDrawable as the mask layer's background, so the color and corner setters
 * act on that one drawable. The image setters either show the picture directly or, when a mask
 * resource is given, pass picture and mask bitmaps to AppUtils.applyMask and show its result. The
 * mask image and mask text share one slot: showing one hides the other.
 */
package com.ixvovo.baseresource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.ViewIds;

import app.webview.AppUtils;

import java.util.Arrays;

public class TicketImageView extends FrameLayout {

    private ImageView imageView;
    private View maskColorView;
    private ImageView maskImageView;
    private TextView maskTextView;
    private ImageView topLeftIcon;
    private TextView bottomDescriptionView;
    private GradientDrawable maskDrawable;

    public TicketImageView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TicketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TicketImageView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below search that inflated tree.
        inflate(getContext(), LayoutIds.view_ticket_image, this);

        imageView = findViewById(ViewIds.image_view);
        maskColorView = findViewById(ViewIds.mask_color_view);
        topLeftIcon = findViewById(ViewIds.top_left_icon);
        maskImageView = findViewById(ViewIds.mask_image_view);
        maskTextView = findViewById(ViewIds.mask_text_view);
        bottomDescriptionView = findViewById(ViewIds.bottom_description);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // This single drawable is kept in maskDrawable, so later setMaskColor and corner calls
        // change the mask layer's background in place.
        maskDrawable = new GradientDrawable();
        maskDrawable.setShape(GradientDrawable.RECTANGLE);
        maskColorView.setBackground(maskDrawable);
    }

    /**
     * Passing 0 as the mask makes setImageWithMask set the resource directly.
     */
    public void setImageResource(int id) {
        setImageWithMask(id, 0);
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapWithMask(bitmap, 0);
    }

    public void setImageWithMask(int id, int maskResource) {
        // A 0 image id is ignored and leaves the current image shown.
        if (id == 0) {
            return;
        }
        if (maskResource == 0) {
            imageView.setImageResource(id);
            return;
        }

        // Both resources are decoded to bitmaps and the bitmap returned by AppUtils.applyMask is
        // shown instead of the resource itself.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        Bitmap mask = BitmapFactory.decodeResource(getResources(), maskResource);
        Bitmap result = AppUtils.applyMask(bitmap, mask);
        imageView.setImageBitmap(result);
    }

    public void setImageBitmapWithMask(Bitmap bitmap, int maskResource) {
        // Unlike setImageWithMask there is no check on the picture; it is shown as given when no
        // mask is requested.
        if (maskResource == 0) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        Bitmap mask = BitmapFactory.decodeResource(getResources(), maskResource);
        Bitmap result = AppUtils.applyMask(bitmap, mask);
        imageView.setImageBitmap(result);

        // Only the mask decoded here is recycled; the caller's bitmap is left to the caller.
        mask.recycle();
    }

    /**
     * These values choose which corners setMaskCornerRadius rounds; CORNER_NONE and any unknown
     * value give square corners.
     */
    public static final int CORNER_ALL = 1;
    public static final int CORNER_TOP = 2;
    public static final int CORNER_BOTTOM = 3;
    public static final int CORNER_LEFT = 4;
    public static final int CORNER_RIGHT = 5;
    public static final int CORNER_NONE = 0;

    public void setMaskCornerRadius(int cornerRadius, int radius) {
        float[] cornerRadii;
        // GradientDrawable.setCornerRadii takes eight values, an x and y radius per corner in the
        // order top-left, top-right, bottom-right, bottom-left, so each pair below is one corner;
        // e.g. CORNER_LEFT with radius 12 gives {12,12,0,0,0,0,12,12}.
        switch (cornerRadius) {
            case CORNER_ALL:
                cornerRadii = new float[8];
                Arrays.fill(cornerRadii, radius);
                break;
            case CORNER_TOP:
                cornerRadii = new float[] {
                        radius, radius,
                        radius, radius,
                        0, 0,
                        0, 0,};
                break;

            case CORNER_BOTTOM:
                cornerRadii = new float[] {
                        0, 0,
                        0, 0,
                        radius, radius,
                        radius, radius,};
                break;

            case CORNER_LEFT:
                cornerRadii = new float[] {
                        radius, radius,
                        0, 0,
                        0, 0,
                        radius, radius,};
                break;

            case CORNER_RIGHT:
                cornerRadii = new float[] {
                        0, 0,
                        radius, radius,
                        radius, radius,
                        0, 0,};
                break;
            default:
                cornerRadii = new float[8];
                Arrays.fill(cornerRadii, 0);
                break;
        }

        maskDrawable.setCornerRadii(cornerRadii);
    }

    public void setMaskColor(int color) {
        maskDrawable.setColor(color);
    }

    /**
     * Rounds all four corners with the same radius.
     */
    public void setMaskCorner(int radius) {
        setMaskCornerRadius(CORNER_ALL, radius);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getMaskImageView() {
        return maskImageView;
    }

    public TextView getMaskTextView() {
        return maskTextView;
    }

    /**
     * A 0 id changes nothing; otherwise the mask image takes the shared slot and the mask text is
     * made GONE.
     */
    public void setMaskImage(int resId) {
        if (resId != 0) {
            maskImageView.setVisibility(VISIBLE);
            maskTextView.setVisibility(GONE);
            maskImageView.setImageResource(resId);
        }
    }

    public void setMaskText(int resId) {
        if (resId != 0) {
            maskImageView.setVisibility(GONE);
            maskTextView.setVisibility(VISIBLE);
            maskTextView.setText(resId);
        }
    }

    /**
     * The String form has no guard, so it switches the slot to text whatever the argument.
     */
    public void setMaskText(String text) {
        maskImageView.setVisibility(GONE);
        maskTextView.setVisibility(VISIBLE);
        maskTextView.setText(text);
    }

    /**
     * Takes a dimension resource id, not a size: it is resolved to whole pixels and applied in px
     * units, so no further sp scaling happens; 0 leaves the size unchanged.
     */
    public void setMaskTextSize(int resId) {
        if (resId != 0) {
            maskTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }

    public void setMaskTextColor(int color) {
        maskTextView.setTextColor(color);
    }

    public ImageView getTopLeftIconImageView() {
        return topLeftIcon;
    }

    public void setTopLeftIconImage(int resId) {
        if (resId != 0) {
            topLeftIcon.setImageResource(resId);
        }
    }

    public void setBottomDescriptionText(int resId) {
        if (resId != 0) {
            bottomDescriptionView.setText(resId);
        }
    }

    public void setBottomDescriptionText(String description) {
        bottomDescriptionView.setText(description);
    }

    public void setBottomDescriptionTextColor(int color) {
        bottomDescriptionView.setTextColor(color);
    }

    /**
     * Same dimension-resource handling as setMaskTextSize.
     */
    public void setBottomDescriptionTextSize(int resId) {
        if (resId != 0) {
            bottomDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * Hiding uses GONE, so the description also gives up its space in the layout.
     */
    public void setBottomDescriptionTextViewVisibility(boolean visible) {
        if (visible) {
            bottomDescriptionView.setVisibility(VISIBLE);
        } else {
            bottomDescriptionView.setVisibility(GONE);
        }
    }

    public void setBottomDescriptionTextViewBackgroundColor(int color) {
        bottomDescriptionView.setBackgroundColor(color);
    }
}
