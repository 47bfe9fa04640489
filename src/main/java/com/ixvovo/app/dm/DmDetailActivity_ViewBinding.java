/*
 * Binds DmDetailActivity's view pager and page-number text view after the base binding, and unbind
 * clears those fields before the base unbind. Both views are required, so a layout missing either
 * id fails when the binding is built.
 */
package com.ixvovo.app.dm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class DmDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DmDetailActivity target;

  @UiThread
  public DmDetailActivity_ViewBinding(DmDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dm_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTxvPage = Utils.findRequiredViewAsType(source, R.id.txvPage, "field 'mTxvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    DmDetailActivity target = this.target;
    // The target is cleared before its fields, so a second unbind call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTxvPage = null;

    super.unbind();
  }
}
