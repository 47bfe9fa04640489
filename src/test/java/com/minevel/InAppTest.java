package com.minevel;

import android.view.View;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.LoginActivity;
import com.minevel.aiqua.sdk.InAppManager;
import com.minevel.aiqua.sdk.JobSchedulerService;
import com.minevel.aiqua.sdk.ResultCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.sdk.InAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * In-app messages: a campaign whose condition is on the events the app logged shows its creative on the current screen,
 * and once closed stays closed when the campaigns are refreshed.
 */
public class InAppTest extends SdkAppTest {

    @Test
    public void messageShowsOnceTheLoginScreenWasViewed() {
        MainActivity main = startApp();
        main.findViewById(R.id.b_member_card).performClick();
        LoginActivity entry = open(main, LoginActivity.class);
        // the job scheduler's stand-in: the SDK's scheduled job refreshes the campaigns
        Robolectric.setupService(JobSchedulerService.class).onStartJob(null);
        View root = entry.getWindow().getDecorView();
        waitFor("in-app message", () -> byDescription(root, "inapp_container") != null);
        TextView message = (TextView) byDescription(root, "inapp_floating_text_message");
        assertEquals(InAppServer.LOGIN_MESSAGE_TEXT, message.getText().toString());
        assertTrue(byDescription(root, "inapp_container").isShown());
        assertTrue(message.isShown()); // the message opens beside its badge

        byDescription(root, "inapp_container").findViewById(R.id.badgeCloseButton).performClick();
        AtomicBoolean refreshed = new AtomicBoolean();
        InAppManager.getInstance(entry.getApplication()).startInApp(true, (ResultCallback<JSONObject>) result -> refreshed.set(true));
        waitFor("the campaigns refreshed", refreshed::get);
        assertNull("a closed message stays closed", byDescription(root, "inapp_container"));
    }

    static View byDescription(View root, String description) {
        for (View v : views(root, View.class)) {
            if (description.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
                return v;
            }
        }
        return null;
    }
}
