/*
 * Connects a DrawerTextItem to its inflated layout. The constructor finds each required view by id
 * in source, casts it to the field's type and stores it on the target, and sends clicks on the two
 * switch images to the target's handlers. unbind undoes this: it nulls the target's view fields
 * and removes the two click listeners, and it may run only once.
 */
package com.ixvovo.app.formItem.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;

public class DrawerTextItem_ViewBinding implements Unbinder {
  private DrawerTextItem target;

  /**
   * A separate reference to each clickable view is kept so unbind can still reach it after the
   * target's fields are nulled.
   */
  private View btnTwoSwitchRightView;

  private View btnTwoSwitchLeftView;

  public DrawerTextItem_ViewBinding(final DrawerTextItem target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler that the id serves; it identifies what is
    // missing if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.btnTwoSwitchRight, "field 'mBtnTwoSwitchRight' and method 'btnTwoSwitchRight'");
    target.mBtnTwoSwitchRight = Utils.castView(view, R.id.btnTwoSwitchRight, "field 'mBtnTwoSwitchRight'", ImageView.class);
    btnTwoSwitchRightView = view;
    // The debouncing listener filters repeated clicks before calling doClick, which forwards the
    // click to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTwoSwitchRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwoSwitchLeft, "field 'mBtnTwoSwitchLeft' and method 'btnTwoSwitchLeft'");
    target.mBtnTwoSwitchLeft = Utils.castView(view, R.id.btnTwoSwitchLeft, "field 'mBtnTwoSwitchLeft'", ImageView.class);
    btnTwoSwitchLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTwoSwitchLeft();
      }
    });
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", RelativeLayout.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'mItemView'", LinearLayout.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    target.mTxvRight = Utils.findRequiredViewAsType(source, R.id.txvRight, "field 'mTxvRight'", TextView.class);
    // mBottomLine is typed as a plain View, so it is looked up without a cast.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mTxvCount = Utils.findRequiredViewAsType(source, R.id.txvCount, "field 'mTxvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerTextItem target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnTwoSwitchRight = null;
    target.mBtnTwoSwitchLeft = null;
    target.mWholeLayout = null;
    target.mItemView = null;
    target.mImgRight = null;
    target.mTxvTitle = null;
    target.mTxvRight = null;
    target.mBottomLine = null;
    target.mTxvCount = null;

    // Listeners are cleared through the kept references, because the target's fields are already
    // null at this point.
    btnTwoSwitchRightView.setOnClickListener(null);
    btnTwoSwitchRightView = null;

    btnTwoSwitchLeftView.setOnClickListener(null);
    btnTwoSwitchLeftView = null;
  }
}
