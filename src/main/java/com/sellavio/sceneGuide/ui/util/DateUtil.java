/*
 * Static helpers that turn date strings into millisecond timestamps, format timestamps with a
 * pattern, and build midnight boundaries relative to today as "yyyy-MM-dd HH:mm" strings. Each
 * call creates its own SimpleDateFormat with Locale.CHINA and the default time zone.
 */
package com.sellavio.sceneGuide.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：时间戳均为毫秒
 */
public class DateUtil {

    private static final String DAY_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 按 format 解析日期字符串，返回毫秒时间戳；无法解析时返回 0
     */
    public static long getTimeStamp(String date, String format) {
        // Null and unparseable input both return 0, so callers cannot tell them apart from the
        // epoch itself.
        if (date == null) {
            return 0;
        }
        try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 与 getTimeStamp 相同：日期字符串转毫秒
     */
    public static long getStringToDate(String date, String format) {
        return getTimeStamp(date, format);
    }

    /**
     * 毫秒时间戳按 format 格式化
     */
    public static String getDateDetail(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * Same result as getDateDetail.
     */
    public static String getFormatDateString(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatDateString3(long time) {
        return getFormatDateString(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 今天零点，yyyy-MM-dd HH:mm
     */
    public static String getTimesmorning() {
        return getPastDate(0);
    }

    /**
     * 今天结束（明天零点），yyyy-MM-dd HH:mm
     */
    public static String getTimesnight() {
        // Passing -1 moves one day forward, giving tomorrow's midnight.
        return getPastDate(-1);
    }

    /**
     * past 天前的零点，yyyy-MM-dd HH:mm
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Subtracts past days from today's midnight: past = 7 gives the midnight seven days ago,
        // and a negative value moves into the future.
        calendar.add(Calendar.DAY_OF_YEAR, -past);
        return new SimpleDateFormat(DAY_MINUTE, Locale.CHINA).format(calendar.getTime());
    }
}
