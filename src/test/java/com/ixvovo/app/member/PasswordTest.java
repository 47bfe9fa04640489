package com.ixvovo.app.member;

import android.content.Context;
import android.view.View;

import com.amo.app.R;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Forgot password (a temporary password by SMS), then the change of password it leads to. */
public class PasswordTest extends MemberAppTest {

    @Test
    public void forgotPasswordThenLoginWithSmsPasswordAndChangeIt() {
        Context app = RuntimeEnvironment.getApplication();
        MemberLoginActivity login = memberLogin();
        login.findViewById(R.id.txvBelowButton).performClick();
        ForgotPasswordActivity forgot = open(login, ForgotPasswordActivity.class);
        View form = forgot.findViewById(R.id.form_view);
        type(forgot, DEMO_MOBILE);
        byId(form, R.id.layout).get(0).performClick();
        pickDate(1990, 5, 20);
        tap(form, forgot.getString(R.string.memberlogin_fp_b_ok));
        waitDialog("A temporary password was sent");
        ok();

        MemberLoginActivity again = open(forgot, MemberLoginActivity.class);
        submitLogin(again, DEMO_MOBILE, backend.lastVerifyCode(DEMO_MOBILE));
        waitFor("login with the SMS password", () -> MemberPrefs.isLoggedIn(app));
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        tap(root(member), member.getString(R.string.memberhome_b_changepwd));
        ChangePasswordActivity change = open(member, ChangePasswordActivity.class);
        type(change, "newpass99", "newpass99");
        tap(root(change), change.getString(R.string.memberlogin_cp_b_save));
        waitDialog("Your password was changed.");

        MemberPrefs.clearAll(app);
        submitLogin(memberLogin(), DEMO_MOBILE, "newpass99");
        waitFor("login with the new password", () -> MemberPrefs.isLoggedIn(app));
    }
}
