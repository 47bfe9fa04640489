package com.ixvovo.app.member.bound;

import com.amo.app.R;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberAppTest;
import com.ixvovo.app.member.MemberBindActivity;
import com.ixvovo.app.member.MemberBindHomeActivity;
import com.ixvovo.app.member.MemberBindTaisuinActivity;
import com.ixvovo.app.member.MemberBoundActivity;
import com.ixvovo.app.member.VerifyCellPhoneCodeActivity;
import com.ixvovo.app.member.activation.ActivationQualificationActivity;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Card members made before the app: binding the card, fast activation by phone, the bank bindings. */
public class BindingTest extends MemberAppTest {

    /** Card, phone and birthday find the card member; required data (privacy accepted), optional data, then the SMS code. */
    @Test
    public void cardMemberBindsThroughRequiredAndOptionalSteps() {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btn_active).performClick();
        MemberBoundActivity bound = open(entry, MemberBoundActivity.class);
        // Card number and phone; the birthday below must be the card member's, since the next
        // screen shows 1985/01/02.
        type(bound, "L000000099", "0922000099");
        byId(root(bound), R.id.layout).get(0).performClick();   // birthday
        pickDate(1985, 1, 2);
        bound.findViewById(R.id.btnOk).performClick();

        MemberBoundRequiredActivity required = openWhenStarted(bound, MemberBoundRequiredActivity.class);
        String shown = texts(root(required));   // the backend's member data for this card
        assertTrue(shown, shown.contains("Card Holder") && shown.contains("1985/01/02"));
        // The SMS code is sent once the card member is found, before the required step, so it can
        // be read here.
        String code = backend.lastVerifyCode("0922000099");
        assertNotNull(code);
        type(required, "Card Holder", "card1234", "card1234");
        tap(root(required), required.getString(R.string.memberregister_privacy));   // unticks the accepted privacy row
        required.findViewById(R.id.btn_next).performClick();
        // Going on without privacy accepted must show the privacy message and stay on this step.
        waitDialog(required.getString(R.string.memberregister_a_privacy));
        ok();
        // Ticks privacy again so Next continues to the optional step.
        tap(root(required), required.getString(R.string.memberregister_privacy));
        required.findViewById(R.id.btn_next).performClick();

        MemberBoundOptionalActivity optional = openWhenStarted(required, MemberBoundOptionalActivity.class);
        optional.findViewById(R.id.btn_next).performClick();   // activate_legacy_account
        VerifyCellPhoneCodeActivity verify = openWhenStarted(optional, VerifyCellPhoneCodeActivity.class);
        type(verify, code);
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number is verified.");
        assertTrue(MemberPrefs.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    /** The bound entry's fast activation: a code to the card member's phone, then code and password activate and log in. */
    @Test
    public void fastActivationByPhoneCode() {
        main = startApp();
        // nothing in the app's code opens the bound entry page: built as its caller would start it
        MemberBoundEntryActivity entry = Robolectric.buildActivity(MemberBoundEntryActivity.class).setup().get();
        tap(root(entry), entry.getString(R.string.memberboundentry_b_fastregister_title));
        ActivationQualificationActivity activation = open(entry, ActivationQualificationActivity.class);
        // Next before any code was sent must ask to send one first.
        activation.findViewById(R.id.btn_next).performClick();
        waitDialog(activation.getString(R.string.activationqualification_a_sendfirst));
        ok();
        type(activation, "0922000098");
        activation.findViewById(R.id.btn_send).performClick();
        waitDialog(activation.getString(R.string.activationqualification_a_sent));
        ok();
        // Phone, the received code, password and its confirmation, in field order.
        type(activation, "0922000098", backend.lastVerifyCode("0922000098"), "card5678", "card5678");
        activation.findViewById(R.id.btn_next).performClick();

        MemberActivity member = openWhenStarted(activation, MemberActivity.class);
        assertTrue(MemberPrefs.isLoggedIn(member));
        // The stored name comes from the card member found for this phone.
        assertEquals("Card Holder Two", MemberPrefs.getMemberInfo(member).getName());
    }

    /** The bank member binding (second choice): phone, birthday and a password bind the card and log in; the phone code follows. */
    @Test
    public void bankMemberBindsWithPhoneAndBirthday() {
        main = startApp();
        // nothing in the app's code opens the bind home page: built as its caller would start it
        MemberBindHomeActivity home = Robolectric.buildActivity(MemberBindHomeActivity.class).setup().get();
        tap(root(home), home.getString(R.string.memberbind_b_choice2));
        MemberBindActivity bind = open(home, MemberBindActivity.class);
        // Country code, phone, password and its confirmation, in field order.
        type(bind, "886", "0922000097", "bank1234", "bank1234");
        byId(root(bind), R.id.layout).get(0).performClick();   // birthday
        pickDate(1992, 7, 15);
        tap(root(bind), bind.getString(R.string.memberbind_b_bind));

        waitDialog("Your card is bound.");
        // Binding logs the member in before the phone code is verified.
        assertTrue(MemberPrefs.isLoggedIn(bind));
        ok();   // on to the phone code
        VerifyCellPhoneCodeActivity verify = openWhenStarted(bind, VerifyCellPhoneCodeActivity.class);
        type(verify, backend.lastVerifyCode("0922000097"));
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number is verified.");
    }

    /** A member registered through the app (birth year and month) links the bank identity: empty identity message, then identity and birthday send a code that links it. */
    @Test
    public void memberLinksBankIdentity() {
        VerifyCellPhoneCodeActivity registered = register("0987000333", "secret12");   // birthday 1995/03
        type(registered, backend.lastVerifyCode("0987000333"));
        tap(root(registered), registered.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your mobile number is verified.");
        // the profile's identity row would open it, but MemberProfileActivity never adds that row to its form
        MemberBindTaisuinActivity.start(main);
        MemberBindTaisuinActivity bind = open(main, MemberBindTaisuinActivity.class);
        // Binding with the identity still empty must show the identity message first.
        tap(root(bind), bind.getString(R.string.membertaishin_b_bind));
        waitDialog(bind.getString(R.string.membertaishin_identity));
        ok();
        type(bind, "123456");
        byId(root(bind), R.id.layout).get(0).performClick();   // birthday
        // The same birthday that register gave this member.
        pickDate(1995, 3, 1);
        tap(root(bind), bind.getString(R.string.membertaishin_b_bind));

        VerifyCellPhoneCodeActivity verify = openWhenStarted(bind, VerifyCellPhoneCodeActivity.class);
        // The linking code goes to the member's registered phone.
        type(verify, backend.lastVerifyCode("0987000333"));
        tap(root(verify), verify.getString(R.string.memberregister_pc_b_verify));
        waitDialog("Your card is linked.");
    }
}
