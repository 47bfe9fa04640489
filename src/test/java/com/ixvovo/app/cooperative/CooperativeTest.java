/*
 * Drives the cooperative-partner flow in one test. The member page opens the partner list, the
 * list's right button opens the scanner, and a scanned code opens the verify screen. A verified
 * code leads back to the list, where tapping the linked partner shows its detail and its OK
 * unlinks it. Each step waits for the backend's answer before going on, and each next screen is
 * built from the one the previous screen started.
 */
package com.ixvovo.app.cooperative;

import android.widget.EditText;

import com.amo.app.R;
import com.google.zxing.Result;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.HomeTest;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Cooperative partners: the list from the member centre, binding by scanning the partner's code, verifying with the code sent, unbinding. */
public class CooperativeTest extends AppTest {

    @Test
    public void scanBindsPartnerCodeVerifiesItAndDetailUnbindsIt() {
        MainActivity main = startApp();
        loginAsDemo();
        HomeTest.drawer(main, "Member", "Member");
        MemberActivity member = open(main, MemberActivity.class);
        tap(root(member), member.getString(R.string.cooperativelist_title));
        CooperativeListActivity list = open(member, CooperativeListActivity.class);
        // Matches the partner's name followed by its status line; the same check later expects
        // Linked and then Not linked again.
        waitFor("partners", () -> texts(list.getWindow().getDecorView()).contains("City Bank card\nNot linked"));

        list.findViewById(R.id.txvRight).performClick();
        CooperativeScanActivity scan = open(list, CooperativeScanActivity.class);
        // Hands the decoded value straight to the scan screen's result handler, as a camera read
        // would, with no camera involved.
        scan.handleResult(new Result("1101", null, null, null));
        // the scan screen's camera permission request is a started intent too: wait for the screen's own
        waitFor("verify screen", () -> shadowOf(scan).peekNextStartedActivity() != null
                && shadowOf(scan).peekNextStartedActivity().getComponent() != null);
        CooperativeVerifyActivity verify = open(scan, CooperativeVerifyActivity.class);
        EditText code = views(verify.getWindow().getDecorView(), EditText.class).get(0);
        // A code the backend does not accept, so the first press must end in an error dialog.
        code.setText("000000");
        verify.findViewById(R.id.btn_verify).performClick();
        waitFor("wrong code message", () -> dialogText().contains("code"));
        // The last code the backend sent to the demo mobile is the right one, so this second press
        // succeeds.
        code.setText(backend.lastVerifyCode(DEMO_MOBILE));
        verify.findViewById(R.id.btn_verify).performClick();
        waitFor("linked", () -> dialogText().contains(verify.getString(R.string.cooperativeverify_a_success)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        // The list is built from the screen the verify activity started after the success dialog.
        CooperativeListActivity linked = open(verify, CooperativeListActivity.class);
        waitFor("linked partner", () -> texts(linked.getWindow().getDecorView()).contains("City Bank card\nLinked"));
        tap(root(linked), "City Bank card");
        // The detail dialog of a linked partner; its OK unlinks, which the list's status then
        // shows.
        waitFor("detail", () -> dialogText().contains("Earn double points"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor("unlinked", () -> texts(linked.getWindow().getDecorView()).contains("City Bank card\nNot linked"));
    }
}
