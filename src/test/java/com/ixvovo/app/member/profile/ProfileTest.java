package com.ixvovo.app.member.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.model.backend.member.MemberInfo;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static com.ixvovo.app.member.card.CardTest.click;
import static org.junit.Assert.assertEquals;

/** The member profile: unlocked with the password (a wrong one is refused), edited and saved. */
public class ProfileTest extends AppTest {

    @Test
    public void profileUnlocksEditsAndSaves() {
        MainActivity main = startApp();
        loginAsDemo();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        idle();
        click(member, member.getString(R.string.memberhome_b_profile));
        MemberProfileActivity profile = open(member, MemberProfileActivity.class);
        idle();
        Dialog verify = ShadowDialog.getLatestDialog();
        EditText password = verify.findViewById(R.id.editInput);
        password.setText("wrong-pwd");
        verify.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals("The password is wrong.", message(ShadowDialog.getLatestDialog()));

        password.setText(DEMO_PASSWORD);
        verify.findViewById(R.id.btnOk).performClick();
        idle();
        EditText name = field(profile, profile.getString(R.string.memberprofile_name));
        assertEquals("Demo Member", name.getText().toString());
        name.setText("Demo Renamed");
        profile.findViewById(R.id.btnSave).performClick();
        idle();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("Your profile was saved.", message(saved));
        saved.findViewById(R.id.btnOk).performClick();
        idle();
        MemberInfo info = MemberPrefs.getMemberInfo(profile);
        assertEquals("Demo Renamed", info.getName());
    }

    /** The text field of the form row titled so. */
    private static EditText field(android.app.Activity activity, String title) {
        for (TextView t : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (!(t instanceof EditText) && t.isShown() && title.equals(t.getText().toString())) {
                for (android.view.ViewParent p = t.getParent(); p instanceof View; p = p.getParent()) {
                    java.util.List<EditText> found = views((View) p, EditText.class);
                    if (!found.isEmpty()) return found.get(0);
                }
            }
        }
        throw new AssertionError("no field " + title);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString();
    }
}
