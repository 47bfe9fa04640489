/*
 * Holds the outcome of one HttpRequest: the request, status code, body text and an error flag, all
 * fixed at creation. On error the body holds a failure description instead of server text, and the
 * status can be -1 when none was read.
 */
package com.minevel.aiqua.sdk.net;

public class HttpResponse {
    final HttpRequest request;
    final int statusCode;
    final boolean error;
    final String body;

    private HttpResponse(HttpRequest request, String body, int statusCode, boolean isError) {
        this.request = request;
        this.statusCode = statusCode;
        error = isError;
        this.body = body;
    }

    /**
     * Package-private, so only code in this package can create responses.
     */
    static HttpResponse create(HttpRequest request, String body, int statusCode, boolean isError) {
        return new HttpResponse(request, body, statusCode, isError);
    }

    public boolean isError() {
        return error;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
