/*
 * Generated ButterKnife binding for a history row: the constructor looks up five required views in
 * the row's source view and stores them in the holder's fields, and unbind() nulls those same
 * fields and can run only once.
 */
package com.ixvovo.app.member.cost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class MemberCostHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCostHistoryAdapter.ViewHolder target;

  public MemberCostHistoryAdapter$ViewHolder_ViewBinding(MemberCostHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class, so
    // the row layout must contain all five ids with matching widget types.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.txvFooter = Utils.findRequiredViewAsType(source, R.id.txvFooter, "field 'txvFooter'", TextView.class);
    target.txvItemTitle = Utils.findRequiredViewAsType(source, R.id.txvItemTitle, "field 'txvItemTitle'", TextView.class);
    target.infoFormView = Utils.findRequiredViewAsType(source, R.id.transaction_info_form_view, "field 'infoFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberCostHistoryAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently re-nulling a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.footerView = null;
    target.txvFooter = null;
    target.txvItemTitle = null;
    target.infoFormView = null;
  }
}
