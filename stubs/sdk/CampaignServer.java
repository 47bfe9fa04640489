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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CampaignServer extends SdkServer {
    private static final Pattern API = Pattern.compile("/api/v1/([^/]+)/(config|campaign)\\.json");
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A campaign: its ids, template (TemplateType name), badge, offer and present pages, and when it runs. */
    private static final class Campaign {
        final int elementId, campaignId, controlPercent;
        final String template, couponPrefix, notice, presentText, color, position, offerHtml, presentHtml;
        final long offerMillis, startsAt, endsAt;
        final List<String> silencedPages;

        Campaign(int elementId, int campaignId, String template, int controlPercent, String couponPrefix, String notice,
                 String presentText, String color, String position, String offerHtml, String presentHtml,
                 long offerMillis, long startsAt, long endsAt, String... silencedPages) {
            this.elementId = elementId;
            this.campaignId = campaignId;
            this.template = template;
            this.controlPercent = controlPercent;
            this.couponPrefix = couponPrefix;
            this.notice = notice;
            this.presentText = presentText;
            this.color = color;
            this.position = position;
            this.offerHtml = offerHtml;
            this.presentHtml = presentHtml;
            this.offerMillis = offerMillis;
            this.startsAt = startsAt;
            this.endsAt = endsAt;
            this.silencedPages = Arrays.asList(silencedPages);
        }

        boolean runningAt(long now) {
            return startsAt <= now && now < endsAt;
        }

        String couponFor(String apiKey) {
            return couponPrefix + "-" + String.format(Locale.ROOT, "%04X", (apiKey + ":" + elementId).hashCode() & 0xffff);
        }
    }

    private final List<Campaign> campaigns = new ArrayList<>();
    private final byte[] bell = circlePng(48, 0xff4646);

    private CampaignServer(int port) throws IOException {
        super(port, "aideal-campaign-stub");
        long now = System.currentTimeMillis();
        campaigns.add(new Campaign(101, 11, "STANDARD", 0, "SALE10", "10% OFF", "Your coupon is ready", "#ff4646",
                "right_bottom",
                "<div class=\"zc-offer\"><h2>Time sale: 10% off today</h2><p>Coupon <b>{coupon}</b></p>"
                        + "<button onclick=\"AiDealCampaign.copyCoupon()\">Copy code</button>"
                        + "<a onclick=\"AiDealCampaign.close()\">Later</a></div>",
                "<div class=\"zc-present\"><p>Show coupon <b>{coupon}</b> at the counter</p></div>",
                2 * 60 * 60 * 1000L, now - DAY, now + 30 * DAY, "purchase"));
        campaigns.add(new Campaign(102, 12, "ONE_STEP", 0, "SPRING", "SPRING", "Spring gift", "#3c8dbc", "left_top",
                "<div class=\"zc-offer\"><a href=\"#\" onclick=\"AiDealCampaign.event('banner_click')\">Spring fair</a></div>",
                null, 60 * 60 * 1000L, now - 40 * DAY, now - DAY));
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
        long now = System.currentTimeMillis();
        for (Campaign c : campaigns) {
            if (!c.runningAt(now)) continue;
            JsonObject attributes = new JsonObject();
            attributes.addProperty("elementId", c.elementId);
            attributes.addProperty("campaignId", c.campaignId);
            attributes.addProperty("couponCode", c.couponFor(apiKey));
            return GSON.toJson(attributes);
        }
        return null;
    }

    @Override
    synchronized void handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (!"GET".equals(method)) {
            error(ex, 405, "method not allowed");
            return;
        }
        if (path.equals("/assets/bell.png")) {
            send(ex, 200, "image/png", bell);
            return;
        }
        Matcher m = API.matcher(path);
        if (!m.matches()) {
            error(ex, 404, "no such resource: " + path);
            return;
        }
        String apiKey = m.group(1);
        long now = System.currentTimeMillis();
        JsonObject byElement = new JsonObject();
        for (Campaign c : campaigns) {
            if (!c.runningAt(now)) continue;
            byElement.add(String.valueOf(c.elementId), m.group(2).equals("config") ? config(ex, c, apiKey) : creative(c, apiKey));
        }
        if (m.group(2).equals("campaign")) {
            json(ex, 200, byElement);
            return;
        }
        JsonObject configs = new JsonObject();
        configs.addProperty("apikey", apiKey);
        configs.add("campaignObjectsByElementId", byElement);
        json(ex, 200, configs);
    }

    // CampaignConfig with its variables (SessionInfo and BadgeConfig field names).
    private JsonObject config(HttpExchange ex, Campaign c, String apiKey) {
        JsonObject badge = new JsonObject();
        badge.addProperty("notice", c.notice);
        badge.addProperty("iconUrl", base(ex) + "assets/bell.png");
        badge.addProperty("baseColor", c.color);
        badge.addProperty("countdownLang", "english");
        badge.addProperty("position", c.position);
        badge.addProperty("presentText", c.presentText);
        JsonArray silenced = new JsonArray();
        for (String page : c.silencedPages) silenced.add(page);
        JsonObject variables = new JsonObject();
        variables.addProperty("expired", false);
        variables.addProperty("couponCode", c.couponFor(apiKey));
        variables.addProperty("offerDuration", c.offerMillis);
        variables.add("silencedPages", silenced);
        variables.add("badgeConfig", badge);
        JsonObject config = new JsonObject();
        config.addProperty("campaignControlPercent", c.controlPercent);
        config.addProperty("campaignId", c.campaignId);
        config.addProperty("elementId", c.elementId);
        config.addProperty("customCss", "#zc-plugincontainer{border-top:4px solid " + c.color + "}");
        config.addProperty("templateType", c.template);
        config.add("variables", variables);
        return config;
    }

    // CampaignCreative: the pages with this site's coupon code filled in.
    private JsonObject creative(Campaign c, String apiKey) {
        String code = c.couponFor(apiKey);
        JsonObject views = new JsonObject();
        views.addProperty("offer", c.offerHtml.replace("{coupon}", code));
        if (c.presentHtml != null) views.addProperty("present", c.presentHtml.replace("{coupon}", code));
        views.addProperty("repop", "");
        JsonObject creative = new JsonObject();
        creative.addProperty("css", "#zc-plugincontainer{font-family:sans-serif;background:#fff;padding:16px}");
        creative.add("views", views);
        return creative;
    }
}
