/*
 * Connects GameHistoryActivity's title bar, its two history lists and its segmented tab control to
 * the activity's fields. It extends the bindings that BaseActivity_ViewBinding makes. The
 * constructor runs the base binding first and then looks up each view by id in the source view.
 * unbind clears this class's fields before handing over to the base unbind.
 */
package com.ixvovo.app.game.history;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GameHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameHistoryActivity target;

  public GameHistoryActivity_ViewBinding(GameHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.titleBarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'toolbar'", Toolbar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.toolbarTopLayout, "field 'topLayout'", RelativeLayout.class);
    // The gift list is bound to the right-hand list and the point list to the left-hand one. This
    // matches the tabs below, where point_tab is the left tab and gift_tab the right.
    target.listGift = Utils.findRequiredViewAsType(source, R.id.listRight, "field 'listGift'", UltimateRecyclerView.class);
    target.listPoint = Utils.findRequiredViewAsType(source, R.id.listLeft, "field 'listPoint'", UltimateRecyclerView.class);
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segment_group, "field 'segmentGroup'", SegmentedGroup.class);
    target.point_tab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'point_tab'", RadioButton.class);
    target.gift_tab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'gift_tab'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GameHistoryActivity target = this.target;
    // Repeating unbind throws here, so the base unbind below is never reached a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.topLayout = null;
    target.listGift = null;
    target.listPoint = null;
    target.segmentGroup = null;
    target.point_tab = null;
    target.gift_tab = null;

    // The base unbind is called last, after this class's own fields are cleared, so the bindings
    // are released from subclass to base.
    super.unbind();
  }
}
