/*
 * Drives the mobile-and-password login against the test backend. A correct login must store a
 * token and register the device's push token, and the member page must then load points. A wrong
 * password must show the backend's message and leave the member logged out.
 */
package com.ixvovo.app.member;

import android.content.Context;

import com.batch.android.Batch;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Logging in with mobile and password, from home's member card button. */
public class LoginTest extends MemberAppTest {

    @Test
    public void loginKeepsTokenAndSendsItWithLaterCalls() {
        Context app = RuntimeEnvironment.getApplication();
        submitLogin(memberLogin(), DEMO_MOBILE, DEMO_PASSWORD);
        // Login completes asynchronously, so the stored login state is polled instead of read
        // right after the click.
        waitFor("login", () -> MemberPrefs.isLoggedIn(app));
        assertNotEquals("", MemberPrefs.getToken(app));
        waitFor("the device's push token on the backend", () -> Batch.Push.getLastKnownPushToken().equals(backend.pushToken(DEMO_MOBILE)));

        // main was set by memberLogin, which goes through loginEntry.
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        // The points only appear if the backend accepts the stored token on this later call.
        waitFor("the member's points", () -> texts(root(member)).contains("500"));
    }

    @Test
    public void wrongPasswordShowsBackendMessage() {
        submitLogin(memberLogin(), DEMO_MOBILE, "wrong-password");
        waitDialog("The password is wrong.");
        assertFalse(MemberPrefs.isLoggedIn(RuntimeEnvironment.getApplication()));
    }
}
