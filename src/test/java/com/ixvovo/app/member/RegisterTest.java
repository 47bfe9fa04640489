/*
 * Registers through the shared form helpers and checks the phone-code screen. It must reject a
 * wrong code, then accept the backend's code and move on. A second test checks that an empty
 * register form is refused with the app's message.
 */
package com.ixvovo.app.member;

import com.amo.app.R;

import org.junit.Test;

/** Registering a new member, then verifying the phone with the code the backend sent, which goes on to the invite screens. */
public class RegisterTest extends MemberAppTest {

    @Test
    public void registerThenVerifyPhoneCode() {
        VerifyCellPhoneCodeActivity verify = register("0987000111", "secret12");
        String verifyButton = verify.getString(R.string.memberregister_pc_b_verify);
        type(verify, "000000");
        tap(root(verify), verifyButton);
        waitDialog("The verification code is wrong.");
        ok();

        // The correct code is the last one the backend sent to the newly registered number.
        type(verify, backend.lastVerifyCode("0987000111"));
        tap(root(verify), verifyButton);
        waitDialog("Your mobile number is verified.");
        ok();
        open(verify, LoginActivity.class);
        // After verification the login entry opens first, and the invite screen is then started
        // from the verify screen.
        openWhenStarted(verify, InviteCodeActivity.class);
    }

    @Test
    public void emptyFormShowsMessage() {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btnRegister).performClick();
        RegisterActivity register = open(entry, RegisterActivity.class);
        register.findViewById(R.id.btnStepNext).performClick();
        waitDialog(register.getString(R.string.g_e_emptyform));
    }
}
