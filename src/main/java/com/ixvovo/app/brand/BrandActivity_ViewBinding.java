/*
 * Connects the views of a BrandActivity layout to the activity's fields and click handlers, and
 * undoes that link on unbind. The constructor looks up each required view by resource id in the
 * given source view, casts it to the field's type and stores it on the target. Eleven views also
 * get a debouncing click listener that calls a method on the target, and this object keeps those
 * views in its own fields. unbind must be called at most once after construction: it clears the
 * activity's fields, detaches every listener and then defers to the base binding.
 */
package com.ixvovo.app.brand;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.app.widget.DisableFlingGallery;
import com.ixvovo.wmaformview.FormView;

public class BrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BrandActivity target;

  /**
   * Views that carry a click listener are held here so unbind can remove the listeners; the
   * button-only views are not stored anywhere else.
   */
  private View viewAppBarLayout;

  private View viewTxvRight;

  private View viewPopBtnFacebook;

  private View viewPopBtnTwitter;

  private View viewPopBtnInstagram;

  private View viewPopBtnWeb;

  private View viewPopBtnLine;

  private View viewBtnCloseService;

  private View viewBlackMask;

  private View viewBtnClosePopSelBrand;

  private View viewBtnBack;

  /**
   * source must already contain every id used below. Butter Knife's findRequired helpers throw
   * IllegalStateException, naming the field or method from the description string, if an id is
   * missing or the view's type doesn't match.
   */
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    // Reused for each view that needs a listener; it is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mBtnBrandRightLayout = Utils.findRequiredViewAsType(source, R.id.btnBrandRightLayout, "field 'mBtnBrandRightLayout'", LinearLayout.class);
    target.mBrandListBarLayout = Utils.findRequiredViewAsType(source, R.id.brandListBarLayout, "field 'mBrandListBarLayout'", RelativeLayout.class);
    target.mBrandSelectLayout = Utils.findRequiredViewAsType(source, R.id.brandSelectLayout, "field 'mBrandSelectLayout'", RelativeLayout.class);
    target.mMoreServiceLayout = Utils.findRequiredViewAsType(source, R.id.moreServiceLayout, "field 'mMoreServiceLayout'", RelativeLayout.class);
    target.mBtnBrandLeftLayout = Utils.findRequiredViewAsType(source, R.id.btnBrandLeftLayout, "field 'mBtnBrandLeftLayout'", LinearLayout.class);
    target.mFastBtnLayout = Utils.findRequiredViewAsType(source, R.id.fast_btn_layout, "field 'mFastBtnLayout'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Found as a plain View first because the same object must receive both the cast field and a
    // listener; castView then checks the AppBarLayout type.
    view = Utils.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout' and method 'btnCloseService'");
    target.mAppBarLayout = Utils.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    viewAppBarLayout = view;
    // Clicking the app bar runs btnCloseService, the same handler that is wired to the
    // btnCloseService button and the black mask below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the constructor parameter captured by the listener, not this.target, so the
        // activity stays reachable from the view until unbind removes the listener.
        target.btnCloseService();
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.storeLayout, "field 'mStoreLayout'", RelativeLayout.class);
    target.mPopShareMain = Utils.findRequiredViewAsType(source, R.id.popWebMain, "field 'mPopShareMain'", RelativeLayout.class);
    target.mPopMenuMain = Utils.findRequiredViewAsType(source, R.id.popMenuMain, "field 'mPopMenuMain'", RelativeLayout.class);
    target.mTxvStoreTitle = Utils.findRequiredViewAsType(source, R.id.txvStoreTitle, "field 'mTxvStoreTitle'", TextView.class);
    target.mBrandGridView = Utils.findRequiredViewAsType(source, R.id.brandGridView, "field 'mBrandGridView'", GridView.class);
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", DisableFlingGallery.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mFeatureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'mFeatureImage'", ImageView.class);
    target.mFormCoupons = Utils.findRequiredViewAsType(source, R.id.form_coupons, "field 'mFormCoupons'", FormView.class);
    target.mTxvDistance = Utils.findRequiredViewAsType(source, R.id.txvDistance, "field 'mTxvDistance'", TextView.class);
    target.mTxvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'mTxvSubTitle'", TextView.class);
    target.mTxvAddress = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'mTxvAddress'", TextView.class);
    target.mFormNews = Utils.findRequiredViewAsType(source, R.id.form_news, "field 'mFormNews'", FormView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'mTxvPhone'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    // txvRight is both a TextView field on the activity and the click source for txvRight().
    view = Utils.findRequiredView(source, R.id.txvRight, "field 'mTxvRight' and method 'txvRight'");
    target.mTxvRight = Utils.castView(view, R.id.txvRight, "field 'mTxvRight'", TextView.class);
    viewTxvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txvRight();
      }
    });
    target.mImgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'mImgDown'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMoreService = Utils.findRequiredViewAsType(source, R.id.moreService, "field 'mMoreService'", GridView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", FormView.class);
    target.animateContainer = Utils.findRequiredViewAsType(source, R.id.animate_container, "field 'animateContainer'", RelativeLayout.class);
    // From here on the views only trigger methods and no activity field is set, so the binding's
    // own field is the only reference kept to each view.
    view = Utils.findRequiredView(source, R.id.popBtnFacebook, "method 'popBtnFacebook'");
    viewPopBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBtnFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.popBtnTwitter, "method 'popBtnTwitter'");
    viewPopBtnTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBtnTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.popBtnInstagram, "method 'popBtnInstagram'");
    viewPopBtnInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBtnInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.popBtnWeb, "method 'popBtnWeb'");
    viewPopBtnWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBtnWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.popBtnLine, "method 'popBtnLine'");
    viewPopBtnLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBtnLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseService, "method 'btnCloseService'");
    viewBtnCloseService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseService();
      }
    });
    // The black mask is the third view that routes to btnCloseService.
    view = Utils.findRequiredView(source, R.id.blackMask, "method 'btnCloseService'");
    viewBlackMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClosePopSelBrand, "method 'btnClosePopSelBrand'");
    viewBtnClosePopSelBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClosePopSelBrand();
      }
    });
    // Last listener wired; if any lookup above throws, the constructor stops and the views wired
    // earlier keep their listeners.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  /**
   * Reverses the constructor: the activity's fields first, then the listeners, then the base
   * binding. Reading this.target into a local and nulling it before anything else makes a second
   * call fail fast with IllegalStateException instead of dereferencing already-null listener
   * fields.
   */
  @Override
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.mBtnBrandRightLayout = null;
    target.mBrandListBarLayout = null;
    target.mBrandSelectLayout = null;
    target.mMoreServiceLayout = null;
    target.mBtnBrandLeftLayout = null;
    target.mFastBtnLayout = null;
    target.mProgressLayout = null;
    target.mScrollView = null;
    target.mAppBarLayout = null;
    target.mTitleLayout = null;
    target.mStoreLayout = null;
    target.mPopShareMain = null;
    target.mPopMenuMain = null;
    target.mTxvStoreTitle = null;
    target.mBrandGridView = null;
    target.mGallery = null;
    target.mToolbarTitle = null;
    target.mFeatureImage = null;
    target.mFormCoupons = null;
    target.mTxvDistance = null;
    target.mTxvSubTitle = null;
    target.mTxvAddress = null;
    target.mFormNews = null;
    target.mTxvPhone = null;
    target.mGridView = null;
    target.mTxvTitle = null;
    target.mTxvRight = null;
    target.mImgDown = null;
    target.mWebView = null;
    target.mMoreService = null;
    target.mBottomBar = null;
    target.animateContainer = null;

    // Each listener captured the activity, so removing it stops the view from keeping the activity
    // reachable; nulling the field then leaves the binding holding no view.
    viewAppBarLayout.setOnClickListener(null);
    viewAppBarLayout = null;
    viewTxvRight.setOnClickListener(null);
    viewTxvRight = null;
    viewPopBtnFacebook.setOnClickListener(null);
    viewPopBtnFacebook = null;
    viewPopBtnTwitter.setOnClickListener(null);
    viewPopBtnTwitter = null;
    viewPopBtnInstagram.setOnClickListener(null);
    viewPopBtnInstagram = null;
    viewPopBtnWeb.setOnClickListener(null);
    viewPopBtnWeb = null;
    viewPopBtnLine.setOnClickListener(null);
    viewPopBtnLine = null;
    viewBtnCloseService.setOnClickListener(null);
    viewBtnCloseService = null;
    viewBlackMask.setOnClickListener(null);
    viewBlackMask = null;
    viewBtnClosePopSelBrand.setOnClickListener(null);
    viewBtnClosePopSelBrand = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // Called last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
