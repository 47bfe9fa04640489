/*
 * Binds LoginActivity's views from the layout, wires its buttons to the activity's handler
 * methods, and undoes all of this in unbind. Each view that gets a listener is kept in its own
 * field here so unbind can detach it. Every listener is a ButterKnife DebouncingOnClickListener
 * that forwards to doClick. A view missing from the layout makes the Utils lookup fail, reporting
 * the description string given.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

/**
 * Holds the target and every view that got a listener; unbind clears both, and a second unbind
 * call throws.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View btnLoginView;

  private View btnRegisterView;

  private View btnFacebookView;

  private View bBackView;

  private View btnActiveView;

  private View btnBoundView;

  /**
   * Listener view for the btnActive id, which is a different id from btn_active held in
   * btnActiveView.
   */
  private View btnActiveView2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.mBtnLoginText = Utils.findRequiredViewAsType(source, R.id.btnLoginText, "field 'mBtnLoginText'", TextView.class);
    // Looked up as a plain View first because it is both assigned to a field and given a listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'btnLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", CardView.class);
    btnLoginView = view;
    // The debouncing listener guards against rapid repeat taps triggering btnLogin more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    target.mFbIcon = Utils.findRequiredViewAsType(source, R.id.fb_icon, "field 'mFbIcon'", ImageView.class);
    target.mRegisterIcon = Utils.findRequiredViewAsType(source, R.id.register_icon, "field 'mRegisterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'btnRegister'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", CardView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'mNormalLayout'", LinearLayout.class);
    target.mBtnRegisterText = Utils.findRequiredViewAsType(source, R.id.btnRegisterText, "field 'mBtnRegisterText'", TextView.class);
    target.mLoginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'mLoginIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'mBtnFacebook' and method 'btnFacebook'");
    target.mBtnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'mBtnFacebook'", CardView.class);
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'b_back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    bBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_active, "field 'btnActive' and method 'btnActive'");
    target.btnActive = Utils.castView(view, R.id.btn_active, "field 'btnActive'", CardView.class);
    btnActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActive();
      }
    });
    target.mBoundLayout = Utils.findRequiredViewAsType(source, R.id.boundLayout, "field 'mBoundLayout'", LinearLayout.class);
    // btnBound has no field; each tap runs btnBound and then btnLogin, in that order.
    view = Utils.findRequiredView(source, R.id.btnBound, "method 'btnBound' and method 'btnLogin'");
    btnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBound();
        target.btnLogin();
      }
    });
    // Unlike btn_active above, this btnActive id leads to registration: its tap runs btnRegister,
    // the same handler as the register button.
    view = Utils.findRequiredView(source, R.id.btnActive, "method 'btnRegister'");
    btnActiveView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before anything else, so the binding counts as used even if a later step
    // fails.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.featureImage = null;
    target.mBtnLoginText = null;
    target.mBtnLogin = null;
    target.mFbIcon = null;
    target.mRegisterIcon = null;
    target.btnRegister = null;
    target.mNormalLayout = null;
    target.mBtnRegisterText = null;
    target.mLoginIcon = null;
    target.mBtnFacebook = null;
    target.b_back = null;
    target.btnActive = null;
    target.mBoundLayout = null;

    // Listeners are removed before the view references are dropped, so later taps no longer reach
    // the released target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
    btnActiveView.setOnClickListener(null);
    btnActiveView = null;
    btnBoundView.setOnClickListener(null);
    btnBoundView = null;
    btnActiveView2.setOnClickListener(null);
    btnActiveView2 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
