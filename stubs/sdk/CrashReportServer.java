/*
 * Stand-in for Rollbar's item API (R.string.rollbar_api_url, POST api/1/item/), where AiDeal's
 * RollbarCrashReporter sends the crashes that involve the SDK: {"access_token":..,"data":{"body":{"message":
 * {"body":stack trace},..},..}}. It keeps the reported items in memory and answers as the item API does:
 * {"err":0,"result":{"uuid":..}}, or {"err":1,"message":..} for a body without data.body.
 */
package stubs.sdk;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CrashReportServer extends SdkServer {
    private final List<JsonObject> items = new ArrayList<>();

    private CrashReportServer(int port) throws IOException {
        super(port, "rollbar-stub");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); the app's setting names 8094. */
    public static CrashReportServer start(int port) {
        try {
            return new CrashReportServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Rollbar stand-in could not start on " + port, e);
        }
    }

    /** The message bodies (stack traces) of the items reported so far, oldest first. */
    public synchronized List<String> reportedMessages() {
        List<String> messages = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject message = item.getAsJsonObject("data").getAsJsonObject("body").getAsJsonObject("message");
            messages.add(message != null && message.has("body") ? message.get("body").getAsString() : "");
        }
        return messages;
    }

    @Override
    synchronized void handle(HttpExchange ex, String method, String path, Map<String, String> query) throws IOException {
        if (!path.equals("/api/1/item/") && !path.equals("/api/1/item")) {
            error(ex, 404, "no such resource: " + path);
            return;
        }
        if (!"POST".equals(method)) {
            error(ex, 405, "method not allowed");
            return;
        }
        JsonObject item = jsonBody(ex);
        JsonObject answer = new JsonObject();
        if (item == null || !item.has("data") || !item.get("data").isJsonObject()
                || !item.getAsJsonObject("data").has("body") || !item.getAsJsonObject("data").get("body").isJsonObject()) {
            answer.addProperty("err", 1);
            answer.addProperty("message", "Invalid format. data.body is required");
            json(ex, 400, answer);
            return;
        }
        items.add(item);
        String uuid = UUID.randomUUID().toString();
        JsonObject result = new JsonObject();
        result.add("id", null);
        result.addProperty("uuid", uuid);
        answer.addProperty("err", 0);
        answer.add("result", result);
        json(ex, 200, answer);
    }
}
