/*
 * Binds AttractionActivity's pager, title and tab views after the base class has bound its own
 * views. unbind clears these three fields before handing over to the base unbind. A second unbind
 * throws IllegalStateException, because target is nulled first.
 */
package com.ixvovo.app.brand.map;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class AttractionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttractionActivity target;

  public AttractionActivity_ViewBinding(AttractionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabsViewpager, "field 'viewPager'", ViewPager.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AttractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTxvTitle = null;
    target.tabLayout = null;

    // Called last, so the base class clears its fields after this class has cleared its own.
    super.unbind();
  }
}
