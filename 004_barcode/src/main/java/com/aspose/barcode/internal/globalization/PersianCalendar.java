/*
 * Converts ticks to and from Persian dates by counting days from PERSIAN_EPOCH, the Gregorian day
 * number of MIN_DATE. daysUpToPersianYear gives the offset of a year's first day,
 * getAbsoluteDatePersian adds the month and day, and getDatePart inverts both by estimating the
 * year and stepping forward. The Calendar overrides validate era, year, month and day, then go
 * through these helpers; addMonths also clamps the day to the target month.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The Persian (solar Hijri) calendar by the 33-year arithmetic rule: year y is a leap year when
 * (25y + 11) mod 33 is below 8. Months 1 to 6 have 31 days, 7 to 11 have 30 and month 12 has 29,
 * or 30 in a leap year. Year 1 starts on the Gregorian day 0622-03-21 of the rule.
 */
public class PersianCalendar extends Calendar {
    public static final int PERSIAN_ERA = 1;
    public static final int MAX_CALENDAR_YEAR = 9378;
    public static final DateTime MIN_DATE = new DateTime(622, 3, 21);
    /**
     * Whole days from Gregorian 0001-01-01 to the epoch; multiplying by 864000000000 gives ticks.
     */
    public static final long PERSIAN_EPOCH = MIN_DATE.getTicks() / 864000000000L;
    /**
     * Entry m - 1 is the number of days before month m: six months of 31 days, then months of 30.
     */
    public static final int[] DAYS_TO_MONTH = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 366};

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public int[] getEras() {
        return new int[]{PERSIAN_ERA};
    }

    private static boolean leap(int year) {
        // 25 and 33 share no factor, so any 33 consecutive years hit each remainder once and hold
        // exactly 8 leap years; year 1 gives 36 mod 33 = 3 and is leap.
        return (25L * year + 11) % 33 < 8;
    }

    /**
     * Days from the epoch to the first day of the year.
     */
    private static long daysUpToPersianYear(int year) {
        int years = year - 1;
        // Each complete 33-year cycle adds 8 leap days, and the loop counts the leap years of the
        // unfinished cycle; year 5 has 4 prior years, 1460 days plus leap year 1, so it starts on
        // day 1461.
        long days = 365L * years + 8L * (years / 33);
        for (int y = years - years % 33 + 1; y <= years; y++) {
            if (leap(y))
                days++;
        }
        return days;
    }

    private static long getAbsoluteDatePersian(int year, int month, int day) {
        return PERSIAN_EPOCH + daysUpToPersianYear(year) + DAYS_TO_MONTH[month - 1] + day - 1;
    }

    private static void checkYearRange(int year, int era) {
        if (era != currentEra && era != PERSIAN_ERA)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("year");
    }

    private static void checkYearMonthRange(int year, int month, int era) {
        checkYearRange(year, era);
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
    }

    /**
     * Part 0 gives the year, 1 the day of the year, 2 the month and 3 the day of the month.
     */
    public int getDatePart(long ticks, int part) {
        checkTicksRange(ticks);
        long numDays = ticks / 864000000000L - PERSIAN_EPOCH;
        // No year exceeds 366 days, so numDays / 366 + 1 is at or below the true year and the loop
        // only advances; for numDays 366 the estimate is 2, year 3 starts at day 731, so the year
        // stays 2.
        int year = (int) (numDays / 366) + 1;
        while (daysUpToPersianYear(year + 1) <= numDays)
            year++;
        if (part == 0)
            return year;
        int dayOfYear = (int) (numDays - daysUpToPersianYear(year));
        if (part == 1)
            return dayOfYear + 1;
        int month = 1;
        // Stopping at 12 puts day 336 of the year and every later day into month 12.
        while (month < 12 && dayOfYear >= DAYS_TO_MONTH[month])
            month++;
        if (part == 2)
            return month;
        // For numDays 366 this gives dayOfYear 0, month 1 and day 1.
        return dayOfYear - DAYS_TO_MONTH[month - 1] + 1;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        int y = getDatePart(time.getTicks(), 0);
        int m = getDatePart(time.getTicks(), 2);
        int d = getDatePart(time.getTicks(), 3);
        int[] ym = CalendarHelper.addMonths(y, m, months);
        y = ym[0];
        m = ym[1];
        // A day past the new month's end is clamped to it, so day 31 of month 6 plus one month
        // becomes day 30 of month 7.
        int days = getDaysInMonth(y, m);
        if (d > days)
            d = days;
        // The remainder modulo one day keeps the time of day.
        long ticks = getAbsoluteDatePersian(y, m, d) * 864000000000L + time.getTicks() % 864000000000L;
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
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkYearMonthRange(year, month, era);
        // Month 12 is the only month whose length follows the leap rule.
        if (month == 12)
            return leap(year) ? 30 : 29;
        return month > 6 ? 30 : 31;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkYearRange(year, era);
        return leap(year) ? 366 : 365;
    }

    @Override
    public int getEra(DateTime time) {
        checkTicksRange(time.getTicks());
        return PERSIAN_ERA;
    }

    @Override
    public int getMonth(DateTime time) {
        return getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkYearRange(year, era);
        return 12;
    }

    @Override
    public int getYear(DateTime time) {
        return getDatePart(time.getTicks(), 0);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        int daysInMonth = getDaysInMonth(year, month, era);
        if (day < 1 || day > daysInMonth)
            throw new ArgumentOutOfRangeException("day");
        // The only leap day is day 30 of month 12, which exists only in leap years.
        return leap(year) && month == 12 && day == 30;
    }

    @Override
    public int getLeapMonth(int year, int era) {
        checkYearRange(year, era);
        return 0;
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        checkYearMonthRange(year, month, era);
        return false;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        checkYearRange(year, era);
        return leap(year);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        // getDaysInMonth validates era, year and month before the day is checked against that
        // month's length.
        int daysInMonth = getDaysInMonth(year, month, era);
        if (day < 1 || day > daysInMonth)
            throw new ArgumentOutOfRangeException("day");
        long ticks = getAbsoluteDatePersian(year, month, day) * 864000000000L + timeToTicks(hour, minute, second, millisecond);
        // The resulting ticks are checked against the supported range after the day arithmetic.
        checkTicksRange(ticks);
        return new DateTime(ticks);
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; the first read fills in 1410.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 1410;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        verifyWritable();
        if (value < 99 || value > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("value");
        twoDigitYearMax = value;
    }

    @Override
    public int toFourDigitYear(int year) {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        // Years 0 to 99 go to the base class; 100 and above are taken as full years up to 9378.
        if (year < 100)
            return super.toFourDigitYear(year);
        if (year > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }
}
