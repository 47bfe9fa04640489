/*
 * Generated ButterKnife binding for the search result activity: the superclass binding runs first,
 * then the required UltimateRecyclerView is looked up and stored on the activity.
 */
package com.ixvovo.app.member.cost;

import android.view.View;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class MemberCostSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCostSearchResultActivity target;

  public MemberCostSearchResultActivity_ViewBinding(MemberCostSearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView, "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCostSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultimateRecyclerView = null;

    // The subclass field is cleared before super.unbind(), so teardown runs in the reverse order
    // of construction.
    super.unbind();
  }
}
