/*
 * Converts between Gregorian dates and lunisolar dates by reading a per-year table that each
 * subclass supplies through getYearInfo. The table is keyed by the Gregorian year in which the
 * lunar year begins. Each DateTime method first splits the time into Gregorian parts with
 * GregorianCalendar and runs gregorianToLunar. It then works on the resulting {year, month, day}
 * triple, and additions go back through lunarToGregorian while keeping the time of day. Year and
 * era arguments are validated through the chain checkEraRange, checkYearRange,
 * checkYearMonthRange; each returns the table key, which the internal helpers then use directly.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The base of the East Asian lunisolar calendars. Each lunar year is described by getYearInfo:
 * index 0 is the leap month (0 for none), 1 and 2 the Gregorian month and day of the lunar new
 * year, and 3 a bit field of the month lengths (bit 0x8000 for month 1, set for 30 days, clear
 * for 29). A leap year has 13 months.
 */
public abstract class ChineseCalendarBase extends Calendar {
    public static final int LEAP_MONTH = 0;
    public static final int JAN1_MONTH = 1;
    public static final int JAN1_DATE = 2;
    public static final int DAYS_PER_MONTH = 3;

    /**
     * Callers in this class pass a table key here: either the year returned by checkYearRange, or,
     * in gregorianToLunar, the Gregorian year itself or the one before it.
     */
    public abstract int getYearInfo(int year, int index);

    /**
     * The calendar year that a lunar year has at the given time.
     */
    public abstract int toCalendarYear(int year, DateTime time);

    /**
     * Maps a year counted in the given era to the table key; checkYearRange calls it after the era
     * check and before the bounds check.
     */
    public abstract int getGregorianYear(int year, int era);

    /**
     * Inclusive bounds on the table key; gregorianToLunar also accepts the Gregorian year just
     * after the maximum and folds it into the last lunar year.
     */
    public abstract int getMinCalendarYear();

    public abstract int getMaxCalendarYear();

    @Override
    public int getAlgorithmType() {
        return 3;
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; 2029 is stored on the first read, so later reads return the
        // stored field.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 2029;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        verifyWritable();
        // Values below 99 are refused, as is any year past the last table key.
        if (value < 99 || value > getMaxCalendarYear())
            throw new ArgumentOutOfRangeException("value");
        twoDigitYearMax = value;
    }

    public void checkEraRange(int era) {
        // currentEra is replaced by the actual era value before the comparison, so callers may
        // pass either.
        if (era == currentEra)
            era = getCurrentEraValue();
        if (era < getEra(getMinDate()) || era > getEra(getMaxDate()))
            throw new ArgumentOutOfRangeException("era");
    }

