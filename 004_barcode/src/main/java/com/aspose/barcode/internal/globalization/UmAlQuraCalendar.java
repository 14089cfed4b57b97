/*
 * Converts ticks to and from Um Al-Qura dates using HIJRI_YEAR_INFO, one row per Hijri year from
 * 1318. Going from a date to ticks, the code finds the year's first day in the table and adds the
 * lengths of the earlier months, read one bit per month; convertGregorianToHijri estimates a row,
 * searches for the row whose start contains the time, then walks the month bits. The Calendar
 * overrides validate era, year and month, and check a day against its month only when it exceeds
 * 29, since every month has at least 29 days.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The Um Al-Qura calendar of Saudi Arabia, Hijri years 1318 to 1500. Each year row of its table
 * holds the month-length bits (bit m-1 set for a 30-day month m) and the Gregorian year, month and
 * day of the first day of the year.
 */
public class UmAlQuraCalendar extends Calendar {
    public static final int UM_AL_QURA_ERA = 1;
    public static final int MIN_CALENDAR_YEAR = 1318;
    public static final int MAX_CALENDAR_YEAR = 1500;
    public static final DateTime MIN_DATE = new DateTime(1900, 4, 30);
    /**
     * MAX_DATE is the final tick of 2077-11-16, 9999 ticks after its last millisecond.
     */
    public static final DateTime MAX_DATE = new DateTime(new DateTime(2077, 11, 16, 23, 59, 59, 999).getTicks() + 9999);
    public static final int[][] HIJRI_YEAR_INFO = CalendarTables.getUmAlQuraYearInfo();

    @Override
    public int getAlgorithmType() {
        return 2;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return MAX_DATE;
    }

    @Override
    public int[] getEras() {
        return new int[]{UM_AL_QURA_ERA};
    }

    private static long yearStartTicks(int index) {
        int[] row = HIJRI_YEAR_INFO[index];
        // Builds midnight of that Gregorian date, so the result is a whole number of days.
        return new DateTime(row[1], row[2], row[3]).getTicks();
    }

    private static long getAbsoluteDateUmAlQura(int year, int month, int day) {
        int index = year - MIN_CALENDAR_YEAR;
        int b = HIJRI_YEAR_INFO[index][0];
        long days = day - 1;
        for (int m = 1; m < month; m++) {
            // Bit 0 belongs to month 1 and each shift brings the next month's bit down; with bits
            // 101 and month 3 day 5, days becomes 4 + 30 + 29 = 63.
            days += 29 + (b & 1);
            b >>= 1;
        }
        // The year's first day as a day number from Gregorian 0001-01-01, plus the days into the
        // year.
        return yearStartTicks(index) / 864000000000L + days;
    }

    /**
     * Returns {year, month, day} of the Um Al-Qura date of a time.
     */
    private static int[] convertGregorianToHijri(DateTime time) {
        long ticks = time.getTicks();
        // A year has 354 or 355 days; 355 starts the search at or below the right row.
        int index = (int) ((ticks - MIN_DATE.getTicks()) / 864000000000L) / 355;
        // The pre-increment means the estimated row itself is never tested; the loop stops at the
        // first later row whose start is at or after the time.
        do {
        } while (ticks > yearStartTicks(++index));
        // Unless the time is exactly a year start, the row found begins later, so the year is the
        // one before it; a time past midnight on a year's first day also steps back to that year.
        if (ticks != yearStartTicks(index))
            index--;
        // Integer division drops the time of day, leaving whole days into the year.
        long days = (ticks - yearStartTicks(index)) / 864000000000L;
        int month = 1;
        int b = HIJRI_YEAR_INFO[index][0];
        int daysPerThisMonth = 29 + (b & 1);
        // Subtracts each month's length in turn; with a 30-day first month, day 40 of the year
        // (days 39) ends in month 2 with days 9, giving day 10.
        while (days >= daysPerThisMonth) {
            days -= daysPerThisMonth;
            b >>= 1;
            daysPerThisMonth = 29 + (b & 1);
            month++;
        }
        return new int[]{index + MIN_CALENDAR_YEAR, month, 1 + (int) days};
    }

    private static void checkEraRange(int era) {
        if (era != currentEra && era != UM_AL_QURA_ERA)
            throw new ArgumentOutOfRangeException("era");
    }

