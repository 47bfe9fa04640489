/*
 * Holds API responses in memory for under 300 seconds, keyed by the request path plus the request
 * body with its timestamp field removed, so a repeat call with the same arguments can reuse a
 * reply. A single lazily built instance wraps one LruCache. put stamps each entry with the
 * request's timestamp or with the current time. get returns the stored text while it is fresh;
 * once it is stale it removes the entry and returns an empty string.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import android.util.LruCache;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmnetwork.model.local.CacheData;

import java.util.Calendar;

public class APICacheMap
{
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final int CACHE_LIMIT_SECOND = 300;
    private LruCache<Integer, CacheData> mLruCache;
    private static volatile APICacheMap instance;

    private static final String TAG = "APICacheMap";

    private APICacheMap()
    {
        // For example, a 256 MB heap limit gives 262144 KB, so cacheSize is 26214. Since sizeOf is
        // not overridden, LruCache counts each entry as one, which makes this a cap on the number
        // of entries.
        final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 10;
        mLruCache = new LruCache<Integer, CacheData>(cacheSize);
    }

    public static APICacheMap getInstance()
    {
        // The unlocked check avoids locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building one, and volatile makes the
        // finished object visible to other threads.
        if(instance == null)
        {
            synchronized (APICacheMap.class)
            {
                if(instance == null)
                {
                    instance = new APICacheMap();
                }
            }
        }
        return instance;
    }

    private static boolean isSameDay(Calendar nowDate, Calendar targetDate)
    {
        // All three fields must match, so the same day of the month in a different month or year
        // does not count.
        return (nowDate.get(Calendar.DAY_OF_MONTH) == targetDate.get(Calendar.DAY_OF_MONTH)) &&
                (nowDate.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH)) &&
                (nowDate.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR));
    }

    public String get(String pathConjunction, String requestBody)
    {
        String result = "";
        JsonObject requestBodyJsonObject = new JsonParser().parse(requestBody).getAsJsonObject();
        if(requestBodyJsonObject.has(TIMESTAMP_KEY))
        {
            // Removing the timestamp makes the key ignore when the request was sent, so identical
            // calls made at different times map to the same entry.
            requestBodyJsonObject.remove(TIMESTAMP_KEY);
        }
        int key = String.format("%s,%s", pathConjunction, requestBodyJsonObject.toString()).hashCode();
        CacheData data = mLruCache.get(key);
        if(data != null)
        {
            try
            {
                Calendar now = Calendar.getInstance();
                Calendar cache = Calendar.getInstance();
                cache.setTime(TimeStampGetter.TIMESTAMP_DATE_FORMAT.parse(data.getTimestamp()));
                // An entry from an earlier calendar day is dropped even when it is under 300
                // seconds old; for example, one stored at 23:59:00 and read at 00:01:00 is
                // removed.
                if(isSameDay(now, cache))
                {
                    // For example, an entry stored at 10:00:00 and read at 10:04:59 gives 299, so
                    // the text is returned. Read at 10:05:00 it gives 300, and the entry is
                    // removed.
                    long differenceSecond = (now.getTimeInMillis() - cache.getTimeInMillis()) / 1000L;
                    if(differenceSecond < CACHE_LIMIT_SECOND)
                    {
                        result = data.getCache();
                    }
                    else
                    {
                        mLruCache.remove(key);
                    }
                }
                else
                {
                    mLruCache.remove(key);
                }
            }
            catch (Exception e)
            {
                // If the stored timestamp cannot be parsed, the entry is left in place and get
                // returns the empty string.
                e.toString();
            }
        }
        return result;
    }

    public void put(String pathConjunction, String requestBody, String responseBody)
    {
        CacheData data = new CacheData();
        data.setCache(responseBody);
        JsonObject requestBodyJsonObject = new JsonParser().parse(requestBody).getAsJsonObject();
        if(requestBodyJsonObject.has(TIMESTAMP_KEY))
        {
            // The request's own timestamp becomes the entry's age, so it must match
            // TIMESTAMP_DATE_FORMAT for get to parse it. Removing it afterwards keeps the key in
            // line with get.
            data.setTimestamp(requestBodyJsonObject.get(TIMESTAMP_KEY).getAsString());
            requestBodyJsonObject.remove(TIMESTAMP_KEY);
        }
        else
        {
            data.setTimestamp(TimeStampGetter.getTimestamp());
        }
        // The key is built the same way as in get, so a later get with the same path and body,
        // whatever its timestamp, finds this entry.
        String uniqueValue =String.format("%s,%s", pathConjunction, requestBodyJsonObject.toString());
        mLruCache.put(uniqueValue.hashCode(), data);
    }
}
