/*
 * Connects JoinActivity's view fields and click handlers to a source view, and disconnects them
 * again. The constructor lets the base binding run first. It then looks up each required view by
 * id and casts it to its field's type, so a missing id or wrong type fails while the binding is
 * being built. Clicks on the back, mail and phone views go through debounced listeners to back,
 * f_b_mail and f_b_phone. Those three views are held in fields so that unbind can remove their
 * listeners. unbind nulls every field the constructor set, then calls the base unbind, and it can
 * succeed only once.
 */
package com.ixvovo.app.brand;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinActivity target;

  /**
   * These three views are held only so that unbind can reach them; backView is the same object as
   * target.b_back.
   */
  private View backView;

  private View mailView;

  private View phoneView;

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitlePhone = Utils.findRequiredViewAsType(source, R.id.subTitlePhone, "field 'subTitlePhone'", TextView.class);
    target.subTitleMail = Utils.findRequiredViewAsType(source, R.id.subTitleMail, "field 'subTitleMail'", TextView.class);
    target.subTitleAddress = Utils.findRequiredViewAsType(source, R.id.subTitleAddress, "field 'subTitleAddress'", TextView.class);
    target.mSubTitleInfo = Utils.findRequiredViewAsType(source, R.id.subTitleInfo, "field 'mSubTitleInfo'", TextView.class);
    // The back view is both a field and a click target, so it is found once without a type, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Mail and phone have no field on target; only the view reference is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.f_b_mail, "method 'f_b_mail'");
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.f_b_mail();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_b_phone, "method 'f_b_phone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.f_b_phone();
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // After a successful unbind, target is null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureImage = null;
    target.accessaryImage = null;
    target.title = null;
    target.subTitlePhone = null;
    target.subTitleMail = null;
    target.subTitleAddress = null;
    target.mSubTitleInfo = null;
    target.b_back = null;
    target.webView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views can
    // no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    mailView.setOnClickListener(null);
    mailView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
