/*
 * A factory for form items with a shared look, for subclasses that work from a list of
 * FormSettingDataSection. The constructor copies the given sections and reads the common 14
 * padding dimension once. Each builder method creates a new item with that padding, dark gray
 * titles, text-colored content, medium sizes and the caller's background resource, and returns it
 * without attaching it anywhere. The account and email builders start from the plain edit text
 * builder and add a validation pattern and an error message.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.DimenRes;
import com.ixvovo.baseresource.DividerDrawableRes;
import com.ixvovo.baseresource.DrawableIds;
import com.ixvovo.baseresource.StringResources;
import com.ixvovo.baseresource.formitem.PasswordFormItem;
import com.ixvovo.baseresource.model.local.FormSettingDataItem;
import com.ixvovo.baseresource.model.local.FormSettingDataSection;
import com.ixvovo.wmaformview.item.CheckItem2;
import com.ixvovo.wmaformview.item.EditItem;
import com.ixvovo.wmaformview.item.FormItem;
import com.ixvovo.wmaformview.item.PickerItem2;
import com.ixvovo.wmaformview.item.TextItem2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFormKitHelper<T> {

  /**
   * The context used for every item this helper creates and for every resource lookup.
   */
  private Context mContext;
  private SparseArrayCompat<FormItem> mItemViewMap = new SparseArrayCompat<>();
  /**
   * Holds its own list, so later adds or removes on the caller's list do not reach it.
   */
  private List<FormSettingDataSection> mDataList = new ArrayList<>();
  private int mPaddingVertical;
  private int mPaddingHorizontal;

  public BaseFormKitHelper(Context context, List<? extends FormSettingDataSection> dataLists) {
    mContext = context;
    // A null list leaves the data empty instead of throwing.
    if (dataLists != null) {
      mDataList.addAll(dataLists);
    }
    // Both paddings read the same dimension, so vertical and horizontal padding are always equal;
    // changing that one resource changes both.
    mPaddingVertical = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
    mPaddingHorizontal = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
  }

  public EditItem getDefaultSettingAccountItem(int backgroundResource) {
    EditItem editTextItem = getDefaultSettingEditTextItem(backgroundResource);
    // Uses MemberValidationPattern's account pattern, with the incorrect-mobile-format string as
    // the error text.
    editTextItem.setPattern(MemberValidationPattern.getAccountPattern());
    editTextItem.setErrorMessage(mContext.getString(StringResources.g_e_formincorrectmobileformat));
    return editTextItem;
  }

  public CheckItem2 getDefaultSettingCheckItem(int backgroundResource) {
    CheckItem2 defaultCheckItem = new CheckItem2(mContext);
    defaultCheckItem.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.dark_gray));
    defaultCheckItem.setTitleAutoSize(DimenRes.xs, DimenRes.m);
    // The normal and checked states use the same background, so checking an item does not change
    // its background.
    defaultCheckItem.setNormalBackground(backgroundResource);
    defaultCheckItem.setCheckedBackground(backgroundResource);
    defaultCheckItem.setRightIconVisibility(View.VISIBLE);
    defaultCheckItem.setRightIcon(ContextCompat.getDrawable(mContext, DrawableIds.btn_listcore_indicatorright_std_n));
    defaultCheckItem.setCheckBoxDrawable(ContextCompat.getDrawable(mContext, DividerDrawableRes.formview_check_drawable));
    defaultCheckItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    return defaultCheckItem;
  }


  /**
   * The base for the account and email items, so style changes here reach them too. The password
   * item copies this styling line by line instead of calling this method.
   */
  public EditItem getDefaultSettingEditTextItem(int backgroundResource) {
    EditItem editTextItem = new EditItem(mContext);
    editTextItem.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.dark_gray));
    editTextItem.setTitleTextSize(DimenRes.m);
    editTextItem.setValidTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    // Valid and invalid text colors are the same, so invalid input is not marked by a change of
    // text color.
    editTextItem.setInvalidTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    editTextItem.setEditTextSize(DimenRes.m);
    editTextItem.setHintTextColor(ContextCompat.getColor(mContext, ColorRes.light_gray));
    editTextItem.setValidBackground(backgroundResource);
    editTextItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    return editTextItem;
  }

  public EditItem getDefaultSettingEmailItem(int backgroundResource) {
    EditItem editTextItem = getDefaultSettingEditTextItem(backgroundResource);
    editTextItem.setPattern(MemberValidationPattern.getEmailPattern());
    // Uses MemberValidationPattern's email pattern, with the incorrect-email-format string as the
    // error text.
    editTextItem.setErrorMessage(mContext.getString(StringResources.g_e_formincorrectemailformat));
    return editTextItem;
  }

  public PasswordFormItem getDefaultSettingPasswordItem(int backgroundResource) {
    // Built as a PasswordFormItem, so it starts masked and toggles on click. Its styling repeats
    // getDefaultSettingEditTextItem, so both need the same edits to stay alike.
    PasswordFormItem editTextItem = new PasswordFormItem(mContext);
    editTextItem.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.dark_gray));
    editTextItem.setTitleTextSize(DimenRes.m);
    editTextItem.setValidTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    editTextItem.setInvalidTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    editTextItem.setEditTextSize(DimenRes.m);
    editTextItem.setHintTextColor(ContextCompat.getColor(mContext, ColorRes.light_gray));
    editTextItem.setValidBackground(backgroundResource);
    editTextItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    return editTextItem;
  }

  public PickerItem2 getDefaultSettingPickerItem(int backgroundResource) {
    PickerItem2 pickerItem2 = new PickerItem2(mContext);
    pickerItem2.setValidBackground(backgroundResource);

    pickerItem2.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.dark_gray));
    pickerItem2.setTitleTextSize(DimenRes.m);

    pickerItem2.setContentTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    pickerItem2.setContentTextSize(DimenRes.m);
    pickerItem2.setContentHintColor(ContextCompat.getColor(mContext, ColorRes.light_gray));

    pickerItem2.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    // Shows the same right indicator icon that the check item and text item use.
    pickerItem2.setNextIcon(DrawableIds.btn_listcore_indicatorright_std_n);
    pickerItem2.setNextIconVisible(true);
    pickerItem2.setSpacing(DimenRes.l);

    pickerItem2.setTitleMargin(DimenRes.m);
    pickerItem2.setContentMargin(DimenRes.m);

    pickerItem2.setContentHeight(ContextCompat.getColor(mContext, ColorRes.light_blue));
    pickerItem2.setTitleStyle(ContextCompat.getColor(mContext, ColorRes.text));

    return pickerItem2;
  }

  public TextItem2 getHeaderOrFooter(String title) {
    TextItem2 textItem2 = new TextItem2(mContext);
    // Headers and footers use the smaller 8 padding vertically and the shared horizontal padding.
    int titleTextPadding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
    // A zero background, together with the hidden next icon and notification, leaves only the
    // title text shown.
    textItem2.setContentBackground(0);
    textItem2.setTitleText(title);
    textItem2.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    textItem2.setTitleTextSize(DimenRes.m);
    textItem2.setPadding(mPaddingHorizontal, titleTextPadding, mPaddingHorizontal, titleTextPadding);
    textItem2.setNextIconVisible(false);
    textItem2.setNotificationVisible(false);
    return textItem2;
  }

  public TextItem2 getTextItem(FormSettingDataItem data, int backgroundResource) {
    TextItem2 textItem2 = new TextItem2(mContext);
    // The title is resolved from the data item through the helper's context.
    textItem2.setTitleText(data.getTitle(mContext));
    textItem2.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.dark_gray));
    textItem2.setTitleTextSize(DimenRes.m);
    textItem2.setContentTextColor(ContextCompat.getColor(mContext, ColorRes.text));
    textItem2.setContentHintColor(ContextCompat.getColor(mContext, ColorRes.light_gray));
    textItem2.setContentTextSize(DimenRes.m);
    textItem2.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    textItem2.setContentBackground(backgroundResource);
    textItem2.setNextIconVisible(true);
    textItem2.setNextIconResource(DrawableIds.btn_listcore_indicatorright_std_n);
    textItem2.setNotificationVisible(false);
    // TextUtils.isEmpty covers both null and "", so a missing default leaves the content
    // untouched.
    if (!TextUtils.isEmpty(data.getDefault_value())) {
      textItem2.setContentText(data.getDefault_value());
    }
    return textItem2;
  }

}
