/*
 * Walks the whole password cycle in one test. It asks for a temporary password with mobile and
 * birthday, then logs in with the password the backend sent by SMS. It then changes that password
 * in the member profile. Finally it proves the new password works by logging in from a cleared
 * state. Each stage waits on the backend's dialog or the stored login state before moving on.
 */
package com.ixvovo.app.member;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.amo.app.R;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Forgot password (a temporary password by SMS), then the member centre's change of password (the profile's panel). */
public class PasswordTest extends MemberAppTest {

    @Test
    public void forgotPasswordThenLoginWithSmsPasswordAndChangeIt() {
        Context app = RuntimeEnvironment.getApplication();
        MemberLoginActivity login = memberLogin();
        login.findViewById(R.id.txvBelowButton).performClick();
        ForgotPasswordActivity forgot = open(login, ForgotPasswordActivity.class);
        View form = forgot.findViewById(R.id.form_view);
        type(forgot, DEMO_MOBILE);
        // The first view with the layout id is the field whose tap opens the date dialog that
        // pickDate fills.
        byId(form, R.id.layout).get(0).performClick();
        pickDate(1990, 5, 20);
        tap(form, forgot.getString(R.string.memberlogin_fp_b_ok));
        waitDialog("A temporary password was sent");
        ok();

        MemberLoginActivity again = open(forgot, MemberLoginActivity.class);
        // The temporary password is read from the backend's record of the last code sent to this
        // number.
        String smsPassword = backend.lastVerifyCode(DEMO_MOBILE);
        submitLogin(again, DEMO_MOBILE, smsPassword);
        waitFor("login with the SMS password", () -> MemberPrefs.isLoggedIn(app));
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        tap(root(member), member.getString(R.string.memberhome_b_changepwd));
        MemberProfileActivity profile = open(member, MemberProfileActivity.class);
        unlockProfile(smsPassword);   // the profile asks for the password
        List<EditText> fields = views(profile.findViewById(R.id.formChangePwd), EditText.class);
        fields.get(0).setText(smsPassword);
        fields.get(1).setText("newpass99");
        fields.get(2).setText("newpass99");
        profile.findViewById(R.id.btnPwdSave).performClick();
        waitDialog("Your password was changed.");

        // Clearing the stored preferences logs the member out, so the last login starts again from
        // the guest path.
        MemberPrefs.clearAll(app);
        submitLogin(memberLogin(), DEMO_MOBILE, "newpass99");
        waitFor("login with the new password", () -> MemberPrefs.isLoggedIn(app));
    }
}
