/*
 * Fills the text, image and layout fields of a PopBrandAdapter.ViewHolder from a row view, and
 * nulls them on unbind. Each lookup is required, so a row layout without one of these ids fails
 * while the binding is being built. Calling unbind a second time throws, because target is already
 * null.
 */
package com.ixvovo.app.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class PopBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopBrandAdapter.ViewHolder target;

  public PopBrandAdapter$ViewHolder_ViewBinding(PopBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txv = Utils.findRequiredViewAsType(source, R.id.txv, "field 'txv'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopBrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txv = null;
    target.img = null;
    target.wholeLayout = null;
  }
}
