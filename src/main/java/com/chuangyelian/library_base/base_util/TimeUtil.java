package com.chuangyelian.library_base.base_util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") to timestamps, and timestamps to chat-style relative text.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when the text is missing or not such a time.
     */
    public static long getTimestamp(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 刚刚, N分钟前, N小时前 (today), 昨天, MM-dd (this year) or yyyy-MM-dd.
     *
     * @throws ParseException when time is not a date (0 or less, as getTimestamp gives for bad text)
     */
    public static String handleMessageDate(long time) throws ParseException {
        if (time <= 0) {
            throw new ParseException("No date: " + time, 0);
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long todayStart = dayFormat.parse(dayFormat.format(new Date(now))).getTime();
        long diff = now - time;
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (time >= todayStart && diff >= 0) {
            return diff / HOUR + "小时前";
        }
        if (time >= todayStart - DAY && time < todayStart) {
            return "昨天";
        }
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(now));
        if (year.equals(new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date(time)))) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
        }
        return dayFormat.format(new Date(time));
    }
}
