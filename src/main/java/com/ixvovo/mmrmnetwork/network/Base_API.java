/*
 * Binds the base builder's hooks to getContext and isDebug, adds a response-cache interceptor
 * unless the helper disables it, and runs every API call through one RxJava pipeline. toSubscribe
 * subscribes on the io scheduler and turns each response whose rc is not C01 into an ApiException.
 * It lets the subclass react to that code through handleResponseCode, then delivers the result or
 * the error to the CallbackSubscriber on the Android main thread.
 */
package com.ixvovo.mmrmnetwork.network;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheInterceptor;
import com.ixvovo.wmaapikit.common.ApiException;

import app.net.CallbackSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;

public abstract class Base_API extends BaseMMRMRetrofitBuilder
{
    protected abstract Context getContext();
    protected abstract boolean isDebug();
    protected abstract void handleResponseCode(String code, String message);
    @Override
    protected boolean getBaseDebug()
    {
        return isDebug();
    }

    @Override
    protected Context getBaseContext()
    {
        return getContext();
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder()
    {
        // Starting from the parent builder keeps its timeout and helper setup, and the cache
        // interceptor is added after all of that.
        OkHttpClient.Builder builder = super.okhttpBuilder();
        try
        {
            BaseNetworkReflectHelper helper = (BaseNetworkReflectHelper)Class.forName(getNetworkReflectClassName()).newInstance();
            // If the helper class cannot be loaded, the catch skips this step, so no cache
            // interceptor is added.
            if(!helper.isAPICacheDisable())
            {
                builder.addInterceptor(APICacheInterceptor.getInterceptor());
            }
        }
        catch (Exception e)
        {
        }
        return builder;
    }

    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable,
                                   CallbackSubscriber callbackSubscriber)
    {
        // By default handleResponseCode sees each failure code; the three-argument form with false
        // leaves failures to the subscriber alone.
        toSubscribe(observable, callbackSubscriber, true);
    }

    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable,
                                   CallbackSubscriber callbackSubscriber,
                                   boolean handleResponseCode)
    {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(data -> {
                    String responseCode = data.getRc();
                    // In debug the message joins rm and rmDetail on two lines; for example, rm
                    // "Failed" with detail "x" gives "Failed\nx". Outside debug the message is
                    // only rm.
                    String message = isDebug() ?
                            String.format("%s\n%s", data.getRm(), data.getRmDetail()) :
                            data.getRm();

                    // only C01 counts as success
                    switch (responseCode)
                    {
                        case C01:
                            break;
                        default:
                            // Throwing inside map moves the stream to its error path, so the
                            // subscriber's onError gets the ApiException and never receives the
                            // data.
                            throw new ApiException(responseCode, message);
                    }
                    return data;
                })
                .doOnError(e -> {
                    // Only an ApiException reaches handleResponseCode, and other errors go
                    // straight to the subscriber. Because doOnError sits before observeOn, the
                    // handler runs on the thread that raised the error, not on the main thread.
                    if(e instanceof ApiException)
                    {
                        ApiException apiException = (ApiException) e;
                        if(handleResponseCode)
                        {
                            handleResponseCode(apiException.getCode(), apiException.getMessage());
                        }
                    }
                })
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackSubscriber);
    }
}
