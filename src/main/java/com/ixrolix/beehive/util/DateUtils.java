/*
 * Formats epoch-millisecond times as dates in the default locale, and turns time spans into
 * whole-day counts or day/hour/minute text. formatDate(Long, String) is the only place a pattern
 * is applied; the other formatters pass it fixed patterns.
 */
package com.ixrolix.beehive.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times are epoch milliseconds. */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatDate(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // cannot be shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(Long time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String formatDataTime(Long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /** Whole days from now until end (0 once end has passed). */
    public static long formatBeforeDate(Long end, Long now) {
        // Integer division truncates, so 47 hours left gives 1; a null argument throws on
        // unboxing.
        return Math.max(0, (end - now) / DAY);
    }

    /** Duration between two times, e.g. "1小时5分钟". */
    public static String getBetween(Long start, Long end) {
        return formatTimeByM(end - start);
    }

    /** A duration as days, hours and minutes, e.g. "2天3小时", "45分钟". */
    public static String formatTimeByM(Long duration) {
        long ms = Math.max(0, duration);
        // For example, 93,900,000 ms is 1 day, with 7,500,000 left giving 2 hours, and 300,000
        // left giving 5 minutes, so the result is "1天2小时5分钟".
        long days = ms / DAY;
        long hours = ms % DAY / HOUR;
        long minutes = ms % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Spans under a minute, and negative ones clamped to 0, still print "0分钟", so the text is
        // never empty.
        if (minutes > 0 || sb.length() == 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.toString();
    }
}
