/*
 * Stand-in for AiDeal's campaign backend (the marketing server behind R.string.aideal_api_url, read by
 * com.minevel.AiDeal through RequestManager/volley when a page starts, see AiDeal.onPage):
 *   GET api/v1/{apikey}/config.json   -> Configs: {"apikey":..,"campaignObjectsByElementId":{"101":CampaignConfig}}
 *   GET api/v1/{apikey}/campaign.json -> {"101":CampaignCreative {"css":..,"views":{"offer":..,"present":..}}}
 *   GET assets/bell.png               -> the badge icon that the configs name
 * It holds its campaigns in memory and serves those running now, with a coupon code made for the site's key.
 * The visitor socket that pushes a campaign to a visitor (ReceiveCampaign) has no stand-in: receiveCampaign()
 * gives the CampaignAttributes JSON it would push, for a test to hand to AiDeal.onCampaignReceived.
 */
package stubs.sdk;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CampaignServer extends SdkServer {
    private static final Pattern API = Pattern.compile("/api/v1/([^/]+)/(config|campaign)\\.json");
    private static final long DAY = 24L * 60 * 60 * 1000;

    // Each campaign: its CampaignConfig (the site's coupon code and the badge icon's address are filled in per
    // request), its CampaignCreative ({coupon} filled in), the coupon code's prefix, and when it runs (ms).
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final byte[] bell = circlePng(48, 0xff4646);

    private CampaignServer(int port) throws IOException {
        super(port, "aideal-campaign-stub");
        long now = System.currentTimeMillis();
        campaigns.add(campaign("{'campaignControlPercent':0,'campaignId':11,'elementId':101,'templateType':'STANDARD',"
                + "'customCss':'#zc-plugincontainer{border-top:4px solid #ff4646}','variables':{'expired':false,"
                + "'offerDuration':7200000,'silencedPages':['purchase'],'badgeConfig':{'notice':'10% OFF',"
                + "'baseColor':'#ff4646','countdownLang':'english','position':'right_bottom','presentText':'Your coupon is ready'}}}",
                "{'css':'#zc-plugincontainer{font-family:sans-serif;background:#fff;padding:16px}','views':{"
                + "'offer':'<div class=\"zc-offer\"><h2>Time sale: 10% off today</h2><p>Coupon <b>{coupon}</b></p>"
                + "<button onclick=\"AiDealCampaign.copyCoupon()\">Copy code</button><a onclick=\"AiDealCampaign.close()\">Later</a></div>',"
                + "'present':'<div class=\"zc-present\"><p>Show coupon <b>{coupon}</b> at the counter</p></div>','repop':''}}",
                "SALE10", now - DAY, now + 30 * DAY));
        campaigns.add(campaign("{'campaignControlPercent':0,'campaignId':12,'elementId':102,'templateType':'ONE_STEP',"
                + "'variables':{'expired':false,'offerDuration':3600000,'silencedPages':[],'badgeConfig':{'notice':'SPRING',"
                + "'baseColor':'#3c8dbc','position':'left_top','presentText':'Spring gift'}}}",
                "{'css':'','views':{'offer':'<div class=\"zc-offer\"><a onclick=\"AiDealCampaign.event(\\'banner_click\\')\">"
                + "Spring fair</a></div>','repop':''}}",
                "SPRING", now - 40 * DAY, now - DAY)); // ended yesterday: never served
    }

    private static JsonObject campaign(String config, String creative, String couponPrefix, long startsAt, long endsAt) {
        JsonObject c = new JsonObject();
        c.add("config", GSON.fromJson(config, JsonObject.class));
        c.add("creative", GSON.fromJson(creative, JsonObject.class));
        c.addProperty("couponPrefix", couponPrefix);
        c.addProperty("startsAt", startsAt);
        c.addProperty("endsAt", endsAt);
        return c;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); the app's setting names 8091. */
    public static CampaignServer start(int port) {
        try {
            return new CampaignServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("AiDeal campaign stand-in could not start on " + port, e);
        }
    }

    /**
     * What the visitor socket would push to this site's visitor now (ReceiveCampaign): the CampaignAttributes JSON
     * {"elementId","campaignId","couponCode"} of the first running campaign, or null when none runs.
     */
    public synchronized String receiveCampaign(String apiKey) {
        for (JsonObject c : running()) {
            JsonObject attributes = new JsonObject();
            attributes.add("elementId", c.getAsJsonObject("config").get("elementId"));
            attributes.add("campaignId", c.getAsJsonObject("config").get("campaignId"));
            attributes.addProperty("couponCode", coupon(c, apiKey));
            return GSON.toJson(attributes);
        }
        return null;
    }

    @Override
    synchronized void handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        Matcher m = API.matcher(path);
        if (!"GET".equals(method)) {
            error(ex, 405, "method not allowed");
        } else if (path.equals("/assets/bell.png")) {
            send(ex, 200, "image/png", bell);
        } else if (!m.matches()) {
            error(ex, 404, "no such resource: " + path);
        } else {
            String apiKey = m.group(1);
            JsonObject byElement = new JsonObject();
            for (JsonObject c : running()) {
                JsonObject config = c.getAsJsonObject("config").deepCopy();
                String id = config.get("elementId").getAsString();
                if (m.group(2).equals("campaign")) {
                    // the creative with this site's coupon code filled in (CampaignCreative)
                    String creative = GSON.toJson(c.get("creative")).replace("{coupon}", coupon(c, apiKey));
                    byElement.add(id, GSON.fromJson(creative, JsonObject.class));
                } else {
                    JsonObject variables = config.getAsJsonObject("variables");
                    variables.addProperty("couponCode", coupon(c, apiKey));
                    variables.getAsJsonObject("badgeConfig").addProperty("iconUrl", base(ex) + "assets/bell.png");
                    byElement.add(id, config);
                }
            }
            if (m.group(2).equals("config")) { // Configs
                JsonObject configs = new JsonObject();
                configs.addProperty("apikey", apiKey);
                configs.add("campaignObjectsByElementId", byElement);
                byElement = configs;
            }
            json(ex, 200, byElement);
        }
    }

    private List<JsonObject> running() {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : campaigns) {
            if (c.get("startsAt").getAsLong() <= now && now < c.get("endsAt").getAsLong()) list.add(c);
        }
        return list;
    }

    // This site's coupon code for the campaign.
    private static String coupon(JsonObject c, String apiKey) {
        String elementId = c.getAsJsonObject("config").get("elementId").getAsString();
        return c.get("couponPrefix").getAsString() + "-" + String.format(Locale.ROOT, "%04X", (apiKey + ":" + elementId).hashCode() & 0xffff);
    }
}
