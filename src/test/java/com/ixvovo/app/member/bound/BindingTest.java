package com.ixvovo.app.member.bound;

import com.amo.app.R;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberAppTest;
import com.ixvovo.app.member.MemberBoundActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A card member made before the app binds the card: card, phone and birthday, finds the member and opens the required-data step. */
public class BindingTest extends MemberAppTest {

    @Test
    public void cardPhoneAndBirthdayFindTheCardMember() {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btn_active).performClick();
        MemberBoundActivity bound = open(entry, MemberBoundActivity.class);
        type(bound, "L000000099", "0922000099");
        byId(root(bound), R.id.layout).get(0).performClick();   // birthday
        pickDate(1985, 1, 2);
        bound.findViewById(R.id.btnOk).performClick();

        MemberBoundRequiredActivity required = openWhenStarted(bound, MemberBoundRequiredActivity.class);
        String shown = texts(root(required));   // the backend's member data for this card
        assertTrue(shown, shown.contains("Card Holder") && shown.contains("1985/01/02"));
        assertNotNull(backend.lastVerifyCode("0922000099"));
    }
}
