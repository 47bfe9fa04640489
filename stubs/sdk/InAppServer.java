/*
 * Stand-in for the AIQUA in-app service (the marketing server behind R.string.aiqua_api_url) that
 * com.minevel.aiqua.sdk calls:
 *   GET  aiq-data?device=android&appId=..&userId=..&inapp=1&pushNotifications=0|1[&exitPush=1]&firstTime=0|1
 *        (InAppRepository, for InAppManager.startInApp) -> {"settings":{..},"inapp":{"campaigns":[..]}[,"exit-push":{..}]}
 *        each campaign {"inApp":{notificationId,type,text,icon,startTime,endTime,..},"precondition":{..}}, the
 *        precondition read by Precondition.parse and checked on the device's logged events (PreconditionChecker)
 *   POST events (EventTracker.flush, gzipped or not), POST profile (setUserDetails/Attribute), POST errors
 *   GET  assets/badge.png (the badge icon that the campaigns name)
 * One-line JSON answers (JsonResponseParser reads only the first line). Its in-app messages are held in memory;
 * only those running now (startTime..endTime, in seconds) are served, and the first exit push only when asked.
 */
package stubs.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InAppServer extends SdkServer {
    /** The in-app message shown once the login screen was viewed (event screen_view, screen_name "login"). */
    public static final long LOGIN_MESSAGE_ID = 501L;
    public static final String LOGIN_MESSAGE_TEXT = "Log in to see your member coupons and points";

    private final List<JsonObject> campaigns = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final List<JsonObject> errors = new ArrayList<>();
    private final byte[] badge = circlePng(64, 0x2a7ae2);

    private InAppServer(int port) throws IOException {
        super(port, "aiqua-inapp-stub");
        long now = System.currentTimeMillis() / 1000;
        long day = 24 * 60 * 60;
        // Shown (expanded badge) once the login screen was viewed in the last day, until it was closed.
        campaigns.add(campaign(LOGIN_MESSAGE_ID, LOGIN_MESSAGE_TEXT, now - day, now + 30 * day,
                precondition(1, "day",
                        group("OR", event("OR", "qg_inapp_closed", ">=", 1, condition("notificationId", "=", LOGIN_MESSAGE_ID))),
                        group("AND", event("AND", "screen_view", ">=", 1, condition("screen_name", "equals", "login"))))));
        // Ended yesterday: never served.
        campaigns.add(campaign(502L, "The spring fair has ended", now - 40 * day, now - day, null));
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); the app's setting names 8093. */
    public static InAppServer start(int port) {
        try {
            return new InAppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("AIQUA in-app stand-in could not start on " + port, e);
        }
    }

    /** The names of the events received (POST events) from this user (the SDK's device id), oldest first. */
    public synchronized List<String> eventNames(String userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject e : events) {
            if (userId.equals(e.get("userId").getAsString())) names.add(e.get("eventName").getAsString());
        }
        return names;
    }

    /** The user's profile as sent with POST profile (null if none). */
    public synchronized JsonObject profile(String userId) {
        JsonObject p = profiles.get(userId);
        return p == null ? null : p.deepCopy();
    }

    /** How many error reports were received (POST errors). */
    public synchronized int errorCount() {
        return errors.size();
    }

    @Override
    synchronized void handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (path.equals("/assets/badge.png") && "GET".equals(method)) {
            send(ex, 200, "image/png", badge);
        } else if (path.equals("/aiq-data") && "GET".equals(method)) {
            aiqData(ex, query);
        } else if (path.equals("/events") || path.equals("/profile") || path.equals("/errors")) {
            if (!"POST".equals(method)) {
                error(ex, 405, "method not allowed");
                return;
            }
            JsonObject body = jsonBody(ex);
            String userId = body != null && body.has("userId") ? body.get("userId").getAsString() : "";
            if (body == null || (!path.equals("/errors") && userId.isEmpty())) {
                error(ex, 400, "a JSON body with userId is required");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            if (path.equals("/events")) {
                int received = 0;
                JsonArray list = body.has("events") ? body.getAsJsonArray("events") : new JsonArray();
                for (JsonElement e : list) {
                    if (!e.isJsonObject() || !e.getAsJsonObject().has("eventName")) continue;
                    JsonObject event = e.getAsJsonObject().deepCopy();
                    event.addProperty("userId", userId);
                    events.add(event);
                    received++;
                }
                answer.addProperty("received", received);
            } else if (path.equals("/profile")) {
                JsonObject profile = profiles.computeIfAbsent(userId, k -> new JsonObject());
                for (Map.Entry<String, JsonElement> part : body.entrySet()) {
                    if (part.getValue().isJsonObject()) profile.add(part.getKey(), part.getValue());
                }
            } else {
                errors.add(body);
            }
            json(ex, 200, answer);
        } else {
            error(ex, 404, "no such resource: " + path);
        }
    }

    private void aiqData(HttpExchange ex, Map<String, String> query) throws IOException {
        String appId = query.getOrDefault("appId", "");
        String userId = query.getOrDefault("userId", "");
        if (appId.isEmpty() || userId.isEmpty()) {
            error(ex, 400, "appId and userId are required");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray running = new JsonArray();
        if ("1".equals(query.get("inapp"))) {
            for (JsonObject c : campaigns) {
                JsonObject inApp = c.getAsJsonObject("inApp");
                if (inApp.get("startTime").getAsLong() <= now && now < inApp.get("endTime").getAsLong()) {
                    JsonObject served = c.deepCopy();
                    served.getAsJsonObject("inApp").addProperty("icon", base(ex) + "assets/badge.png");
                    running.add(served);
                }
            }
        }
        JsonObject inapp = new JsonObject();
        inapp.add("campaigns", running);
        JsonObject settings = new JsonObject();
        settings.addProperty("appId", appId);
        settings.addProperty("eld", false);
        JsonObject answer = new JsonObject();
        answer.add("settings", settings);
        answer.add("inapp", inapp);
        if ("1".equals(query.get("exitPush"))) {
            JsonObject exitPush = new JsonObject();
            exitPush.addProperty("notificationId", 900);
            exitPush.addProperty("title", "Before you go");
            exitPush.addProperty("message", "Your member coupons are waiting in the app");
            answer.add("exit-push", exitPush);
        }
        json(ex, 200, answer);
    }

    // ---------------------------------------------------------------- data builders

    private static JsonObject campaign(long id, String text, long start, long end, JsonObject precondition) {
        JsonObject badge = new JsonObject();
        badge.addProperty("align", "topRight");
        JsonObject inApp = new JsonObject();
        inApp.addProperty("notificationId", id);
        inApp.addProperty("type", 1); // a message on a floating badge
        inApp.addProperty("text", text);
        inApp.addProperty("startTime", start);
        inApp.addProperty("endTime", end);
        inApp.addProperty("expanded", true);
        inApp.addProperty("badgeCloseButton", true);
        inApp.addProperty("creativeCloseButton", true);
        inApp.addProperty("margin", 80);
        inApp.addProperty("deepLink", "");
        inApp.addProperty("qgTag", "inapp_" + id);
        inApp.add("badge", badge);
        JsonObject campaign = new JsonObject();
        campaign.add("inApp", inApp);
        if (precondition != null) campaign.add("precondition", precondition);
        return campaign;
    }

    private static JsonObject precondition(long value, String unit, JsonObject excludes, JsonObject includes) {
        JsonObject range = new JsonObject();
        range.addProperty("value", value);
        range.addProperty("unit", unit);
        JsonObject p = new JsonObject();
        p.add("timeRange", range);
        p.add("excludes", excludes);
        p.add("includes", includes);
        return p;
    }

    private static JsonObject group(String operator, JsonObject... events) {
        JsonArray list = new JsonArray();
        for (JsonObject e : events) list.add(e);
        JsonObject g = new JsonObject();
        g.addProperty("operator", operator);
        g.add("events", list);
        return g;
    }

    private static JsonObject event(String operator, String name, String countOperator, int count, JsonObject... conditions) {
        JsonArray list = new JsonArray();
        for (JsonObject c : conditions) list.add(c);
        JsonObject e = new JsonObject();
        e.addProperty("operator", operator);
        e.addProperty("eventName", name);
        e.addProperty("countOperator", countOperator);
        e.addProperty("count", count);
        e.add("conditions", list);
        return e;
    }

    private static JsonObject condition(String param, String op, Object value) {
        JsonObject c = new JsonObject();
        c.addProperty("param", param);
        c.addProperty("op", op);
        if (value instanceof Number) c.addProperty("value", (Number) value);
        else c.addProperty("value", String.valueOf(value));
        return c;
    }
}
