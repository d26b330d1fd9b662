/*
 * Formats, parses and shifts java.util.Date values. Formatting and single-pattern parsing build a
 * new SimpleDateFormat on each call. handleDate tries a fixed list of patterns in order with
 * strict parsing. The day, minute and month helpers all go through one Calendar-based add method.
 */
package kd.imc.bdm.common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 可识别的日期格式，长格式在前
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd", "yyyy-MM", "yyyyMM"};

    public static String format(Date date) {
        return format(date, YYYY_MM_DD);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            // A null date formats to null rather than throwing.
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date stringToDate(String date) {
        return handleDate(date);
    }

    public static Date stringToDate(String date, String pattern) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            // Unlike handleDate, this parse is lenient and does not have to consume the whole
            // string; a ParseException yields null.
            return new SimpleDateFormat(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按常见格式解析日期字符串，无法解析返回 null
     */
    public static Date handleDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        String value = date.trim();
        // Patterns are tried in array order, and the first one that consumes the whole trimmed
        // string wins. For example, a dash-separated value with no time part fails both time
        // patterns because the text ends early, and then matches yyyy-MM-dd.
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date result = format.parse(value, position);
            // Requiring the parse position to reach the end stops a pattern from accepting only a
            // prefix of the input, so trailing text makes that pattern fail.
            if (result != null && position.getIndex() == value.length()) {
                return result;
            }
        }
        return null;
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DATE, days);
    }

    public static Date addMinute(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date addMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    /**
     * 截取到当天 0 点
     */
    public static Date trunc(Date date) {
        Calendar calendar = Calendar.getInstance();
        // date must be non-null; Calendar.setTime dereferences it.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 比较日期，null 视为最小
     */
    public static int compare(Date date1, Date date2) {
        if (date1 == null) {
            // Two nulls are equal, and a null sorts before any date.
            return date2 == null ? 0 : -1;
        }
        if (date2 == null) {
            return 1;
        }
        return date1.compareTo(date2);
    }

    /**
     * 两个时间相差的秒数
     */
    public static int timeDifferenceSecond(Date end, Date start) {
        // The millisecond difference is divided by 1000, which truncates toward zero: 1999 ms
        // gives 1 and -1999 ms gives -1. The int cast overflows for gaps of more than about 68
        // years.
        return (int) ((end.getTime() - start.getTime()) / 1000);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields and pins the day when a month is shorter, so
        // adding one month to the 31st lands on the last day of the next month.
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
