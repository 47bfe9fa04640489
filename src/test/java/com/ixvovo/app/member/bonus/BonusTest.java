package com.ixvovo.app.member.bonus;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Bonus: the member's points and their history, opened from the home screen's points bar. */
public class BonusTest extends AppTest {
    @Test
    public void pointsBarShowsPointsAndHistory() {
        loginAsDemo();
        MainActivity main = startApp();
        main.findViewById(R.id.tv_information_bar_point).performClick();
        BonusActivity bonus = open(main, BonusActivity.class);
        waitFor("history", () -> texts(bonus.getWindow().getDecorView()).contains("Welcome points"));
        String shown = texts(bonus.getWindow().getDecorView());
        assertTrue(shown, shown.contains("500"));
        assertTrue(shown, shown.contains("Opening balance"));
    }
}
