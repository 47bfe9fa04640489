/*
 * Binds the views of one DM list page to the fields of DmListAdapter.ViewHolder through
 * ButterKnife's lookup helpers, and clears them again in unbind. The constructor fills every field
 * at once, and unbind can run only once after it.
 */
package com.ixvovo.app.dm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class DmListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how a second unbind is detected.
   */
  private DmListAdapter.ViewHolder target;

  /**
   * Each lookup fails at once with an exception naming the field when the id is absent from source
   * or the view is of another type, so a layout mismatch shows up when the holder is built rather
   * than on first use.
   */
  public DmListAdapter$ViewHolder_ViewBinding(DmListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.txvBrandName = Utils.findRequiredViewAsType(source, R.id.txvBrandName, "field 'txvBrandName'", TextView.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.downloadLayout, "field 'downloadLayout'", LinearLayout.class);
    target.txvPercent = Utils.findRequiredViewAsType(source, R.id.txvPercent, "field 'txvPercent'", TextView.class);
    target.dmProgressLayout = Utils.findRequiredViewAsType(source, R.id.dmProgressLayout, "field 'dmProgressLayout'", ProgressBar.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.outdateLayout = Utils.findRequiredViewAsType(source, R.id.outdateLayout, "field 'outdateLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DmListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // guard above.
    this.target = null;

    target.wholeLayout = null;
    target.featureImage = null;
    target.progressLayout = null;
    target.title = null;
    target.subTitle = null;
    target.txvBrandName = null;
    target.downloadLayout = null;
    target.txvPercent = null;
    target.dmProgressLayout = null;
    target.btnDelete = null;
    target.outdateLayout = null;
  }
}
