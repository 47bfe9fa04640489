package com.ixvovo.app.member.bonus;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;

/** Bonus: the member's points, their end dates and their history to its end row, opened from the home screen's points bar. */
public class BonusTest extends AppTest {
    @Test
    public void pointsBarShowsPointsAndHistory() {
        loginAsDemo();
        MainActivity main = startApp();
        main.findViewById(R.id.tv_information_bar_point).performClick();
        BonusActivity bonus = open(main, BonusActivity.class);
        waitFor("history", () -> texts(bonus.getWindow().getDecorView()).contains("Welcome points"));
        String endDate = bonus.getString(R.string.memberprofile_bo_enddate, (Calendar.getInstance().get(Calendar.YEAR) + 1) + "/12/31");
        waitFor("the next year's end date", () -> shown(bonus).contains(endDate));
        String shown = texts(bonus.getWindow().getDecorView());
        assertTrue(shown, shown.contains("500"));
        assertTrue(shown, shown.contains("Opening balance"));

        scrollToEnd(bonus, R.id.ultimateRecyclerView);
        waitFor("the end row", () -> shown(bonus).contains(bonus.getString(R.string.pointcardgiftlist_alreadybottom)));
    }
}
