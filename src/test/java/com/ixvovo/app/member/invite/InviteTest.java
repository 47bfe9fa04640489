package com.ixvovo.app.member.invite;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.InviteCodeActivity;
import com.ixvovo.app.member.MemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Invitations: the member's own code, a friend's code entered for points, and a code that does not exist. */
public class InviteTest extends AppTest {

    @Test
    public void friendsCodeGivesPointsAndUnknownCodeIsRefused() {
        MainActivity main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        idle();
        tap(root(member), member.getString(R.string.memberhome_b_invitecode));
        InviteCodeActivity invite = open(member, InviteCodeActivity.class);
        idle();
        List<EditText> fields = views(invite.getWindow().getDecorView(), EditText.class);
        assertEquals(backend.inviteCode(DEMO_MOBILE), fields.get(0).getText().toString());

        fields.get(1).setText("NOSUCH");
        invite.findViewById(R.id.btn).performClick();
        idle();
        assertEquals("This invite code does not exist.", dialogMessage());

        fields.get(1).setText(backend.inviteCode("0922000099"));
        invite.findViewById(R.id.btn).performClick();
        idle();
        assertEquals("You and your friend got 50 points.", dialogMessage());
        assertEquals(550, backend.points(DEMO_MOBILE));
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.dialogMessage)).getText().toString();
    }
}
