/*
 * Connects a MemberLoginActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's forgetPwd, btnBack, register and btn handlers. The clicked views are also kept
 * here so unbind can detach their listeners later. unbind reverses this in order: it clears the
 * activity's view fields, removes the listeners, then lets the base binding release its own
 * references; a second call throws.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MemberLoginActivity target;

  private View forgetPwdView;
  private View btnBackView;
  private View registerView;
  private View btnView;

  public MemberLoginActivity_ViewBinding(final MemberLoginActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this activity's own views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the layout lacks the id, so a missing view
    // shows up at bind time rather than as a later null.
    target.mFeatureImageLayout = Utils.findRequiredViewAsType(source, R.id.featureImageLayout, "field 'mFeatureImageLayout'", RelativeLayout.class);
    target.mTitleFeatureImage = Utils.findRequiredViewAsType(source, R.id.titleFeatureImage, "field 'mTitleFeatureImage'", ImageView.class);
    target.mBtnReSendVerify = Utils.findRequiredViewAsType(source, R.id.btnReSendVerify, "field 'mBtnReSendVerify'", CardView.class);
    // Looked up once as a plain View and then cast, because the same view is both a field and a
    // click target; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.txvBelowButton, "field 'mTxvBelowButton' and method 'forgetPwd'");
    target.mTxvBelowButton = Utils.castView(view, R.id.txvBelowButton, "field 'mTxvBelowButton'", TextView.class);
    forgetPwdView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    target.mTxvButton = Utils.findRequiredViewAsType(source, R.id.txvButton, "field 'mTxvButton'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
    target.mTxvHint = Utils.findRequiredViewAsType(source, R.id.txvHint, "field 'mTxvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'btnBack'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txvRegister, "field 'mLaunchRegister' and method 'register'");
    target.mLaunchRegister = Utils.castView(view, R.id.txvRegister, "field 'mLaunchRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mBottomCenterLine = Utils.findRequiredView(source, R.id.center_line, "field 'mBottomCenterLine'");
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", LinearLayout.class);
    // The login button has no field, only a click handler, so btnView is its only reference for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn, "method 'btn'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  public void unbind() {
    MemberLoginActivity target = this.target;
    // Guards against a double unbind; this.target is cleared right after, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureImageLayout = null;
    target.mTitleFeatureImage = null;
    target.mBtnReSendVerify = null;
    target.mTxvBelowButton = null;
    target.mTxvButton = null;
    target.txvTitle = null;
    target.mFormView = null;
    target.mTxvHint = null;
    target.mBtnBack = null;
    target.mLaunchRegister = null;
    target.mBottomCenterLine = null;
    target.mBottomBtnContainer = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    // Base cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
