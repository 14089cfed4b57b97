/*
 * Converts between tick counts and Hijri dates by arithmetic on whole days, using only the
 * cumulative month lengths as a table. getDatePart turns ticks into a day number, estimates the
 * year from the 10631-day, 30-year cycle, corrects it with daysUpToHijriYear and splits the rest
 * into month and day. getAbsoluteDateHijri runs the other way for toDateTime and addMonths.
 * hijriAdjustment is added on the way in and subtracted on the way out, so both directions shift
 * by the same days.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The arithmetic Hijri calendar: 12 lunar months of 30 and 29 days in turn, with 11 leap years in
 * each 30 years giving the last month 30 days.
 */
public class HijriCalendar extends Calendar {
    public static final int HIJRI_ERA = 1;
    public static final int MAX_CALENDAR_YEAR = 9666;
    public static final int MAX_CALENDAR_MONTH = 4;
    public static final DateTime MIN_DATE = new DateTime(622, 7, 18);
    /**
     * Cumulative days before each month, for example 59 before month 3; the last entry, 355, is a
     * leap year's length and bounds the month search in getDatePart.
     */
    public static final int[] HIJRI_MONTH_DAYS = {0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325, 355};

    /**
     * Days added to every conversion; no adjustment is configured, so it stays 0 unless set.
     */
    public int hijriAdjustment;

    public int getHijriAdjustment() {
        return hijriAdjustment;
    }

    public void setHijriAdjustment(int value) {
        // The range is checked before writability, so an out-of-range value throws the range error
        // even on a read-only calendar.
        if (value < -2 || value > 2)
            throw new ArgumentOutOfRangeException("HijriAdjustment");
        verifyWritable();
        hijriAdjustment = value;
    }

