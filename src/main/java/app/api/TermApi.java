/*
 * Keeps one lazily created client for the term-reading endpoint. Its constructor builds a
 * TermService from the inherited Retrofit builder. readTerm passes each request body through the
 * inherited encrypt call and hands the resulting observable, with the caller's callback, to the
 * inherited subscription helper. The overridden hooks read their values from static AppConfig
 * getters. Special response codes go to the registered listener only when one is set.
 */
package app.api;

import android.content.Context;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;

import app.net.CallbackSubscriber;
import app.config.AppConfig;

public class TermApi extends Base_API {

    /**
     * volatile makes the double-checked locking in getInstance work, so other threads never see a
     * partly constructed instance.
     */
    private static volatile TermApi instance;
    private TermService service;

    private TermApi() {
        // The service is created once per instance, so later changes to AppConfig values do not
        // rebuild it.
        service = retrofitBuilder().build().create(TermService.class);
    }

    public static TermApi getInstance() {
        if (instance == null) {
            synchronized (TermApi.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new TermApi();
                }
            }
        }
        return instance;
    }

    public void readTerm(ReadTermBody body, CallbackSubscriber callback) {
        toSubscribe(service.readTerm(encrypt(body))
                , callback);
    }

    @Override
    protected Context getContext() {
        return AppConfig.getAppContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppConfig.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return AppConfig.getApiUrl();
    }

    @Override
    protected boolean isDebug() {
        return AppConfig.isDebug();
    }

    @Override
    protected void handleResponseCode(String rc, String rcMsg) {
        // The listener is fetched twice, once for the null check and once for the call.
        if (AppConfig.getSpecialRCListener() != null)
            AppConfig.getSpecialRCListener().onHandleSpecialRC(rc, rcMsg);
    }

}
