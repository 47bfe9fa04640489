/*
 * Decides whether to prompt for an app update and shows the matching dialog. showUpdateDialog
 * gathers the app name, latest version, store URL and texts, then calls showUpdateIfNeeded. That
 * method builds a forced dialog with one button and a hint dialog with a cancel button, and lets
 * showDialogForVersion show at most one of them by comparing versions. The positive button of each
 * dialog opens the URL through UrlOpenClickListener.
 */
package com.ixvovo.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.amo.app.R;
import com.linkwish.util.comparator.VersionComparator;
import com.ixvovo.app.ConfigPrefs;

public class UpdateDialogHelper {

    /**
     * setCancelable(false) blocks the back key and setCanceledOnTouchOutside(false) blocks outside
     * taps, so the only way out is the button, which opens the URL and dismisses the dialog.
     */
    public static AlertDialog createOpenUrlDialog(
            Context context, String title, String message, String url, String btn1) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btn1, new UrlOpenClickListener(url, context))
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Same as the one-button dialog, plus a negative button whose null listener just closes the
     * dialog.
     */
    public static AlertDialog createOpenUrlDialogWithCancel(
            Context context, String title, String message, String url, String btna, String btnd) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(btnd, null)
                .setPositiveButton(btna, new UrlOpenClickListener(url, context))
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    public static void showUpdateDialog(Context context) {

        String app_name = context.getString(R.string.app_name);

        String new_version = ConfigPrefs.getAndroidAppLatestVersion(context);

        String app_url = ConfigPrefs.getAndroidAppUrl(context);

        String btnd = context.getString(R.string.g_cancel);

        String btna = context.getString(R.string.g_update);

        // The forced and hint dialogs share the same title resource; only their messages differ.
        String msgf = context.getString(R.string.g_update_msg_f, app_name, new_version);

        String titlef = context.getString(R.string.g_update_title);

        String titleh = context.getString(R.string.g_update_title);

        String msgh = context.getString(R.string.g_update_msg_h, app_name, new_version);


        // btna serves as both the forced-update button text and the hint-update button text.
        showUpdateIfNeeded(context, app_url, new_version, Utility2.getVersionName(),
                titlef, msgf, btna, titleh, msgh, btna, btnd);

    }

    /**
     * Both dialogs are created on every call, even though at most one is shown. The method returns
     * whether a dialog was actually shown.
     */
    public static boolean showUpdateIfNeeded(Context context, String appUrl, String newestVersion, String currentVersion,
                                             String forceUpdateTitle, String forceUpdateMessage, String forceUpdateButton,
                                             String hintUpdateTitle, String hintUpdateMessage, String hintUpdateButton, String hintUpdateCancelButton) {

        AlertDialog forceUpdateDialog = UpdateDialogHelper.createOpenUrlDialog(context,
                forceUpdateTitle,
                forceUpdateMessage,
                appUrl, forceUpdateButton);
        AlertDialog hintUpdateDialog = UpdateDialogHelper.createOpenUrlDialogWithCancel(context,
                hintUpdateTitle,
                hintUpdateMessage,
                appUrl, hintUpdateButton, hintUpdateCancelButton);
        return showDialogForVersion(newestVersion, currentVersion,
                forceUpdateDialog, hintUpdateDialog);
    }

    /**
     * Returns true only when it calls show(). When the version counts as too old but the forced
     * dialog is null or already showing, it returns false without falling back to the hint dialog.
     * current must be non-null.
     */
    public static boolean showDialogForVersion(String newest, String current, AlertDialog forceUpdateDialog,
                                               AlertDialog hintUpdateDialog) {

        // Drop any suffix after '-' in the current version name

        if(current.contains("-")){

            // For example, "2.3.1-beta" becomes "2.3.1" before the comparison.
            current=current.substring(0,current.indexOf("-"));

        }


        VersionComparator comp = new VersionComparator();
        // A negative result means current is older than newest; isTooOld decides whether that gap
        // calls for the forced dialog.
        int ret = comp.compare(current, newest);
        if (comp.isTooOld(ret)) {
            if (forceUpdateDialog != null && !forceUpdateDialog.isShowing()) {
                forceUpdateDialog.show();
                return true;
            }
        } else if (ret < 0) {
            if (hintUpdateDialog != null && !hintUpdateDialog.isShowing()) {
                hintUpdateDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the Context that starts the viewing activity for as long as the dialog keeps this
     * listener.
     */
    private static class UrlOpenClickListener implements DialogInterface.OnClickListener {

        private String url;
        private Context context;

        private UrlOpenClickListener(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // If no app can handle the URL, the exception is swallowed and the dialog is still
            // dismissed.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // no app available to open the URL
            }
            dialog.dismiss();
        }
    }

}
