/*
 * An editable form field for passwords that switches between masked and plain input. Each click on
 * the item flips the visibility flag through setPasswordVisible, which swaps the input type
 * between the password and plain forms of the text or number class. It also swaps the trailing
 * icon when the matching style resource is non-zero. getValue returns the typed value; when that
 * is empty and a partner field holds text different from this field's text, it returns the
 * fallback text instead.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import com.ixvovo.wmaformview.item.EditItem;

public class PasswordFormItem extends EditItem {

  private int hiddenStyleRes;
  private int visibleStyleRes;
  private boolean passwordVisible = false;
  private EditItem partnerItem;
  private String fallbackText;

  public PasswordFormItem(Context context) {
    // The default input is masked text, so the item starts hidden and the first click reveals it.
    this(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }

  public PasswordFormItem(Context context, int inputType) {
    super(context);
    setInputType(inputType);
    setNextIconVisible(true);
    // The lambda reads the flag when the click happens, so each click inverts whatever state
    // setPasswordVisible last set.
    setClickAction(() -> setPasswordVisible(!passwordVisible));
  }

  @Override
  public String getValue() {
    String result = super.getValue();
    if (!TextUtils.isEmpty(result)) {
      return result;
    }
    if (partnerItem != null && !TextUtils.isEmpty(partnerItem.getText())) {
      String partnerItemText = partnerItem.getText();
      // Example: own value empty, own text "", partner text "abc": the texts differ, so the
      // fallback text is returned. If the two texts matched, the empty value would pass through.
      if (!TextUtils.equals(getText(), partnerItemText)) {
        result = getFallbackText();
      }
    }
    return result;
  }

  public void setPasswordVisible(boolean visibility) {
    passwordVisible = visibility;
    if (passwordVisible) {
      if (visibleStyleRes != 0) {
        setNextIcon(visibleStyleRes);
      }
      // Only the exact masked text or masked number combinations are converted; any other input
      // type, including one with extra flags, is left unchanged.
      switch (getEditText().getInputType()) {
        case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD:
          setInputType(InputType.TYPE_CLASS_NUMBER);
          break;
        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
          setInputType(InputType.TYPE_CLASS_TEXT);
          break;
        default:
          break;
      }
    } else {
      if (hiddenStyleRes != 0) {
        setNextIcon(hiddenStyleRes);
      }
      switch (getEditText().getInputType()) {
        case InputType.TYPE_CLASS_TEXT:
          setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          break;
        case InputType.TYPE_CLASS_NUMBER:
          setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
          break;
        default:
          break;
      }
    }
  }

  public String getFallbackText() {
    // A missing fallback yields an empty string rather than null.
    return fallbackText == null ? "" : fallbackText;
  }
}