    private static void checkYearRange(int year, int era) {
        checkEraRange(era);
        if (year < MIN_CALENDAR_YEAR || year > MAX_CALENDAR_YEAR)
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
    public int getDatePart(DateTime time, int part) {
        checkTicksRange(time.getTicks());
        int[] date = convertGregorianToHijri(time);
        if (part == 0)
            return date[0];
        if (part == 2)
            return date[1];
        if (part == 3)
            return date[2];
        // Any part other than 0, 2 and 3 yields the day of the year, as the difference of two
        // absolute dates plus one.
        return (int) (getAbsoluteDateUmAlQura(date[0], date[1], date[2]) - getAbsoluteDateUmAlQura(date[0], 1, 1) + 1);
    }

    private static int realGetDaysInYear(int year) {
        int days = 0;
        int b = HIJRI_YEAR_INFO[year - MIN_CALENDAR_YEAR][0];
        for (int m = 1; m <= 12; m++) {
            // The year length is 354 plus one for each set bit among the twelve month bits.
            days += 29 + (b & 1);
            b >>= 1;
        }
        return days;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        int y = getDatePart(time, 0);
        int m = getDatePart(time, 2);
        int d = getDatePart(time, 3);
        int[] ym = CalendarHelper.addMonths(y, m, months);
        y = ym[0];
        m = ym[1];
        // Every month has at least 29 days, so only day 30 can need clamping; day 30 moved into a
        // 29-day month becomes 29.
        if (d > 29) {
            int days = getDaysInMonth(y, m);
            if (d > days)
                d = days;
        }
        // The shifted year is validated before it indexes the table, because the clamp above runs
        // only for day 30.
        checkYearRange(y, UM_AL_QURA_ERA);
        // The remainder modulo one day keeps the time of day.
        long ticks = getAbsoluteDateUmAlQura(y, m, d) * 864000000000L + time.getTicks() % 864000000000L;
        CalendarHelper.checkAddResult(ticks, getMinSupportedDateTime(), getMaxSupportedDateTime());
        return new DateTime(ticks);
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        return addMonths(time, years * 12);
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return getDatePart(time, 3);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return getDatePart(time, 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        checkYearMonthRange(year, month, era);
        return (HIJRI_YEAR_INFO[year - MIN_CALENDAR_YEAR][0] & (1 << (month - 1))) == 0 ? 29 : 30;
    }

    @Override
    public int getDaysInYear(int year, int era) {
        checkYearRange(year, era);
        return realGetDaysInYear(year);
    }

    @Override
    public int getEra(DateTime time) {
        checkTicksRange(time.getTicks());
        return UM_AL_QURA_ERA;
    }

    @Override
    public int getMonth(DateTime time) {
        return getDatePart(time, 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        checkYearRange(year, era);
        return 12;
    }

    @Override
    public int getYear(DateTime time) {
        return getDatePart(time, 0);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        // Days 1 to 29 exist in every month, so only year and month need checking; no day is ever
        // a leap day here.
        if (day >= 1 && day <= 29) {
            checkYearMonthRange(year, month, era);
            return false;
        }
        if (day < 1 || day > getDaysInMonth(year, month, era))
            throw new ArgumentOutOfRangeException("day");
        return false;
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
        // A 355-day year, one with seven 30-day months, counts as leap.
        return realGetDaysInYear(year) == 355;
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        if (day >= 1 && day <= 29)
            checkYearMonthRange(year, month, era);
        else if (day < 1 || day > getDaysInMonth(year, month, era))
            throw new ArgumentOutOfRangeException("day");
        long date = getAbsoluteDateUmAlQura(year, month, day);
        // Negative day numbers are rejected as un-representable.
        if (date < 0)
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        return new DateTime(date * 864000000000L + timeToTicks(hour, minute, second, millisecond));
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; the first read fills in 1451.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 1451;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        verifyWritable();
        // Besides years within the table, 99 is accepted.
        if (value != 99 && (value < MIN_CALENDAR_YEAR || value > MAX_CALENDAR_YEAR))
            throw new ArgumentOutOfRangeException("value");
        twoDigitYearMax = value;
    }

    @Override
    public int toFourDigitYear(int year) {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        // Years 0 to 99 go to the base class; 100 and above must lie within the table's 1318 to
        // 1500.
        if (year < 100)
            return super.toFourDigitYear(year);
        if (year < MIN_CALENDAR_YEAR || year > MAX_CALENDAR_YEAR)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }
}
