package com.valtevel.woworker.utils;

import java.util.Date;

/** A date written with a pattern, see DateUtils.formatDate. */
public class DateFormatter {

    public static String format(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }
}
