/*
 * Callbacks that loadHtml's WebViewClient fires on page start and finish.
 */
package app.webview;

/**
 * html页加载进度
 */
public interface PageListener {

    void onFinish();

    void onStart();
}