    public int checkYearRange(int year, int era) {
        checkEraRange(era);
        // The era-relative year is converted first, so both the bounds test and the return value
        // are table keys; callers must read the table with the returned year, not their argument.
        year = getGregorianYear(year, era);
        if (year < getMinCalendarYear() || year > getMaxCalendarYear())
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    public int checkYearMonthRange(int year, int month, int era) {
        year = checkYearRange(year, era);
        // Month 13 exists only in a year with a leap month.
        if (month == 13 && getYearInfo(year, LEAP_MONTH) == 0)
            throw new ArgumentOutOfRangeException("month");
        // Any month 13 that gets this far is in a leap year, so this test only enforces the
        // general range of 1 to 13.
        if (month < 1 || month > 13)
            throw new ArgumentOutOfRangeException("month");
        return year;
    }

    public int internalGetDaysInMonth(int year, int month) {
        // Month 1 tests bit 0x8000 and each later month the next lower bit. For example, month 3
        // tests 0x2000 and month 13 tests 0x0008.
        int mask = 0x8000 >> (month - 1);
        return (getYearInfo(year, DAYS_PER_MONTH) & mask) == 0 ? 29 : 30;
    }

    public boolean internalIsLeapYear(int year) {
        return getYearInfo(year, LEAP_MONTH) != 0;
    }

    /**
     * Returns 1 or 0 rather than a boolean so callers can add it to 365. For example, 2000 gives
     * 1, while 1900 gives 0 because it divides by 100 but not by 400.
     */
    private static int gregorianIsLeapYear(int y) {
        return y % 4 != 0 ? 0 : y % 100 != 0 ? 1 : y % 400 != 0 ? 0 : 1;
    }

    /**
     * Returns {lunar year, lunar month, lunar day} for a Gregorian date.
     */
    public int[] gregorianToLunar(int solarYear, int solarMonth, int solarDate) {
        int leap = gregorianIsLeapYear(solarYear);
        // solarDay is the 1-based day of the Gregorian year: the cumulative days before the month,
        // from the table matching that year's length, plus the date.
        int solarDay = (leap == 1 ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365)[solarMonth - 1] + solarDate;
        int lunarDay = solarDay;
        int lunarYear = solarYear;
        int jan1Month;
        int jan1Date;
        // The year after the last table key has no entry, so its dates are counted into the last
        // lunar year. lunarDay is rebased to January 1 of the previous Gregorian year by adding
        // that year's length.
        if (lunarYear == getMaxCalendarYear() + 1) {
            lunarYear--;
            lunarDay += gregorianIsLeapYear(lunarYear) == 1 ? 366 : 365;
            jan1Month = getYearInfo(lunarYear, JAN1_MONTH);
            jan1Date = getYearInfo(lunarYear, JAN1_DATE);
        } else {
            jan1Month = getYearInfo(lunarYear, JAN1_MONTH);
            jan1Date = getYearInfo(lunarYear, JAN1_DATE);
            // A date before the lunar new year belongs to the lunar year before.
            if (solarMonth < jan1Month || (solarMonth == jan1Month && solarDate < jan1Date)) {
                lunarYear--;
                // Adding the previous Gregorian year's length rebases lunarDay to that year's
                // January 1; for example, January 10 becomes 375 when the previous year has 365
                // days.
                lunarDay += gregorianIsLeapYear(lunarYear) == 1 ? 366 : 365;
                jan1Month = getYearInfo(lunarYear, JAN1_MONTH);
                jan1Date = getYearInfo(lunarYear, JAN1_DATE);
            }
        }
        // The lunar new year falls in January or February, so the common-year table serves here.
        lunarDay -= CalendarHelper.daysToMonth365[jan1Month - 1];
        // These subtractions make lunarDay the 1-based day of the lunar year. With the new year on
        // February 5, solarDay 36 loses 31 and then 4, giving 1. The January 10 example, with a
        // new year on January 31, gives 375 - 0 - 30 = 345.
        lunarDay -= jan1Date - 1;
        int mask = 0x8000;
        int daysPerMonth = getYearInfo(lunarYear, DAYS_PER_MONTH);
        int days = (daysPerMonth & mask) != 0 ? 30 : 29;
        int lunarMonth = 1;
        // Subtracts each month's length while the remaining count exceeds it, shifting the mask
        // one bit per month as internalGetDaysInMonth does. For example, day 31 with a 30-day
        // month 1 ends as month 2, day 1.
        while (lunarDay > days) {
            lunarDay -= days;
            lunarMonth++;
            mask >>= 1;
            days = (daysPerMonth & mask) != 0 ? 30 : 29;
        }
        return new int[]{lunarYear, lunarMonth, lunarDay};
    }

    /**
     * Returns {year, month, day} of the Gregorian date of a lunar date, or null for a day outside
     * 1..30.
     */
    public int[] lunarToGregorian(int lunarYear, int lunarMonth, int lunarDate) {
        // The day is checked only against 1 to 30 here, not against the month's own length;
        // toDateTime turns a null result into an exception.
        if (lunarDate < 1 || lunarDate > 30)
            return null;
        int numLunarDays = lunarDate - 1;
        // numLunarDays becomes the 0-based day of the lunar year: the sum of the earlier month
        // positions' lengths plus the day less one.
        for (int i = 1; i < lunarMonth; i++)
            numLunarDays += internalGetDaysInMonth(lunarYear, i);
        int jan1Month = getYearInfo(lunarYear, JAN1_MONTH);
        int jan1Date = getYearInfo(lunarYear, JAN1_DATE);
        int leap = gregorianIsLeapYear(lunarYear);
        int[] days = leap == 1 ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365;
        int solarDay = jan1Date;
        // solarDay becomes the Gregorian day of year of the lunar new year; only a new year after
        // January adds the days before its month.
        if (jan1Month > 1)
            solarDay += days[jan1Month - 1];
        solarDay = solarDay + numLunarDays;
        int solarYear;
        // A count past the end of the Gregorian year moves into the next year, reduced by that
        // year's length.
        if (solarDay > leap + 365) {
            solarYear = lunarYear + 1;
            solarDay -= leap + 365;
        } else {
            solarYear = lunarYear;
        }
        int solarMonth;
        // Stops at the first month whose cumulative end reaches solarDay. For example, a February
        // 5 new year in a common year gives solarDay 36, which stops at month 2, and subtracting
        // 31 leaves day 5.
        for (solarMonth = 1; solarMonth < 12; solarMonth++) {
            if (days[solarMonth] >= solarDay)
                break;
        }
        solarDay -= days[solarMonth - 1];
        return new int[]{solarYear, solarMonth, solarDay};
    }

    private DateTime lunarToTime(DateTime time, int year, int month, int day) {
        int[] g = lunarToGregorian(year, month, day);
        // Keeps the hour, minute, second and millisecond of the given time.
        return GregorianCalendar.getInstance().toDateTime(g[0], g[1], g[2], time.getHour(), time.getMinute(), time.getSecond(), time.getMillisecond());
    }

    private int[] timeToLunar(DateTime time) {
        Calendar gregorian = GregorianCalendar.getInstance();
        return gregorianToLunar(gregorian.getYear(time), gregorian.getMonth(time), gregorian.getDayOfMonth(time));
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        // Offsets beyond 120000 months either way are refused before any conversion.
        if (months < -120000 || months > 120000)
            throw new ArgumentOutOfRangeException("months");
        checkTicksRange(time.getTicks());
        int[] lunar = timeToLunar(time);
        int y = lunar[0];
        int d = lunar[2];
        // i is the target month position and may fall below 1 or past the year's month count; the
        // loops carry it across years, counting 13 months for a leap year and 12 otherwise.
        int i = lunar[1] + months;
        if (i > 0) {
            int monthsInYear = internalIsLeapYear(y) ? 13 : 12;
            // For example, month 12 of a common year plus 3 gives i = 15, which becomes month 3 of
            // the next year.
            while (i - monthsInYear > 0) {
                i -= monthsInYear;
                y++;
                monthsInYear = internalIsLeapYear(y) ? 13 : 12;
            }
        } else {
            // For example, month 2 minus 5 gives i = -3; if the previous year is leap, adding 13
            // gives month 10 of that year.
            while (i <= 0) {
                i += internalIsLeapYear(y - 1) ? 13 : 12;
                y--;
            }
        }
        int m = i;
        int days = internalGetDaysInMonth(y, m);
        // A day past the end of the new month is clamped to its last day, so day 30 moved into a
        // 29-day month becomes 29.
        if (d > days)
            d = days;
        DateTime dt = lunarToTime(time, y, m, d);
        CalendarHelper.checkAddResult(dt.getTicks(), getMinSupportedDateTime(), getMaxSupportedDateTime());
        return dt;
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        checkTicksRange(time.getTicks());
        int[] lunar = timeToLunar(time);
        int y = lunar[0] + years;
        int m = lunar[1];
        int d = lunar[2];
        // Month 13 exists only in leap years, so moving it into a common year lands on the last
        // day of month 12.
        if (m == 13 && !internalIsLeapYear(y)) {
            m = 12;
            d = internalGetDaysInMonth(y, m);
        }
        int days = internalGetDaysInMonth(y, m);
        if (d > days)
            d = days;
        DateTime dt = lunarToTime(time, y, m, d);
        CalendarHelper.checkAddResult(dt.getTicks(), getMinSupportedDateTime(), getMaxSupportedDateTime());
        return dt;
    }

    @Override
    public int getDayOfYear(DateTime time) {
        checkTicksRange(time.getTicks());
        int[] lunar = timeToLunar(time);
        int d = lunar[2];
        for (int i = 1; i < lunar[1]; i++)
            d += internalGetDaysInMonth(lunar[0], i);
        return d;
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        checkTicksRange(time.getTicks());
        return timeToLunar(time)[2];
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        checkTicksRange(time.getTicks());
        // At 864000000000 ticks per day, the +1 makes day zero give 1, and each later day steps on
        // modulo 7.
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        year = checkYearMonthRange(year, month, era);
        return internalGetDaysInMonth(year, month);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        year = checkYearRange(year, era);
        int days = 0;
        int monthsInYear = internalIsLeapYear(year) ? 13 : 12;
        // The post-decrement passes each position, from the last down to 1, to
        // internalGetDaysInMonth before lowering the count.
        while (monthsInYear != 0)
            days += internalGetDaysInMonth(year, monthsInYear--);
        return days;
    }

    @Override
    public int getMonth(DateTime time) {
        checkTicksRange(time.getTicks());
        return timeToLunar(time)[1];
    }

    @Override
    public int getYear(DateTime time) {
        checkTicksRange(time.getTicks());
        // The lunar year from the conversion is a table key; the subclass turns it back into a
        // calendar year, taking the time into account.
        return toCalendarYear(timeToLunar(time)[0], time);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        year = checkYearRange(year, era);
        return internalIsLeapYear(year) ? 13 : 12;
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        year = checkYearMonthRange(year, month, era);
        if (day < 1 || day > internalGetDaysInMonth(year, month))
            throw new ArgumentOutOfRangeException("day");
        // A stored leap month m puts the leap month at position m + 1, so every valid day of that
        // position counts; for example, m = 4 makes month 5 leap.
        int m = getYearInfo(year, LEAP_MONTH);
        return m != 0 && month == m + 1;
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        year = checkYearMonthRange(year, month, era);
        int m = getYearInfo(year, LEAP_MONTH);
        return m != 0 && month == m + 1;
    }

    @Override
    public int getLeapMonth(int year, int era) {
        year = checkYearRange(year, era);
        int month = getYearInfo(year, LEAP_MONTH);
        // Returns the leap month's position, m + 1, or 0 for a year without one.
        return month > 0 ? month + 1 : 0;
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        year = checkYearRange(year, era);
        return internalIsLeapYear(year);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        year = checkYearMonthRange(year, month, era);
        if (day < 1 || day > internalGetDaysInMonth(year, month))
            throw new ArgumentOutOfRangeException("day");
        int[] g = lunarToGregorian(year, month, day);
        if (g == null)
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        return new DateTime(g[0], g[1], g[2], hour, minute, second, millisecond);
    }

    @Override
    public int toFourDigitYear(int year) {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        year = super.toFourDigitYear(year);
        // The converted year must also pass the range check for the current era.
        checkYearRange(year, currentEra);
        return year;
    }
}
