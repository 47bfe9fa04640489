/*
 * Binds MainActivity's toolbar, information and member bars, web view, page counter, drawer levels
 * and brand grid into the activity's fields, and attaches click handlers to ten views. The
 * one-argument constructor binds against the window's decor view; the two-argument one runs the
 * base binding first, then does the lookups. Each clickable view is also kept in a private field
 * so unbind can detach its listener after the activity's fields are nulled, and unbind then ends
 * with the base unbind. Several views share a handler, such as b_member_card and toolbarCard, or
 * the three menu views that call open_drawer_lv1.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind nulls it and uses that null to reject a second call.
   */
  private MainActivity target;

  /**
   * These ten fields are the only references to the views that carry listeners, and unbind uses
   * them to clear the listeners.
   */
  private View toolbarWalletView;

  private View toolbarMySubscriptionView;

  private View toolbarOrderView;

  private View mainLayoutView;

  private View bMemberCardView;

  private View bMenuView;

  private View bDrawerMenuView;

  private View toolbarCardView;

  private View bMenuIconView;

  private View toolbarMenuView;

  /**
   * The decor view is the root of the whole window, so every id in the activity's content can be
   * found from it once the layout is in place.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first, so its own views are already bound before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.tvInformationBarPoint = Utils.findRequiredViewAsType(source, R.id.tv_information_bar_point, "field 'tvInformationBarPoint'", TextView.class);
    // findRequiredView followed by castView binds one view both as a field and as a click target,
    // with one lookup.
    view = Utils.findRequiredView(source, R.id.toolbarWallet, "field 'mToolbarWallet' and method 'toolbarWallet'");
    target.mToolbarWallet = Utils.castView(view, R.id.toolbarWallet, "field 'mToolbarWallet'", TextView.class);
    toolbarWalletView = view;
    // butterknife's DebouncingOnClickListener ignores repeat clicks until it re-enables itself on
    // the main thread, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarMySubscription, "field 'mToolbarMySubscription' and method 'toolbarMySubscription'");
    target.mToolbarMySubscription = Utils.castView(view, R.id.toolbarMySubscription, "field 'mToolbarMySubscription'", ImageView.class);
    toolbarMySubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarMySubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarOrder, "field 'mToolbarOrder' and method 'toolbarOrder'");
    target.mToolbarOrder = Utils.castView(view, R.id.toolbarOrder, "field 'mToolbarOrder'", ImageView.class);
    toolbarOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarOrder();
      }
    });
    // Views from here to mWebLoadingLayout are bound for their fields only and get no listener.
    target.mToolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbarIcon, "field 'mToolbarIcon'", ImageView.class);
    target.mFastBtnLayout = Utils.findRequiredViewAsType(source, R.id.fast_btn_layout, "field 'mFastBtnLayout'", LinearLayout.class);
    target.mLakaffaAd = Utils.findRequiredViewAsType(source, R.id.view_lakaffa_ad, "field 'mLakaffaAd'", FormView.class);
    target.btnMypoint = Utils.findRequiredViewAsType(source, R.id.b_mypoint, "field 'btnMypoint'", LinearLayout.class);
    target.btnMycoupon = Utils.findRequiredViewAsType(source, R.id.b_mycoupon, "field 'btnMycoupon'", LinearLayout.class);
    target.tvMypoint = Utils.findRequiredViewAsType(source, R.id.view_mypoint, "field 'tvMypoint'", TextView.class);
    target.tvMycoupon = Utils.findRequiredViewAsType(source, R.id.view_mycoupon, "field 'tvMycoupon'", TextView.class);
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", RelativeLayout.class);
    target.mStyleThreeWebView = Utils.findRequiredViewAsType(source, R.id.styleThreeWebView, "field 'mStyleThreeWebView'", WebView.class);
    target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.webLoadingLayout, "field 'mWebLoadingLayout'", ProgressBar.class);
    // A tap on the main content area calls closeDrawerLayout.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout' and method 'closeDrawerLayout'");
    target.mMainLayout = Utils.castView(view, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDrawerLayout();
      }
    });
    // The member-card button is one of two views that call b_member_card; toolbarCard further down
    // is the other.
    view = Utils.findRequiredView(source, R.id.b_member_card, "field 'mBtnMemberCard' and method 'b_member_card'");
    target.mBtnMemberCard = Utils.castView(view, R.id.b_member_card, "field 'mBtnMemberCard'", ImageView.class);
    bMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_member_card();
      }
    });
    // b_menu is the only one of the three open_drawer_lv1 views that is also kept as an activity
    // field.
    view = Utils.findRequiredView(source, R.id.b_menu, "field 'mBtnMenu' and method 'open_drawer_lv1'");
    target.mBtnMenu = Utils.castView(view, R.id.b_menu, "field 'mBtnMenu'", TextView.class);
    bMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_drawer_lv1();
      }
    });
    target.mPage = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPage'", TextView.class);
    target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.totalPage, "field 'mTotalPage'", TextView.class);
    target.mPageLayout = Utils.findRequiredViewAsType(source, R.id.pageLayout, "field 'mPageLayout'", LinearLayout.class);
    // The form_view id is stored in mCoverStory, so the field name does not match the layout id.
    target.mCoverStory = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mCoverStory'", FormView.class);
    target.informationBar = Utils.findRequiredViewAsType(source, R.id.information_bar, "field 'informationBar'", ConstraintLayout.class);
    target.tvInformationBarCoupon = Utils.findRequiredViewAsType(source, R.id.tv_information_bar_coupon, "field 'tvInformationBarCoupon'", TextView.class);
    target.mMainLakaffa = Utils.findRequiredViewAsType(source, R.id.view_main_lakaffa, "field 'mMainLakaffa'", ConstraintLayout.class);
    // memberBar is looked up without a type argument, unlike its neighbours, so it is not checked
    // against a specific view class.
    target.memberBar = Utils.findRequiredView(source, R.id.member_bar, "field 'memberBar'");
    target.mDrawerLevelOne = Utils.findRequiredViewAsType(source, R.id.drawer_level_one, "field 'mDrawerLevelOne'", RelativeLayout.class);
    // The b_drawer_menu view is stored as mSidemenuBack and calls close_drawer.
    view = Utils.findRequiredView(source, R.id.b_drawer_menu, "field 'mSidemenuBack' and method 'close_drawer'");
    target.mSidemenuBack = Utils.castView(view, R.id.b_drawer_menu, "field 'mSidemenuBack'", TextView.class);
    bDrawerMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_drawer();
      }
    });
    target.mDrawerTriangle = Utils.findRequiredViewAsType(source, R.id.drawer_triangle, "field 'mDrawerTriangle'", ImageView.class);
    target.mDrawerLevelTwo = Utils.findRequiredViewAsType(source, R.id.drawer_level_two, "field 'mDrawerLevelTwo'", RelativeLayout.class);
    target.mDrawerLevelLayout = Utils.findRequiredViewAsType(source, R.id.drawerLevelLayout, "field 'mDrawerLevelLayout'", LinearLayout.class);
    target.mDrawerLevel2Layout = Utils.findRequiredViewAsType(source, R.id.drawerLevel2Layout, "field 'mDrawerLevel2Layout'", LinearLayout.class);
    target.mBrandGridView = Utils.findRequiredViewAsType(source, R.id.brandGridView, "field 'mBrandGridView'", GridView.class);
    target.mBrandSelectLayout = Utils.findRequiredViewAsType(source, R.id.brandSelectLayout, "field 'mBrandSelectLayout'", RelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'mToolbarLayout'", RelativeLayout.class);
    // toolbarCard calls the same b_member_card handler as the member-card button above.
    view = Utils.findRequiredView(source, R.id.toolbarCard, "field 'mToolbarCard' and method 'b_member_card'");
    target.mToolbarCard = Utils.castView(view, R.id.toolbarCard, "field 'mToolbarCard'", TextView.class);
    toolbarCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_member_card();
      }
    });
    // b_menu_icon and toolbarMenu have no activity field; only their clicks are bound, so the
    // private fields are the only way to reach them in unbind.
    view = Utils.findRequiredView(source, R.id.b_menu_icon, "method 'open_drawer_lv1'");
    bMenuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_drawer_lv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarMenu, "method 'open_drawer_lv1'");
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open_drawer_lv1();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before this.target is nulled, so the fields below can still be cleared
    // through the local.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same 35 fields set in the constructor; a field added there must also be nulled
    // here.
    target.tvInformationBarPoint = null;
    target.mToolbarWallet = null;
    target.mToolbarMySubscription = null;
    target.mToolbarOrder = null;
    target.mToolbarIcon = null;
    target.mFastBtnLayout = null;
    target.mLakaffaAd = null;
    target.btnMypoint = null;
    target.btnMycoupon = null;
    target.tvMypoint = null;
    target.tvMycoupon = null;
    target.mWholeLayout = null;
    target.mStyleThreeWebView = null;
    target.mWebLoadingLayout = null;
    target.mMainLayout = null;
    target.mBtnMemberCard = null;
    target.mBtnMenu = null;
    target.mPage = null;
    target.mTotalPage = null;
    target.mPageLayout = null;
    target.mCoverStory = null;
    target.informationBar = null;
    target.tvInformationBarCoupon = null;
    target.mMainLakaffa = null;
    target.memberBar = null;
    target.mDrawerLevelOne = null;
    target.mSidemenuBack = null;
    target.mDrawerTriangle = null;
    target.mDrawerLevelTwo = null;
    target.mDrawerLevelLayout = null;
    target.mDrawerLevel2Layout = null;
    target.mBrandGridView = null;
    target.mBrandSelectLayout = null;
    target.mToolbarLayout = null;
    target.mToolbarCard = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null and two of these views never had a field.
    toolbarWalletView.setOnClickListener(null);
    toolbarWalletView = null;
    toolbarMySubscriptionView.setOnClickListener(null);
    toolbarMySubscriptionView = null;
    toolbarOrderView.setOnClickListener(null);
    toolbarOrderView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    bMemberCardView.setOnClickListener(null);
    bMemberCardView = null;
    bMenuView.setOnClickListener(null);
    bMenuView = null;
    bDrawerMenuView.setOnClickListener(null);
    bDrawerMenuView = null;
    toolbarCardView.setOnClickListener(null);
    toolbarCardView = null;
    bMenuIconView.setOnClickListener(null);
    bMenuIconView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
