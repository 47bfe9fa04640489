/*
 * Binds the menu screen's tab bar, pager, empty label and selected-dish label to the activity's
 * fields, after the base binding has handled its own fields. unbind clears these four fields, then
 * delegates to the base unbind. A second unbind call throws because the target has already been
 * nulled.
 */
package com.ixvovo.app.store.menu;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class StoreMenuListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreMenuListActivity target;

  public StoreMenuListActivity_ViewBinding(StoreMenuListActivity target, View source) {
    // The base binding runs first, so fields declared in the parent activity are bound before this
    // subclass's fields.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.txvSelected = Utils.findRequiredViewAsType(source, R.id.txv_selected, "field 'txvSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.emptyView = null;
    target.txvSelected = null;

    // The base class unbinds last, mirroring the constructor order.
    super.unbind();
  }
}
