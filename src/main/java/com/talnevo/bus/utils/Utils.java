/*
 * Small static helpers for dates, remote images and reminder schedules. The reminder and weekday
 * helpers read the device clock and share WEEK_DAYS, which is indexed by Calendar's DAY_OF_WEEK
 * minus one. No helper keeps state between calls.
 */
package com.talnevo.bus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talnevo.bus.App;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    /**
     * Index 0 is Sunday because Calendar.SUNDAY is 1; Saturday, which is 7, maps to index 6.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * "2019-12-17 08:30:00" or "2019-12-17T08:30:00" → "2019-12-17 08:30"; other text comes back
     * unchanged.
     */
    public static String transDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // New formatters on each call avoid sharing SimpleDateFormat instances, which are not
            // thread-safe.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Only 'T' is replaced, so the T form parses like the spaced one. Text without
            // seconds, such as "2019-12-17 08:30", fails to parse and comes back unchanged.
            return out.format(in.parse(date.replace('T', ' ')));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Blocking: call it off the main thread. Null when the image cannot be fetched or decoded.
     */
    public static Drawable getImageFromNetwork(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            // The wait is capped at 5 s to connect and 10 s for each read. Any failure, including
            // a malformed URL, ends in the catch and returns null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(App.getContext().getResources(), bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Whether a reminder is active now. remindTypeDesc is "每天", "工作日", "周末" or days such as
     * "周一,周三"; the times are "HH:mm" and both ends count.
     */
    public static boolean isUse(String remindTypeDesc, String startTime, String endTime) {
        if (remindTypeDesc == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        boolean today;
        // The checks run in this order, so 每天 wins over the others, and text holding both 工作日 and
        // 周末 counts as workdays only.
        if (remindTypeDesc.contains("每天")) {
            today = true;
        } else if (remindTypeDesc.contains("工作日")) {
            today = !weekend;
        } else if (remindTypeDesc.contains("周末")) {
            today = weekend;
        } else {
            // On a Wednesday DAY_OF_WEEK is 4, which gives "三", so "周一,周三" and "星期三" both match.
            String name = WEEK_DAYS[day - 1];
            today = remindTypeDesc.contains("周" + name) || remindTypeDesc.contains("星期" + name);
        }
        if (!today) {
            return false;
        }
        int start = toMinutes(startTime);
        int end = toMinutes(endTime);
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // With start 08:00 (480) and end 09:30 (570), 09:30 counts and 09:31 does not. An end
        // earlier than the start matches no minute, and a time that cannot be read, giving -1,
        // makes the reminder inactive.
        return start >= 0 && end >= 0 && minutes >= start && minutes <= end;
    }

    private static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        // "8:05" gives 485. "08" or "8:xx" gives -1. Any part after the minutes, such as seconds,
        // is ignored.
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Today's weekday, e.g. "星期三".
     */
    public static String getDay() {
        return "星期" + WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Today's date, e.g. "12月17日".
     */
    public static String getDate() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(Calendar.getInstance().getTime());
    }
}
