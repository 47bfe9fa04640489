/*
 * Mutable holder for an HTTP response's status code, message and body text. BaseApi's interceptor
 * fills it and passes it to request-event observers.
 */
package app.netlog;

/**
 * 紀錄Response使用
 */
public class ResponseLog {

    /**
     * Stays 0 until setCode is called.
     */
    private int code;
    private String message;
    private String body;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }
}
