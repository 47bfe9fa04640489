/*
 * Checks that the drawer's game entry, for a logged-in member, goes straight to the game web page,
 * and that the page's URL carries the member's account and an access token.
 */
package com.ixvovo.app.game;

import android.content.Intent;
import android.webkit.WebView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.game.play.GamePlayWebActivity;
import com.ixvovo.app.home.HomeTest;
import com.ixvovo.app.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Games from the drawer: playing opens the game page with the member's card and token. */
public class GameTest extends AppTest {

    @Test
    public void drawerGameOpensPlayPageWithMemberCard() {
        loginAsDemo();
        MainActivity main = startApp();
        HomeTest.drawer(main, "Member", "Game list");
        Intent[] started = new Intent[1];
        // The intent is kept in a one-element array because a lambda can only assign to an element
        // of an effectively final local.
        waitFor("game page", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(GamePlayWebActivity.class.getName(), started[0].getComponent().getClassName());
        GamePlayWebActivity play = Robolectric.buildActivity(GamePlayWebActivity.class, started[0]).setup().get();
        String url = shadowOf((WebView) play.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the prefix is fixed; the token after user_access_token= is not compared.
        assertTrue(url, url.startsWith("https://game.example/play?&account=A000000001&user_access_token="));
    }
}
