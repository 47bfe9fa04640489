/*
 * Holds one request's URL, path, method and body, which are set and read through plain setters and
 * getters with no checks or defaults.
 */
package app.lib.network.log;

/**
 * 紀錄Request使用
 */
public class RequestLog {

    /**
     * Every field starts as null and stays null until its setter runs.
     */
    private String url;
    private String path;
    private String method;
    private String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
