/*
 * Walks the app on a 360 x 740 dp screen with native graphics, so views get real sizes and
 * positions, and gathers every reachability problem into faults instead of stopping at the first.
 * walk checks a screen's controls, then picks one at a time with next, touches it with real
 * MotionEvents, follows any activity it starts and any dialog it shows, and rebuilds the screen if
 * the touch finished it. fault and hit decide reachability: a control must be shown, be larger
 * than zero, be visible on the screen and be the topmost clickable view at its centre.
 * reportFaults fails with the whole list, so it must run after the walking.
 */
package com.ixvovo.app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.util.MemberPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its start: every control on each screen within reach (home,
 * the teach pages, the menu, sign-in, the screens and dialogs the controls open) has a size, lies on the screen (or in
 * what scrolls) and is what a touch at its centre reaches.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenTest extends AppTest {
    /**
     * fault returns this exact string, and faulty compares against it so that off-screen controls
     * inside scrolling or translated parents can pass.
     */
    private static final String OFF = "off the screen";
    /**
     * Linked, so the report lists faults in the order found; a Set, so a fault met again on a
     * rebuilt screen is listed once.
     */
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void controlsWithinReachOfTheStartAreOnScreenAndTakeATouch() {
        MainActivity home = startApp();
        check(home.findViewById(R.id.teachWholeLayout), "home's teach pages");
        // Jumps to the last teach page without animation, so its start control is laid out and can
        // be touched.
        home.mTeachPager.setCurrentItem(home.mTeachPager.getAdapter().getCount() - 1, false);
        idle();
        // Each page may have its own start view; only those with a listener are touched.
        for (View start : views(home.mTeachPager, View.class)) {
            if (start.getId() == R.id.start && start.hasOnClickListeners()) touch(start, "teach Start");
        }
        walk(home, 2);

        // sign-in by touch, then the member's home and what it opens
        touch(home.findViewById(R.id.b_member_card), "home's member card");
        // If the card started nothing, open would fail on a null intent; reporting first makes
        // that failure list the faults that explain it.
        if (shadowOf(home).peekNextStartedActivity() == null) reportFaults();
        LoginActivity entry = open(home, LoginActivity.class);
        touch(entry.findViewById(R.id.btnLogin), "the login entry's Login");
        if (shadowOf(entry).peekNextStartedActivity() == null) reportFaults();
        MemberLoginActivity login = open(entry, MemberLoginActivity.class);
        List<EditText> fields = views(root(login), EditText.class);
        fields.get(0).setText(DEMO_MOBILE);
        fields.get(1).setText(DEMO_PASSWORD);
        touch(login.findViewById(R.id.btn), "login");
        waitFor("login", () -> MemberPrefs.isLoggedIn(login));
        // startApp runs the launcher again with the member now logged in, so this second walk
        // covers the member's home.
        walk(startApp(), 2);
        reportFaults();
    }

    private void reportFaults() {
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Checks the screen's controls, then touches each that a touch reaches, first those that the last touch brought in
     * (a drawer's entries), and walks what it opens, depth screens deep. What a touch brings in must then be within
     * reach; when it has gone again (a closed drawer), the touch that brought it in is made again.
     */
    private void walk(Activity screen, int depth) {
        String name = screen.getClass().getSimpleName();
        check(root(screen), name);
        // done holds the places of touched controls, broughtBy maps a control's place to the place
        // of the touch that first made it appear, and reopened counts how often next has retouched
        // something to bring a control back.
        Set<String> done = new HashSet<>();
        Map<String, String> broughtBy = new LinkedHashMap<>();
        Map<String, Integer> reopened = new HashMap<>();
        String lastTouched = null;
        // At most 60 touches per screen, so a screen whose controls keep changing still comes to
        // an end.
        for (int touches = 0; touches < 60; touches++) {
            View control = next(root(screen), done, lastTouched, broughtBy, reopened);
            if (control == null) break;
            // Controls are known by place rather than by object, so a control on a rebuilt screen
            // counts as the same one when it sits at the same path.
            lastTouched = place(control);
            done.add(lastTouched);
            // Records the controls that are translated now, such as a closed drawer's entries, so
            // the ones that slide into place after the touch can be picked out.
            List<View> away = new ArrayList<>();
            for (View c : controls(root(screen))) {
                if (moved(c)) away.add(c);
            }
            Dialog before = ShadowDialog.getLatestDialog();
            String what = name + "'s " + describe(control);
            touch(control, what);
            // Takes every activity the touch started: each is walked one level less deep, or only
            // checked at depth 1, and then finished.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) continue;   // another app's screen (a browser, the dialer)
                Activity opened = Robolectric.buildActivity(activityClass(next), next).setup().get();
                idle();
                if (depth > 1) walk(opened, depth - 1);
                else check(root(opened), opened.getClass().getSimpleName());
                opened.finish();
            }
            for (View c : away) {
                // A control still hidden or still translated did not come in; one that did is
                // recorded as brought in by this touch, and putIfAbsent keeps the first touch when
                // several bring it in.
                if (!c.isShown() || moved(c)) continue;
                broughtBy.putIfAbsent(place(c), lastTouched);
                if (faulty(c)) faults.add(what + " brings in " + describe(c) + ", " + fault(c));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is new since the touch and still showing is checked; dismissing
            // it keeps it from covering the screen for the next touch.
            if (dialog != null && dialog != before && dialog.isShowing()) {
                check(dialog.getWindow().getDecorView(), "dialog of " + what);
                dialog.dismiss();
                idle();
            }
            if (screen.isFinishing()) {   // Back, or a control that closes the screen: the screen again for the rest
                // Rebuilt from the same class and intent; the walk goes on with the new instance,
                // and done still skips controls at the same places.
                screen = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
                idle();
            }
        }
    }

    /**
     * The next control to touch: one not yet touched that a touch reaches, first one that the last touch, or another,
     * brought in; else the control that brings in one not yet touched, again (a few times at most).
     */
    private static View next(View root, Set<String> done, String lastTouched, Map<String, String> broughtBy,
            Map<String, Integer> reopened) {
        Map<String, View> reachable = new LinkedHashMap<>();
        for (View c : controls(root)) {
            // Only enabled controls with no fault are candidates, keyed by place in layout order.
            if (fault(c) == null && c.isEnabled()) reachable.put(place(c), c);
        }
        // Two passes: first the controls brought in by the last touch, then those brought in by
        // any touch, so a drawer's entries are touched before the rest of the screen.
        for (String last : new String[] {lastTouched, null}) {
            for (Map.Entry<String, View> c : reachable.entrySet()) {
                String by = broughtBy.get(c.getKey());
                if (!done.contains(c.getKey()) && by != null && (last == null || last.equals(by))) return c.getValue();
            }
        }
        // Then any untouched reachable control, in layout order.
        for (Map.Entry<String, View> c : reachable.entrySet()) {
            if (!done.contains(c.getKey())) return c.getValue();
        }
        // Last, for a brought-in control not yet touched that is now gone again, follow broughtBy
        // upward to a reachable control that brings it back; after 3 such tries a control is
        // skipped, so the walk can end.
        for (Map.Entry<String, String> c : broughtBy.entrySet()) {
            if (done.contains(c.getKey()) || reopened.merge(c.getKey(), 1, Integer::sum) > 3) continue;
            String by = c.getValue();
            for (int step = 0; step < broughtBy.size() && by != null; step++, by = broughtBy.get(by)) {   // follows a chain, never a round
                if (reachable.containsKey(by)) return reachable.get(by);
            }
        }
        // Null ends the walk of this screen.
        return null;
    }

    /** Where the view is in its screen's tree: the indexes of it and its parents, with what it is. */
    private static String place(View v) {
        // The indexes run from the view up to the top, so a Button shown as "OK" that is child 2
        // of a layout that is child 0 of its parent starts as Button "OK"/2/0.
        StringBuilder place = new StringBuilder(describe(v));
        for (View x = v; x.getParent() instanceof ViewGroup; x = (View) x.getParent()) {
            place.append('/').append(((ViewGroup) x.getParent()).indexOfChild(x));
        }
        return place.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only intents with a component reach here, and their class must be on the test
            // classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Notes each control under root that is 0 px, off the screen or covered. */
    private void check(View root, String where) {
        for (View control : controls(root)) {
            if (faulty(control)) faults.add(where + ": " + describe(control) + " is " + fault(control));
        }
    }

    /** A fault, but for being off the screen in what scrolls or where code has moved it (a closed drawer). */
    private static boolean faulty(View control) {
        String fault = fault(control);
        // A drawer entry slid off the edge gets OFF but is moved, so it is not a fault; a hidden,
        // zero-size or covered control always is.
        return fault != null && !(fault.equals(OFF) && (scrolls(control) || moved(control)));
    }

    private static List<View> controls(View root) {
        List<View> controls = new ArrayList<>();
        for (View v : views(root, View.class)) {
            // Counts as a control only with an OnClickListener; views that are merely marked
            // clickable or long-clickable are not checked.
            if (v.hasOnClickListeners() && v.isShown()) controls.add(v);
        }
        return controls;
    }

    /** Why a touch can't reach the control, or null. */
    private static String fault(View control) {
        if (!control.isShown()) return "hidden";
        if (control.getWidth() == 0 || control.getHeight() == 0) return "0 px";
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when the view is clipped away entirely, so a control
        // scrolled or slid away is OFF.
        if (!control.getGlobalVisibleRect(seen) || seen.isEmpty()) return OFF;
        View hit = hit(control.getRootView(), seen.centerX(), seen.centerY());
        // A hit on the control or any view inside it counts as reaching it, such as a clickable
        // icon inside a clickable row; a null hit, with nothing clickable at the centre, is not a
        // fault either.
        return hit == null || within(hit, control) ? null : "covered by " + describe(hit);
    }

    /** Touches the control at its centre through its window, as a finger would; notes it unless the touch reaches it. */
    private void touch(View control, String what) {
        String fault = fault(control);
        // A control that fault rejects is noted and never touched.
        if (fault != null) {
            faults.add(what + " is " + fault);
            return;
        }
        Rect seen = new Rect();
        control.getGlobalVisibleRect(seen);
        View reached = hit(control.getRootView(), seen.centerX(), seen.centerY());   // the control, or a part that takes clicks
        // Focus is read beforehand, so a field that answers the touch with focus rather than a
        // click still counts as reached.
        boolean wasFocused = reached.isFocused();
        boolean[] clicked = {false};
        // performClick sends TYPE_VIEW_CLICKED, so this delegate learns of a click without
        // replacing the view's own listener; it is removed after the touch.
        reached.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked[0] = true;
            }
        });
        int[] window = new int[2];
        control.getRootView().getLocationOnScreen(window);
        // The rectangles are in screen coordinates, while the root's dispatchTouchEvent takes
        // window coordinates; a centre at (180, 400) in a window at (0, 24) is touched at (180,
        // 376).
        float x = seen.centerX() - window[0], y = seen.centerY() - window[1];
        long now = SystemClock.uptimeMillis();
        try {
            control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // UP comes 50 ms after DOWN at the same point, which makes it a tap rather than a long
            // press.
            control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle();
        } catch (RuntimeException e) {
            faults.add(what + " crashed: " + e);
        }
        reached.setAccessibilityDelegate(null);
        if (!clicked[0] && !(reached.isFocused() && !wasFocused)) faults.add(what + " took no touch");   // or, a field: its focus
    }

    /** The view that a touch at (x, y) on the screen goes to: the topmost one there that takes clicks. */
    private static View hit(View v, int x, int y) {
        Rect seen = new Rect();
        // A view that is not VISIBLE, is clipped away, or does not contain the point shuts out its
        // whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(seen) || !seen.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are tried from last to first, because later children draw on top; the first
            // one that returns a view wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        // A container under the point with no clickable child there is the answer only if it is
        // clickable itself.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean scrolls(View v) {
        // Any scrolling ancestor counts, including a ViewPager, whose other pages lie off the
        // screen.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static boolean moved(View v) {
        // A translation on the view or any ancestor counts, which is how a drawer slid shut shows
        // up.
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.getTranslationX() != 0 || x.getTranslationY() != 0) return true;
        }
        return false;
    }

    private static boolean within(View v, View ancestor) {
        // The view itself counts as within ancestor.
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x == ancestor) return true;
        }
        return false;
    }

    private static String describe(View v) {
        // Resource ids carry their package in the top 8 bits, so ids with a zero top byte are
        // generated ones with no entry name and are left out.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
