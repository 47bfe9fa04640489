package com.ixvovo.app.member;

import android.view.View;

import com.amo.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member page of a guest: only a login button, which opens the login entry (the page of a member: LoginTest). */
public class MemberPageTest extends MemberAppTest {

    @Test
    public void guestSeesLoginButtonThatOpensLoginEntry() {
        main = startApp();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        // A guest's member form is GONE, so only the login button can be used.
        assertEquals(View.GONE, member.findViewById(R.id.form_view).getVisibility());
        member.findViewById(R.id.btn_login).performClick();

        LoginEntryActivity entry = open(member, LoginEntryActivity.class);
        assertTrue(entry.findViewById(R.id.btnLogin).isShown());
        assertTrue(entry.findViewById(R.id.btnRegister).isShown());
    }
}
