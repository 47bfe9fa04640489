/*
 * Stand-in for the AIQUA in-app service (the marketing server behind R.string.aiqua_api_url) that
 * com.minevel.aiqua.sdk calls:
 *   GET  aiq-data?device=android&appId=..&userId=..&inapp=1&pushNotifications=0|1[&exitPush=1]&firstTime=0|1
 *        (InAppRepository, for InAppManager.startInApp) -> {"settings":{..},"inapp":{"campaigns":[..]}[,"exit-push":{..}]}
 *        each campaign {"inApp":{notificationId,type,text,icon,startTime,endTime,..},"precondition":{..}}, the
 *        precondition read by Precondition.parse and checked on the device's logged events (PreconditionChecker)
 *        with "get_user_details":true while the service wants the device's details (askUserDetails) and has none yet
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InAppServer extends SdkServer {
    /** The in-app message shown once the login screen was viewed (event screen_view, screen_name "login"). */
    public static final long LOGIN_MESSAGE_ID = 501L;
    public static final String LOGIN_MESSAGE_TEXT = "Log in to see your member coupons and points";

    private final List<JsonObject> campaigns = new ArrayList<>();
    private final Map<String, List<JsonObject>> posted = new HashMap<>();
    private final byte[] badge = circlePng(64, 0x2a7ae2);
    private boolean userDetailsWanted;

    private InAppServer(int port) throws IOException {
        super(port, "aiqua-inapp-stub");
        long now = System.currentTimeMillis() / 1000;
        long day = 24 * 60 * 60;
        // Shown (an opened message on a floating badge) once the login screen was viewed in the last day, unless
        // this message was closed since.
        campaigns.add(campaign(LOGIN_MESSAGE_ID, LOGIN_MESSAGE_TEXT, now - day, now + 30 * day, "{'timeRange':{'value':1,'unit':'day'},"
                + "'excludes':{'operator':'OR','events':[{'operator':'OR','eventName':'qg_inapp_closed','countOperator':'>=',"
                + "'count':1,'conditions':[{'param':'notificationId','op':'=','value':" + LOGIN_MESSAGE_ID + "}]}]},"
                + "'includes':{'operator':'AND','events':[{'operator':'AND','eventName':'screen_view','countOperator':'>=',"
                + "'count':1,'conditions':[{'param':'screen_name','op':'equals','value':'login'}]}]}}"));
        campaigns.add(campaign(502L, "The spring fair has ended", now - 40 * day, now - day, null)); // never served
    }

    // A campaign: its inApp part (a message on a floating badge; times in seconds) and its precondition.
    private static JsonObject campaign(long id, String text, long startTime, long endTime, String precondition) {
        JsonObject inApp = GSON.fromJson("{'type':1,'expanded':true,'badgeCloseButton':true,'creativeCloseButton':true,"
                + "'margin':80,'deepLink':'','badge':{'align':'topRight'}}", JsonObject.class);
        inApp.addProperty("notificationId", id);
        inApp.addProperty("text", text);
        inApp.addProperty("qgTag", "inapp_" + id);
        inApp.addProperty("startTime", startTime);
        inApp.addProperty("endTime", endTime);
        JsonObject campaign = new JsonObject();
        campaign.add("inApp", inApp);
        if (precondition != null) campaign.add("precondition", GSON.fromJson(precondition, JsonObject.class));
        return campaign;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); the app's setting names 8093. */
    public static InAppServer start(int port) {
        try {
            return new InAppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("AIQUA in-app stand-in could not start on " + port, e);
        }
    }

    /** The service wants the device's details: its answers ask for them until a profile with userDetails arrives. */
    public synchronized void askUserDetails() {
        userDetailsWanted = true;
    }

    /** The names of the events received (POST events) from this user (the SDK's device id), oldest first. */
    public synchronized List<String> eventNames(String userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject body : posts("/events")) {
            if (!userId.equals(body.get("userId").getAsString()) || !body.has("events")) continue;
            for (JsonElement e : body.getAsJsonArray("events")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("eventName")) names.add(e.getAsJsonObject().get("eventName").getAsString());
            }
        }
        return names;
    }

    /** The bodies received at POST events, profile or errors ("/events", ...), oldest first. */
    public synchronized List<JsonObject> posts(String path) {
        return new ArrayList<>(posted.getOrDefault(path, new ArrayList<JsonObject>()));
    }

    @Override
    synchronized void handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (path.equals("/assets/badge.png") && "GET".equals(method)) {
            send(ex, 200, "image/png", badge);
        } else if (path.equals("/aiq-data") && "GET".equals(method)) {
            aiqData(ex, query);
        } else if (path.equals("/events") || path.equals("/profile") || path.equals("/errors")) {
            JsonObject body = "POST".equals(method) ? jsonBody(ex) : null;
            if (body == null || (!path.equals("/errors") && !body.has("userId"))) {
                error(ex, 400, "a POST with a JSON body (with userId) is expected");
                return;
            }
            posted.computeIfAbsent(path, k -> new ArrayList<JsonObject>()).add(body);
            if (path.equals("/profile") && body.has("userDetails")) userDetailsWanted = false;
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            json(ex, 200, answer);
        } else {
            error(ex, 404, "no such resource: " + method + " " + path);
        }
    }

    private void aiqData(HttpExchange ex, Map<String, String> query) throws IOException {
        String appId = query.getOrDefault("appId", "");
        if (appId.isEmpty() || query.getOrDefault("userId", "").isEmpty()) {
            error(ex, 400, "appId and userId are required");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray running = new JsonArray();
        for (JsonObject c : campaigns) {
            JsonObject inApp = c.getAsJsonObject("inApp");
            if ("1".equals(query.get("inapp")) && inApp.get("startTime").getAsLong() <= now && now < inApp.get("endTime").getAsLong()) {
                JsonObject served = c.deepCopy();
                served.getAsJsonObject("inApp").addProperty("icon", base(ex) + "assets/badge.png");
                running.add(served);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("settings", GSON.fromJson("{'eld':false}", JsonObject.class));
        answer.getAsJsonObject("settings").addProperty("appId", appId);
        answer.add("inapp", new JsonObject());
        answer.getAsJsonObject("inapp").add("campaigns", running);
        if (userDetailsWanted) answer.addProperty("get_user_details", true);
        if ("1".equals(query.get("exitPush"))) { // the first exit push, asked for until the SDK keeps one
            answer.add("exit-push", GSON.fromJson("{'notificationId':900,'title':'Before you go',"
                    + "'message':'Your member coupons are waiting in the app'}", JsonObject.class));
        }
        json(ex, 200, answer);
    }
}
