/*
 * Binds StoreListActivity's views on top of FilterStoreActivity_ViewBinding. Plain fields are
 * looked up by id and cast to their types. Clickable views get a debounced listener that calls a
 * method on the activity. Each clickable view is also kept in a private field so unbind can detach
 * its listener. unbind nulls the activity's fields, removes every listener, and calls the parent
 * unbind last, mirroring the constructor, which calls the parent first.
 */
package com.ixvovo.app.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvovo.app.FilterStoreActivity_ViewBinding;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class StoreListActivity_ViewBinding extends FilterStoreActivity_ViewBinding {
  private StoreListActivity target;

  private View bottomLayoutView;

  private View btnSmallListView;

  private View btnBigListView;

  private View txvSelectBrandTypeView;

  private View btnBackView;

  private View btnFilterTitleView;

  private View btnFilterView;

  private View btnFilterPerformView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's layout.
   */
  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id below; target is final so the click
   * listeners can call it.
   */
  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    // The parent constructor binds the filter fields before these.
    super(target, source);

    this.target = target;

    View view;
    // bottomLayout is both stored as a LinearLayout field and wired to the activity's bottomLayout
    // method.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'bottomLayout'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLayout();
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or its view is of another type, so a
    // layout change that drops one of these ids fails here at bind time.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.storeFeatureImage = Utils.findRequiredViewAsType(source, R.id.storeFeatureImage, "field 'storeFeatureImage'", ImageView.class);
    target.txvStoreTitle = Utils.findRequiredViewAsType(source, R.id.txvStoreTitle, "field 'txvStoreTitle'", TextView.class);
    target.txvStoreSubTitle = Utils.findRequiredViewAsType(source, R.id.txvStoreSubTitle, "field 'txvStoreSubTitle'", TextView.class);
    target.txvStorePhone = Utils.findRequiredViewAsType(source, R.id.txvStorePhone, "field 'txvStorePhone'", TextView.class);
    target.txvStoreDistance = Utils.findRequiredViewAsType(source, R.id.txvStoreDistance, "field 'txvStoreDistance'", TextView.class);
    target.dividingLine = Utils.findRequiredViewAsType(source, R.id.dividing_line, "field 'dividingLine'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnSmallList, "field 'btnSmallList' and method 'showSmallList'");
    target.btnSmallList = Utils.castView(view, R.id.btnSmallList, "field 'btnSmallList'", TextView.class);
    btnSmallListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSmallList();
      }
    });
    // The btnBigList view is stored in the btnMapMode field while its click calls showBigList;
    // field, method and id names differ here.
    view = Utils.findRequiredView(source, R.id.btnBigList, "field 'btnMapMode' and method 'showBigList'");
    target.btnMapMode = Utils.castView(view, R.id.btnBigList, "field 'btnMapMode'", TextView.class);
    btnBigListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigList();
      }
    });
    // titleBar and selectBrandCount are plain lookups with no click handling.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.selectBrandCount = Utils.findRequiredViewAsType(source, R.id.selectBrandCount, "field 'selectBrandCount'", TextView.class);
    // Bound as a plain View with no cast.
    target.mVLine = Utils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
    view = Utils.findRequiredView(source, R.id.txvSelectBrandType, "field 'txvSelectBrandType' and method 'txvSelectBrandType'");
    target.txvSelectBrandType = Utils.castView(view, R.id.txvSelectBrandType, "field 'txvSelectBrandType'", TextView.class);
    txvSelectBrandTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txvSelectBrandType();
      }
    });
    // The newsList and newsTopLayout ids feed the list and topLayout fields.
    target.list = Utils.findRequiredViewAsType(source, R.id.newsList, "field 'list'", UltimateRecyclerView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.newsTopLayout, "field 'topLayout'", RelativeLayout.class);
    // btnBack has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // btnFilterTitle and btnFilter both call openFilter, each with its own listener and kept view
    // so both can be detached.
    view = Utils.findRequiredView(source, R.id.btnFilterTitle, "method 'openFilter'");
    btnFilterTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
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
    // performFilter runs from the btnFilterPerform view only.
    view = Utils.findRequiredView(source, R.id.btnFilterPerform, "method 'performFilter'");
    btnFilterPerformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performFilter();
      }
    });
  }

  @Override
  public void unbind() {
    StoreListActivity target = this.target;
    // Clearing target before anything else turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound.
    target.bottomLayout = null;
    target.flexboxLayout = null;
    target.storeFeatureImage = null;
    target.txvStoreTitle = null;
    target.txvStoreSubTitle = null;
    target.txvStorePhone = null;
    target.txvStoreDistance = null;
    target.dividingLine = null;
    target.progressLayout = null;
    target.btnSmallList = null;
    target.btnMapMode = null;
    target.titleBar = null;
    target.selectBrandCount = null;
    target.mVLine = null;
    target.txvSelectBrandType = null;
    target.list = null;
    target.mapLayout = null;
    target.topLayout = null;

    // Some of these views, such as btnBack and the filter buttons, have no activity field, so the
    // kept references are the only way to reach them here.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    btnSmallListView.setOnClickListener(null);
    btnSmallListView = null;
    btnBigListView.setOnClickListener(null);
    btnBigListView = null;
    txvSelectBrandTypeView.setOnClickListener(null);
    txvSelectBrandTypeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFilterTitleView.setOnClickListener(null);
    btnFilterTitleView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnFilterPerformView.setOnClickListener(null);
    btnFilterPerformView = null;

    // Parent unbind runs after this class has released its own bindings.
    super.unbind();
  }
}
