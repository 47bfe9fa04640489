/*
 * Callback contract reporting a request's typed success result, its failure details and its
 * completion.
 */
package app.net;

public interface ResultCallback<T> {
    void onRequestSuccess(T object);

    void onRequestFailure(boolean isApiException, String rc, String reason);

    void onRequestDone(String TAG);

}
