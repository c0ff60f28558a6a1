/*
 * Turns metres and seconds into short Chinese display texts; every method is static and keeps no
 * state.
 */
package app.core.common.format;

import java.util.Locale;

/**
 * Texts for distances in metres and durations in seconds.
 */
public class TimeFormatter {

    /** 850 → "850米", 12345 → "12.3公里". */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            // The cast truncates, so 999.9 gives "999米".
            return (int) metres + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000);
    }

    /** 59 → "59秒", 125 → "2分钟", 3725 → "1小时2分钟". */
    public static String formatDuration(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        // Leftover seconds are dropped: 3725 gives hours 1 and minutes 125 / 60 = 2, and 3600
        // gives "1小时0分钟".
        int hours = seconds / 3600, minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /** A running clock: 3725 → "01:02:05". */
    public static String formatSeconds(int seconds) {
        // Hours do not wrap at 24: 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
