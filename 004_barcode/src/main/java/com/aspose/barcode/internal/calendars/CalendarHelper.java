/*
 * Answers calendar questions for an era-based calendar by mapping its years to Gregorian years and
 * reading everything else from Gregorian tick arithmetic. Era year and Gregorian year differ by
 * each era's offset. The era for a time is the first row whose start tick is at or before it,
 * which depends on rows being ordered newest first. Date parts are read through the Gregorian
 * helper after the time is checked against the calendar's supported range. Leap days and month
 * lengths follow the Gregorian rule, and there are never leap months.
 */
package com.aspose.barcode.internal.calendars;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.globalization.Calendar;
import com.aspose.barcode.internal.globalization.GregorianCalendar;

/**
 * Date parts of a calendar whose days and months are Gregorian and whose years are counted in
 * eras. Each era row holds: era, start year, start month, start day (Gregorian), year offset
 * (Gregorian year minus era year), first era year and last era year. The newest era comes first.
 */
public class CalendarHelper {
    private final Calendar calendar;
    private final int[][] eraInfo;
    /**
     * Start ticks of each era, same order as eraInfo, so searches can stop at the first era
     * already begun.
     */
    private final long[] eraStartTicks;
    private final int maxYear;

    public CalendarHelper(Calendar calendar, int[][] eraInfo) {
        this.calendar = calendar;
        this.eraInfo = eraInfo;
        this.eraStartTicks = new long[eraInfo.length];
        for (int i = 0; i < eraInfo.length; i++)
            eraStartTicks[i] = new DateTime(eraInfo[i][1], eraInfo[i][2], eraInfo[i][3]).getTicks();
        // Row 0 is the newest era, so its last era year is the calendar's maximum.
        this.maxYear = eraInfo[0][6];
    }

    public int getMaxYear() {
        return maxYear;
    }

    public int[] getEras() {
        int[] eras = new int[eraInfo.length];
        for (int i = 0; i < eraInfo.length; i++)
            eras[i] = eraInfo[i][0];
        return eras;
    }

    /**
     * Converts a year of the given era to its Gregorian year; era 0 is the current era.
     */
    public int getGregorianYear(int year, int era) {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        // The current-era constant is replaced by the calendar's actual current era before the
        // table search.
        if (era == Calendar.currentEra)
            era = calendar.getCurrentEraValue();
        for (int[] info : eraInfo) {
            if (era == info[0]) {
                if (year < info[5] || year > info[6])
                    throw new ArgumentOutOfRangeException("year");
                // Example: with offset 1000 and era year 5, the result is Gregorian year 1005.
                return info[4] + year;
            }
        }
        throw new ArgumentOutOfRangeException("era");
    }

    /**
     * The year of the era that holds the time, for a Gregorian year; 0 when no era holds it.
     */
    public int toCalendarYear(int year, DateTime time) {
        long ticks = time.getTicks();
        for (int i = 0; i < eraInfo.length; i++) {
            // Requiring year > offset makes the era year at least 1; a time before every era's
            // start falls through to 0.
            if (ticks >= eraStartTicks[i] && year > eraInfo[i][4])
                return year - eraInfo[i][4];
        }
        return 0;
    }

    private void checkTicksRange(long ticks) {
        if (ticks < calendar.getMinSupportedDateTime().getTicks() || ticks > calendar.getMaxSupportedDateTime().getTicks())
            throw new ArgumentOutOfRangeException("time");
    }

    /**
     * Part codes as used in this class: 0 year, 1 day of year, 2 month, 3 day of month.
     */
    private int getDatePart(long ticks, int part) {
        checkTicksRange(ticks);
        return com.aspose.barcode.internal.helpers.CalendarHelper.getGregorianDatePart(ticks, part);
    }

    private static int[] daysToMonth(int year) {
        // A year divisible by 100 is leap only when divisible by 400, so 2100 is not leap and 2000
        // is.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
                ? com.aspose.barcode.internal.helpers.CalendarHelper.daysToMonth366
                : com.aspose.barcode.internal.helpers.CalendarHelper.daysToMonth365;
    }

