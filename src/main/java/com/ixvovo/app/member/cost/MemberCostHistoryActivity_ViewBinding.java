/*
 * Assigns the cost history screen's list, total label and two date labels, and connects its click
 * handlers. The start-date and end-date labels are both fields and tap targets, sharing one lookup
 * each. The search button is only a tap target. Every listener ignores repeat taps until the
 * current one is handled. The three clickable views are kept so unbind can remove their listeners
 * after clearing the activity's fields; a second unbind throws because target is already null.
 */
package com.ixvovo.app.member.cost;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class MemberCostHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCostHistoryActivity target;

  private View txvStartDateView;
  private View txvEndDateView;
  private View btnSearchView;

  public MemberCostHistoryActivity_ViewBinding(MemberCostHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
    target.txvTotalCost = Utils.findRequiredViewAsType(source, R.id.txv_total_cost, "field 'txvTotalCost'", TextView.class);
    // One lookup feeds both the field and the click handler, so the label that shows the start
    // date is also the control that changes it.
    view = Utils.findRequiredView(source, R.id.txv_start_date, "field 'txvStartDate' and method 'txvStartDate'");
    target.txvStartDate = Utils.castView(view, R.id.txv_start_date, "field 'txvStartDate'", TextView.class);
    txvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txvStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_end_date, "field 'txvEndDate' and method 'txvEndDate'");
    target.txvEndDate = Utils.castView(view, R.id.txv_end_date, "field 'txvEndDate'", TextView.class);
    txvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txvEndDate();
      }
    });
    // The search button has no activity field, so btnSearchView is the only reference used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCostHistoryActivity target = this.target;
    // Stops a second unbind before it reaches the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;
    target.txvTotalCost = null;
    target.txvStartDate = null;
    target.txvEndDate = null;

    // Detaching each listener drops the anonymous handler that refers to the activity.
    txvStartDateView.setOnClickListener(null);
    txvStartDateView = null;
    txvEndDateView.setOnClickListener(null);
    txvEndDateView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
