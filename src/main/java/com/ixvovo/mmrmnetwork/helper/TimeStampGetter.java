/*
 * Formats the current time as a timestamp string in the device's default time zone.
 */
package com.ixvovo.mmrmnetwork.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 取得 API 使用的時間戳記
 */
public class TimeStampGetter {

    public static final SimpleDateFormat TIMESTAMP_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * @return 目前時間，格式為 TIMESTAMP_DATE_FORMAT
     */
    public static String getTimestamp() {
        // SimpleDateFormat is not thread-safe, so any other user of this shared field should lock
        // on it too.
        synchronized (TIMESTAMP_DATE_FORMAT) {
            return TIMESTAMP_DATE_FORMAT.format(new Date());
        }
    }
}
