/*
 * Binds each view field of the teach pager's view holder to its widget in an inflated page, and
 * later clears them. The constructor must run first. Unbind then nulls the same fields and
 * detaches the holder, and it may be called only once.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class TeachAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TeachAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view found is not of the requested class, so the layout and these classes must change
   * together.
   */
  public TeachAdapter$ViewHolder_ViewBinding(TeachAdapter.ViewHolder target, View source) {
    this.target = target;

    target.teachLakaffaLayout = Utils.findRequiredViewAsType(source, R.id.teachLakaffaLayout, "field 'teachLakaffaLayout'", RelativeLayout.class);
    target.imgLakaffaRightArror = Utils.findRequiredViewAsType(source, R.id.imgLakaffaRightArror, "field 'imgLakaffaRightArror'", ImageView.class);
    target.lakaffaDownLayout = Utils.findRequiredViewAsType(source, R.id.lakaffaDownLayout, "field 'lakaffaDownLayout'", RelativeLayout.class);
    target.teachNormalLayout = Utils.findRequiredViewAsType(source, R.id.teachNormalLayout, "field 'teachNormalLayout'", RelativeLayout.class);
    target.imgLakaffaLeftArror = Utils.findRequiredViewAsType(source, R.id.imgLakaffaLeftArror, "field 'imgLakaffaLeftArror'", ImageView.class);
    target.topTeachLayout = Utils.findRequiredViewAsType(source, R.id.topTeachLayout, "field 'topTeachLayout'", RelativeLayout.class);
    target.imgTeachTopRight = Utils.findRequiredViewAsType(source, R.id.imgTeachTopRight, "field 'imgTeachTopRight'", ImageView.class);
    target.imgLakaffaTopImg = Utils.findRequiredViewAsType(source, R.id.imgLakaffaTopImg, "field 'imgLakaffaTopImg'", ImageView.class);
    target.teachFullScreen = Utils.findRequiredViewAsType(source, R.id.teach_full_screen, "field 'teachFullScreen'", RelativeLayout.class);
    // This field is looked up as a TextView, so the widget behind its id must be one.
    target.imgTeachTopLeft = Utils.findRequiredViewAsType(source, R.id.imgTeachTopLeft, "field 'imgTeachTopLeft'", TextView.class);
    target.txvLakaffaTitle = Utils.findRequiredViewAsType(source, R.id.txvLakaffaTitle, "field 'txvLakaffaTitle'", TextView.class);
    target.btnLakaffaStart = Utils.findRequiredViewAsType(source, R.id.btnLakaffaStart, "field 'btnLakaffaStart'", TextView.class);
    // The ids logo and start fill fields with different names, mBrandLogo and startButton, so
    // renaming either side means updating both the id and the field string.
    target.mBrandLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mBrandLogo'", ImageView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start, "field 'startButton'", ImageView.class);
    target.btnTeachBottom = Utils.findRequiredViewAsType(source, R.id.btnTeachBottom, "field 'btnTeachBottom'", TextView.class);
    target.imgTeachRight = Utils.findRequiredViewAsType(source, R.id.imgTeachRight, "field 'imgTeachRight'", ImageView.class);
    target.imgLakaffaImg = Utils.findRequiredViewAsType(source, R.id.imgLakaffaImg, "field 'imgLakaffaImg'", ImageView.class);
    target.txvTeachRight = Utils.findRequiredViewAsType(source, R.id.txvTeachRight, "field 'txvTeachRight'", TextView.class);
    target.txvLakaffaMsg = Utils.findRequiredViewAsType(source, R.id.txvLakaffaMsg, "field 'txvLakaffaMsg'", TextView.class);
    target.imgTeachLeft = Utils.findRequiredViewAsType(source, R.id.imgTeachLeft, "field 'imgTeachLeft'", ImageView.class);
    target.txvTeachLeft = Utils.findRequiredViewAsType(source, R.id.txvTeachLeft, "field 'txvTeachLeft'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeachAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    // Nulling every field lets the holder stop referencing the page's views; any later use of
    // these fields on this holder would then fail with a null pointer.
    target.teachLakaffaLayout = null;
    target.imgLakaffaRightArror = null;
    target.lakaffaDownLayout = null;
    target.teachNormalLayout = null;
    target.imgLakaffaLeftArror = null;
    target.topTeachLayout = null;
    target.imgTeachTopRight = null;
    target.imgLakaffaTopImg = null;
    target.teachFullScreen = null;
    target.imgTeachTopLeft = null;
    target.txvLakaffaTitle = null;
    target.btnLakaffaStart = null;
    target.mBrandLogo = null;
    target.startButton = null;
    target.btnTeachBottom = null;
    target.imgTeachRight = null;
    target.imgLakaffaImg = null;
    target.txvTeachRight = null;
    target.txvLakaffaMsg = null;
    target.imgTeachLeft = null;
    target.txvTeachLeft = null;
    target.centerImg = null;
  }
}
