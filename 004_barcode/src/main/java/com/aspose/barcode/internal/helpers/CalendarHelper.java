package com.aspose.barcode.internal.helpers;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.globalization.Calendar;

/**
 * Gregorian day arithmetic shared by the calendars, on ticks of 100 ns counted from 0001-01-01.
 */
public final class CalendarHelper {
    public static final int[] daysToMonth365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
    public static final int[] daysToMonth366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    private CalendarHelper() {
    }

    /**
     * Days from 0001-01-01 to the given Gregorian date.
     */
    public static long getAbsoluteDays(int year, int month, int day) {
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12) {
            int[] days = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? daysToMonth366 : daysToMonth365;
            if (day >= 1 && day <= days[month] - days[month - 1]) {
                long y = year - 1;
                return y * 365 + y / 4 - y / 100 + y / 400 + days[month - 1] + day - 1;
            }
        }
        throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
    }

    /**
     * Part 0 gives the year, 1 the day of the year, 2 the month and 3 the day of the month.
     */
    public static int getGregorianDatePart(long ticks, int part) {
        int n = (int) (ticks / 864000000000L);
        int y400 = n / 146097;
        n -= y400 * 146097;
        int y100 = n / 36524;
        // The last day of a 400-year span belongs to the fourth century.
        if (y100 == 4)
            y100 = 3;
        n -= y100 * 36524;
        int y4 = n / 1461;
        n -= y4 * 1461;
        int y1 = n / 365;
        if (y1 == 4)
            y1 = 3;
        if (part == 0)
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        n -= y1 * 365;
        if (part == 1)
            return n + 1;
        boolean leapYear = y1 == 3 && (y4 != 24 || y100 == 3);
        int[] days = leapYear ? daysToMonth366 : daysToMonth365;
        int m = (n >> 5) + 1;
        while (n >= days[m])
            m++;
        if (part == 2)
            return m;
        return n - days[m - 1] + 1;
    }

    /**
     * The year and month (as {year, month}) the given number of months after a month of a twelve-month year.
     */
    public static int[] addMonths(int year, int month, int months) {
        int i = month - 1 + months;
        if (i >= 0)
            return new int[] {year + i / 12, i % 12 + 1};
        return new int[] {year + (i - 11) / 12, 12 + (i + 1) % 12};
    }

    /**
     * Throws when an add moved the ticks out of the calendar's span.
     */
    public static void checkAddResult(long ticks, DateTime minValue, DateTime maxValue) {
        if (ticks < minValue.getTicks() || ticks > maxValue.getTicks())
            throw new ArgumentException("The result is out of the supported range for this calendar. The result should be between "
                    + minValue + " (Gregorian date) and " + maxValue + " (Gregorian date), inclusive.");
    }

    /**
     * The week of the year when the first week is the first one with at least fullDays days in
     * the year. A day before that week belongs to the last week of the year before.
     */
    public static int getWeekOfYearFullDays(Calendar calendar, DateTime time, int firstDayOfWeek, int fullDays, int daysOfMinYearMinusOne) {
        int dayOfYear = calendar.getDayOfYear(time) - 1;
        int dayForJan1 = calendar.getDayOfWeek(time) - (dayOfYear % 7);
        int offset = (firstDayOfWeek - dayForJan1 + 14) % 7;
        if (offset != 0 && offset >= fullDays)
            offset -= 7;
        int day = dayOfYear - offset;
        if (day >= 0)
            return day / 7 + 1;
        if (time.getTicks() <= calendar.getMinSupportedDateTime().addDays(daysOfMinYearMinusOne).getTicks())
            return getWeekOfYearOfMinSupportedDateTime(calendar, firstDayOfWeek, fullDays);
        return getWeekOfYearFullDays(calendar, time.addDays(-(dayOfYear + 1)), firstDayOfWeek, fullDays, 365);
    }

    private static int getWeekOfYearOfMinSupportedDateTime(Calendar calendar, int firstDayOfWeek, int minimumDaysInFirstWeek) {
        DateTime min = calendar.getMinSupportedDateTime();
        int dayOfYear = calendar.getDayOfYear(min) - 1;
        int dayOfWeekOfFirstOfYear = calendar.getDayOfWeek(min) - dayOfYear % 7;
        int offset = (firstDayOfWeek + 7 - dayOfWeekOfFirstOfYear) % 7;
        if (offset == 0 || offset >= minimumDaysInFirstWeek)
            return 1;
        int daysInYearBeforeMinSupportedYear = 365 - 1;
        int dayOfWeekOfFirstOfPreviousYear = dayOfWeekOfFirstOfYear - 1 - (daysInYearBeforeMinSupportedYear % 7);
        int daysInInitialPartialWeek = (firstDayOfWeek - dayOfWeekOfFirstOfPreviousYear + 14) % 7;
        int day = daysInYearBeforeMinSupportedYear - daysInInitialPartialWeek;
        if (daysInInitialPartialWeek >= minimumDaysInFirstWeek)
            day += 7;
        return day / 7 + 1;
    }

    /**
     * The Hebrew year table is absent from every part of the program, so this gives null and the
     * Hebrew calendar can be created but not compute dates.
     */
    public static int[] getHebrewYearInfo() {
        return null;
    }

    /**
     * The Hebrew month-length table is absent from every part of the program; see
     * getHebrewYearInfo.
     */
    public static int[][] getHebrewMonthDays() {
        return null;
    }
}
