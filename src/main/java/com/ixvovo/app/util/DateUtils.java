/*
 * Formats today, now and the same day a year ago as text, compares two date strings, converts a
 * countdown to seconds, and builds date-picker dialogs with limits. Formatting and parsing use the
 * fixed patterns below with the Taiwan locale. A fresh SimpleDateFormat is created per call,
 * because that class is not safe to share across threads. The three dialog methods share
 * createDatePicker, set their own bounds, and show the dialog before returning it.
 */
package com.ixvovo.app.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.ixvovo.app.model.backend.CountDownTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具:日期字串 (yyyy/MM/dd)、倒數時間換算與日期選擇對話框
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy/MM/dd";
    private static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    /**
     * @return 今天,yyyy/MM/dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.TAIWAN).format(new Date());
    }

    /**
     * @return 現在時間,yyyy/MM/dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.TAIWAN).format(new Date());
    }

    /**
     * @return 一年前的今天,yyyy/MM/dd
     */
    public static String getLastYearDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add subtracts a year while keeping month and day, pulling the day back when
        // that month is shorter in the earlier year.
        calendar.add(Calendar.YEAR, -1);
        return new SimpleDateFormat(DATE_PATTERN, Locale.TAIWAN).format(calendar.getTime());
    }

    /**
     * @return date 是否晚於 compareDate (皆以 yyyy/MM/dd 開頭)
     */
    public static boolean isAfterDate(String date, String compareDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.TAIWAN);
        // parse reads only the leading date, so any trailing time text is ignored, and a string
        // whose start does not fit the pattern throws ParseException. The same day on both sides
        // gives false.
        return format.parse(date).after(format.parse(compareDate));
    }

    /**
     * @return 倒數時間的總秒數
     */
    public static double toTotalSeconds(CountDownTime time) {
        // The double factors keep large day counts from overflowing int. For example, 1 day, 2
        // hours, 3 minutes and 4 seconds gives 86400 + 7200 + 180 + 4 = 93784.
        return Utility2.parseIntSafe(time.getDay()) * 86400d
                + Utility2.parseIntSafe(time.getHour()) * 3600d
                + Utility2.parseIntSafe(time.getMinute()) * 60d
                + Utility2.parseIntSafe(time.getSecond());
    }

    private static DatePickerDialog createDatePicker(Context context, Calendar calendar,
                                                     DatePickerDialog.OnDateSetListener listener) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the fields are passed
        // through unchanged.
        return new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 日期選擇對話框
     *
     * @param cancelListener 取消鍵
     * @param maxDate        可選的最晚日期,null 時最晚為今天
     */
    public static DatePickerDialog showDatePicker(Context context, Calendar calendar,
                                                  DatePickerDialog.OnDateSetListener listener,
                                                  DialogInterface.OnClickListener cancelListener,
                                                  Calendar maxDate) {
        DatePickerDialog dialog = createDatePicker(context, calendar, listener);
        // The bound is an instant in milliseconds; with no maxDate, the current moment caps the
        // picker at today.
        dialog.getDatePicker().setMaxDate(maxDate != null ? maxDate.getTimeInMillis() : System.currentTimeMillis());
        if (cancelListener != null) {
            // Without a cancel listener, the dialog keeps its default negative button.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), cancelListener);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 只選年、月的日期選擇對話框 (不顯示日),最晚為今天
     */
    public static DatePickerDialog showDatePickerNoDay(Context context, Calendar calendar,
                                                       DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = createDatePicker(context, calendar, listener);
        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());
        // Looks up the platform's own id for the day column. If the id does not exist, or this
        // picker style has no such view, the day column stays visible.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View dayView = datePicker.findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * 日期選擇對話框,可設最早日期
     *
     * @param minDate      最早日期,null 時不限
     * @param limitToToday 是否不可選今天之後
     */
    public static DatePickerDialog showDatePickerOptionalMin(Context context, Calendar calendar,
                                                             DatePickerDialog.OnDateSetListener listener,
                                                             Calendar minDate, boolean limitToToday) {
        DatePickerDialog dialog = createDatePicker(context, calendar, listener);
        // A null minDate leaves the earliest selectable date unrestricted.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (limitToToday) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
        return dialog;
    }
}
