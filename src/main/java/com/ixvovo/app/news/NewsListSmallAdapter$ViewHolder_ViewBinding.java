/*
 * Binds the ten view fields of a small-card news list view holder to children of an inflated item
 * layout, and releases them again. Construction performs every required lookup at once, so a
 * missing or mistyped view fails immediately rather than at first use. unbind drops the holder
 * reference and nulls each field, and it may run only once.
 */
package com.ixvovo.app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.LeftRoundImageView;
import com.ixvovo.app.widget.LeftUpRoundImageView;

public class NewsListSmallAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private NewsListSmallAdapter.ViewHolder target;

  public NewsListSmallAdapter$ViewHolder_ViewBinding(NewsListSmallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Here item is expected to be a LinearLayout. If the view with id item has another type, the
    // lookup throws.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", LeftRoundImageView.class);
    target.unreadTag = Utils.findRequiredViewAsType(source, R.id.unreadTag, "field 'unreadTag'", LeftUpRoundImageView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // txvDate is filled from the view with id txvSubTitle1. Renaming that id in the layout breaks
    // this lookup, while renaming the field does not.
    target.txvDate = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'txvDate'", TextView.class);
    target.txvBrandName = Utils.findRequiredViewAsType(source, R.id.txvBrandName, "field 'txvBrandName'", TextView.class);
    target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsListSmallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind hits the check above and
    // throws, instead of running twice.
    this.target = null;

    target.item = null;
    target.featureImage = null;
    target.unreadTag = null;
    target.txvTitle = null;
    target.txvDate = null;
    target.txvBrandName = null;
    target.brandIcon = null;
    target.footerView = null;
    target.cardView = null;
    target.progressLayout = null;
  }
}
