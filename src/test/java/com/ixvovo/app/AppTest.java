/*
 * Gives the app's Robolectric tests a shared harness: a BackendServer started once per test class
 * on the port taken from the app's api_url string and stopped after the class, plus helpers that
 * start activities, pump the main looper and find, read and tap views. Tests usually begin with
 * startApp or login, which build activities through Robolectric and then drive the looper with
 * idle or waitFor so that background replies reach their callbacks. All view helpers rest on
 * collect, a depth-first walk, so "the first match" always means the first in layout order. The
 * static backend is the only state kept between tests.
 */
package com.ixvovo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;
import com.ixvovo.app.home.SplashActivity;
import com.ixvovo.app.member.MemberActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.member.MemberProfileActivity;
import com.ixvovo.app.util.MemberPrefs;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the job tests: the backend stand-in on the address of the setting api_url, the app started from its
 * launcher, and the waits that the app's background calls need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * loginAsDemo types these into the login screen and then waits until MemberPrefs reports a
     * login, so the backend must accept them or that wait times out.
     */
    public static final String DEMO_MOBILE = "0912345678";
    public static final String DEMO_PASSWORD = "demo1234";

    /**
     * Static so one server serves every test of a class; startBackend creates it lazily and
     * stopBackend clears it, so the next class starts its own.
     */
    protected static BackendServer backend;

    /**
     * Starts the backend stand-in on the port of the app's setting api_url, once for each test class; each test starts
     * with the login target of a new process (an earlier test's screens may have set it).
     */
    @Before
    public void startBackend() {
        // mClass is a static field, so it outlives each test's activities within the same JVM.
        MemberLoginActivity.mClass = MainActivity.class;
        if (backend == null) {
            // Only the port of api_url is used; for example, a url ending in :8080 starts the
            // server on 8080.
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
            backend = BackendServer.start(Uri.parse(url).getPort());
        }
    }

    /**
     * Runs what the test's last tap left on the main looper: a ButterKnife tap turns every @OnClick off until then,
     * and the looper's queue is dropped at the test's end, which would leave them off for the tests after it.
     */
    @After
    public void runMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    @AfterClass
    public static void stopBackend() {
        // The null check covers a class whose tests never reached startBackend; clearing the field
        // makes the next class's first test start a new server.
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Starts the launcher and returns the home screen it opens. */
    protected MainActivity startApp() {
        // setup() takes the splash through create, start and resume, so its own startup work runs;
        // waitFor then pumps the looper until it has started another activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so open can still take it on the next
        // line.
        waitFor("the splash to open home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = open(splash, MainActivity.class);
        idle();
        return main;
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two opens from the
        // same activity need two started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Comparing class names makes an activity of the wrong class fail here with a clear
        // message rather than at the cast below.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new activity gets the extras its opener put in.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Lets the app's background calls answer and their callbacks run on the main thread. */
    protected void idle() {
        // Ten rounds of running the queue and sleeping 30 ms give about 300 ms for replies on
        // other threads to post back; the final idle runs whatever the last sleep let in.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Waits (at most 10 s) until the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is wall-clock time: a condition that stays false fails after 10 000 ms with
        // a message that names what.
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before any idle, so one that already holds returns at once,
            // after a single final idle.
            while (!condition.call()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception, including one the condition throws, becomes an AssertionError; the
            // timeout's own AssertionError is an Error, not an Exception, so it passes through
            // unwrapped.
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in through the app's login screen with mobile and password, as a member would. */
    protected MemberLoginActivity login(String mobile, String password) {
        // A fresh login screen built directly rather than reached through menus; its EditTexts are
        // taken in layout order, so the first must be the mobile field and the second the
        // password.
        MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        List<EditText> fields = views(login.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(mobile);
        fields.get(1).setText(password);
        // The idle gives the login request about 300 ms; callers that need the result wait for it
        // themselves, as loginAsDemo does.
        login.findViewById(R.id.btn).performClick();
        idle();
        return login;
    }

    /** Home's member centre, then its profile entry: the profile screen, which asks for the password first. */
    protected MemberProfileActivity openProfile(MainActivity main) {
        // The member centre is started from main, and open then builds it from main's queue of
        // started activities.
        MemberActivity.start(main);
        MemberActivity member = open(main, MemberActivity.class);
        idle();
        // The entry is found by its resource string, so the tap follows the label shown on screen
        // rather than a view id.
        tap(root(member), member.getString(R.string.memberhome_b_profile));
        MemberProfileActivity profile = open(member, MemberProfileActivity.class);
        idle();
        return profile;
    }

    /** Answers the profile's password dialog and waits until the profile has the member's data and closes it. */
    protected void unlockProfile(String password) {
        // The latest dialog is read as the password prompt the profile showed on opening, so no
        // other dialog may open between openProfile and this call.
        Dialog verify = dialog();
        ((EditText) verify.findViewById(R.id.editInput)).setText(password);
        verify.findViewById(R.id.btnOk).performClick();
        waitFor("the unlocked profile", () -> !verify.isShowing());
    }

    protected void loginAsDemo() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // The wait ends only when isLoggedIn turns true, which needs the login reply to have been
        // handled on the main looper.
        waitFor("login", () -> MemberPrefs.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    protected String lastToast() {
        // Null when no toast has been shown.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** All views of a type under root, in layout order. */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        // Matches come back in depth-first order, with a parent before its children.
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /** The texts of all TextViews under root, joined by new lines (what the screen shows). */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : views(root, TextView.class)) {
            // isShown leaves out views that are gone or under a hidden ancestor, and empty texts
            // are skipped, so the result holds only visible lines, each ending in a newline.
            if (t.isShown() && t.getText().length() > 0) {
                sb.append(t.getText()).append('\n');
            }
        }
        return sb.toString();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** What the screen shows. */
    protected static String shown(Activity activity) {
        return texts(root(activity));
    }

    /** Taps the view showing this text (or the nearest ancestor that takes clicks), as a member would. */
    protected static void tap(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            // contentEquals needs the whole text to match exactly; a prefix match needs
            // tapStartingWith.
            if (text.contentEquals(t.getText())) {
                View v = t;
                // The climb goes from the text upward until a view has an OnClickListener; at each
                // level the first sibling with a listener wins first, so for a label beside a
                // switch in a row, the switch's click runs rather than the row's.
                while (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (parent.getChildAt(i).hasOnClickListeners()) {   // a form row: the tappable part beside the text
                            parent.getChildAt(i).performClick();
                            return;
                        }
                    }
                    v = parent;
                }
                // Reached with a view that has listeners, or with the top of the tree when none
                // had any.
                v.performClick();
                return;
            }
        }
        // The message lists everything the screen shows, to help see why the text was missed.
        throw new AssertionError("nothing shows " + text + " in\n" + texts(root));
    }

    /** Taps the first text under root that starts with label, through the nearest view that takes clicks. */
    protected static void tapStartingWith(View root, String label) {
        for (TextView t : views(root, TextView.class)) {
            if (t.getText().toString().startsWith(label)) {
                View v = t;
                // Unlike tap, this climbs by isClickable rather than by listeners, and stops at
                // root, so a label with no clickable ancestor ends by clicking root itself.
                while (!v.isClickable() && v.getParent() instanceof View && v != root) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no '" + label + "' in\n" + texts(root));
    }

    /** Taps the view with id rowId of the list row that shows label. */
    protected static void tapRow(View list, int rowId, String label) {
        // Every view under list is tried, not only rows: any view with id rowId matches if the row
        // holding it shows label, and the first such view in layout order is clicked.
        for (View item : views(list, View.class)) {
            if (item.getId() == rowId && texts(rowOf(list, item)).contains(label)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no row '" + label + "' in\n" + texts(list));
    }

    /** A list screen's filter drawer: opens it and a panel, switches the rows, then OK on the panel and OK on the menu. */
    protected void filter(Activity screen, int drawer, int panel, int rows, String... switched) {
        filter(screen, drawer, panel, rows, R.id.btnOk, switched);
    }

    /** The same with the screen's own OK button. */
    protected void filter(Activity screen, int drawer, int panel, int rows, int ok, String... switched) {
        // The screen must hold a DrawerLayout with id drawer; the drawer argument is the button
        // that opens it, not the layout.
        DrawerLayout layout = screen.findViewById(R.id.drawer);
        // An array so the inner listener can set it; leaving STATE_IDLE at any point counts as a
        // slide, even if the drawer never finished opening.
        boolean[] slides = {false};
        DrawerLayout.DrawerListener listener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                slides[0] |= state != DrawerLayout.STATE_IDLE;
            }
        };
        layout.addDrawerListener(listener);
        screen.findViewById(drawer).performClick();
        idle();
        layout.removeDrawerListener(listener);
        assertTrue("the filter button slides no drawer in", slides[0] || layout.isDrawerOpen(GravityCompat.END));
        layout.openDrawer(GravityCompat.END, false);   // Robolectric draws no frames: the slide in ends here
        screen.findViewById(panel).performClick();
        // Each label names one row to tap once in the rows list; the panel and rows ids come from
        // the caller.
        for (String row : switched) {
            tapRow(screen.findViewById(rows), R.id.wholeLayout, row);
        }
        idle();
        screen.findViewById(ok).performClick();   // OK on the panel: back to the filter menu
        idle();
        screen.findViewById(ok).performClick();   // OK on the menu: the filtered list
    }

    /** Scrolls the screen's list (an UltimateRecyclerView) to its last row and returns its RecyclerView. */
    protected static RecyclerView scrollToEnd(Activity screen, int list) {
        // mRecyclerView is the inner RecyclerView of the UltimateRecyclerView; with 20 rows the
        // target position is 19, and an empty adapter gives -1.
        RecyclerView rv = ((UltimateRecyclerView) screen.findViewById(list)).mRecyclerView;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        return rv;
    }

    /** The row of list that holds v: its ancestor that is a child of the list itself or of its RecyclerView. */
    private static View rowOf(View list, View v) {
        // Stops at the first ancestor whose parent is list or any RecyclerView, so a row inside a
        // nested list counts as its own row rather than the outer one.
        while (v.getParent() != list && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected static Dialog dialog() {
        // The most recent dialog Robolectric has recorded; it may already be dismissed, so callers
        // check isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** What the latest dialog shows, while it is shown. */
    protected static String dialogText() {
        Dialog d = dialog();
        // An empty string rather than null when no dialog is showing, so contains checks inside a
        // wait simply keep waiting.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> found) {
        // The view is tested before its children and children go in index order; this depth-first
        // order is the "layout order" the other helpers rely on.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, found);
            }
        }
    }
}
