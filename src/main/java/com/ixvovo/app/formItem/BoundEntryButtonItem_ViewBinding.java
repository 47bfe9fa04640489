/*
 * Generated ButterKnife binding for BoundEntryButtonItem that maps whole_layout, title and
 * subtitle to its three view fields and clears them on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class BoundEntryButtonItem_ViewBinding implements Unbinder {
  private BoundEntryButtonItem target;

  public BoundEntryButtonItem_ViewBinding(BoundEntryButtonItem target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing or the view has the wrong type.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BoundEntryButtonItem target = this.target;
    // Only one unbind is allowed; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeLayout = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