    public DateTime addMonths(DateTime time, int months) {
        // 120000 months is 10000 years in either direction.
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        long ticks = time.getTicks();
        checkTicksRange(ticks);
        int y = getDatePart(ticks, 0);
        int m = getDatePart(ticks, 2);
        int d = getDatePart(ticks, 3);
        // The helper carries overflowing months into the year and returns {year, month}.
        int[] ym = com.aspose.barcode.internal.helpers.CalendarHelper.addMonths(y, m, months);
        y = ym[0];
        m = ym[1];
        int[] days = daysToMonth(y);
        int daysInMonth = days[m] - days[m - 1];
        // The day is clamped to the target month, so the 31st plus one month lands on the last day
        // of a 30-day month.
        if (d > daysInMonth)
            d = daysInMonth;
        // 864000000000 ticks is one day; ticks modulo a day keeps the original time of day.
        long result = com.aspose.barcode.internal.helpers.CalendarHelper.getAbsoluteDays(y, m, d) * 864000000000L + ticks % 864000000000L;
        // Throws when the shifted time leaves the calendar's supported range.
        com.aspose.barcode.internal.helpers.CalendarHelper.checkAddResult(result, calendar.getMinSupportedDateTime(), calendar.getMaxSupportedDateTime());
        return new DateTime(result);
    }

    public DateTime addYears(DateTime time, int years) {
        return addMonths(time, years * 12);
    }

    public int getDayOfMonth(DateTime time) {
        return getDatePart(time.getTicks(), 3);
    }

    public int getDayOfWeek(DateTime time) {
        checkTicksRange(time.getTicks());
        // The day count plus one modulo 7 gives 0 to 6, so day number 0 yields 1.
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    public int getDayOfYear(DateTime time) {
        return getDatePart(time.getTicks(), 1);
    }

    public int getDaysInMonth(int year, int month, int era) {
        year = getGregorianYear(year, era);
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        int[] days = daysToMonth(year);
        return days[month] - days[month - 1];
    }

    public int getDaysInYear(int year, int era) {
        year = getGregorianYear(year, era);
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 366 : 365;
    }

    public int getEra(DateTime time) {
        long ticks = time.getTicks();
        for (int i = 0; i < eraInfo.length; i++) {
            if (ticks >= eraStartTicks[i])
                return eraInfo[i][0];
        }
        // Reached only for a time before the oldest era's start.
        throw new ArgumentOutOfRangeException("time", "Era value was not valid.");
    }

    public int getMonth(DateTime time) {
        return getDatePart(time.getTicks(), 2);
    }

    public int getMonthsInYear(int year, int era) {
        // Called only to validate year and era; every year has 12 months.
        getGregorianYear(year, era);
        return 12;
    }

    public int getYear(DateTime time) {
        long ticks = time.getTicks();
        int year = getDatePart(ticks, 0);
        for (int i = 0; i < eraInfo.length; i++) {
            // The Gregorian year minus the offset of the first era already begun.
            if (ticks >= eraStartTicks[i])
                return year - eraInfo[i][4];
        }
        throw new ArgumentException("No Era was supplied.");
    }

    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
        checkTicksRange(time.getTicks());
        // Days and months are Gregorian, so week numbering is delegated to the Gregorian calendar
        // once the range is checked.
        return GregorianCalendar.getInstance().getWeekOfYear(time, rule, firstDayOfWeek);
    }

    public boolean isLeapDay(int year, int month, int day, int era) {
        // getDaysInMonth also validates the year, era and month before the leap check.
        if (day < 1 || day > getDaysInMonth(year, month, era))
            throw new ArgumentOutOfRangeException("day");
        if (!isLeapYear(year, era))
            return false;
        return month == 2 && day == 29;
    }

    public int getLeapMonth(int year, int era) {
        // Called only to validate year and era; 0 means no leap month.
        getGregorianYear(year, era);
        return 0;
    }

    public boolean isLeapMonth(int year, int month, int era) {
        getGregorianYear(year, era);
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        return false;
    }

    public boolean isLeapYear(int year, int era) {
        year = getGregorianYear(year, era);
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        year = getGregorianYear(year, era);
        // Month and day reach the helper unchecked here; the range check follows on the combined
        // ticks.
        long ticks = com.aspose.barcode.internal.helpers.CalendarHelper.getAbsoluteDays(year, month, day) * 864000000000L
                + Calendar.timeToTicks(hour, minute, second, millisecond);
        checkTicksRange(ticks);
        return new DateTime(ticks);
    }
}
