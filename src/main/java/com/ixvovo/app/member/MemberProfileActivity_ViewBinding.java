/*
 * Binds MemberProfileActivity's profile form, password-change form, selection list and step
 * layout, wires five click targets to handlers, and loads the gender and marriage string arrays
 * from resources. Two views, btnSave and btn_save_corner, both call btnSave, so either save button
 * does the same thing. unbind clears every view field, detaches each listener and then calls the
 * base class; it throws if called twice.
 */
package com.ixvovo.app.member;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MemberProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberProfileActivity target;

  private View btnSaveView;

  private View btnSaveCornerView;

  private View btnBackView;

  private View btnPwdSaveView;

  private View btnSelectOkView;

  @UiThread
  public MemberProfileActivity_ViewBinding(MemberProfileActivity target) {
    // Searches from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberProfileActivity_ViewBinding(final MemberProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.animateContainer = Utils.findRequiredViewAsType(source, R.id.animate_container, "field 'animateContainer'", RelativeLayout.class);
    // btnSave is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave();
      }
    });
    // Password-change area: its image, the image container, the layout, and a FormView kept
    // separate from mFormView.
    target.changePwdFeatureImage = Utils.findRequiredViewAsType(source, R.id.changePwdFeatureImage, "field 'changePwdFeatureImage'", ImageView.class);
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.changePwdLayout, "field 'changePwdLayout'", LinearLayout.class);
    target.formChangePwd = Utils.findRequiredViewAsType(source, R.id.formChangePwd, "field 'formChangePwd'", FormView.class);
    target.mChangePwdFeatureImageLayout = Utils.findRequiredViewAsType(source, R.id.changePwdFeatureImageLayout, "field 'mChangePwdFeatureImageLayout'", RelativeLayout.class);
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
    // A second save control with rounded corners; its tap calls the same btnSave as the plain
    // button, so both share one save path.
    view = Utils.findRequiredView(source, R.id.btn_save_corner, "field 'mSaveButtonWithCorner' and method 'btnSave'");
    target.mSaveButtonWithCorner = Utils.castView(view, R.id.btn_save_corner, "field 'mSaveButtonWithCorner'", CardView.class);
    btnSaveCornerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave();
      }
    });
    // Selection overlay views, a container, a list and a title, confirmed through btnSelectOk
    // below.
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'mSelectLayout'", RelativeLayout.class);
    target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.selectListView, "field 'mSelectListView'", ListView.class);
    target.mTxvSelectTitle = Utils.findRequiredViewAsType(source, R.id.txvSelectTitle, "field 'mTxvSelectTitle'", TextView.class);
    target.stepOneLayout = Utils.findRequiredViewAsType(source, R.id.stepOneLayout, "field 'stepOneLayout'", ScrollView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // btnBack, btnPwdSave and btnSelectOk get listeners but no fields; their views are kept only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPwdSave, "method 'btnPwdSave'");
    btnPwdSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPwdSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectOk, "method 'btnSelectOk'");
    btnSelectOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectOk();
      }
    });

    // The arrays come from the root view's context resources, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These arrays are not cleared in unbind; only the view fields and listeners are.
    target.genders = res.getStringArray(R.array.genders);
    target.marriages = res.getStringArray(R.array.marriage);
  }

  @Override
  public void unbind() {
    MemberProfileActivity target = this.target;
    // Throws on a second call, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animateContainer = null;
    target.btnSave = null;
    target.changePwdFeatureImage = null;
    target.changePwdLayout = null;
    target.formChangePwd = null;
    target.mChangePwdFeatureImageLayout = null;
    target.mFormView = null;
    target.mSaveButtonWithCorner = null;
    target.mSelectLayout = null;
    target.mSelectListView = null;
    target.mTxvSelectTitle = null;
    target.stepOneLayout = null;
    target.txvTitle = null;

    // Every listener set in the constructor is removed here, five in all, matching the five View
    // fields.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSaveCornerView.setOnClickListener(null);
    btnSaveCornerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPwdSaveView.setOnClickListener(null);
    btnPwdSaveView = null;
    btnSelectOkView.setOnClickListener(null);
    btnSelectOkView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
