/*
 * Checks that home offers an update when the backend names a newer latest version than the app's,
 * and that the dialog's positive button opens the app's store page.
 */
package com.ixvovo.app.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.app.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog when the backend's config names a newer version than the app's. */
public class UpdateTest extends AppTest {

    @Test
    public void newerVersionOnBackendOffersTheUpdate() {
        // A latest version above the app's own makes the start offer the update.
        backend.config("android_app_latest_version", "1.4.0");
        try {
            MainActivity main = startApp();
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("(1.4.0) is available"));
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.example/store/apps/details?id=com.amo.app", store.getDataString());
        } finally {
            // Restores the latest version even when an assertion fails, so later tests see no
            // update dialog.
            backend.config("android_app_latest_version", "1.0.0");
        }
    }
}
