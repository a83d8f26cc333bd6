/*
 * Static helpers that turn epoch times and date strings into display text, mostly in Chinese date
 * patterns, plus a parser for server time strings. Inputs differ in unit. longToDate,
 * getMonthSeconds, getMonthH and getDay take seconds and multiply by 1000, while the other methods
 * that take a long or Long expect milliseconds, so callers must pass the matching unit. formatUTC
 * keeps one shared formatter and swaps its pattern on each call, and getTime uses a per-thread
 * formatter for each of its two patterns. The rest build a new formatter on every call, in the
 * device's default time zone except for parseServerTime.
 */
package com.melsalor.cloudphone.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTool {
    /**
     * Created lazily with the first pattern seen, then reused through applyPattern. It stays null
     * if construction throws, in which case formatUTC returns "NULL".
     */
    private static SimpleDateFormat sdf;

    public static String formatUTC(long l, String strPattern) {
        // A null or empty pattern falls back to the full date-and-time pattern.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable th) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        return sdf == null ? "NULL" : sdf.format(l);
    }

    /**
     * Gives each thread its own instance, since a SimpleDateFormat keeps mutable state while
     * formatting.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater4 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日 HH:mm");
        }
    };

    /**
     * Builds relative time text for a millisecond timestamp within the current calendar year.
     * Other years get the full year-month-day form, and any exception leaves the empty string.
     */
    public static String getTime(long l) {
        String str = "";
        try {
            Date date = new Date(l);
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(date);
            // Field 1 is Calendar.YEAR, so this compares the year of now with the year of l.
            if ((instance.get(1) == instance2.get(1) ? 1 : 0) != 0) {
                // l is reused to hold the whole seconds elapsed. A timestamp at or after now gives
                // 0 or less and shows "1秒前".
                l = (instance.getTimeInMillis() - instance2.getTimeInMillis()) / 1000;
                if (l <= 0) {
                    str = "1秒前";
                } else {
                    if (l < 60) {
                        str = l + "秒前";
                    } else if (l >= 60 && l < 3600) {
                        str = (l / 60) + "分钟前";
                    } else if (l >= 3600 && l < 86400) {
                        // Example: 5000 seconds gives 5000 / 60 = 83, then 83 / 60 = 1, so the
                        // text is "1小时前". From 86400 seconds, one day, the month-day form is used
                        // instead.
                        str = ((l / 60) / 60) + "小时前";
                    } else if (l >= 86400) {
                        str = dateFormater4.get().format(instance2.getTime());
                    }
                }
            } else {
                return dateFormater3.get().format(instance2.getTime());
            }
        } catch (Throwable th) {
        }
        return str;
    }

    public static String transForDate(long millisecond) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millisecond);
        String result = format.format(date);
        return result;
    }

    public static String longToDate(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(l * 1000L);
        return sdf.format(date);
    }

    public static String getMonthSeconds(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Date date = new Date(l * 1000L);
        return sdf.format(date);
    }

    /**
     * Formats the day of month and the hour of the instant l seconds after the epoch, in the
     * default time zone.
     */
    public static String getMonthH(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd天 HH小时");
        Date date = new Date(l * 1000L);
        return sdf.format(date);
    }

    /**
     * Takes milliseconds. A null Long throws NullPointerException on unboxing, as in the other
     * Long-taking methods.
     */
    public static String getSeconds(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getYearSeconds(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getDay(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(l * 1000L);
        return sdf.format(date);
    }

    public static String getDay2(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getYearMonth(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date(l);
        return sdf.format(date);
    }

    public static String getMonthDay(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        Date date = new Date(l);
        return sdf.format(date);
    }



    public static String getYearMonthDay(Long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(l);
        return sdf.format(date);
    }

    /**
     * Parses and formats with the same pattern, so a date with a one-digit month or day comes back
     * zero-padded. parse reads from the start and ignores trailing text, and a null or unparseable
     * input returns the empty string.
     */
    public static String getDataStr(String inputDate) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(inputDate);
        } catch (Throwable e) {
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        if (date != null) {
            result = sdf1.format(date);
        }
        return result;

    }


    /**
     * When parsing fails, cal keeps the current time, so today's weekday is returned.
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  //输入类型
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(datetime));
        } catch (Throwable e) {

        }

        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String getTodayAfter(int day, String format) {
        Date dat = new Date();//获取当前时间
        Calendar cd = Calendar.getInstance();
        cd.setTime(dat);
        // A negative day moves back in time. Calendar rolls over months and years as needed.
        cd.add(Calendar.DATE, day);//增加 day 天
        dat = cd.getTime();
        SimpleDateFormat sp = new SimpleDateFormat(format);
        return sp.format(dat);
    }

    public static String getDateStr(Date date) {
        String startDate = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        startDate = format.format(date);
        return startDate;
    }

    public static String getDayAfterNDays(Date srcDate, int NDay, String format) {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        c.setTime(srcDate);
        // Works like getTodayAfter but counts from srcDate. format must be a valid
        // SimpleDateFormat pattern, or the constructor throws.
        c.add(Calendar.DAY_OF_MONTH, NDay); // 加 NDay 天
        return simpleDateFormat.format(c.getTime());
    }

    /**
     * 服务器时间字符串转换
     * @param time 服务器字符串时间
     * @param format 时间格式，可填 null 采用默认格式
     * @return 解析后的时间，解析失败时为 null
     */
    public static Date parseServerTime(String time, String format) {
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        // With the GMT+8 zone set below, the string's wall-clock time is read in that zone
        // whatever the device zone is, so the same string gives the same instant on any device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        //设置东八时区
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
