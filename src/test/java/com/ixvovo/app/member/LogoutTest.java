package com.ixvovo.app.member;

import android.content.Context;

import com.amo.app.R;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** Logging out: the backend's forced logout of an expired login, and the logout of a re-registration
 *  (the member page's own logout with its push logout: com.ixvovo.app.push.PushTest). */
public class LogoutTest extends MemberAppTest {

    @Test
    public void expiredLoginIsLoggedOutByBackendAnswer() {
        Context app = RuntimeEnvironment.getApplication();
        main = startApp();
        loginAsDemo();
        // Overwrites the stored token so the member page's next call is answered as expired, which
        // must clear the login.
        MemberPrefs.setToken(app, "expired-token");
        MemberActivity.start(main);
        open(main, MemberActivity.class);
        waitDialog("Your login has expired");
        assertFalse(MemberPrefs.isLoggedIn(app));
    }

    @Test
    public void reregisterLogsOutToLoginEntry() {
        // Reregistering from the verify screen must log the new member out and, after the dialog's
        // OK, return to the login entry.
        VerifyCellPhoneCodeActivity verify = register("0987000222", "secret12");
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_reregister));
        ok();
        assertFalse(MemberPrefs.isLoggedIn(RuntimeEnvironment.getApplication()));
        open(verify, LoginActivity.class);
    }
}
