/*
 * Changes the demo member's mobile through the unlocked profile, then verifies the new number with
 * the code the backend sent to it.
 */
package com.ixvovo.app.member;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Changing the member's mobile number from the profile, then verifying the new number with its code. */
public class EditPhoneTest extends MemberAppTest {

    @Test
    public void changePhoneThenVerifyNewNumber() {
        main = startApp();
        loginAsDemo();
        MemberProfileActivity profile = openProfile(main);
        unlockProfile(DEMO_PASSWORD);
        // The profile row showing the current mobile opens the phone editor.
        tap(root(profile), DEMO_MOBILE);

        EditPhoneActivity edit = open(profile, EditPhoneActivity.class);
        type(edit, "0911222333", DEMO_PASSWORD);
        tap(root(edit), edit.getString(R.string.g_ok));
        // The verify screen is built once the editor has started it after the backend's answer.
        VerifyCellPhoneCodeActivity verify = openWhenStarted(edit, VerifyCellPhoneCodeActivity.class);
        type(verify, backend.lastVerifyCode("0911222333"));
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number was changed.");
        // The member's points are now found under the new number, so the account moved with it.
        assertEquals(500, backend.points("0911222333"));
    }
}
