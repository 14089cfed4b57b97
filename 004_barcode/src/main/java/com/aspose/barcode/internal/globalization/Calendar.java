/*
 * Subclasses implement the abstract date arithmetic and field getters. The base builds on them the
 * era-0 overloads, week numbering, two-digit-year expansion and the tick range check. A readOnly
 * flag guards setTwoDigitYearMax through checkReadOnly, and clone returns a writable copy. Several
 * getters return fixed defaults for subclasses to override: one era numbered 1, no calendar types,
 * and the full DateTime span.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * The common base of the calendars: it divides time into years, months, days and eras. Era 0
 * stands for the current era.
 */
public abstract class Calendar implements Cloneable {
    /**
     * Every overload that takes no era argument passes this value.
     */
    public static final int currentEra = 0;

    /**
     * -1 means unset; each calendar supplies its default on the first getTwoDigitYearMax().
     */
    public int twoDigitYearMax = -1;
    private boolean readOnly;

    public int getAlgorithmType() {
        return 0;
    }

    public int[] getCalendarTypes() {
        return new int[0];
    }

    public int getBaseCalendarType() {
        return 0;
    }

    public int getCurrentEraValue() {
        return 1;
    }

    /**
     * A calendar with a single era has only its current era.
     */
    public int[] getEras() {
        return new int[]{getCurrentEraValue()};
    }

    public DateTime getMaxSupportedDateTime() {
        return DateTime.MAX_VALUE.Clone();
    }

    public DateTime getMinSupportedDateTime() {
        return DateTime.MIN_VALUE.Clone();
    }

    public DateTime getMaxDate() {
        return getMaxSupportedDateTime();
    }

    public DateTime getMinDate() {
        return getMinSupportedDateTime();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void checkReadOnly() {
        // The flag is set only through setReadOnly, and clone clears it on the copy.
        if (readOnly)
            throw new InvalidStateException("Instance is read-only.");
    }

    public void verifyWritable() {
        checkReadOnly();
    }

    public int getTwoDigitYearMax() {
        // The base returns the field as it stands, which is -1 if it was never set.
        return twoDigitYearMax;
    }

    public void setTwoDigitYearMax(int value) {
        checkReadOnly();
        twoDigitYearMax = value;
    }

    /**
     * Throws when the ticks lie outside the supported span of the calendar.
     */
    public void checkTicksRange(long ticks) {
        // Both bounds are inclusive. They come from the overridable supported-range getters, so a
        // subclass that narrows its range also narrows this check.
        if (ticks < getMinSupportedDateTime().getTicks() || ticks > getMaxSupportedDateTime().getTicks())
            throw new ArgumentOutOfRangeException("time");
    }

    public static long timeToTicks(int hour, int minute, int second, int millisecond) {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        if (millisecond < 0 || millisecond >= 1000)
            throw new ArgumentOutOfRangeException("millisecond");
        // Ticks are 100 ns, so seconds scale by 10,000,000 and milliseconds by 10,000. Example:
        // 1:02:03.004 gives (3600 + 120 + 3) * 10,000,000 + 40,000 = 37,230,040,000.
        return ((long) hour * 3600 + minute * 60 + second) * 10000000L + millisecond * 10000L;
    }

    public abstract DateTime addMonths(DateTime time, int months);

    public abstract DateTime addYears(DateTime time, int years);

    public abstract int getDayOfMonth(DateTime time);

    public abstract int getDayOfWeek(DateTime time);

    public abstract int getDayOfYear(DateTime time);

    public abstract int getDaysInMonth(int year, int month, int era);

    public int getDaysInMonth(int year, int month) {
        return getDaysInMonth(year, month, currentEra);
    }

    public abstract int getDaysInYear(int year, int era);

    public int getDaysInYear(int year) {
        return getDaysInYear(year, currentEra);
    }

    public abstract int getEra(DateTime time);

    public abstract int getLeapMonth(int year, int era);

    public abstract int getMonth(DateTime time);

    public abstract int getMonthsInYear(int year, int era);

    public abstract int getYear(DateTime time);

    public abstract boolean isLeapDay(int year, int month, int day, int era);

    public abstract boolean isLeapMonth(int year, int month, int era);

    public abstract boolean isLeapYear(int year, int era);

    public boolean isLeapYear(int year) {
        return isLeapYear(year, currentEra);
    }

    public abstract DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era);

    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        return toDateTime(year, month, day, hour, minute, second, millisecond, currentEra);
    }

    /**
     * The week of the year when the first week starts on the first day of the year.
     */
    public int getWeekOfYear(DateTime time, int firstDayOfWeek) {
        // dayOfYear is zero-based. dayForJan1 steps the weekday back by whole days mod 7, giving
        // January 1's weekday in the range -6 to 6.
        int dayOfYear = getDayOfYear(time) - 1;
        int dayForJan1 = getDayOfWeek(time) - (dayOfYear % 7);
        // offset counts the days of the first week that fall before January 1, and the +14 keeps
        // it non-negative. Example: January 1 is a Wednesday (3), weeks start on Sunday (0) and
        // the date is January 10. Then dayOfYear is 9, offset is 3, and the week is (9 + 3) / 7 +
        // 1 = 2.
        int offset = (dayForJan1 - firstDayOfWeek + 14) % 7;
        return (dayOfYear + offset) / 7 + 1;
    }

    /**
     * The rule is a CalendarWeekRule value.
     */
    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
        // The day is checked before the rule, so a bad day is reported even when the rule is also
        // bad.
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        // The two full-day rules differ only in the 7 or 4 passed to CalendarHelper. Any other
        // rule value falls through to the throw.
        switch (rule) {
            case CalendarWeekRule.FIRST_DAY:
                return getWeekOfYear(time, firstDayOfWeek);
            case CalendarWeekRule.FIRST_FULL_WEEK:
                return CalendarHelper.getWeekOfYearFullDays(this, time, firstDayOfWeek, 7, 365);
            case CalendarWeekRule.FIRST_FOUR_DAY_WEEK:
                return CalendarHelper.getWeekOfYearFullDays(this, time, firstDayOfWeek, 4, 365);
        }
        throw new ArgumentOutOfRangeException("rule");
    }

    /**
     * A year below 100 is placed in the century that ends at getTwoDigitYearMax().
     */
    public int toFourDigitYear(int year) {
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        if (year < 100) {
            int max = getTwoDigitYearMax();
            // Example: with max 2029, year 30 gives 30 > 29, so (20 - 1) * 100 + 30 = 1930. Year
            // 29 gives 2029. Years of 100 and above are returned as they are.
            return (max / 100 - (year > max % 100 ? 1 : 0)) * 100 + year;
        }
        return year;
    }

    public Object cloneCalendar() {
        try {
            // Object.clone copies fields shallowly, so a subclass's mutable fields are shared with
            // the copy unless it overrides this.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InvalidStateException(e.getMessage());
        }
    }

    @Override
    public Object clone() {
        Calendar clone = (Calendar) cloneCalendar();
        // The copy is writable even when the source is read-only, so setTwoDigitYearMax works on
        // it.
        clone.readOnly = false;
        return clone;
    }
}
