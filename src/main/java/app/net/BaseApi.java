/*
 * Abstract base that builds Retrofit and OkHttp clients from the server URL, read timeout and
 * HTTPS flag that subclasses supply. Every OkHttp client gets an interceptor. Once at least one
 * RequestEventObserver is registered, that interceptor records the request's URL, path, method and
 * body, plus the response's code, message and body. It then hands both logs to each observer
 * before returning the response. For HTTPS, the socket factory is built on the platform's default
 * X509 trust manager.
 */
package app.net;

import com.ixvovo.wmaapikit.common.RequestEventObserver;

import app.lib.network.log.RequestLog;
import app.netlog.ResponseLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApi {

    /**
     * While this list is empty, interceptRequest skips all logging and simply forwards the
     * request.
     */
    private List<RequestEventObserver> observers;

    public BaseApi() {
        this.observers = new ArrayList<>();
    }

    protected abstract boolean isHttps();

    protected abstract String getServerUrl();

    protected abstract int getTimeOut();

    /**
     * Writes the body of a rebuilt copy of the request into an okio Buffer and reads it back as
     * UTF-8. It returns an empty string when there is no body or when writing throws.
     */
    private static String bodyToString(final Request request) {
        final Request copy = request.newBuilder().build();
        if (null != copy.body()) {
            try {
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (final Exception e) {
                return "";
            }
        }
        return "";
    }

    private static String responseBodyToString(final Response response) {
        final ResponseBody responseBody = response.body();

        if (responseBody != null) {
            final BufferedSource source = responseBody.source();
            try {
                // Asking for Long.MAX_VALUE bytes makes the source buffer the whole response body,
                // up to its end.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                return "";
            }

            final Buffer buffer = source.buffer();
            final Charset UTF8 = Charset.forName("utf-8");
            // Reading from a clone leaves the original buffer unconsumed, so Retrofit can still
            // parse the same body afterwards.
            return buffer.clone().readString(UTF8);
        }
        return "";
    }

    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        if (observers.isEmpty())
            return chain.proceed(chain.request());

        final Request request = chain.request();
        final RequestLog requestLog = new RequestLog();
        String url = request.url().url().toString();
        requestLog.setUrl(url);
        // This assumes the request URL starts with getServerUrl(). With a 20-character base URL
        // and a 34-character request URL, the path is the last 14 characters. If the URL is
        // shorter than the base, substring throws.
        requestLog.setPath(url.substring(getServerUrl().length()));
        requestLog.setMethod(request.method());
        requestLog.setBody(bodyToString(request));

        final Response newResponse = chain.proceed(request);
        final Response response = newResponse.newBuilder().build();

        final ResponseLog responseLog = new ResponseLog();
        responseLog.setCode(response.code());
        responseLog.setMessage(response.message());
        responseLog.setBody(responseBodyToString(response));

        // Observers run synchronously on the interceptor's thread, before the response is returned
        // to the caller.
        for (RequestEventObserver observer : observers) {
            observer.onRequestEvent(requestLog, responseLog);
        }

        return response;
    }

    public void addRequestEventObserver(RequestEventObserver observer) {
        this.observers.add(observer);
    }

    /**
     * Returns the platform's default X509 trust manager.
     */
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        // Initialising with a null KeyStore loads the system's default trusted certificates. The
        // first X509TrustManager found is returned, and KeyStoreException is thrown if there is
        // none.
        final TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Adds Gson conversion and an RxJava2 call adapter, so services can return Observables. Each
     * call builds a fresh OkHttpClient.
     */
    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(
                        GsonConverterFactory.create()
                )
                .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()
                )
                .baseUrl(getServerUrl())
                .client(
                        okhttpBuilder().build()
                );
    }

    /**
     * Has no converter or call adapter, so services built from it are limited to Retrofit's
     * default Call and ResponseBody types.
     */
    protected Retrofit.Builder baseRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(
                        okhttpBuilder().build()
                );
    }

    protected OkHttpClient.Builder okhttpBuilder() {
        final OkHttpClient.Builder builder =
                new OkHttpClient
                        .Builder()
                        .readTimeout(getTimeOut(), TimeUnit.SECONDS);

        builder.addInterceptor(chain -> interceptRequest(chain));

        if (isHttps()) {
            try {
                final X509TrustManager trustManager = systemTrustManager();
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                // Passing null key managers means no client certificate is offered; only the
                // system trust manager checks the server.
                sslContext.init(
                        null,
                        new TrustManager[]{
                                trustManager
                        },
                        new SecureRandom()
                );
                builder.sslSocketFactory(
                        sslContext.getSocketFactory(),
                        trustManager
                );
            } catch (final NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                // On failure the builder is still returned, without the custom socket factory, so
                // OkHttp's default TLS setup applies.
                e.printStackTrace();
            }
        }
        return builder;
    }

}
