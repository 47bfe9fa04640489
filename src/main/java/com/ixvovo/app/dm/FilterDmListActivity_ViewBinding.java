/*
 * Binds the filter screen's views to fields of FilterDmListActivity and wires its click actions:
 * three views open the category selection, and the other three clear all categories, select all
 * categories, or go back from the filter. The base activity's views are bound first through the
 * superclass. Each clickable view is also kept in a field so unbind can detach its listener, and
 * unbind clears this class's bindings before handing over to the base class.
 */
package com.ixvovo.app.dm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class FilterDmListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterDmListActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; they are set in the
   * constructor and nulled in unbind.
   */
  private View selectBrandLayoutClick;
  private View brandCountLayoutClick;
  private View btnBrandSelectClick;
  private View btnBrandClearClick;
  private View btnFilterBackClick;
  private View btnBrandAllClick;

  public FilterDmListActivity_ViewBinding(FilterDmListActivity target, View source) {
    // The base activity binding runs first, so its fields are already filled when the fields below
    // are set.
    super(target, source);

    this.target = target;

    View view;
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and given the listener; a missing id or wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.selectBrandLayout, "field 'mSelectBrandLayout' and method 'showCategorySelect'");
    target.mSelectBrandLayout = Utils.castView(view, R.id.selectBrandLayout, "field 'mSelectBrandLayout'", RelativeLayout.class);
    selectBrandLayoutClick = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap does not open the category selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategorySelect();
      }
    });
    // Same action as the select-brand layout: the brand count area also opens the category
    // selection.
    view = Utils.findRequiredView(source, R.id.brandCountLayout, "field 'brandCountLayout' and method 'showCategorySelect'");
    target.brandCountLayout = Utils.castView(view, R.id.brandCountLayout, "field 'brandCountLayout'", LinearLayout.class);
    brandCountLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategorySelect();
      }
    });
    // Bound as a field only; no click action is attached.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
    // Third view that opens the category selection.
    view = Utils.findRequiredView(source, R.id.btnBrandSelect, "field 'btnBrandSelect' and method 'showCategorySelect'");
    target.btnBrandSelect = Utils.castView(view, R.id.btnBrandSelect, "field 'btnBrandSelect'", TextView.class);
    btnBrandSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategorySelect();
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
    // Clears every selected category.
    view = Utils.findRequiredView(source, R.id.btnBrandClear, "field 'btnBrandClear' and method 'clearAllSelectCategory'");
    target.btnBrandClear = Utils.castView(view, R.id.btnBrandClear, "field 'btnBrandClear'", TextView.class);
    btnBrandClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllSelectCategory();
      }
    });
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brandLayout, "field 'brandLayout'", LinearLayout.class);
    // Runs the activity's back action for the filter.
    view = Utils.findRequiredView(source, R.id.btnFilterBack, "field 'btnFilterBack' and method 'btnFilterBack'");
    target.btnFilterBack = Utils.castView(view, R.id.btnFilterBack, "field 'btnFilterBack'", TextView.class);
    btnFilterBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilterBack();
      }
    });
    target.brandContent = Utils.findRequiredViewAsType(source, R.id.brandContent, "field 'brandContent'", FormView.class);
    // Selects every category.
    view = Utils.findRequiredView(source, R.id.btnBrandAll, "field 'btnBrandAll' and method 'selectAllCategory'");
    target.btnBrandAll = Utils.castView(view, R.id.btnBrandAll, "field 'btnBrandAll'", TextView.class);
    btnBrandAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllCategory();
      }
    });
    target.brandCount = Utils.findRequiredViewAsType(source, R.id.brandCount, "field 'brandCount'", TextView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: fields are nulled, listeners detached, then the base bindings are
   * cleared.
   */
  @Override
  public void unbind() {
    FilterDmListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectBrandLayout = null;
    target.brandCountLayout = null;
    target.menuLayout = null;
    target.btnBrandSelect = null;
    target.mDrawer = null;
    target.btnBrandClear = null;
    target.brandLayout = null;
    target.btnFilterBack = null;
    target.brandContent = null;
    target.btnBrandAll = null;
    target.brandCount = null;
    target.mNavView = null;

    // Removing each listener drops the anonymous listener's link back to the activity, and each
    // view reference is then cleared.
    selectBrandLayoutClick.setOnClickListener(null);
    selectBrandLayoutClick = null;
    brandCountLayoutClick.setOnClickListener(null);
    brandCountLayoutClick = null;
    btnBrandSelectClick.setOnClickListener(null);
    btnBrandSelectClick = null;
    btnBrandClearClick.setOnClickListener(null);
    btnBrandClearClick = null;
    btnFilterBackClick.setOnClickListener(null);
    btnFilterBackClick = null;
    btnBrandAllClick.setOnClickListener(null);
    btnBrandAllClick = null;

    // The base class is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
