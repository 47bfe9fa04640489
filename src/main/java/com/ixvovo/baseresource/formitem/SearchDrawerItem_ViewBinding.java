/*
 * Binds the views of a SearchDrawerItem to its fields by looking up each one in a source view by
 * id and expected type, and clears them again on unbind. The constructor fills every field in one
 * pass, and ButterKnife's Utils helpers fail on a missing id or a wrong view type instead of
 * leaving a field null. unbind can succeed only once per binding: it drops the target reference
 * first and then nulls each field, so the item no longer holds the views.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SearchDrawerItem target;

  public SearchDrawerItem_ViewBinding(SearchDrawerItem target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is absent or
    // has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mViewModeContainer = Utils.findRequiredViewAsType(source, ViewIds.view_mode, "field 'mViewModeContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'mContent'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, ViewIds.badge, "field 'mBadge'", TextView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, ViewIds.next_icon, "field 'mNextIcon'", ImageView.class);
    // The bottom line is bound as a plain View with no type check, so any view under that id is
    // accepted.
    target.mBottomLine = Utils.findRequiredView(source, ViewIds.bottom_line, "field 'mBottomLine'");
    target.mWholeLayout = Utils.findRequiredViewAsType(source, ViewIds.whole_layout, "field 'mWholeLayout'", ConstraintLayout.class);
    target.mPickerExpandalbleLayout = Utils.findRequiredViewAsType(source, ViewIds.picker_layout, "field 'mPickerExpandalbleLayout'", ExpandableLayout.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, ViewIds.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mOptionPickerContainer = Utils.findRequiredViewAsType(source, ViewIds.picker, "field 'mOptionPickerContainer'", LinearLayout.class);
    target.mOption1Picker = Utils.findRequiredViewAsType(source, ViewIds.option1_picker, "field 'mOption1Picker'", NumberPicker.class);
    target.mOption2Picker = Utils.findRequiredViewAsType(source, ViewIds.option2_picker, "field 'mOption2Picker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    SearchDrawerItem target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewModeContainer = null;
    target.mContent = null;
    target.mBadge = null;
    target.mNextIcon = null;
    target.mBottomLine = null;
    target.mWholeLayout = null;
    target.mPickerExpandalbleLayout = null;
    target.mDatePicker = null;
    target.mOptionPickerContainer = null;
    target.mOption1Picker = null;
    target.mOption2Picker = null;
  }
}
