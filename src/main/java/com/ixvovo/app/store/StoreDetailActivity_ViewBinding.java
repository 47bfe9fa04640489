/*
 * Binds StoreDetailActivity's image and text views to its fields and routes clicks on the call,
 * map and menu buttons to its matching methods. Each clicked view is kept in a field so unbind can
 * remove its listener. unbind then nulls the activity fields and finally lets the base binding
 * release its own.
 */
package com.ixvovo.app.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class StoreDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreDetailActivity target;

  private View btnCallView;
  private View btnMapView;
  private View btnMenuView;

  /**
   * super runs first, so the base activity's views are bound before these.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", ImageView.class);
    target.txvStoreName = Utils.findRequiredViewAsType(source, R.id.txv_store_name, "field 'txvStoreName'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvTel = Utils.findRequiredViewAsType(source, R.id.txv_tel, "field 'txvTel'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'btnCall'");
    btnCallView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap calls btnCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "method 'btnMap'");
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap();
      }
    });
    // btn_menu is both a field and a click target, so the same view is also cast to TextView and
    // stored.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'btnMenu'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", TextView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenu();
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStore = null;
    target.txvStoreName = null;
    target.txvAddress = null;
    target.txvTel = null;
    target.txvContent = null;
    target.btnMenu = null;

    // Removing the listeners drops their reference to the activity after unbind.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;

    super.unbind();
  }
}
