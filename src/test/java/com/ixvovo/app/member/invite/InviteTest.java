/*
 * Drives the member screens end to end and checks point balances on the test backend afterwards.
 * The first test logs in the demo member and opens the invite-code screen from the member centre.
 * It then submits an unknown code and another number's code through the same second field. The
 * second test registers a fresh number, verifies it with the backend's last code, and follows the
 * registration flow to the friend-code screen.
 */
package com.ixvovo.app.member.invite;

import android.widget.EditText;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.InviteCodeActivity;
import com.ixvovo.app.member.InviteStoreActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberAppTest;
import com.ixvovo.app.member.VerifyCellPhoneCodeActivity;
import com.ixvovo.app.member.VerifyFriendInviteActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Invitations: the member's own code, a friend's code entered for points, and a code that does not exist;
 *  a friend's code entered by a new member right after registering. */
public class InviteTest extends MemberAppTest {

    @Test
    public void friendsCodeGivesPointsAndUnknownCodeIsRefused() {
        MainActivity main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        idle();
        tap(root(member), member.getString(R.string.memberhome_b_invitecode));
        InviteCodeActivity invite = open(member, InviteCodeActivity.class);
        waitFor("the member's own code", () -> shown(invite).contains(backend.inviteCode(DEMO_MOBILE)));
        List<EditText> fields = views(invite.getWindow().getDecorView(), EditText.class);
        // The first text field holds the member's own code, the same one the waitFor above found
        // in the screen text.
        assertEquals(backend.inviteCode(DEMO_MOBILE), fields.get(0).getText().toString());

        // The unknown code goes first so the refusal is seen before any points move. The same
        // field and button are then reused for the valid code.
        fields.get(1).setText("NOSUCH");
        invite.findViewById(R.id.btn).performClick();
        waitDialog("This invite code does not exist.");

        fields.get(1).setText(backend.inviteCode("0922000099"));
        invite.findViewById(R.id.btn).performClick();
        waitDialog("You and your friend got 50 points.");
        // This is an absolute balance, so it depends on the demo member's seeded points in the
        // backend. The second test instead compares against a balance read beforehand.
        assertEquals(550, backend.points(DEMO_MOBILE));
    }

    @Test
    public void newMemberEntersFriendsCodeAfterRegistering() {
        // The switch is set before registration starts, and the route below through
        // InviteStoreActivity is the one this test expects with it on.
        backend.function("store_recommend", "true");
        VerifyCellPhoneCodeActivity verify = register("0987000222", "secret12");
        type(verify, backend.lastVerifyCode("0987000222"));
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number is verified.");
        ok();
        shadowOf(verify).getNextStartedActivity();   // the login entry, which a logged-in member leaves at once
        // The login intent was taken off the queue above, so the started activity looked at here
        // is the invite-store screen.
        InviteStoreActivity store = openWhenStarted(verify, InviteStoreActivity.class);
        store.findViewById(R.id.txvBelowButton).performClick();
        VerifyFriendInviteActivity invite = open(store, VerifyFriendInviteActivity.class);
        // The balance is read just before the code is sent, so only the 50 from this invitation is
        // compared.
        int friendsPoints = backend.points(DEMO_MOBILE);
        type(invite, backend.inviteCode(DEMO_MOBILE));
        tap(root(invite), invite.getString(R.string.memberinvitever_next));
        waitDialog("You and your friend got 50 points.");
        assertEquals(friendsPoints + 50, backend.points(DEMO_MOBILE));
        assertEquals(350, backend.points("0987000222"));
    }
}
