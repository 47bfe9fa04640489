/*
 * Finds the footer's progress bar and text view in the given root, casting each to its declared
 * type, and stores them in the FooterViewHolder; unbind nulls both and may run only once.
 */
package com.ixvovo.baseresource.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class RecyclerViewBaseAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewBaseAdapter.FooterViewHolder target;

  public RecyclerViewBaseAdapter$FooterViewHolder_ViewBinding(
      RecyclerViewBaseAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception naming the field, so
    // the footer layout must contain both.
    target.mProgressBar = Utils.findRequiredViewAsType(source, ViewIds.pb_load, "field 'mProgressBar'", ProgressBar.class);
    target.mFooterText = Utils.findRequiredViewAsType(source, ViewIds.text, "field 'mFooterText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewBaseAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mFooterText = null;
  }
}