    @Override
    public int getAlgorithmType() {
        return 2;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public int[] getEras() {
        return new int[]{HIJRI_ERA};
    }

    private long getAbsoluteDateHijri(int y, int m, int d) {
        // Gives a 0-based day index: the days before the year, plus the days before the month,
        // plus the day less one, minus the adjustment.
        return daysUpToHijriYear(y) + HIJRI_MONTH_DAYS[m - 1] + d - 1 - hijriAdjustment;
    }

    private long daysUpToHijriYear(int hijriYear) {
        // Each whole 30-year cycle adds 10631 days, that is 30 × 354 plus 11 leap days. Because
        // numYear30 is a multiple of 30, the division is exact, and year 1 gets 227013.
        int numYear30 = ((hijriYear - 1) / 30) * 30;
        int numYearsLeft = hijriYear - numYear30 - 1;
        long numDays = (numYear30 * 10631L) / 30L + 227013L;
        while (numYearsLeft > 0) {
            // Leftover years are tested by their position 1, 2, and so on in the cycle, which
            // matches the real years because the leap rule repeats every 30 years.
            numDays += 354 + (isLeapYear(numYearsLeft, currentEra) ? 1 : 0);
            numYearsLeft--;
        }
        return numDays;
    }

    private static void checkEraRange(int era) {
        // Only currentEra and HIJRI_ERA are accepted.
        if (era != currentEra && era != HIJRI_ERA)
            throw new ArgumentOutOfRangeException("era");
    }

    private static void checkYearRange(int year, int era) {
        checkEraRange(era);
        if (year < 1 || year > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("year");
    }

    private static void checkYearMonthRange(int year, int month, int era) {
        checkYearRange(year, era);
        // The last year stops after month MAX_CALENDAR_MONTH.
        if (year == MAX_CALENDAR_YEAR && month > MAX_CALENDAR_MONTH)
            throw new ArgumentOutOfRangeException("month");
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
    }

    /**
     * Part 0 gives the year, 1 the day of the year, 2 the month and 3 the day of the month.
     */
    public int getDatePart(long ticks, int part) {
        checkTicksRange(ticks);
        // numDays is the 1-based day number, shifted by the adjustment.
        long numDays = ticks / 864000000000L + 1 + hijriAdjustment;
        // Estimates the year from the average year length of 10631/30 days.
        int hijriYear = (int) (((numDays - 227013) * 30) / 10631) + 1;
        long daysToHijriYear = daysUpToHijriYear(hijriYear);
        long daysOfHijriYear = getDaysInYear(hijriYear, currentEra);
        // The estimate may be one year off either way.
        if (numDays < daysToHijriYear) {
            daysToHijriYear -= daysOfHijriYear;
            hijriYear--;
        } else if (numDays == daysToHijriYear) {
            // A day number equal to daysUpToHijriYear is the last day of the previous year,
            // because a year starts one day after that value.
            hijriYear--;
            daysToHijriYear -= getDaysInYear(hijriYear, currentEra);
        } else if (numDays > daysToHijriYear + daysOfHijriYear) {
            // A count past the year's end moves into the next year.
            daysToHijriYear += daysOfHijriYear;
            hijriYear++;
        }
        if (part == 0)
            return hijriYear;
        // numDays is now the 1-based day of the year.
        numDays -= daysToHijriYear;
        if (part == 1)
            return (int) numDays;
        int hijriMonth = 1;
        // Advances while the day lies past a month's start, then steps back once. Day 31 stops at
        // 3, giving month 2, day 1; day 355 runs to 13, giving month 12, day 30.
        while (hijriMonth <= 12 && numDays > HIJRI_MONTH_DAYS[hijriMonth - 1])
            hijriMonth++;
        hijriMonth--;
        if (part == 2)
            return hijriMonth;
        return (int) (numDays - HIJRI_MONTH_DAYS[hijriMonth - 1]);
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        // Each part is a separate getDatePart call, so the date is converted three times.
        int y = getDatePart(time.getTicks(), 0);
        int m = getDatePart(time.getTicks(), 2);
        int d = getDatePart(time.getTicks(), 3);
        int[] ym = CalendarHelper.addMonths(y, m, months);
        y = ym[0];
        m = ym[1];
        int days = getDaysInMonth(y, m);
        // A day past the end of the new month is clamped to its last day, so day 30 moved into
        // month 2 becomes 29.
        if (d > days)
            d = days;
        // The day index is scaled to ticks, and the original time of day, the ticks modulo one
        // day, is kept.
        long ticks = getAbsoluteDateHijri(y, m, d) * 864000000000L + time.getTicks() % 864000000000L;
        CalendarHelper.checkAddResult(ticks, getMinSupportedDateTime(), getMaxSupportedDateTime());
        return new DateTime(ticks);
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        // Years become months, so the 120000-month limit allows up to 10000 years either way.
        return addMonths(time, years * 12);
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        // Whole days at 864000000000 ticks each; the +1 makes day zero give 1.
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkYearMonthRange(year, month, era);
        // Month 12 has 30 days only in a leap year; other months alternate, with odd months 30 and
        // even months 29.
        if (month == 12)
            return isLeapYear(year, currentEra) ? 30 : 29;
        return month % 2 == 1 ? 30 : 29;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkYearRange(year, era);
        return isLeapYear(year, currentEra) ? 355 : 354;
    }

    @Override
    public int getEra(DateTime time) {
        checkTicksRange(time.getTicks());
        return HIJRI_ERA;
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
        // Only day 30 of month 12 in a leap year is a leap day.
        return isLeapYear(year, era) && month == 12 && day == 30;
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
        // Year 2 gives 36 mod 30 = 6, so it is leap, while year 1 gives 25 and is common.
        return ((year * 11) + 14) % 30 < 11;
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        int daysInMonth = getDaysInMonth(year, month, era);
        if (day < 1 || day > daysInMonth)
            throw new ArgumentOutOfRangeException("day");
        long date = getAbsoluteDateHijri(year, month, day);
        // A negative day index cannot become ticks, so it is refused.
        if (date < 0)
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        return new DateTime(date * 864000000000L + timeToTicks(hour, minute, second, millisecond));
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; 1451 is stored on the first read.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 1451;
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
        // Only years below 100 go through the base two-digit conversion; larger years must simply
        // be at most MAX_CALENDAR_YEAR.
        if (year < 100)
            return super.toFourDigitYear(year);
        if (year > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }
}
