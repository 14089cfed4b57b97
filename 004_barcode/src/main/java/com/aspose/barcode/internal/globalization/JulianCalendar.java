/*
 * Converts between tick counts and Julian year, month and day, with ticks counted in
 * 100-nanosecond units from Gregorian 0001-01-01. getDatePart turns ticks into a day count two
 * days ahead and splits it into four-year cycles, years, months and days; dateToTicks runs the
 * other way. The Calendar overrides validate era, year, month and day with the private checks,
 * then call one of these two.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The Julian calendar: every fourth year is a leap year. Gregorian 0001-01-01 is Julian
 * 0001-01-03.
 */
public class JulianCalendar extends Calendar {
    /**
     * The single era; the checks also accept the base class's currentEra value.
     */
    public static final int JULIAN_ERA = 1;
    public static final int MAX_YEAR = 9999;

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{JULIAN_ERA};
    }

    private static void checkYearEraRange(int year, int era) {
        if (era != currentEra && era != JULIAN_ERA)
            throw new ArgumentOutOfRangeException("era");
        if (year <= 0 || year > MAX_YEAR)
            throw new ArgumentOutOfRangeException("year");
    }

    private static void checkMonthRange(int month) {
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
    }

    private static int[] daysToMonth(int year) {
        // Every year divisible by four is a leap year, with no century exception.
        return year % 4 == 0 ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365;
    }

    private static void checkDayRange(int year, int month, int day) {
        // The first supported Julian date is 0001-01-03.
        if (year == 1 && month == 1 && day < 3)
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        int[] days = daysToMonth(year);
        if (day < 1 || day > days[month] - days[month - 1])
            throw new ArgumentOutOfRangeException("day");
    }

    /**
     * Part 0 gives the year, 1 the day of the year, 2 the month and 3 the day of the month.
     */
    public static int getDatePart(long ticks, int part) {
        // Two days are added to turn Gregorian ticks into Julian ones.
        int n = (int) ((ticks + 864000000000L * 2) / 864000000000L);
        // 1461 days make one four-year cycle; n then holds the day within it.
        int y4 = n / 1461;
        n -= y4 * 1461;
        // The last day of a cycle, day 1460, gives 1460 / 365 = 4, which is pulled back to 3 so it
        // stays in the fourth year.
        int y1 = n / 365;
        if (y1 == 4)
            y1 = 3;
        if (part == 0)
            return y4 * 4 + y1 + 1;
        n -= y1 * 365;
        if (part == 1)
            return n + 1;
        // Only the fourth year of a cycle, whose number is a multiple of four, uses the leap
        // table.
        int[] days = y1 == 3 ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365;
        // n / 32 + 1 never exceeds the true month because no month has more than 31 days, so the
        // loop only needs to step forward.
        int m = (n >> 5) + 1;
        while (n >= days[m])
            m++;
        if (part == 2)
            return m;
        // Gregorian tick 0 gives n = 2 here, which comes out as Julian 0001-01-03.
        return n - days[m - 1] + 1;
    }

    public static long dateToTicks(int year, int month, int day) {
        int[] days = daysToMonth(year);
        int y = year - 1;
        // Day count from Julian 0001-01-01: whole years at 365 days plus one leap day per
        // completed four years, then the days before the month and within it.
        int n = y * 365 + y / 4 + days[month - 1] + day - 1;
        // Subtracting two days moves the count onto the Gregorian-based tick scale, so Julian
        // 0001-01-03 gives tick 0.
        return (n - 2) * 864000000000L;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        // The shift is limited to 120000 months, that is 10000 years, before any arithmetic.
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        int y = getDatePart(time.getTicks(), 0);
        int m = getDatePart(time.getTicks(), 2);
        int d = getDatePart(time.getTicks(), 3);
        int[] ym = CalendarHelper.addMonths(y, m, months);
        y = ym[0];
        m = ym[1];
        int[] daysArray = daysToMonth(y);
        int days = daysArray[m] - daysArray[m - 1];
        // The day is clamped to the target month's length, so 31 January plus one month in a
        // non-leap year lands on 28 February.
        if (d > days)
            d = days;
        // The remainder modulo one day carries the time of day over unchanged.
        long ticks = dateToTicks(y, m, d) + time.getTicks() % 864000000000L;
        CalendarHelper.checkAddResult(ticks, getMinSupportedDateTime(), getMaxSupportedDateTime());
        return new DateTime(ticks);
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        return addMonths(time, years * 12);
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        // Whole days since tick 0 plus one, modulo 7, so day 0 gives 1 and day 6 gives 0.
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkYearEraRange(year, era);
        checkMonthRange(month);
        int[] days = daysToMonth(year);
        return days[month] - days[month - 1];
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return isLeapYear(year, era) ? 366 : 365;
    }

    @Override
    public int getEra(DateTime time) {
        return JULIAN_ERA;
    }

    @Override
    public int getMonth(DateTime time) {
        return getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkYearEraRange(year, era);
        return 12;
    }

    @Override
    public int getYear(DateTime time) {
        return getDatePart(time.getTicks(), 0);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        checkMonthRange(month);
        // isLeapYear runs before checkDayRange, so year and era errors are reported before day
        // errors.
        boolean leap = isLeapYear(year, era);
        checkDayRange(year, month, day);
        return leap && month == 2 && day == 29;
    }

    @Override
    public int getLeapMonth(int year, int era) {
        checkYearEraRange(year, era);
        return 0;
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        checkYearEraRange(year, era);
        checkMonthRange(month);
        return false;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        checkYearEraRange(year, era);
        return year % 4 == 0;
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        checkYearEraRange(year, era);
        checkMonthRange(month);
        checkDayRange(year, month, day);
        return new DateTime(dateToTicks(year, month, day) + timeToTicks(hour, minute, second, millisecond));
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; the first read fills in 2029.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 2029;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        verifyWritable();
        if (value < 99 || value > MAX_YEAR)
            throw new ArgumentOutOfRangeException("year");
        twoDigitYearMax = value;
    }

    @Override
    public int toFourDigitYear(int year) {
        // Years outside 0 to 9999 are rejected before the base class handles the rest.
        if (year < 0 || year > MAX_YEAR)
            throw new ArgumentOutOfRangeException("year");
        return super.toFourDigitYear(year);
    }
}
