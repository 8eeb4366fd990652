/*
 * Converts day, hour and minute counts into milliseconds by chaining down to seconds, and formats
 * a millisecond timestamp as text. Example: fromHours(2) = fromMinutes(120) = fromSeconds(7200) =
 * 7200000 ms.
 */
package com.talsatra.app.locker.applock.utils;

import java.text.SimpleDateFormat;

public class TimeSpan {
    public static long fromMinutes(int minute) {
        return fromSeconds(minute * 60);
    }

    public static long fromHours(int hours) {
        return fromMinutes(hours * 60);
    }

    public static long fromSeconds(int second) {
        // The 1000L literal makes this step long arithmetic; the earlier multiplications in the
        // chain are int.
        return second * 1000L;
    }

    public static long fromDays(int days) {
        return fromHours(days * 24);
    }
    
    public static String formatDate(long timestamp) {
        // 0 is treated as "no time" and gives an empty string.
        if (timestamp == 0) {
            return "";
        }

        // Month/day/two-digit year with a 12-hour clock and AM/PM marker, in the default locale
        // and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy hh:mm a");
        return formatter.format(timestamp);
    }
}
