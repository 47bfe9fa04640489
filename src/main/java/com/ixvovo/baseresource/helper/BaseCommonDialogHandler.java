/*
 * An abstract contract for showing a one-button dialog, a two-button dialog and a dialog with a
 * text input. Subclasses decide how each dialog is built, and button presses come back through the
 * listeners passed in.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;
import android.view.View;

public abstract class BaseCommonDialogHandler {

  public abstract void showCommonDialog(Context context, String title, String content, String buttonContent, View.OnClickListener mPositiveClickListener);

  public abstract void showTwoButtonCommonDialog(Context contrxt, String title, String content, boolean isSpannable, String buttonContent, View.OnClickListener mPositiveClickListener, String negativeContent, View.OnClickListener mNegativeClickListener);

  public abstract void showEditTextCommonDialog(Context context, String title, String content, String hint, int inputType, String buttonContent, String buttonNegativeContent, EditTextCommonDialogClickListener mPositiveClickListener);

  /**
   * The callback for the text-input dialog: the positive action receives a String value, and the
   * negative action receives nothing.
   */
  public interface EditTextCommonDialogClickListener{
    void onPositiveClick(String value);
    void onNegativeCLick();
  }
}
