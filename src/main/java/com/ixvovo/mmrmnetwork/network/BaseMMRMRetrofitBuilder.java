/*
 * Supplies the shared request setup that concrete API classes build on: the server address from a
 * string resource, a 60-second timeout, HTTPS, and an OkHttp builder that a helper class, loaded
 * by the name from getNetworkReflectClassName, may configure further. encrypt turns a request body
 * into a signed form: the body becomes JSON, the JSON becomes Base64 text, and the helper's body
 * key is used to compute a token from that text. Subclasses supply the debug flag, the context and
 * the helper class name.
 */
package com.ixvovo.mmrmnetwork.network;

import android.content.Context;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import app.resource.StringResources;
import app.net.BaseApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseMMRMRetrofitBuilder extends BaseApi
{
    public static final String C01 = "C01";
    //token過期
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    //token不存在
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";
    public static final String THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED = "THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED";

    protected abstract boolean getBaseDebug();
    protected abstract Context getBaseContext();
    protected abstract String getNetworkReflectClassName();

    protected <T> GeneralSignBody encrypt(T body)
    {
        return encrypt(body, false);
    }

    protected <T> GeneralSignBody encrypt(T body, boolean isSerializeNulls)
    {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        if(isSerializeNulls)
        {
            gsonBuilder.serializeNulls();
        }
        // NO_WRAP keeps the encoded JSON on a single line, so it can be joined to the token with a
        // dot and no newlines inside.
        String decryptBody = android.util.Base64.encodeToString(gsonBuilder.create().toJson(body).getBytes(), android.util.Base64.NO_WRAP);
        String encryptToken = "";
        try
        {
            BaseNetworkReflectHelper helper = (BaseNetworkReflectHelper)Class.forName(getNetworkReflectClassName()).newInstance();
            encryptToken = SecurityCheck.encryptBody(getBaseContext(), helper.getBodyKey(), decryptBody);
        }
        catch (Exception e)
        {
        }
        // The result has the form "<base64 body>.<token>". If loading the helper or computing the
        // token throws, the token stays empty and the text ends with the dot.
        return new GeneralSignBody(String.format("%s.%s", decryptBody, encryptToken));
    }

    @Override
    protected String getServerUrl()
    {
        return getBaseContext().getString(StringResources.api_url);
    }

    @Override
    protected int getTimeOut()
    {
        return 60;
    }

    @Override
    protected boolean isHttps()
    {
        return true;
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder()
    {
        // In debug the parent's builder is the starting point; otherwise a fresh builder is used
        // and none of the parent's setup applies.
        OkHttpClient.Builder builder = getBaseDebug() ? super.okhttpBuilder() : new OkHttpClient.Builder();
        builder.readTimeout(getTimeOut(), TimeUnit.SECONDS);
        BaseNetworkReflectHelper helper = null;
        try
        {
            helper = (BaseNetworkReflectHelper)Class.forName(getNetworkReflectClassName()).newInstance();
        }
        catch (Exception e)
        {
        }
        // If the helper class cannot be created, the builder is returned with only the read
        // timeout added to its starting setup.
        return helper != null ? helper.getOkHttpClientBuilder(getBaseContext(), builder) : builder;
    }
}
