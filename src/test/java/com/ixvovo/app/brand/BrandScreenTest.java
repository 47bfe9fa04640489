package com.ixvovo.app.brand;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.AppTest;
import com.ixvovo.app.home.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** The brand page's steps that the brand, counter, attraction and DM tests share. */
public abstract class BrandScreenTest extends AppTest {

    /** Opens the brand page from home (location allowed) and waits for the brand the backend holds. */
    protected BrandActivity openBrand(MainActivity main) {
        // Location permissions are granted before launch, so the brand page finds them already
        // granted.
        shadowOf(main.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BrandActivity.launch(main);
        BrandActivity brand = open(main, BrandActivity.class);
        // Waits until the brand's name from the backend shows.
        waitFor("brand info", () -> texts(brand.getWindow().getDecorView()).contains("Amo Cafe"));
        return brand;
    }

    /** Taps the view showing the text (or its clickable parent), as a member would. */
    public static void tap(Activity screen, String text) {
        for (TextView t : views(screen.getWindow().getDecorView(), TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                View v = t;
                // The decor view's parent is not a View, so the climb ends at the window's root.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ":\n" + texts(screen.getWindow().getDecorView()));
    }

    /** Opens one of the brand page's "more" services from home and waits until it shows the text. */
    protected <T extends Activity> T openService(int title, Class<T> type, String shows) {
        // Every call starts the app anew.
        BrandActivity brand = openBrand(startApp());
        openMoreService(brand, title);
        T screen = open(brand, type);
        waitFor(shows, () -> texts(screen.getWindow().getDecorView()).contains(shows));
        return screen;
    }

    /** Opens one of the brand page's "more" services. */
    protected void openMoreService(BrandActivity brand, int title) {
        // "More" opens a menu first; the idle lets it show before its entry is tapped.
        tap(brand, brand.getString(R.string.memberprofile_more));
        idle();
        tap(brand, brand.getString(title));
        idle();
    }
}
