/*
 * Binds the icon, title, check mark and root layout of a SearchOptionDrawerItem from a source view
 * by id and expected type, and releases them on unbind. The lookups mirror that item's @BindView
 * fields one for one, so each bound field there has a matching line here and in unbind.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class SearchOptionDrawerItem_ViewBinding implements Unbinder {
  private SearchOptionDrawerItem target;

  public SearchOptionDrawerItem_ViewBinding(SearchOptionDrawerItem target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, ViewIds.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mSelectImage = Utils.findRequiredViewAsType(source, ViewIds.btn_select, "field 'mSelectImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchOptionDrawerItem target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the item drop its view references once unbound.
    target.mIcon = null;
    target.mTitle = null;
    target.mSelectImage = null;
    target.mRootLayout = null;
  }
}
