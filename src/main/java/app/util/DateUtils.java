/*
 * Computes whole-day differences between compact yyyyMMdd strings, and produces today's date as
 * "yyyy-MM-dd" or as compact yyyyMMdd text, the same form that daysBetween parses. A TodayDate
 * takes CalendarHelper's current DateTime when it is built and does not refresh it afterwards.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    private static DateUtils instance;

    private DateUtils() {
    }

    private TodayDate createTodayDate() {
        return new TodayDate();
    }

    public static long daysBetween(final String from, final String to) {
        final SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");
        // Parse in UTC so daylight saving shifts don't shorten a day
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // -1 is returned when either string fails to parse. It is also the true result when to is
        // one day before from.
        long days = -1;
        try {
            final Date fromDate = myFormat.parse(from);
            final Date toDate = myFormat.parse(to);
            // Division by 86,400,000 ms per day truncates toward zero. With both dates at UTC
            // midnight the gap is an exact multiple, so 864,000,000 ms gives 10.
            days = (toDate.getTime() - fromDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static TodayDate getTodayDate() {
        if (instance == null)
            instance = new DateUtils();
        return instance.createTodayDate();
    }

    public class TodayDate {

        private GregorianCalendar calendar;

        private String date;

        private TodayDate() {
            calendar = CalendarHelper.getNow().getCalendar();
            date = CalendarHelper.getDateTime(calendar).formatNow();
        }

        public String getDate() {
            // Keeps the first 10 characters, the "yyyy-MM-dd" part of "yyyy-MM-dd HH:mm:ss". The
            // field is overwritten, and later calls cut the already short string to the same
            // value.
            if (StringUtils.isNotEmpty(date))
                date = date.substring(0, 10);
            return date;
        }

        public String getCompactDate() {
            return getDate().replace("-", "");
        }

    }

}
