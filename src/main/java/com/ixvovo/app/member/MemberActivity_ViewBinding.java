/*
 * Binds MemberActivity's profile display views and form, and wires the photo and login taps to the
 * activity's handlers. unbind clears the fields and listeners and may run only once.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MemberActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View imgPhotoView;
  private View btnLoginView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The photo is a clickable CircleImageView, so the same looked-up view becomes both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'imgPhoto'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgPhoto();
      }
    });
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvLevel = Utils.findRequiredViewAsType(source, R.id.txv_level, "field 'txvLevel'", TextView.class);
    target.txvPoints = Utils.findRequiredViewAsType(source, R.id.txv_points, "field 'txvPoints'", TextView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.memberInfoLayout = Utils.findRequiredView(source, R.id.member_info_layout, "field 'memberInfoLayout'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Calling unbind twice throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txvName = null;
    target.txvLevel = null;
    target.txvPoints = null;
    target.memberInfoLayout = null;
    target.btnLogin = null;
    target.mFormView = null;

    // Only these two views had listeners, so only they are detached.
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    super.unbind();
  }
}
