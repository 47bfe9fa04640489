/*
 * Generated ButterKnife binding for CheckItem: the constructor fills its seven view fields by id
 * and type from the source view, and unbind clears them.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class CheckItem_ViewBinding implements Unbinder {
  private CheckItem target;

  public CheckItem_ViewBinding(CheckItem target, View source) {
    this.target = target;

    // Every lookup is required; an absent id or a view of another type throws
    // IllegalStateException with the field name in the message.
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
    target.txvText = Utils.findRequiredViewAsType(source, R.id.txvText, "field 'txvText'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", ImageView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btnCheck, "field 'btnCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckItem target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the item holds no view references, and using its views would throw
    // NullPointerException.
    target.txvError = null;
    target.txvText = null;
    target.imgCheck = null;
    target.btnNext = null;
    target.wholeLayout = null;
    target.rightLayout = null;
    target.btnCheck = null;
  }
}
