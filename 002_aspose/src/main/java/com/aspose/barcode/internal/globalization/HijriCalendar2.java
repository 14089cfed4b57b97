/*
 * Converts DateTime values into Hijri year, month, day and day of year by arithmetic on a 30-year
 * cycle of 10631 days, with an optional shift of up to two days. getYear(DateTime), getMonth and
 * getDayOfMonth call getDatePart. getDatePart turns ticks into a day number, applies
 * hijriAdjustment, estimates the year and corrects it against getYearStartDays, then finds the
 * month in DAYS_TO_MONTH. isLeapYear and getDaysInYear share one leap rule, and clone copies the
 * adjustment before the year.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.DateTime;

public class HijriCalendar2 extends Calendar {
    static final DateTime MAX_DATE = DateTime.MAX_VALUE.copy();
    static final DateTime MIN_DATE = new DateTime(622, 7, 18);
    /**
     * Month m starts after DAYS_TO_MONTH[m - 1] days, so month lengths alternate 30 and 29.
     */
    static final int[] DAYS_TO_MONTH = {0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325, 355};
    /**
     * Added to the day number before conversion; its setter keeps it within -2..2.
     */
    private int hijriAdjustment = 0;

    /**
     * The current hijri calendar eras are always defined as 1.</p>
     *
     * @return the array of integers that represents the hijri calendar eras: 1</p>
     */
    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    /**
     * Returns the HijriAdjustment of the current hijri calendar.</p>
     *
     * @return the HijriAdjustment of the current hijri calendar.</p>
     */
    public int getHijriAdjustment() {
        return hijriAdjustment;
    }

    /**
     * Set the HijriAdjustment of the current hijri calendar.</p>
     *
     * @param value the value that is going to be used to set HijriAdjustment for the current hijri calendar.</p>
     */
    public void setHijriAdjustment(int value) {
        // The range check runs before checkReadOnly, so an out-of-range value always fails with
        // ArgumentOutOfRangeException.
        if (value < -2 || value > 2) {
            throw new ArgumentOutOfRangeException("HijriAdjustment");
        }
        super.checkReadOnly();
        hijriAdjustment = value;
    }

    @Override
    public DateTime getMinDate() {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxDate() {
        return MAX_DATE;
    }

    /**
     * Returns the year of the current hijri calendar can use.
     *
     * @return the year of the current hijri calendar can use.
     */
    @Override
    public int getYear() {
        if (year == -1) {
            year = 1451;
        }
        return year;
    }

    /**
     * Sets the year of the current hijri calendar can use.
     *
     * @param value the new year of the current hijri calendar can use.
     */
    @Override
    public void setYear(int value) {
        super.checkReadOnly();
        // Accepted years are 99 through 9666 inclusive.
        if (value < 99 || value > 9666) {
            throw new ArgumentOutOfRangeException("value");
        }
        year = value;
    }

    /**
     * Returns day of the month from the date of the current hijri calendar
     *
     * @param time control of the current hijri calendar for calculation.
     * @return day of the month.
     */
    @Override
    public int getDayOfMonth(DateTime time) {
        return getDatePart(time.getTicks(), 3);
    }

    /**
     * Returns a day of the week for the date of the current hijri calendar
     *
     * @param time control of the current hijri calendar for calculation.
     * @return day of the week.
     */
    @Override
    public int getDayOfWeek(DateTime time) {
        // Whole days since tick zero, plus one, modulo 7; the int cast binds before the remainder.
        return (int) (time.getTicks() / 864000000000L + 1L) % 7;
    }

    /**
     * Returns the number of days in a year of the current hijri calendar
     *
     * @param year the year to check.
     * @param era the era of the year.
     * @return the number of days in the year.
     */
    public int getDaysInYear(int year, int era) {
        checkYear(year, era);
        // Common years have 354 days and leap years 355.
        if (!isLeapYear(year, 0)) {
            return 354;
        }
        return 355;
    }

    /**
     * Returns an era for the date of the current hijri calendar
     *
     * @param time control of the current hijri calendar for calculation.
     * @return an era.
     */
    @Override
    public int getEra(DateTime time) {
        checkTicks(time.getTicks());
        return 1;
    }

    /**
     * Returns a month for the date of the current hijri calendar
     *
     * @param time control of the current hijri calendar for calculation.
     * @return month of a year.
     */
    @Override
    public int getMonth(DateTime time) {
        return getDatePart(time.getTicks(), 2);
    }

    /**
     * Returns an year for the date of the current hijri calendar
     *
     * @param time control of the current hijri calendar for calculation.
     * @return the year.
     */
    @Override
    public int getYear(DateTime time) {
        return getDatePart(time.getTicks(), 0);
    }

    public boolean isLeapYear(int year, int era) {
        checkYear(year, era);
        // Since 11 and 30 share no factor, year * 11 covers every residue mod 30, so exactly 11
        // years in each 30 are leap. Year 2 gives 36 % 30 = 6, which is leap; year 1 gives 25,
        // which is common.
        return (year * 11 + 14) % 30 < 11;
    }

    /**
     * Creates a copy of the current {@link Calendar}.
     *
     * @return a copy of the current {@link Calendar}.
     */
    @Override
    public Object clone() {
        HijriCalendar2 clone = new HijriCalendar2();
        clone.setHijriAdjustment(getHijriAdjustment());
        clone.setYear(getYear());
        return clone;
    }

    private static void checkEra(int era) {
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    private static void checkTicks(long ticks) {
        if ((ticks < MIN_DATE.getTicks()) || (ticks > MAX_DATE.getTicks())) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    private static void checkYear(int year, int era) {
        checkEra(era);
        if (year < 1 || year > 9666) {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    private long getYearStartDays(int year) {
        // Each whole 30-year cycle before this year contributes 10631 days, and 227013 is where
        // year 1's count begins.
        int cycleYears = (year - 1) / 30 * 30;
        int yearInCycle = year - cycleYears - 1;
        // Example: for year 31 one cycle has passed, so days = 10631 + 227013 = 237644, and the
        // loop adds nothing.
        long days = cycleYears * 10631L / 30L + 227013L;
        // Adds the years already finished in the current cycle. Testing i instead of the real year
        // gives the same answer because the leap rule depends only on the year mod 30. For year 33
        // this adds 355 for i = 2 and 354 for i = 1.
        for (int i = yearInCycle; i > 0; i--) {
            days = days + 354 + (isLeapYear(i, 0) ? 1 : 0);
        }
        return days;
    }

    private int getDatePart(long ticks, int part) {
        checkTicks(ticks);
        int year;
        long yearStartDays;
        long daysInYear;

        // Day number counted from 1 at tick zero.
        long n = ticks / 864000000000L + 1;
        n = n + getHijriAdjustment();
        // First estimate from the mean cycle length; it can be off by one, which the branches
        // below correct.
        year = (int) ((n - 227013) * 30 / 10631) + 1;
        yearStartDays = getYearStartDays(year);
        daysInYear = getDaysInYear(year, 0);

        // yearStartDays acts as the day before day 1 of the year, so an n equal to it belongs to
        // the previous year, and dayOfYear runs from 1 to daysInYear.
        if (n < yearStartDays) {
            yearStartDays -= daysInYear;
            year = year - 1;
        } else if (n == yearStartDays) {
            year = year - 1;
            yearStartDays -= getDaysInYear(year, 0);
        } else if (n > yearStartDays + daysInYear) {
            yearStartDays += daysInYear;
            year = year + 1;
        }

        if (part == 0) {
            return year;
        }

        // Calculate month
        int month = 1;

        long dayOfYear = n - yearStartDays;
        // part 1 returns this 1-based day of the year.
        if (part == 1) {
            return ((int) dayOfYear);
        }
        // Moves past every month whose start offset is below dayOfYear, then steps back one.
        // Example: dayOfYear 45 stops at 3 and steps back to 2, and day = 45 - 30 = 15.
        while (month <= 12 && dayOfYear > DAYS_TO_MONTH[month - 1]) {
            month++;
        }
        month--;
        if (part == 2) {
            return month;
        }

        int day = (int) dayOfYear - DAYS_TO_MONTH[month - 1];
        if (part == 3) {
            return day;
        }
        // Parts other than 0, 1, 2 and 3 throw.
        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }
}
