/*
 * Wraps a GregorianCalendar in a DateTime, either for the current moment or for a given calendar,
 * and formats it as "yyyy-MM-dd HH:mm:ss" text. The static getters lazily create one shared
 * helper, which serves as the enclosing object that each inner DateTime needs; no other state is
 * kept.
 */
package app.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarHelper {

    private static CalendarHelper instance;

    private CalendarHelper() {
    }

    private DateTime createNow() {
        return new DateTime();
    }

    private DateTime createFromCalendar(final GregorianCalendar calendar) {
        return new DateTime(calendar);
    }

    public static DateTime getNow() {
        if (instance == null)
            instance = new CalendarHelper();
        return instance.createNow();
    }

    /**
     * The given calendar is held by reference, not copied, so later changes to it show up in this
     * DateTime.
     */
    public static DateTime getDateTime(final GregorianCalendar calendar) {
        if (instance == null)
            instance = new CalendarHelper();
        return instance.createFromCalendar(calendar);
    }

    public class DateTime {

        private GregorianCalendar calendar;

        private DateTime() {
            calendar = todayCalendar();
        }

        private DateTime(final GregorianCalendar calendar) {
            this.calendar = calendar;
        }

        /**
         * A new GregorianCalendar already holds the current time in the default time zone. Copying
         * year, month and day from Calendar.getInstance keeps that hour, minute and second, so the
         * result is the current date and time.
         */
        private GregorianCalendar todayCalendar() {
            final Calendar today = Calendar.getInstance();
            final GregorianCalendar c = new GregorianCalendar();
            c.set(Calendar.YEAR, today.get(Calendar.YEAR));
            c.set(Calendar.MONTH, today.get(Calendar.MONTH));
            c.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
            return c;
        }

        /**
         * The year is not padded, and every other part gets two digits, so m=3, d=5, h=9, mm=4,
         * s=0 produce "-03-05 09:04:00" after the year.
         */
        public String format(final int y, final int m, final int d, final int h, final int mm, final int s) {
            return y + "-" + padTwoDigits(m) + "-" + padTwoDigits(d) + " " + padTwoDigits(h) + ":" + padTwoDigits(mm) + ":" + padTwoDigits(s);
        }

        public GregorianCalendar getCalendar() {
            return calendar;
        }

        public String formatNow() {
            // Calendar.MONTH is zero-based, hence the +1: January is 0 and prints as "01".
            return format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        }

        public String padTwoDigits(final int n) {
            // Only values below 10 get a leading zero: 7 gives "07" and 12 gives "12".
            return n < 10 ? "0" + String.valueOf(n) : String.valueOf(n);
        }
    }

}
