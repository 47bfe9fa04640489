/*
 * Opens the invoice scanner as the logged-in demo member and exercises both ways of entering an
 * invoice. Scanned codes are passed to handleResult as ZXing Result objects, so no camera frame is
 * involved. Hand input is reached through the title bar's right icon. Each success is checked as a
 * change in the member's points on the backend.
 */
package com.ixvovo.app.member.invoice;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.amo.app.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices: registered by scanning the invoice's QR code or typed by hand; each registration earns points. */
public class InvoiceTest extends MemberAppTest {

    /** Home -> member centre -> invoice entry (camera allowed) -> the scan screen. */
    private InvoiceScanActivity openScan() {
        loginAsDemo();
        MainActivity main = startApp();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        // The permission is granted before the invoice entry is tapped, so the scan screen opens
        // with the camera already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(root(member), member.getString(R.string.memberhome_b_invoice));
        InvoiceScanActivity scan = open(member, InvoiceScanActivity.class);
        idle();
        return scan;
    }

    @Test
    public void scannedInvoiceEarnsPoints() {
        InvoiceScanActivity scan = openScan();
        // The balance is read after the screen is open, so the assertion below measures only this
        // one registration.
        int before = backend.points(DEMO_MOBILE);
        // invoice AB12345678, 115/10/01, random 1234, sales 0, total 0x3E8 = 1000
        scan.handleResult(new Result("AB123456781151001123400000000000003E8", null, null, BarcodeFormat.QR_CODE));
        waitFor("answer", () -> dialogText().contains("Invoice registered"));
        assertEquals(before + 10, backend.points(DEMO_MOBILE));
    }

    @Test
    public void shortScannedCodeIsNotAnInvoice() {
        InvoiceScanActivity scan = openScan();
        // This code has 28 characters against the 37 of the valid code above. It ends before the
        // amount fields and must be answered with the not-an-invoice message.
        scan.handleResult(new Result("AB12345678115100112340000000", null, null, BarcodeFormat.QR_CODE));
        waitFor("answer", () -> dialogText().contains(scan.getString(R.string.invoicescan_a_notype)));
    }

    @Test
    public void handInputWithoutDateShowsItsMessage() {
        InvoiceScanActivity scan = openScan();
        // The right title-bar icon switches the scan screen to its hand-input form, which the
        // check on the layout's visibility confirms.
        scan.findViewById(R.id.titleBarRightIcon).performClick();
        idle();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.handAddLayout).getVisibility());
        // OK is pressed with every field empty, and the date's message is the one this test
        // expects.
        scan.findViewById(R.id.btnOk).performClick();
        assertTrue(dialogText(), dialogText().contains(scan.getString(R.string.invoiceinput_a_nodate)));
    }

    @Test
    public void handInputRegistersTheInvoice() {
        InvoiceScanActivity scan = openScan();
        int before = backend.points(DEMO_MOBILE);
        scan.findViewById(R.id.titleBarRightIcon).performClick();
        idle();
        tap(root(scan), scan.getString(R.string.invoiceinput_date));
        pickDate(2026, 1, 15);
        // The form's text fields are filled in view order: the invoice number, its four-digit
        // random code, then the total.
        List<EditText> fields = views(scan.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("GH23456789");
        fields.get(1).setText("4321");
        fields.get(2).setText("850");
        scan.findViewById(R.id.btnOk).performClick();
        waitFor("answer", () -> dialogText().contains("Invoice registered"));
        // A total of 850 adds 8 points here, where the scanned total of 1000 added 10.
        assertEquals(before + 8, backend.points(DEMO_MOBILE));
    }
}
