/*
 * Serves cached JSON for selected endpoints through an OkHttp interceptor, keyed by the last two
 * URL path segments and a value decoded from the request body. For a listed path, a cache hit
 * returns a synthesized 200 response without any network call. On a miss, the request proceeds,
 * and a successful response whose JSON passes the "rc" check is stored. All other paths pass
 * through unchanged.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmnetwork.network.BaseMMRMRetrofitBuilder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class APICacheInterceptor
{
    /**
     * Takes the text after the first `":"` up to the last dot before any '|' and Base64-decodes it
     * as UTF-8; with no match or an empty capture the result is "", so such requests share one
     * cache key.
     */
    private static String getDecryptRequestBody(String requestBodyString)
    {
        Pattern p = Pattern.compile("\":\"([^|]*)\\.");
        Matcher m = p.matcher(requestBodyString);

        String result = "";
        if (m.find())
        {
            String temp = m.group(1);
            if (!TextUtils.isEmpty(temp))
            {
                byte[] data = Base64.decode(temp, Base64.NO_WRAP);
                result = new String(data, Charset.forName("utf-8"));
            }
        }
        return result;
    }

    public static Interceptor getInterceptor()
    {
        return chain -> {
            HttpUrl httpUrl = chain.request().url();
            // Needs more than two segments: "/api/v1/user/info" gives segments [api, v1, user,
            // info] and the key "user/info", while a two-segment path yields "" and skips caching.
            String pathConjunction = httpUrl.pathSize() > 2 ?
                    String.format("%s/%s", httpUrl.pathSegments().get(httpUrl.pathSize()-2), httpUrl.pathSegments().get(httpUrl.pathSize()-1)) :
                    "";

            if(!TextUtils.isEmpty(pathConjunction) && APICachePathList.get().contains(pathConjunction))
            {
                // The body is read once here and its decoded form is reused both to look up and to
                // store, so hits and later puts use the same key.
                String requestBodyString = getRequestBodyString(chain.request());

                String decryptRequestBodyString = getDecryptRequestBody(requestBodyString);
                String cache = APICacheMap.getInstance().get(pathConjunction, decryptRequestBodyString);
                if(!TextUtils.isEmpty(cache))
                {
                    // The hit builds a full response locally, with code 200, HTTP_2 and an empty
                    // message, so callers cannot tell it from a network reply by status.
                    ResponseBody resBody = ResponseBody.create(MediaType.parse("application/json"), cache);
                    return new Response.Builder()
                            .body(resBody)
                            .code(200)
                            .request(chain.request()
                                    .newBuilder()
                                    .build())
                            .protocol(Protocol.HTTP_2)
                            .message("")
                            .build();
                }
                else
                {
                    Response response = chain.proceed(chain.request());
                    String data = getResponseBodyString(response);
                    // Only HTTP-successful, non-empty bodies whose "rc" field matches the
                    // builder's constant are cached; anything else is returned but not stored.
                    if(response.isSuccessful() && !TextUtils.isEmpty(data) && isSuccessBody(data))
                    {
                        APICacheMap.getInstance().put(pathConjunction, decryptRequestBodyString, data);
                    }
                    return response;
                }
            }
            else
            {
                return chain.proceed(chain.request());
            }
        };
    }

    private static boolean isSuccessBody(String data)
    {
        try
        {
            // Malformed JSON or a non-object root throws a RuntimeException, which is mapped to
            // false so it never reaches the caller.
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            return json.has("rc") && BaseMMRMRetrofitBuilder.C01.equals(json.get("rc").getAsString());
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    private static String getRequestBodyString(Request request)
    {
        String requestBodyString;
        // The body is written into a separate Buffer rather than read from a stream; any failure
        // while writing yields "", like a missing body.
        final Request copy = request.newBuilder().build();
        if (copy.body() != null)
        {
            try
            {
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                requestBodyString = buffer.readUtf8();
            }
            catch (Exception ignored)
            {
                requestBodyString = "";
            }
        }
        else
        {
            requestBodyString = "";
        }
        return requestBodyString;
    }

    private static String getResponseBodyString(Response response)
    {
        String responseBodyString;
        ResponseBody responseBody = response.body();
        if (responseBody != null)
        {
            BufferedSource source = responseBody.source();
            try
            {
                // Buffers the whole body, then reads from a clone so the original buffer stays
                // unconsumed and the response returned to the caller can still be read.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Buffer clone = buffer.clone();
                responseBodyString = clone.readString(Charset.forName("utf-8"));
            }
            catch (IOException ignored)
            {
                responseBodyString = "";
            }
        }
        else
        {
            responseBodyString = "";
        }

        return responseBodyString;
    }
}
