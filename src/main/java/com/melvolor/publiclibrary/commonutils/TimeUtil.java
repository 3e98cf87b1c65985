/*
 * Formats times with SimpleDateFormat patterns and compares two date or time strings. The public
 * pattern fields feed getCurrentDate and formatData. Every compare method parses both strings with
 * one pattern in compare() and returns 1, -1 or 0. Formatting and parsing use Locale.CHINA and the
 * device's default time zone.
 */
package com.melvolor.publiclibrary.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式化、取当前时间、比较时间
 */
public class TimeUtil {

    public static String dateYearFormat = "yyyy";
    public static String dateMonthFormat = "MM";
    public static String dateDayFormat = "dd";
    /** 年-月-日，日期选择器写出的也是这种格式 */
    public static String dateFormatYMD = "yyyy-MM-dd";
    public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** 列表里的工作起止时间 */
    public static String dateFormatYMDHMS_f2 = "yyyy.MM.dd HH:mm";
    /** 列表里的发布日期、工作日期 */
    public static String dateFormatYYYYMMDD2 = "yyyy.MM.dd";
    public static String dateFormatHHMM = "HH:mm";

    /**
     * 按格式取当前时间
     */
    public static String getCurrentDate(String pattern) {
        return formatData(pattern, System.currentTimeMillis());
    }

    /**
     * 把毫秒时间按格式转成字符串
     */
    public static String formatData(String pattern, long millis) {
        // A new formatter on each call, since one SimpleDateFormat instance cannot be shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentDay() {
        return getCurrentDate(dateFormatYMD);
    }

    /**
     * 当前时分，HH:mm
     */
    public static String getHourAndMinute() {
        return getCurrentDate(dateFormatHHMM);
    }

    /**
     * 当前毫秒时间
     */
    public static long getTimeStame() {
        return System.currentTimeMillis();
    }

    /**
     * later比now晚多少分钟（已过则为负数）
     */
    public static int getOffectMinutes(long later, long now) {
        // Integer division truncates toward zero, e.g. 90,000 ms gives 1 and -90,000 ms gives -1.
        return (int) ((later - now) / (60 * 1000));
    }

    /**
     * 比较两个日期（yyyy-MM-dd，月日可不补零）：a晚返回1，a早返回-1，同一天返回0
     */
    public static int compareDate(String a, String b) {
        return compare(dateFormatYMD, a, b);
    }

    /**
     * 同compareDate：同一天返回0
     */
    public static int compareDate2(String a, String b) {
        return compare(dateFormatYMD, a, b);
    }

    /**
     * 比较两个日期（yyyy-MM-dd）：开始晚于结束返回1
     */
    public static int compare_date2(String start, String end) {
        return compare(dateFormatYMD, start, end);
    }

    /**
     * 比较两个时间（HH:mm）：a晚返回1，a早返回-1，相同返回0
     */
    public static int compareTwoTime(String a, String b) {
        return compare(dateFormatHHMM, a, b);
    }

    private static int compare(String pattern, String a, String b) {
        // Parsing is lenient by default, which lets "2020-3-5" parse like "2020-03-05".
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long ta = format.parse(a).getTime();
            // HH:mm strings both parse on the same base day, so "09:30" against "18:00" gives -1.
            long tb = format.parse(b).getTime();
            if (ta > tb) {
                return 1;
            } else if (ta < tb) {
                return -1;
            }
            return 0;
        } catch (ParseException e) {
            NLog.e(e);
            return 0;
        }
    }
}
