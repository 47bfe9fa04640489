/*
 * Wires RegisterActivity's views and click handlers from a layout, and undoes that wiring. The
 * constructor looks up each view by id and stores it in the activity's field; ButterKnife's
 * required-view lookups throw if an id is missing from the layout. Four clickable views get
 * debouncing listeners that forward to the activity. The binding keeps those four views so unbind
 * can detach their listeners. unbind clears the activity's fields and this binding's own
 * references, and a second call throws because target is already null.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View btnStepNextView;

  private View btnNextView;

  private View btnBackView;

  private View btnSelectOkView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both form steps and their scroll containers are bound up front. Switching between steps is
    // left to the activity.
    target.mFormStepOne = Utils.findRequiredViewAsType(source, R.id.formStepOne, "field 'mFormStepOne'", FormView.class);
    target.mFormStepTwo = Utils.findRequiredViewAsType(source, R.id.formStepTwo, "field 'mFormStepTwo'", FormView.class);
    target.mStepOneLayout = Utils.findRequiredViewAsType(source, R.id.stepOneLayout, "field 'mStepOneLayout'", ScrollView.class);
    target.mStepTwoLayout = Utils.findRequiredViewAsType(source, R.id.stepTwoLayout, "field 'mStepTwoLayout'", ScrollView.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'mSelectLayout'", RelativeLayout.class);
    target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.selectListView, "field 'mSelectListView'", ListView.class);
    target.mTxvSelectTitle = Utils.findRequiredViewAsType(source, R.id.txvSelectTitle, "field 'mTxvSelectTitle'", TextView.class);
    // This one lookup serves both the field and the click handler, so the same view instance is
    // cast into mBtnStepNext and receives the listener.
    view = Utils.findRequiredView(source, R.id.btnStepNext, "field 'mBtnStepNext' and method 'btnStepNext'");
    target.mBtnStepNext = Utils.castView(view, R.id.btnStepNext, "field 'mBtnStepNext'", CardView.class);
    btnStepNextView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a double tap does not advance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStepNext(p0);
      }
    });
    // mBtnNext calls the same btnStepNext handler as mBtnStepNext. The clicked view is passed
    // through as p0.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'btnStepNext'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStepNext(p0);
      }
    });
    target.mImgStep = Utils.findRequiredViewAsType(source, R.id.imgStep, "field 'mImgStep'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the step buttons, the back handler receives no view argument.
        target.btnBack();
      }
    });
    target.btnPass = Utils.findRequiredViewAsType(source, R.id.btnPass, "field 'btnPass'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // btnSelectOk has a handler but no field in the activity. btnSelectOkView is the only
    // reference to it, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btnSelectOk, "method 'btnSelectOk'");
    btnSelectOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectOk();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a double unbind. Without it the listener views below would already be null
    // and fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormStepOne = null;
    target.mFormStepTwo = null;
    target.mStepOneLayout = null;
    target.mStepTwoLayout = null;
    target.mSelectLayout = null;
    target.mSelectListView = null;
    target.mTxvSelectTitle = null;
    target.mBtnStepNext = null;
    target.mBtnNext = null;
    target.mImgStep = null;
    target.btnBack = null;
    target.btnPass = null;
    target.txvTitle = null;

    // Removing each listener drops the anonymous class that holds the activity, so the view tree
    // no longer keeps the activity reachable.
    btnStepNextView.setOnClickListener(null);
    btnStepNextView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSelectOkView.setOnClickListener(null);
    btnSelectOkView = null;

    // The parent binding is released last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
