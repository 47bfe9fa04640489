/*
 * Connects the seven view fields of a SearchOptionDrawer to the views with matching ids under the
 * given root, checking each view's class, and clears them later. The constructor must run before
 * the drawer uses these fields. unbind sets every field and the stored target to null, so a second
 * unbind throws IllegalStateException.
 */
package com.ixvovo.baseresource.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmaformview.FormView;

public class SearchOptionDrawer_ViewBinding implements Unbinder {
  private SearchOptionDrawer target;

  public SearchOptionDrawer_ViewBinding(SearchOptionDrawer target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message, so the drawer layout must provide all seven views.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, ViewIds.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, ViewIds.btn_right, "field 'mBtnRight'", TextView.class);
    target.mBtnDeselectAll = Utils.findRequiredViewAsType(source, ViewIds.btn_deselect_all, "field 'mBtnDeselectAll'", TextView.class);
    target.mBtnSelectAll = Utils.findRequiredViewAsType(source, ViewIds.btn_select_all, "field 'mBtnSelectAll'", TextView.class);
    target.mBtnMultiselectLayout = Utils.findRequiredViewAsType(source, ViewIds.btn_multiselect_layout, "field 'mBtnMultiselectLayout'", RelativeLayout.class);
    target.mFormView = Utils.findRequiredViewAsType(source, ViewIds.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    SearchOptionDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mBtnDeselectAll = null;
    target.mBtnSelectAll = null;
    target.mBtnMultiselectLayout = null;
    target.mFormView = null;
  }
}
