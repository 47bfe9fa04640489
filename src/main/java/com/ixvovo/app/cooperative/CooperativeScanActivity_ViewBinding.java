/*
 * Wires the scan screen's RelativeLayout with id qrcode_view into the activity's qrcodeView field
 * on construction, and unbind clears that field before handing off to the base binding's unbind; a
 * second unbind call throws.
 */
package com.ixvovo.app.cooperative;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class CooperativeScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperativeScanActivity target;

  public CooperativeScanActivity_ViewBinding(CooperativeScanActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CooperativeScanActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeView = null;

    super.unbind();
  }
}
