package com.ixvovo.app.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the member account tests: the app's dialogs, form fields, and the way from home to the login screens. */
public abstract class MemberAppTest extends AppTest {

    /**
     * Set by loginEntry or by a test's own startApp; member screens are started from it.
     */
    protected MainActivity main;

    /** Home, then its member card button, which opens the login entry for a guest. */
    protected LoginActivity loginEntry() {
        main = startApp();
        main.findViewById(R.id.b_member_card).performClick();
        return open(main, LoginActivity.class);
    }

    /** The login entry's login button: the mobile and password screen. */
    protected MemberLoginActivity memberLogin() {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btnLogin).performClick();
        return open(entry, MemberLoginActivity.class);
    }

    /**
     * The mobile goes into the first shown text field and the password into the second, then the
     * screen's submit button is pressed.
     */
    protected void submitLogin(MemberLoginActivity login, String mobile, String password) {
        type(login, mobile, password);
        login.findViewById(R.id.btn).performClick();
    }

    /** Fills the screen's shown text fields in layout order. */
    protected static void type(Activity activity, String... values) {
        List<EditText> fields = views(root(activity), EditText.class);
        // Only as many fields as values are filled; more values than shown fields throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    /** All views with this id under root, in layout order. */
    protected static List<View> byId(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View v : views(root, View.class)) {
            if (v.getId() == id) {
                found.add(v);
            }
        }
        return found;
    }

    protected void waitDialog(String text) {
        // On timeout the failure also carries the dialog text actually shown, so a different
        // message is visible in the report.
        try { waitFor("a dialog saying " + text, () -> dialogText().contains(text)); }
        catch (AssertionError e) { throw new AssertionError(e.getMessage() + "; dialog: " + dialogText()); }
    }

    /** The OK button of the app's message dialog. */
    protected static void ok() {
        dialog().findViewById(R.id.btnOk).performClick();
    }

    /** Picks a date in the date dialog that the tap opened. */
    protected void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so the 1-based month is shifted: pickDate(1995, 3, 1)
        // sets March 1st.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked date reach the form before the next step reads it.
        idle();
    }

    /** Waits until {@code from} starts an activity, then builds it. */
    protected <T extends Activity> T openWhenStarted(Activity from, Class<T> type) {
        // The next screen may be started only after a backend answer, so it is opened once a start
        // is queued.
        waitFor(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    /** Registers a new member through the register screen and returns the verify-code screen it opens. */
    protected VerifyCellPhoneCodeActivity register(String mobile, String password) {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btnRegister).performClick();
        return submitRegister(open(entry, RegisterActivity.class), mobile, password, "New Member");
    }

    /** Fills both register steps (a null name keeps the one shown) and returns the verify-code screen it opens. */
    protected VerifyCellPhoneCodeActivity submitRegister(RegisterActivity register, String mobile, String password, String name) {
        View form = register.findViewById(R.id.formStepOne);
        List<EditText> fields = views(form, EditText.class);
        // Step one's fields in layout order: mobile, password, its confirmation, then name.
        fields.get(0).setText(mobile);
        fields.get(1).setText(password);
        fields.get(2).setText(password);
        if (name != null) fields.get(3).setText(name);
        byId(form, R.id.layout).get(0).performClick();          // gender picker
        views(dialog().getWindow().getDecorView(), TextView.class).get(2).performClick();   // its confirm button
        byId(form, R.id.picker_text).get(1).performClick();     // birthday
        pickDate(1995, 3, 1);
        register.findViewById(R.id.btnStepNext).performClick();
        // Step two shows only once step one is accepted; pressing Next before that would submit
        // step one again.
        waitFor("register step two", () -> register.findViewById(R.id.stepTwoLayout).getVisibility() == View.VISIBLE);
        register.findViewById(R.id.btnStepNext).performClick();
        VerifyCellPhoneCodeActivity verify = openWhenStarted(register, VerifyCellPhoneCodeActivity.class);
        assertNotNull(verify);
        return verify;
    }
}
