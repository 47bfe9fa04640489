/*
 * Fills the view fields of a large-card news list view holder from an inflated item layout, and
 * clears them again on request. The constructor looks up each required child view by id in the
 * source view and casts it to the field's type. unbind later nulls the same fields. A binding can
 * be unbound once only.
 */
package com.ixvovo.app.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.LeftUpRoundImageView;
import com.ixvovo.app.widget.UpRoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsListBigAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which makes any later unbind call throw.
   */
  private NewsListBigAdapter.ViewHolder target;

  public NewsListBigAdapter$ViewHolder_ViewBinding(NewsListBigAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the source
    // view or the view has a different type. The layout must therefore contain all ten ids.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", UpRoundImageView.class);
    target.unreadTag = Utils.findRequiredViewAsType(source, R.id.unreadTag, "field 'unreadTag'", LeftUpRoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // subTitle is read from the id txvSubTitle1, not from an id matching its own name.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsListBigAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.item = null;
    target.featureImage = null;
    target.unreadTag = null;
    target.title = null;
    target.subTitle = null;
    target.brandName = null;
    target.accessaryImage = null;
    target.footerView = null;
    target.cardView = null;
    target.progressLayout = null;
  }
}
