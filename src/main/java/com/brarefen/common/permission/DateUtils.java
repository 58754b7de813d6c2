package com.brarefen.common.permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Days as yyyy-MM-dd text.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    public static String getCurrentDate() {
        return getOffsetDate(0);
    }

    /**
     * The day that many days from today; negative counts go back.
     */
    public static String getOffsetDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(PATTERN, Locale.US).format(calendar.getTime());
    }

    public static Date parse(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Negative when a is before b, 0 on the same day, positive after.
     */
    public static int compareDates(String a, String b) {
        return parse(a).compareTo(parse(b));
    }
}
