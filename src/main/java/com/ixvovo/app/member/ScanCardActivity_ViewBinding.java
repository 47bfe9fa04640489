/*
 * Assigns ScanCardActivity's qrcodeView from its layout and clears it on unbind. It must run
 * before the activity's initView, which attaches the scanner to this view. A second unbind throws
 * because target is already null.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class ScanCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCardActivity target;

  @UiThread
  public ScanCardActivity_ViewBinding(ScanCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeView = null;

    super.unbind();
  }
}
