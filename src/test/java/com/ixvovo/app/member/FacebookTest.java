package com.ixvovo.app.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amo.app.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.ixvovo.app.util.MemberPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook login (a linked account logs in, an unknown one registers with FbRegister) and linking/unlinking Facebook
 * from the member profile. Facebook is a sign-in service: its sign-in page answers the app's FacebookActivity request
 * with an access token, and a Graph API stand-in answers /me with the account's profile.
 */
public class FacebookTest extends MemberAppTest {

    /** The Facebook accounts: access token -> the profile that /me answers. */
    private static final Map<String, String> PROFILES = new HashMap<>();
    /**
     * One server for the whole class, started in startGraph and stopped in stopGraph.
     */
    private static HttpServer graph;

    /**
     * The backend's fb_login switch on; and the SDK's FacebookInitProvider (declared in the manifest) created as the
     * platform does when the app's process starts (Robolectric leaves manifest providers uncreated).
     */
    @Before
    public void facebookOn() {
        backend.function("fb_login", "true");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.amo.app.FacebookInitProvider");
    }

    @Test
    public void linkedAccountLogsIn() {
        LoginActivity entry = loginEntry();
        assertTrue(entry.findViewById(R.id.btnFacebook).isShown());
        entry.findViewById(R.id.btnFacebook).performClick();
        signIn(entry, "fb-token-demo");
        waitFor("the linked member's data", () -> MemberPrefs.getMemberInfo(entry) != null);
        assertTrue(MemberPrefs.isLoggedIn(entry));
        assertEquals(DEMO_MOBILE, MemberPrefs.getMemberInfo(entry).getMobile());
    }

    @Test
    public void unknownAccountRegistersWithItsProfile() {
        LoginActivity entry = loginEntry();
        entry.findViewById(R.id.btnFacebook).performClick();
        signIn(entry, "fb-token-new");
        RegisterActivity register = openWhenStarted(entry, RegisterActivity.class);
        // Index 3 of step one's fields is the name, filled in from the Facebook profile.
        EditText name = views(register.findViewById(R.id.formStepOne), EditText.class).get(3);
        assertEquals("Fiona Book", name.getText().toString());
        // The second picker text of step one opens the birthday picker.
        byId(register.findViewById(R.id.formStepOne), R.id.picker_text).get(1).performClick();
        DatePickerDialog birthday = (DatePickerDialog) dialog();    // holds the profile's birthday, which is sent
        assertEquals(1995, birthday.getDatePicker().getYear());
        // DatePicker months count from 0, so 2 is March, from the profile's "03/01/1995".
        assertEquals(2, birthday.getDatePicker().getMonth());
        birthday.dismiss();

        // Registering ties the Facebook token to the new mobile number on the backend.
        submitRegister(register, "0933000111", "fiona123", null);
        assertEquals("fb-token-new", backend.fbToken("0933000111"));
        assertTrue(MemberPrefs.isLoggedIn(register));
        // The new member's profile then shows Facebook as linked.
        assertEquals(R.mipmap.btn_listcore_checkmark_n_h, checkmark(facebookRow(profile("fiona123"))));
    }

    @Test
    public void profileUnlinksAndLinksFacebook() {
        main = startApp();
        loginAsDemo();
        MemberProfileActivity profile = profile(DEMO_PASSWORD);
        View facebookRow = facebookRow(profile);
        assertEquals(R.mipmap.btn_listcore_checkmark_n_h, checkmark(facebookRow));

        facebookRow.performClick();                 // linked: asks before unlinking
        ok();
        waitDialog("Facebook unlinked.");
        assertNull(backend.fbToken(DEMO_MOBILE));
        assertEquals(R.mipmap.btn_listcore_checkmark_n_n, checkmark(facebookRow));
        ok();

        facebookRow.performClick();                 // unlinked: signs in with Facebook to link
        signIn(profile, "fb-token-demo");
        waitDialog("Facebook linked.");
        assertEquals("fb-token-demo", backend.fbToken(DEMO_MOBILE));
        assertEquals(R.mipmap.btn_listcore_checkmark_n_h, checkmark(facebookRow));
    }

    /** Home's member page, then its profile entry, which asks for the password: the profile screen. */
    private MemberProfileActivity profile(String password) {
        MemberProfileActivity profile = openProfile(main);
        unlockProfile(password);
        return profile;
    }

    private static View facebookRow(MemberProfileActivity profile) {
        return byId(root(profile), R.id.wholeLayout).stream()
                .filter(v -> texts(v).contains(profile.getString(R.string.memberprofile_fackbook))).findFirst().get();
    }

    private static int checkmark(View row) {
        // Linked and unlinked rows are told apart by the mipmap the check image was created from.
        return shadowOf(row.<ImageView>findViewById(R.id.imgCheck).getDrawable()).getCreatedFromResId();
    }

    /** Facebook's sign-in page: answers the request that LoginManager started from the screen with the account's token. */
    private void signIn(Activity screen, String token) {
        // FacebookActivity is started for a result. Until that result is answered, the login never
        // completes.
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), page.intent.getComponent().getClassName());
        shadowOf(screen).getNextStartedActivity();   // the same start, off the list of started activities
        // The token takes its application id and permissions from the SDK's own request, so the
        // two agree.
        LoginClient.Request request = page.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), "id-" + token, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, result);
        // Lets the SDK handle the result and make its /me call before the test goes on.
        idle();
    }

    /** The Graph API stand-in on loopback; the SDK's https calls to graph.* hosts are routed to it. */
    @BeforeClass
    public static void startGraph() throws IOException {
        PROFILES.put("fb-token-demo", "{\"id\":\"1001\",\"name\":\"Demo Member\",\"email\":\"demo@example.com\",\"birthday\":\"05/20/1990\"}");
        PROFILES.put("fb-token-new", "{\"id\":\"1002\",\"name\":\"Fiona Book\",\"email\":\"fiona@example.com\",\"birthday\":\"03/01/1995\"}");
        graph = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        graph.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            // With no access_token in the query, the pattern does not match and the whole query,
            // or "null", is kept. No profile key equals that.
            String token = query.replaceAll(".*access_token=([^&]*).*", "$1");
            // Only /me answers with a profile. Any other path, or an unknown token, gets an empty
            // JSON object.
            String profile = exchange.getRequestURI().getPath().endsWith("/me") ? PROFILES.get(token) : null;
            byte[] body = (profile != null ? profile : "{}").getBytes(StandardCharsets.UTF_8);
            // The body is built in full first, so its length is sent up front.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        graph.start();
        URL https = new URL("https://localhost/");  // keeps the JDK's own handler for other hosts
        // URL.setURLStreamHandlerFactory may be set only once per JVM, and a second call throws.
        // Returning null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().startsWith("graph.")) {
                    // With an absolute spec, new URL(context, spec) takes the context's handler,
                    // the JDK one, so other https hosts do not come back through this factory.
                    return new URL(https, url.toExternalForm()).openConnection();
                }
                // The path and query go over plain http to the loopback server's port.
                URLConnection connection = new URL("http", "127.0.0.1", graph.getAddress().getPort(), url.getFile()).openConnection();
                connection.setDoOutput(true);   // the SDK streams every request (Android allows it for GET, the JDK wants this)
                return connection;
            }
        });
    }

    @AfterClass
    public static void stopGraph() {
        // Stops at once. The URL factory stays installed, since it cannot be unset.
        graph.stop(0);
    }
}
