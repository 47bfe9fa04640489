/*
 * Links GameListActivity to its views: the constructor stores the view pager and page indicator in
 * the activity's fields and points the bottom and back buttons at its btnBottom and btnBack
 * methods. unbind undoes this and may run only once, because a second call throws.
 */
package com.ixvovo.app.game.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.app.game.list.ui.CircleIndicator;
import com.ixvovo.app.game.list.ui.InfiniteViewPager;

public class GameListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameListActivity activity;

  private View viewBtnBottom;

  private View viewBtnBack;

  public GameListActivity_ViewBinding(final GameListActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.infinite_viewpager, "field 'mViewPager'", InfiniteViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mIndicator'", CircleIndicator.class);
    // The quoted text names the member that needs this view; ButterKnife puts it in the error it
    // raises when the view is missing.
    viewBtnBottom = Utils.findRequiredView(source, R.id.btnBottom, "method 'btnBottom'");
    // A debouncing listener drops a second click that arrives before the first has been handled.
    viewBtnBottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBottom();
      }
    });
    viewBtnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    GameListActivity target = this.activity;
    // A null activity means unbind already ran, so a repeated call fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mViewPager = null;
    target.mIndicator = null;

    viewBtnBottom.setOnClickListener(null);
    this.viewBtnBottom = null;
    viewBtnBack.setOnClickListener(null);
    this.viewBtnBack = null;

    // The base binding clears its own views last, after this class's fields and listeners are
    // released.
    super.unbind();
  }
}
