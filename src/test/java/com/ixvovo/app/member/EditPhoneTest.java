package com.ixvovo.app.member;

import android.widget.EditText;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Changing the member's mobile number from the profile, then verifying the new number with its code. */
public class EditPhoneTest extends MemberAppTest {

    @Test
    public void changePhoneThenVerifyNewNumber() {
        main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        tap(root(member), member.getString(R.string.memberhome_b_profile));
        MemberProfileActivity profile = open(member, MemberProfileActivity.class);
        ((EditText) dialog().findViewById(R.id.editInput)).setText(DEMO_PASSWORD);
        ok();
        waitFor("the profile", () -> texts(root(profile)).contains(DEMO_MOBILE));
        tap(root(profile), DEMO_MOBILE);

        EditPhoneActivity edit = open(profile, EditPhoneActivity.class);
        type(edit, "0911222333", DEMO_PASSWORD);
        tap(root(edit), edit.getString(R.string.g_ok));
        VerifyCellPhoneCodeActivity verify = openWhenStarted(edit, VerifyCellPhoneCodeActivity.class);
        type(verify, backend.lastVerifyCode("0911222333"));
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number was changed.");
        assertEquals(500, backend.points("0911222333"));
    }
}
