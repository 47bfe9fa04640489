/*
 * Builds and runs one blocking HTTP call over HttpURLConnection, and reports the outcome as an
 * HttpResponse instead of throwing. Callers create a request with get or post, chain addHeader,
 * setReadTimeoutSeconds and setListener, then call send or sendGzipped. Both turn the JSON body
 * into bytes and pass them to execute, which applies headers, method and timeouts, writes any body
 * and reads the reply text. A failure during the call becomes an error response whose body
 * describes it. The listener is only stored here and returned by getListener.
 */
package com.minevel.aiqua.sdk.net;

import com.minevel.aiqua.sdk.LogLevel;
import com.minevel.aiqua.sdk.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequest {
    final String url;
    final String method;
    final Map<String, String> headers;
    final JSONObject body;
    /**
     * Milliseconds; no setter here, so it stays at the constructor's 5000.
     */
    int connectTimeout;
    int readTimeout;

    private ResponseListener listener;

    HttpRequest(String url, String method, JSONObject body) {
        this.url = url;
        this.method = method;
        this.body = body;
        headers = new HashMap<>();
        readTimeout = 5000;
        connectTimeout = 5000;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, "GET", null);
    }

    public static HttpRequest post(String url, JSONObject body) {
        return new HttpRequest(url, "POST", body);
    }

    /**
     * Converts to milliseconds, e.g. 30 becomes 30000.
     */
    public HttpRequest setReadTimeoutSeconds(int seconds) {
        readTimeout = seconds * 1000;
        return this;
    }

    public final HttpRequest setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Keys go into a map, so adding the same key twice keeps only the later value.
     */
    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpResponse send() {
        byte[] data = null;
        if (body != null) {
            data = body.toString().getBytes();
        }
        return execute(data);
    }

    public ResponseListener getListener() {
        return listener;
    }

    /**
     * Shared by send and sendGzipped; a null postData means no body is written.
     */
    private HttpResponse execute(byte[] postData) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        OutputStream outputStream = null;
        // Stays -1 when a failure happens before a status is read, so error responses can carry
        // -1.
        int responseCode = -1;
        HttpResponse response;
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();

            // Request properties must be set before connect, hence this order.
            for (String header : headers.keySet()) {
                connection.setRequestProperty(header, headers.get(header));
            }

            // HttpURLConnection needs doOutput enabled before getOutputStream is allowed.
            if (postData != null) {
                connection.setDoOutput(true);
            }

            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();

            if (postData != null) {
                outputStream = connection.getOutputStream();
                outputStream.write(postData);
            }

            responseCode = connection.getResponseCode();

            // For a status of 400 or more, HttpURLConnection throws IOException here, so the
            // IOException branch runs with the real status code already captured.
            inputStream = connection.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);

            StringBuilder receivedData = new StringBuilder();
            String result;
            Logger.log(LogLevel.DEBUG, "Request", "before reading line");
            // readLine drops line terminators, so a reply of "a\nb" is stored as "ab".
            while((result = reader.readLine()) != null) {
                receivedData.append(result);
            }

            Logger.closeQuietly(reader);
            response = HttpResponse.create(this, receivedData.toString(), responseCode, false);
        } catch (MalformedURLException e) {
            response = HttpResponse.create(this, "MalformedURLException", responseCode,true);
        } catch (IOException e) {
            response = HttpResponse.create(this, "IOException", responseCode, true);
        } catch (OutOfMemoryError error) {
            response = HttpResponse.create(this, "OutOfMemoryError", responseCode, true);
        } catch (Exception e) {
            response = HttpResponse.create(this, e.toString(), responseCode, true);
        } catch (Error e) {
            response = HttpResponse.create(this, e.toString(), responseCode, true);
        } finally {
            Logger.closeQuietly(reader);
            Logger.closeQuietly(inputStreamReader);
            Logger.closeQuietly(inputStream);
            Logger.closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Sends the body gzipped when that makes it smaller, otherwise as is.
     */
    public HttpResponse sendGzipped() {
        // Plain bytes are the fallback whenever gzip fails or gives no saving.
        String bodyStr = body.toString();
        byte[] normalBody = bodyStr.getBytes();
        byte[] data = normalBody;
        try {
            byte[] gzippedBody = Logger.gzip(bodyStr);
            // Gzip is used only when strictly smaller; a tiny body usually grows once compressed
            // and is sent as is.
            if (normalBody.length > gzippedBody.length) {
                // Added before execute, because execute copies headers onto the connection, and it
                // stays in this request's header map afterwards.
                addHeader("Content-Encoding", "gzip");
                Logger.log(LogLevel.DEBUG, "Request", "sending in gzipped format");
                data = gzippedBody;
            }
        } catch (IOException e) {
            Logger.log(LogLevel.DEBUG, "Request", "unable to gzip sending in original format");
        }

        return execute(data);
    }

    public interface ResponseListener {
        void onResponse(HttpResponse response);
    }
}
