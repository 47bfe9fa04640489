/*
 * Binds StoreRecommendActivity's map, store-info, list, drawer and count views to its fields.
 * Clicks on the list, map, bottom and filter controls go to its methods through debounced
 * listeners. Views with click handlers are kept in private fields so unbind can remove their
 * listeners after nulling the activity's fields, before handing over to the base binding's unbind.
 */
package com.ixvovo.app.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class StoreRecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreRecommendActivity target;

  private View btnListView;

  private View btnMapView;

  private View btnBottomView;

  private View btnFilterView;

  private View txvFilterView;

  /**
   * Convenience constructor that searches the activity's whole window decor view for the ids.
   */
  @UiThread
  public StoreRecommendActivity_ViewBinding(StoreRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreRecommendActivity_ViewBinding(final StoreRecommendActivity target, View source) {
    // Base views are bound first; unbind reverses this by calling super last.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or its view is of another type.
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mMapLayout'", RelativeLayout.class);
    target.mStoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.storeInfoLayout, "field 'mStoreInfoLayout'", LinearLayout.class);
    target.mStoreInfoName = Utils.findRequiredViewAsType(source, R.id.storeInfoName, "field 'mStoreInfoName'", TextView.class);
    target.mStoreInfoAddress = Utils.findRequiredViewAsType(source, R.id.storeInfoAddress, "field 'mStoreInfoAddress'", TextView.class);
    target.mStoreInfoDistance = Utils.findRequiredViewAsType(source, R.id.storeInfoDistance, "field 'mStoreInfoDistance'", TextView.class);
    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
    target.mEmptyViewStore = Utils.findRequiredViewAsType(source, R.id.empty_view_store, "field 'mEmptyViewStore'", RelativeLayout.class);
    target.mTxvCount = Utils.findRequiredViewAsType(source, R.id.txvCount, "field 'mTxvCount'", TextView.class);
    // btnList and btnMap are the two controls here with both a field and a click method, so their
    // views are cast and stored as well.
    view = Utils.findRequiredView(source, R.id.btnList, "field 'mBtnList' and method 'btnList'");
    target.mBtnList = Utils.castView(view, R.id.btnList, "field 'mBtnList'", TextView.class);
    btnListView = view;
    // The debounced listener ignores a second tap that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'mBtnMap' and method 'btnMap'");
    target.mBtnMap = Utils.castView(view, R.id.btnMap, "field 'mBtnMap'", TextView.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap();
      }
    });
    // The drawer and its content layout are bound as fields only; nothing here opens or closes the
    // drawer.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
    target.mDrawerContentLayout = Utils.findRequiredViewAsType(source, R.id.drawerContentLayout, "field 'mDrawerContentLayout'", RelativeLayout.class);
    // btnBottom has no activity field; its view is reachable only through btnBottomView.
    view = Utils.findRequiredView(source, R.id.btnBottom, "method 'btnBottom'");
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBottom();
      }
    });
    // btnFilter and txvFilter call the same btnFilter method, so tapping either control does the
    // same thing.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'btnFilter'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txvFilter, "method 'btnFilter'");
    txvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilter();
      }
    });
  }

  @Override
  public void unbind() {
    StoreRecommendActivity target = this.target;
    // A repeated unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapLayout = null;
    target.mStoreInfoLayout = null;
    target.mStoreInfoName = null;
    target.mStoreInfoAddress = null;
    target.mStoreInfoDistance = null;
    target.mUltimateRecyclerView = null;
    target.mEmptyViewStore = null;
    target.mTxvCount = null;
    target.mBtnList = null;
    target.mBtnMap = null;
    target.mDrawer = null;
    target.mDrawerContentLayout = null;

    // Each kept view drops its listener so it no longer references the activity.
    btnListView.setOnClickListener(null);
    btnListView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    txvFilterView.setOnClickListener(null);
    txvFilterView = null;

    // Parent unbind runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
