/*
 * Connects MyCouponListActivity's two tab buttons, recycler view and empty view to the layout, and
 * wires each tab's click to the method of the same name; unbind undoes all of this. The two tab
 * views are also kept in fields of their own so their listeners can be removed. The parent
 * BaseActivity binding is built first and cleared last.
 */
package com.ixvovo.app.member.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class MyCouponListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponListActivity target;

  private View btnTabCouponView;
  private View btnTabHistoryView;

  /**
   * Throws, with a message naming the field, if any id is missing or its view has another type.
   */
  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_tab_coupon, "field 'btnTabCoupon' and method 'btnTabCoupon'");
    target.btnTabCoupon = Utils.castView(view, R.id.btn_tab_coupon, "field 'btnTabCoupon'", TextView.class);
    btnTabCouponView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // dispatched, so a quick double tap runs btnTabCoupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTabCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_history, "field 'btnTabHistory' and method 'btnTabHistory'");
    target.btnTabHistory = Utils.castView(view, R.id.btn_tab_history, "field 'btnTabHistory'", TextView.class);
    btnTabHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTabHistory();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTabCoupon = null;
    target.btnTabHistory = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the activity.
    btnTabCouponView.setOnClickListener(null);
    btnTabCouponView = null;
    btnTabHistoryView.setOnClickListener(null);
    btnTabHistoryView = null;

    super.unbind();
  }
}
