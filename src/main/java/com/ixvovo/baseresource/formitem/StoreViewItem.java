/*
 * A store list row built on ImageContentView: a fixed-size store image on the left and a content
 * block inflated from the store content layout. The constructor applies the store background to
 * the root layout and sets the right indicator icon. The overrides getLeftImageView and
 * getContentView build a new view on every call and keep the latest one in a field.
 * setImageVisible(false) hides the image container and pins the content height to the image
 * height.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.baseresource.DimenRes;
import com.ixvovo.baseresource.DividerDrawableRes;
import com.ixvovo.baseresource.DrawableIds;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.ViewIds;

public class StoreViewItem extends ImageContentView {

  /**
   * Holds the most recently created image view; each getLeftImageView call replaces it.
   */
  private ImageView storeImage;
  /**
   * Holds the most recently inflated content layout; each getContentView call replaces it.
   */
  private LinearLayout contentLayout;

  public StoreViewItem(Context context) {
    super(context);
    getRootLayout().setBackground(ContextCompat.getDrawable(this.context, DividerDrawableRes.bg_store_view));
    setIndicatorResource(DrawableIds.btn_listcore_indicatorright_std_n);
  }

  private LinearLayout initViews() {
    // Inflated with attachToRoot false, so the layout gets the container's layout params but is
    // not added to it here; it is only returned.
    contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.view_store_view_content, getContentViewContainer(), false);
    TextView title = contentLayout.findViewById(ViewIds.store_view_title);
    TextView address = contentLayout.findViewById(ViewIds.store_view_address);
    TextView tel = contentLayout.findViewById(ViewIds.store_view_tel);
    TextView distance = contentLayout.findViewById(ViewIds.store_view_distance);
    return contentLayout;
  }

  private ImageView createImageView() {
    // Sized from the store list image width and height dimensions, converted to whole pixels.
    FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
        context.getResources().getDimensionPixelSize(DimenRes.store_list_image_width),
        context.getResources().getDimensionPixelSize(DimenRes.store_list_image_height)
    );
    storeImage = new ImageView(context);
    // Every image created here gets the same id.
    storeImage.setId(ViewIds.store_store_view_image);
    // CENTER_CROP fills the fixed box and trims the overflow, so images of any aspect ratio keep
    // the set size.
    storeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    storeImage.setLayoutParams(imageLayoutParams);
    return storeImage;
  }

  public StoreViewItem setImageVisible(boolean isVisible) {
    if (isVisible) {
      getLeftImageContainer().setVisibility(View.VISIBLE);
    } else {
      getLeftImageContainer().setVisibility(View.GONE);
      // The cast requires the content container's params to be ConstraintLayout params; any other
      // kind throws ClassCastException.
      ConstraintLayout.LayoutParams contentViewLayoutParams = (ConstraintLayout.LayoutParams) getContentViewContainer().getLayoutParams();
      // -1 is ConstraintLayout's UNSET value; clearing the top and bottom anchors leaves the fixed
      // height set below in control.
      contentViewLayoutParams.topToTop = -1;
      contentViewLayoutParams.bottomToBottom = -1;
      // Uses the image height, so the row stays as tall as it was while the image was shown.
      contentViewLayoutParams.height = context.getResources().getDimensionPixelSize(DimenRes.store_list_image_height);
      getContentViewContainer().setLayoutParams(contentViewLayoutParams);
    }
    return StoreViewItem.this;
  }

  @Override
  public LinearLayout getContentView() {
    // Inflates a fresh layout on each call rather than returning a cached one.
    return initViews();
  }

  @Override
  public ImageView getLeftImageView() {
    // Creates a new ImageView on each call.
    return createImageView();
  }
}
