/*
 * Binds the views of the coupon filter screen into a FilterCouponActivity and sends clicks on its
 * buttons and layouts to the activity's handler methods, using ButterKnife's Utils and
 * DebouncingOnClickListener. The constructor first lets the base binding bind its own views. It
 * then finds each view by id inside the source view, casts it to the field's type and stores it on
 * the activity. Every view that gets a click listener is also kept here, so that unbind can remove
 * the listener. unbind reverses all of this, and it must run at most once after construction,
 * since a second call throws.
 */
package com.ixvovo.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Extends BaseActivity_ViewBinding, so the fields and listeners of the base activity are bound by
 * the superclass and are cleared by super.unbind() at the end of unbind.
 */
public class FilterCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, which sets it to null. Being null is the only sign that
   * bindings were already cleared.
   */
  private FilterCouponActivity target;

  /**
   * Each View field below keeps the untyped view whose click listener was set, one per clickable
   * id. unbind relies on them to detach listeners after the activity's own fields are nulled.
   */
  private View btnFilterBackView;

  private View btnBrandAllView;

  private View btnBrandClearView;

  private View btnBrandSelectView;

  private View brandCountLayoutView;

  private View btnLevelAllView;

  private View btnLevelClearView;

  private View btnLevelSelectView;

  private View levelCountLayoutView;

  private View btnCategoryAllView;

  private View btnCategoryClearView;

  private View btnCategorySelectView;

  private View categoryCountLayoutView;

  private View selectBrandLayoutView;

  private View selectCategoryLayoutView;

  private View btnFilterBigListView;

  private View btnFilterSmallListView;

  /**
   * Every lookup here is a required one: if an id is missing from source, or the view is not of
   * the expected class, Utils throws and the description string names the field. A layout without
   * any one of these ids can't be used with this binding.
   */
  public FilterCouponActivity_ViewBinding(FilterCouponActivity target, View source) {
    // Runs first, so the base activity's views are bound before this screen's views.
    super(target, source);

    this.target = target;

    // Views that only need a field and no click handling use findRequiredViewAsType, which finds
    // the view and casts it in one step.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    // Clickable views take two steps. findRequiredView gets the raw view, with a description
    // naming both the field and the handler method. castView then narrows it to the field's type,
    // and the raw reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btnFilterBack, "field 'btnFilterBack' and method 'btnFilterBack'");
    target.btnFilterBack = Utils.castView(view, R.id.btnFilterBack, "field 'btnFilterBack'", TextView.class);
    btnFilterBackView = view;
    // The debouncing listener filters out quick repeat clicks, so a double tap runs btnFilterBack
    // only once. The anonymous class captures target, which is why unbind must clear it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFilterBack();
      }
    });
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brandLayout, "field 'brandLayout'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.levelLayout, "field 'levelLayout'", LinearLayout.class);
    target.brandContent = Utils.findRequiredViewAsType(source, R.id.brandContent, "field 'brandContent'", FormView.class);
    target.categoryContent = Utils.findRequiredViewAsType(source, R.id.categoryContent, "field 'categoryContent'", FormView.class);
    target.levelContent = Utils.findRequiredViewAsType(source, R.id.levelContent, "field 'levelContent'", FormView.class);
    // Each of the brand, level and category groups has an "all" button, a "clear" button, a count
    // label and a select button, wired the same way. Only the handler method differs.
    view = Utils.findRequiredView(source, R.id.btnBrandAll, "field 'btnBrandAll' and method 'selectAllBrand'");
    target.btnBrandAll = Utils.castView(view, R.id.btnBrandAll, "field 'btnBrandAll'", TextView.class);
    btnBrandAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBrandClear, "field 'btnBrandClear' and method 'clearAllSelectBrand'");
    target.btnBrandClear = Utils.castView(view, R.id.btnBrandClear, "field 'btnBrandClear'", TextView.class);
    btnBrandClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAllSelectBrand();
      }
    });
    // brandCount gets no listener. Taps on the count go through brandCountLayout, which is bound
    // below.
    target.brandCount = Utils.findRequiredViewAsType(source, R.id.brandCount, "field 'brandCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBrandSelect, "field 'btnBrandSelect' and method 'showBrandSelect'");
    target.btnBrandSelect = Utils.castView(view, R.id.btnBrandSelect, "field 'btnBrandSelect'", TextView.class);
    btnBrandSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrandSelect();
      }
    });
    // btnBrandSelect, brandCountLayout and selectBrandLayout all call showBrandSelect, so the
    // brand picker has three tap targets. Changing that method affects all three.
    view = Utils.findRequiredView(source, R.id.brandCountLayout, "field 'brandCountLayout' and method 'showBrandSelect'");
    target.brandCountLayout = Utils.castView(view, R.id.brandCountLayout, "field 'brandCountLayout'", LinearLayout.class);
    brandCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrandSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLevelAll, "field 'btnLevelAll' and method 'selectAllLevel'");
    target.btnLevelAll = Utils.castView(view, R.id.btnLevelAll, "field 'btnLevelAll'", TextView.class);
    btnLevelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLevelClear, "field 'btnLevelClear' and method 'clearAllSelectLevel'");
    target.btnLevelClear = Utils.castView(view, R.id.btnLevelClear, "field 'btnLevelClear'", TextView.class);
    btnLevelClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAllSelectLevel();
      }
    });
    target.levelCount = Utils.findRequiredViewAsType(source, R.id.levelCount, "field 'levelCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLevelSelect, "field 'btnLevelSelect' and method 'showLevelSelect'");
    target.btnLevelSelect = Utils.castView(view, R.id.btnLevelSelect, "field 'btnLevelSelect'", TextView.class);
    btnLevelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLevelSelect();
      }
    });
    // Level has two tap targets for showLevelSelect, the select button and the count layout. It
    // has no select layout like brand and category do.
    view = Utils.findRequiredView(source, R.id.levelCountLayout, "field 'levelCountLayout' and method 'showLevelSelect'");
    target.levelCountLayout = Utils.castView(view, R.id.levelCountLayout, "field 'levelCountLayout'", LinearLayout.class);
    levelCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLevelSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCategoryAll, "field 'btnCategoryAll' and method 'selectAllCategory'");
    target.btnCategoryAll = Utils.castView(view, R.id.btnCategoryAll, "field 'btnCategoryAll'", TextView.class);
    btnCategoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCategoryClear, "field 'btnCategoryClear' and method 'clearAllSelectCategory'");
    target.btnCategoryClear = Utils.castView(view, R.id.btnCategoryClear, "field 'btnCategoryClear'", TextView.class);
    btnCategoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAllSelectCategory();
      }
    });
    target.categoryCount = Utils.findRequiredViewAsType(source, R.id.categoryCount, "field 'categoryCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCategorySelect, "field 'btnCategorySelect' and method 'showCategorySelect'");
    target.btnCategorySelect = Utils.castView(view, R.id.btnCategorySelect, "field 'btnCategorySelect'", TextView.class);
    btnCategorySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCategorySelect();
      }
    });
    // Together with btnCategorySelect and selectCategoryLayout, this makes three views that open
    // showCategorySelect.
    view = Utils.findRequiredView(source, R.id.categoryCountLayout, "field 'categoryCountLayout' and method 'showCategorySelect'");
    target.categoryCountLayout = Utils.castView(view, R.id.categoryCountLayout, "field 'categoryCountLayout'", LinearLayout.class);
    categoryCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCategorySelect();
      }
    });
    // A RelativeLayout, unlike the LinearLayout count containers. Its class must match the layout,
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.selectBrandLayout, "field 'selectBrandLayout' and method 'showBrandSelect'");
    target.selectBrandLayout = Utils.castView(view, R.id.selectBrandLayout, "field 'selectBrandLayout'", RelativeLayout.class);
    selectBrandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrandSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCategoryLayout, "field 'selectCategoryLayout' and method 'showCategorySelect'");
    target.selectCategoryLayout = Utils.castView(view, R.id.selectCategoryLayout, "field 'selectCategoryLayout'", RelativeLayout.class);
    selectCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCategorySelect();
      }
    });
    // Bound as a plain View with no cast and no listener, so any view class in the layout
    // satisfies it.
    target.lineForCategory = Utils.findRequiredView(source, R.id.lineForCategory, "field 'lineForCategory'");
    // btnFilterBigList and btnFilterSmallList each call their own same-named handler on the
    // activity. This binding keeps no state about which one was chosen.
    view = Utils.findRequiredView(source, R.id.btnFilterBigList, "field 'btnFilterBigList' and method 'btnFilterBigList'");
    target.btnFilterBigList = Utils.castView(view, R.id.btnFilterBigList, "field 'btnFilterBigList'", TextView.class);
    btnFilterBigListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFilterBigList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilterSmallList, "field 'btnFilterSmallList' and method 'btnFilterSmallList'");
    target.btnFilterSmallList = Utils.castView(view, R.id.btnFilterSmallList, "field 'btnFilterSmallList'", TextView.class);
    btnFilterSmallListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFilterSmallList();
      }
    });
  }

  /**
   * Clears every reference created by the constructor. It must be called once, after the activity
   * no longer uses these views.
   */
  @Override
  public void unbind() {
    FilterCouponActivity target = this.target;
    // A second call finds target already null and fails at once, before touching any view field.
    // Those fields are also null by then, so continuing would hit a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, while the local copy is still used for the nulling below. This
    // way the guard above trips on any later call.
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to views of the old layout. Handler
    // code that reads these fields after unbind will see null.
    target.drawer = null;
    target.topLayout = null;
    target.txvTitle = null;
    target.btnOk = null;
    target.btnFilterBack = null;
    target.menuLayout = null;
    target.brandLayout = null;
    target.categoryLayout = null;
    target.levelLayout = null;
    target.brandContent = null;
    target.categoryContent = null;
    target.levelContent = null;
    target.btnBrandAll = null;
    target.btnBrandClear = null;
    target.brandCount = null;
    target.btnBrandSelect = null;
    target.brandCountLayout = null;
    target.btnLevelAll = null;
    target.btnLevelClear = null;
    target.levelCount = null;
    target.btnLevelSelect = null;
    target.levelCountLayout = null;
    target.btnCategoryAll = null;
    target.btnCategoryClear = null;
    target.categoryCount = null;
    target.btnCategorySelect = null;
    target.categoryCountLayout = null;
    target.selectBrandLayout = null;
    target.selectCategoryLayout = null;
    target.lineForCategory = null;
    target.btnFilterBigList = null;
    target.btnFilterSmallList = null;

    // Detaching each listener breaks the link from the view back to the activity that the captured
    // target creates. The stored View fields are then cleared as well. The order must stay the
    // same, since a field can't be used once it is nulled.
    btnFilterBackView.setOnClickListener(null);
    btnFilterBackView = null;
    btnBrandAllView.setOnClickListener(null);
    btnBrandAllView = null;
    btnBrandClearView.setOnClickListener(null);
    btnBrandClearView = null;
    btnBrandSelectView.setOnClickListener(null);
    btnBrandSelectView = null;
    brandCountLayoutView.setOnClickListener(null);
    brandCountLayoutView = null;
    btnLevelAllView.setOnClickListener(null);
    btnLevelAllView = null;
    btnLevelClearView.setOnClickListener(null);
    btnLevelClearView = null;
    btnLevelSelectView.setOnClickListener(null);
    btnLevelSelectView = null;
    levelCountLayoutView.setOnClickListener(null);
    levelCountLayoutView = null;
    btnCategoryAllView.setOnClickListener(null);
    btnCategoryAllView = null;
    btnCategoryClearView.setOnClickListener(null);
    btnCategoryClearView = null;
    btnCategorySelectView.setOnClickListener(null);
    btnCategorySelectView = null;
    categoryCountLayoutView.setOnClickListener(null);
    categoryCountLayoutView = null;
    selectBrandLayoutView.setOnClickListener(null);
    selectBrandLayoutView = null;
    selectCategoryLayoutView.setOnClickListener(null);
    selectCategoryLayoutView = null;
    btnFilterBigListView.setOnClickListener(null);
    btnFilterBigListView = null;
    btnFilterSmallListView.setOnClickListener(null);
    btnFilterSmallListView = null;

    // Runs last, after this class has cleared its own bindings, so the base binding clears its
    // fields and listeners only once the subclass is done.
    super.unbind();
  }
}
