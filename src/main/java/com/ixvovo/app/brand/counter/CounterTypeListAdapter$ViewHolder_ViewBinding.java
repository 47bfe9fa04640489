/*
 * Binds the five child views of one counter list row into a CounterTypeListAdapter.ViewHolder's
 * fields and clears them again. The constructor looks up each id in the row view and casts it to
 * the expected widget type. unbind nulls the same fields so the holder stops referencing those
 * views.
 */
package com.ixvovo.app.brand.counter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class CounterTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounterTypeListAdapter.ViewHolder target;

  public CounterTypeListAdapter$ViewHolder_ViewBinding(CounterTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has another widget
    // type. The quoted field name is used in that error message.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'txvSubTitle'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CounterTypeListAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.wholeLayout = null;
    target.featureImage = null;
    target.txvSubTitle = null;
    target.txvTitle = null;
  }
}
