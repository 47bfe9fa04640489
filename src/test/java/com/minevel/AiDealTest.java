package com.minevel;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amo.app.R;
import com.ixvovo.app.home.MainActivity;
import com.minevel.aideal.AiDealCacheStorage;
import com.minevel.aideal.SessionSource;
import com.minevel.aideal.console.ConsoleActivity;
import com.minevel.aideal.model.CampaignAttributes;
import com.minevel.aideal.view.CampaignLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AiDeal: the campaigns it fetches and shows on the current screen, and its console. */
public class AiDealTest extends SdkAppTest {

    @Test
    public void campaignPushedToVisitorShowsItsCouponOnCurrentScreen() throws Exception {
        MainActivity main = startApp();
        AiDeal ai = AiDeal.getInstance();
        ai.startLogging(main, new SessionSource());
        ai.onPage("{\"page_types\":[\"product\"]}", null);
        AiDealCacheStorage cache = new AiDealCacheStorage(main.getApplication());
        waitFor("config and campaigns", () -> cache.getString("aiDealConfig") != null && cache.getString("aiDealCampaign") != null);

        // the visitor socket's stand-in: the campaign the server pushes to this visitor
        JSONObject pushed = new JSONObject(campaigns.receiveCampaign(main.getString(R.string.aideal_api_key)));
        CampaignAttributes attributes = new CampaignAttributes(pushed.getInt("elementId"), pushed.getInt("campaignId"), pushed.getString("couponCode"), null);
        ai.onCampaignReceived(attributes);
        idle();
        CampaignLayout layout = views(main.findViewById(android.R.id.content), CampaignLayout.class).get(0);
        assertEquals(View.VISIBLE, layout.getVisibility());
        WebView web = views(layout, WebView.class).get(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains(pushed.getString("couponCode")));

        ai.resetSessionState();   // hides the campaign; the next push shows it again
        idle();
        ai.onCampaignReceived(attributes);
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void consoleShowsAndResetsTheVisitorSession() throws Exception {
        startApp();
        // the visitor socket's stand-in: the server's reply to the visitor's init
        AiDeal.getInstance().onReply(new JSONObject("{\"uuid\":\"visitor-7\",\"usid\":\"session-8\",\"sid\":\"page-9\"}"));
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class).setup().get();
        console.findViewById(R.id.txtSession).performClick();
        idle();
        TextView uuid = console.findViewById(R.id.txtUuid);
        TextView usid = console.findViewById(R.id.txtUsid);
        assertEquals("visitor-7", uuid.getText().toString());
        assertEquals("session-8", usid.getText().toString());
        console.findViewById(R.id.btnReset).performClick();
        assertEquals(console.getString(R.string.console_session_null), usid.getText().toString());
    }
}
