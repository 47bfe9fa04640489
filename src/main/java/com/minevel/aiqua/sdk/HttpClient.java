/*
 * Runs one blocking GET with fixed timeouts, asks for JSON and returns whatever the given
 * ResponseParser builds from the body. A status outside 2xx becomes an IOException before the body
 * is read, and the stream and connection are released on every path.
 */
package com.minevel.aiqua.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET client of the SDK: fetches a URL and parses the body with the given parser.
 */
public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * Limits how long to wait for the connection (10 s) and how long each read waits for data (15
     * s).
     */
    private static final int connectTimeoutMillis = 10000;
    private static final int readTimeoutMillis = 15000;

    public <T> T fetch(URL url, ResponseParser<T> parser) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        InputStream inputStream = null;
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setRequestProperty("Accept", "application/json");
            // This call sends the request. Every 2xx status passes, e.g. 204; a status such as 304
            // or 404 throws.
            int responseCode = connection.getResponseCode();
            Logger.log(LogLevel.DEBUG, TAG, "GET %s -> %s", url, responseCode);
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("Unexpected HTTP status " + responseCode + " for " + url);
            }
            inputStream = connection.getInputStream();
            return parser.parse(inputStream);
        } finally {
            // Runs even when the parser throws; inputStream is still null if the status check
            // failed.
            Logger.closeQuietly(inputStream);
            connection.disconnect();
        }
    }
}
