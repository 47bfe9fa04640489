package com.ixvovo.app.game;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.game.detail.GameDetailActivity;
import com.ixvovo.app.game.gift.GameGiftListActivity;
import com.ixvovo.app.game.history.GameHistoryActivity;
import com.ixvovo.app.game.list.GameListActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.game.play.GamePlayWebActivity;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.push.PushHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game screens reached by a deep link: the game detail, its gift list, playing a points game and a daily one. */
public class GameScreensTest extends AppTest {

    @Test
    public void pushHistoryLinkOpensGameDetailAndItsGifts() {
        MainActivity main = startApp();
        loginAsDemo();
        // Stores a push for the demo member that carries the game detail link, so the push history
        // lists it.
        backend.push(DEMO_MOBILE, "Play and win", "Spin the wheel", "amo://gamedetail?game_id=1001");
        PushHistoryActivity.start(main);
        PushHistoryActivity history = open(main, PushHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        waitFor("push history", () -> texts(root).contains("Play and win"));
        for (TextView t : views(root, TextView.class)) {
            if ("Play and win".contentEquals(t.getText())) {
                View v = t;
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            }
        }
        // The row started an intent from the link; resolving it through the package manager shows
        // the manifest maps the deep link to the detail screen.
        Intent link = shadowOf(history).getNextStartedActivity();
        ResolveInfo target = history.getPackageManager().resolveActivity(link, 0);
        assertEquals(GameDetailActivity.class.getName(), target.activityInfo.name);

        // The detail is built from that same intent, so it reads the game id from the link's
        // query.
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, link).setup().get();
        waitFor("game detail", () -> "Lucky wheel".contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        // The bottom-left button leads to the game's gift list.
        detail.findViewById(R.id.btnBottomLeft).performClick();
        GameGiftListActivity gifts = open(detail, GameGiftListActivity.class);
        waitFor("game gifts", () -> texts(gifts.getWindow().getDecorView()).contains("Free espresso"));
        assertTrue(texts(gifts.getWindow().getDecorView()).contains("Cake slice"));
    }

    @Test
    public void guestPlaysAfterLoginFromTheGameListAndSeesHistory() {
        MainActivity main = startApp();
        // The app runs but nobody is logged in, so pressing play must send the guest to login.
        GameDetailActivity detail = linkedDetail("1001", "Lucky wheel");
        play(detail);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        loginAsDemo();
        // After login the detail goes on to the game list; the wait ends when that start is
        // recorded.
        waitFor("the game list after login", () -> shadowOf(detail).peekNextStartedActivity() != null);
        GameListActivity list = open(detail, GameListActivity.class);
        View root = list.getWindow().getDecorView();
        // Games in the list are images whose content description is the game's title.
        waitFor("games", () -> views(root, android.widget.ImageView.class).stream()
                .anyMatch(i -> "Lucky wheel".contentEquals(String.valueOf(i.getContentDescription()))));
        for (android.widget.ImageView i : views(root, android.widget.ImageView.class)) {
            if ("Lucky wheel".contentEquals(String.valueOf(i.getContentDescription()))) {
                ((View) i.getParent()).performClick();
                break;
            }
        }
        // Confirms the play dialog that the list opens for the tapped game.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor("play", () -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(GamePlayWebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(480, backend.points(DEMO_MOBILE));   // a points game takes its points
        list.findViewById(R.id.btnBottom).performClick();
        GameHistoryActivity history = open(list, GameHistoryActivity.class);
        waitFor("points history", () -> texts(history.getWindow().getDecorView()).contains("Lucky wheel"));
        // A newline is put in front, so the whole-line match also works when the entry is the
        // first text shown.
        assertTrue(("\n" + texts(history.getWindow().getDecorView())).contains("\n-20 points\n"));
        // The right tab switches the history from points to gifts.
        history.findViewById(R.id.right_tab).performClick();
        waitFor("gifts", () -> texts(history.getWindow().getDecorView()).contains("Free espresso"));
    }

    @Test
    public void dailyGamePlaysOnceADay() {
        startApp();
        loginAsDemo();
        GameDetailActivity detail = linkedDetail("1003", "Daily draw");
        play(detail);
        waitFor("play", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(GamePlayWebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        play(detail);
        // The second play on the same day is answered with a dialog instead of the game page.
        waitFor("the answer", () -> dialogText().contains("You have played Daily draw today."));
    }

    /** The game detail that the deep link amo://gamedetail opens for this game. */
    private GameDetailActivity linkedDetail(String gameId, String title) {
        // The link's game_id query parameter selects the game.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("amo://gamedetail?game_id=" + gameId));
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, link).setup().get();
        // Waits until the title view shows the game's title, that is, until the backend's detail
        // has loaded.
        waitFor("game detail", () -> title.contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        return detail;
    }

    /** The detail's play button, then OK in the dialog it asks with. */
    private static void play(GameDetailActivity detail) {
        // Play first asks in a dialog; OK in that latest dialog is what sends the play on.
        detail.findViewById(R.id.btnBottomRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }
}
