/*
 * Static checks for form items, where each method reads one item's content, switches that item
 * between error and normal display, and reports the result. Every method except isCheckItemValid
 * returns a message, and an empty string means the item passed. Messages for a missing value join
 * the empty-form string with the item's title and end in a newline, so a caller can concatenate
 * several results into one list. Because each call also sets the display state, a passing check
 * clears any error shown by an earlier failure.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amo.app.R;

import java.util.regex.Pattern;

public class FormItemValidator {

    private static final String COUNTRY_CODE_OF_TAIWAN = "886";

    /**
     * Boolean form of checkItemError for callers that need no message: it shows or clears the
     * error the same way.
     */
    public static boolean isCheckItemValid(CheckItem item) {
        if (!item.isChecked()) {
            item.showError();
            return false;
        }

        item.clearError();
        return true;
    }

    /**
     * 檢查CheckItem為未選中時，取得錯誤訊息
     *
     * @param activity    Activity
     * @param item        CheckItem
     * @param errorMsgRes 錯誤訊息
     * @return
     */
    public static String checkItemError(Activity activity, CheckItem item, int errorMsgRes) {
        if (!item.isChecked()) {
            item.showError();
            return activity.getString(errorMsgRes);
        }

        item.clearError();
        return "";
    }

    /**
     * 檢查EditTextItem為空時，取得錯誤訊息
     *
     * @param activity Activity
     * @param item     EditTextItem
     * @return
     */
    public static String editTextError(Activity activity, EditTextItem item) {
        // Only a truly empty text fails, so a value of spaces counts as filled.
        if (item.getEditText().getText().toString().equals("")) {
            item.showError();
            return String.format("%s%s\n", activity.getString(R.string.g_e_emptyform), item.getTitle());
        }

        item.clearError();
        return "";
    }

    /**
     * 檢查PickerItem在空時，取得錯誤訊息
     *
     * @param activity Activity
     * @param item     PickerItem
     * @return
     */
    public static String pickerError(Activity activity, PickerItem item) {
        if (item.getTextView().getText().equals("")) {
            item.showErrorState();
            return String.format("%s%s\n", activity.getString(R.string.g_e_emptyform), item.getTitleText());
        }

        item.showNormalState();
        return "";
    }

    /**
     * Both items are checked on their own so each shows its own error state, but at most one
     * message is returned and it always names the picker's title. For example, a filled picker
     * with an empty edit text still yields the message with the picker title.
     */
    public static String pickerAndEditTextError(Activity activity, PickerItem pickerItem, EditTextItem editTextItem) {
        boolean emptyPicker = false;

        if (TextUtils.isEmpty(pickerItem.getText())) {
            pickerItem.showErrorState();
            emptyPicker = true;
        } else {
            pickerItem.showNormalState();
        }

        boolean emptyEditText = false;

        if (TextUtils.isEmpty(editTextItem.getText())) {
            editTextItem.showError();
            emptyEditText = true;
        } else {
            editTextItem.clearError();
        }

        if (emptyPicker || emptyEditText) {
            return String.format("%s%s\n", activity.getString(R.string.g_e_emptyform), pickerItem.getTitleText());
        } else {
            return "";
        }
    }

    /**
     * 檢查EditTextItem為空或是Email格式錯誤時，取得錯誤訊息
     *
     * @param context  Context
     * @param item     EditTextItem
     * @return 錯誤訊息
     */
    public static String emailError(Context context, EditTextItem item) {
        if (item.isEmpty()) {
            item.showError();
            return String.format("%s%s\n", context.getString(R.string.g_e_emptyform), item.getTitle());
        }
        if (!Pattern.compile("^.+@.+\\..+$").matcher(item.getText()).matches()) {
            item.showError();
            return context.getString(R.string.g_email_invalid);
        }

        item.clearError();
        return "";
    }

    /**
     * 檢查密碼欄位為空、長度不足或兩次輸入不一致時，取得錯誤訊息
     *
     * @param context  Context
     * @param item     PasswordItem
     * @param pwdLimit 密碼最短長度
     * @return
     */
    public static String passwordError(Context context, PasswordItem item, int pwdLimit) {
        // Collects every message that applies rather than stopping at the first one. For example,
        // with "abc" and "abd" and a limit of 6, both the minimum-length and the mismatch messages
        // are returned.
        StringBuilder error = new StringBuilder();

        String pwd1 = item.getFirstText();
        String pwd2 = item.getSecondText();

        if (pwd1.length() == 0)
            error.append(String.format("%s%s\n", context.getString(R.string.g_e_emptyform), item.getFirstDetail()));

        if (pwd2.length() == 0)
            error.append(String.format("%s%s\n", context.getString(R.string.g_e_emptyform), item.getSecondDetail()));

        // The length limit is checked only on the first entry, and only when it is not empty.
        if (pwd1.length() > 0 && pwd1.length() < pwdLimit)
            error.append(context.getString(R.string.memberregister_a_minpwd) + "\n");

        if (pwd1.length() > 0 && pwd2.length() > 0 && !pwd1.equals(pwd2))
            error.append(context.getString(R.string.memberregister_a_pwd) + "\n");

        // Any message at all turns the whole item to the error colour; otherwise applyTheme
        // restores its normal look.
        if (error.toString().length() > 0) {
            item.setErrorColor(ContextCompat.getColor(context, R.color.edit_error_light_green));
        } else
            item.applyTheme();

        return error.toString();
    }
}
