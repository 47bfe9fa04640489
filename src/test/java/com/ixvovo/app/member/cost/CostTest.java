/*
 * Registers a spending through the invoice scanner and waits until the backend credits points for
 * it. It then checks that the amount appears in the spending history and that the history scrolls
 * to its end row. Last, a date search for the invoice's day must open a result screen that lists
 * it.
 */
package com.ixvovo.app.member.cost;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberAppTest;
import com.ixvovo.app.member.invoice.InvoiceScanActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Spending: the invoices a member registered, in the spending history and in a search by the invoice's date. */
public class CostTest extends MemberAppTest {

    @Test
    public void registeredInvoiceShowsInHistoryAndSearch() {
        loginAsDemo();
        MainActivity main = startApp();
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        // a spending of 1234 on 113/05/20 (2024/05/20) through the invoice scanner
        InvoiceScanActivity.start(member);
        InvoiceScanActivity scan = open(member, InvoiceScanActivity.class);
        // handleResult is called directly with a built QR result, so no camera scan takes place.
        scan.handleResult(new Result("EF111111111130520567800000000000004D2", null, null, BarcodeFormat.QR_CODE));
        // A points total above the demo member's 500 shows the backend accepted the invoice.
        waitFor("invoice", () -> backend.points(DEMO_MOBILE) > 500);

        tap(root(member), member.getString(R.string.memberhome_b_cost));
        MemberCostHistoryActivity history = open(member, MemberCostHistoryActivity.class);
        waitFor("history", () -> texts(history.getWindow().getDecorView()).contains("1234"));
        scrollToEnd(history, R.id.ultimateRecyclerView);
        // The end row only shows once the list is scrolled past its last entry.
        waitFor("the end row", () -> shown(history).contains(history.getString(R.string.membercost_year)));

        history.findViewById(R.id.txv_start_date).performClick();
        // Start and end are the same day, so the search covers only the invoice's date.
        pickDate(2024, 5, 20);
        history.findViewById(R.id.txv_end_date).performClick();
        pickDate(2024, 5, 20);
        history.findViewById(R.id.btn_search).performClick();
        MemberCostSearchResultActivity result = open(history, MemberCostSearchResultActivity.class);
        waitFor("search result", () -> texts(result.getWindow().getDecorView()).contains("1234"));
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains(result.getString(R.string.membercost_search_title)));
    }
}
