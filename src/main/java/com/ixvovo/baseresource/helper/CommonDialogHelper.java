/*
 * Builds and shows dialogs from the view_dialog layout. Each show method creates a fresh
 * DialogViews, which hides the optional parts; it then turns on the buttons it needs through
 * setButton() and calls show(). The singleton holds no state of its own, so every dialog is
 * independent. Any button click dismisses the dialog before the caller's listener runs.
 */
package com.ixvovo.baseresource.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.baseresource.StyleRes;

/**
 * 共用對話框: 單按鈕、雙按鈕與輸入框對話框 (view_dialog 版面, CommonDialog 樣式)
 */
public class CommonDialogHelper extends BaseCommonDialogHandler {

    private static volatile CommonDialogHelper sInstance;

    private CommonDialogHelper() {
    }

    /**
     * Uses double-checked locking; the volatile field makes the instance created inside the lock
     * visible to threads that read it outside the lock.
     */
    public static CommonDialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommonDialogHelper.class) {
                if (sInstance == null)
                    sInstance = new CommonDialogHelper();
            }
        }
        return sInstance;
    }

    @Override
    public void showCommonDialog(Context context, String title, String content, String buttonContent, View.OnClickListener mPositiveClickListener) {
        // This dialog is always cancelable, and the cancel button is hidden so only the positive
        // button shows.
        DialogViews views = new DialogViews(context, title, content, true);
        views.setButton(views.okButton, views.okText, buttonContent, mPositiveClickListener);
        views.cancelButton.setVisibility(View.GONE);
        views.dialog.show();
    }

    @Override
    public void showTwoButtonCommonDialog(Context context, String title, String content, boolean isCancelable, String buttonContent, View.OnClickListener mPositiveClickListener, String negativeContent, View.OnClickListener mNegativeClickListener) {
        // isCancelable controls back-key and outside-touch dismissal only; both buttons still
        // dismiss the dialog through setButton().
        DialogViews views = new DialogViews(context, title, content, isCancelable);
        views.setButton(views.okButton, views.okText, buttonContent, mPositiveClickListener);
        views.setButton(views.cancelButton, views.cancelText, negativeContent, mNegativeClickListener);
        views.dialog.show();
    }

    @Override
    public void showEditTextCommonDialog(Context context, String title, String content, String hint, int inputType, String buttonContent, String buttonNegativeContent, final EditTextCommonDialogClickListener mPositiveClickListener) {
        // Passing null content keeps the message line hidden. The content instead appears as the
        // initial text of the input field, and the back key cannot cancel this dialog.
        final DialogViews views = new DialogViews(context, title, null, false);
        views.input.setVisibility(View.VISIBLE);
        views.input.setText(content);
        views.input.setHint(hint);
        // A value of -1 keeps the input type set in the layout.
        if (inputType != -1) {
            views.input.setInputType(inputType);
        }
        // The typed text is read when the button is pressed, after setButton() has dismissed the
        // dialog. Both buttons report to the same listener, so a null listener makes them only
        // close the dialog.
        views.setButton(views.okButton, views.okText, buttonContent, v -> {
            if (mPositiveClickListener != null)
                mPositiveClickListener.onPositiveClick(views.input.getText().toString());
        });
        views.setButton(views.cancelButton, views.cancelText, buttonNegativeContent, v -> {
            if (mPositiveClickListener != null)
                mPositiveClickListener.onNegativeCLick();
        });
        views.dialog.show();
    }

    /**
     * 對話框與其上的元件
     */
    private static class DialogViews {
        final Dialog dialog;
        final View okButton;
        final View cancelButton;
        final TextView okText;
        final TextView cancelText;
        final EditText input;

        DialogViews(Context context, String title, String content, boolean isCancelable) {
            dialog = new Dialog(context, StyleRes.CommonDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
            TextView titleView = view.findViewById(R.id.dialogTitle);
            TextView messageView = view.findViewById(R.id.dialogMessage);
            titleView.setText(title);
            // An empty or null title or message collapses to GONE so it takes no space.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            messageView.setText(content);
            messageView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            // This helper never uses these two lines of the shared layout.
            view.findViewById(R.id.dialogSubMessage).setVisibility(View.GONE);
            view.findViewById(R.id.dialogAboveMessage).setVisibility(View.GONE);
            okButton = view.findViewById(R.id.btnOk);
            cancelButton = view.findViewById(R.id.btnCancel);
            okText = view.findViewById(R.id.dialogOk);
            cancelText = view.findViewById(R.id.dialogCancel);
            input = view.findViewById(R.id.editInput);
            input.setVisibility(View.GONE);
            dialog.setContentView(view);
            dialog.setCancelable(isCancelable);
        }

        /**
         * 按鈕文字與點擊: 先關閉對話框再通知 listener
         */
        void setButton(View button, TextView text, String label, final View.OnClickListener listener) {
            button.setVisibility(View.VISIBLE);
            // An empty label leaves the layout's default button text.
            if (!TextUtils.isEmpty(label)) {
                text.setText(label);
            }
            button.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener finds it
                // already closed and need not dismiss it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
