/*
 * Day, hour, minute and second parts of a countdown, held as strings. Each getter reports "0" when
 * its part is missing.
 */
package com.ixvovo.app.model.backend;

public class CountDownTime {

    private String day;
    private String hour;
    private String minute;
    private String second;

    public String getDay() {
        return day == null ? "0" : day;
    }

    public String getHour() {
        return hour == null ? "0" : hour;
    }

    public String getMinute() {
        return minute == null ? "0" : minute;
    }

    public String getSecond() {
        return second == null ? "0" : second;
    }
}
