/*
 * Seeds eleven purchases of 10 points on the backend, logs in as the demo member and opens the
 * points screen from home's points bar. It then checks the total and next year's end date. It also
 * checks that the paged history scrolls to its end row and shows the second page's entries.
 */
package com.ixvovo.app.member.bonus;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;

/**
 * Bonus: the member's points, their end dates and their history, longer than a page, to its end row, opened from the
 * home screen's points bar.
 */
public class BonusTest extends AppTest {
    @Test
    public void pointsBarShowsPointsAndHistory() {
        for (int i = 1; i <= 11; i++) backend.givePoints(DEMO_MOBILE, 10, "Purchase " + i);
        loginAsDemo();
        MainActivity main = startApp();
        main.findViewById(R.id.tv_information_bar_point).performClick();
        BonusActivity bonus = open(main, BonusActivity.class);
        waitFor("history", () -> texts(bonus.getWindow().getDecorView()).contains("Purchase 11"));
        // The expected end date is 31 December of next year, formatted into the screen's end-date
        // string.
        String endDate = bonus.getString(R.string.memberprofile_bo_enddate, (Calendar.getInstance().get(Calendar.YEAR) + 1) + "/12/31");
        waitFor("the next year's end date", () -> shown(bonus).contains(endDate));
        String shown = texts(bonus.getWindow().getDecorView());
        // 610 is the 500 points the demo member holds in the other tests plus 11 purchases × 10
        // points.
        assertTrue(shown, shown.contains("610"));

        // The scroll is repeated inside the wait because each scroll to the end can load another
        // page. The wait ends once the end row is shown.
        waitFor("the second page and the end row", () -> {
            scrollToEnd(bonus, R.id.ultimateRecyclerView);
            return shown(bonus).contains(bonus.getString(R.string.pointcardgiftlist_alreadybottom));
        });
        RecyclerView list = scrollToEnd(bonus, R.id.ultimateRecyclerView);
        // Stepping back two rows from the end brings the second page's older entries into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        waitFor("the second page's entries", () -> shown(bonus).contains("Opening balance") && shown(bonus).contains("Welcome points"));
    }
}
