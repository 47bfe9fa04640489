/*
 * Binds PointCardListActivity's two lists, their toggle buttons, the toolbar views and the filter
 * buttons from the layout, and wires five click handlers: showList, showBigList, btnBack,
 * openFilter and performFilter. Each clickable view is held in a field of its own so unbind can
 * remove its listener. btnBack, btnFilter and btnOk get listeners only and set no activity field.
 * The parent FilterCouponActivity binding is built first and cleared last, and unbind nulls every
 * activity field this class set.
 */
package com.ixvovo.app.pointcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.FilterCouponActivity_ViewBinding;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PointCardListActivity_ViewBinding extends FilterCouponActivity_ViewBinding {
  private PointCardListActivity target;

  private View btnListView;

  private View btnBigListView;

  private View btnBackView;

  private View btnFilterView;

  private View btnOkView;

  @UiThread
  public PointCardListActivity_ViewBinding(PointCardListActivity target) {
    // Searches the window's decor view, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCardListActivity_ViewBinding(final PointCardListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field list is bound to R.id.listLeft and listBig to R.id.listRight, so a change to
    // either name or id must keep that pairing.
    target.list = Utils.findRequiredViewAsType(source, R.id.listLeft, "field 'list'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnList, "field 'btnList' and method 'showList'");
    target.btnList = Utils.castView(view, R.id.btnList, "field 'btnList'", TextView.class);
    btnListView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // dispatched, so a double tap switches lists once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList();
      }
    });
    target.listBig = Utils.findRequiredViewAsType(source, R.id.listRight, "field 'listBig'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBigList, "field 'btnBigList' and method 'showBigList'");
    target.btnBigList = Utils.castView(view, R.id.btnBigList, "field 'btnBigList'", TextView.class);
    btnBigListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigList();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'toolbar'", Toolbar.class);
    target.titleBarBtn = Utils.findRequiredViewAsType(source, R.id.titleBarBtn, "field 'titleBarBtn'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.titleBarTitle, "field 'toolbarTitle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.toolbarTopLayout, "field 'topLayout'", RelativeLayout.class);
    // A listener-only binding: the description names just the method, and that text is what a
    // missing btnBack id reports.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'openFilter'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'performFilter'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performFilter();
      }
    });
  }

  @Override
  public void unbind() {
    PointCardListActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.btnList = null;
    target.listBig = null;
    target.btnBigList = null;
    target.toolbar = null;
    target.titleBarBtn = null;
    target.toolbarTitle = null;
    target.topLayout = null;

    // Each listener is removed before its view reference is dropped, so the views stop referencing
    // the activity.
    btnListView.setOnClickListener(null);
    btnListView = null;
    btnBigListView.setOnClickListener(null);
    btnBigListView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    // Parent fields are cleared after this class's own, the reverse of the construction order.
    super.unbind();
  }
}
