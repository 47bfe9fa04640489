package app.netlog;

/**
 * 紀錄Response使用
 */
public class ResponseLog {

    public void setCode(int code) {

    }

    public void setMessage(String message) {

    }

    public void setBody(String body) {

    }
}
