/*
 * Binds InviteCodeActivity's header image, labels, form and hint views to its fields, and routes
 * taps on the send button to btnOk. The constructor looks up each view by id after the base
 * binding runs, and unbind clears them in reverse before handing off to the base class.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class InviteCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteCodeActivity target;

  /**
   * Held only so unbind can clear the click listener.
   */
  private View sendButtonView;

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleFeatureImage = Utils.findRequiredViewAsType(source, R.id.titleFeatureImage, "field 'mTitleFeatureImage'", ImageView.class);
    target.mTxvBelowButton = Utils.findRequiredViewAsType(source, R.id.txvBelowButton, "field 'mTxvBelowButton'", TextView.class);
    target.txvButton = Utils.findRequiredViewAsType(source, R.id.txvButton, "field 'txvButton'", TextView.class);
    target.formView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'formView'", FormView.class);
    View view;
    // One view is both the mSendButton field and the btnOk click target, so it is looked up once
    // and then cast to CardView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mSendButton' and method 'btnOk'");
    target.mSendButton = Utils.castView(view, R.id.btn, "field 'mSendButton'", CardView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOk();
      }
    });
    target.txvHint = Utils.findRequiredViewAsType(source, R.id.txvHint, "field 'txvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleFeatureImage = null;
    target.mTxvBelowButton = null;
    target.txvButton = null;
    target.formView = null;
    target.mSendButton = null;
    target.txvHint = null;

    // Clears the listener so it no longer holds the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    super.unbind();
  }
}
