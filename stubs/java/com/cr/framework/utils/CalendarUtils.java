// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    private static final CalendarUtils INSTANCE = new CalendarUtils();

    public static CalendarUtils getInstance() {
        return INSTANCE;
    }

    public String calendarDateToStringFormatyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(millis));
    }
}
