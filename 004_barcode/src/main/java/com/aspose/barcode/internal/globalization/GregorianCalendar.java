package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * This class represents the Gregorian calendar.
 */
@Annotation2
public class GregorianCalendar extends Calendar {

    public static int defaultCalendarType = GregorianCalendarType.Localized;
    public int calendarType;
    public static Calendar instance;

    /**
     * Creates {@code GregorianCalendar} instance with default calendar type
     */
    public GregorianCalendar() {
        this(GregorianCalendarType.Localized);
    }

    /**
     * Creates {@code GregorianCalendar} instance with specified calendar type
     *
     * @param type {@code GregorianCalendarType} value of {@code int} type that shows calendar type for
     *             calendar being created
     */
    public GregorianCalendar(int type) {
        // Only the numeric span from Localized (1) to TransliteratedFrench (12) is checked.
        if (type < GregorianCalendarType.Localized || type > GregorianCalendarType.TransliteratedFrench)
            throw new ArgumentOutOfRangeException("type");
        this.calendarType = type;
    }

    /**
     * Returns Gregorian calendar instance
     *
     * @return {@code GregorianCalendar} instance
     */
    public static Calendar getInstance() {
        // The instance is created on the first call and reused afterwards. The field is public and
        // not final, so it can be replaced from elsewhere.
        if (instance == null)
            instance = new GregorianCalendar();
        return instance;
    }

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    /**
     * Returns calendar type for calendar
     *
     * @return {@code GregorianCalendarType} value that represents calendar type for calendar
     */
    public int getCalendarType() {
        return this.calendarType;
    }

    /**
     * Sets calendar type for calendar
     *
     * @param value A {@code GregorianCalendarType} value that represents new calendar type
     *              for calendar
     */
    public void setCalendarType(int value) {
        checkReadOnly();
        // Each accepted value is listed, and any other int is rejected before the field changes.
        switch (value) {
            case GregorianCalendarType.Localized:
            case GregorianCalendarType.USEnglish:
            case GregorianCalendarType.MiddleEastFrench:
            case GregorianCalendarType.Arabic:
            case GregorianCalendarType.TransliteratedEnglish:
            case GregorianCalendarType.TransliteratedFrench:
                break;
            default:
                throw new ArgumentOutOfRangeException("gregorianCalendarType");
        }
        this.calendarType = value;
    }


    /**
     * Gets array of {@code int} values, which represent all calendar types
     * supported by calendar
     *
     * @return Array of {@code int} values, which represent all calendar types
     * supported by calendar
     */
    @Override
    public int[] getCalendarTypes() {
        return new int[]{1};
    }


    /**
     * Gets maximum date that can be represented with this calendar
     *
     * @return Maximum {@code DateTime} value, that can be represented in calendar
     */
    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.Clone();
    }

    /**
     * Gets minimum date that can be represented with this calendar
     *
     * @return Minimum {@code DateTime} value, that can be represented in calendar
     */
    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.Clone();
    }

    /**
     * Gets number of year, that starts a 100-year range that can be represented by a two-digit year
     *
     * @return Number of year, that start a 100-year range that can be represented by a two-digit year
     */
    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value. The default 2029 is stored on first read, so clone copies it as
        // an explicit value.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 2029;
        return twoDigitYearMax;
    }


    /**
     * Sets number of year, that will start a 100-year range that can be represented by a two-digit year
     *
     * @param value Number of year, that will start a 100-year range that can be represented by a two-digit year
     */
    @Override
    public void setTwoDigitYearMax(int value) {
        checkReadOnly();
        // Accepts 99 through 9999 inclusive. checkReadOnly runs first, so a read-only calendar
        // fails before the range is looked at.
        if (value < 99 || value > 9999)
            throw new ArgumentOutOfRangeException("year");
        this.twoDigitYearMax = value;
    }

    /**
     * Calculate date, that is obtained by adding the specified number of months to specified date
     *
     * @param time     Date to be changed
     * @param addMonth {@code int} value that shows number of months to be added
     * @return New date, which was obtained by adding the specified number of months to original date
     */
    @Override
    public DateTime addMonths(DateTime time, int addMonth) {
        // 120000 months equal 10000 years in either direction.
        if (addMonth < -120000 || addMonth > 120000)
            throw new ArgumentOutOfRangeException("months");
        int y = CalendarHelper.getGregorianDatePart(time.toTicks(), 0);
        int m = CalendarHelper.getGregorianDatePart(time.toTicks(), 2);
        int d = CalendarHelper.getGregorianDatePart(time.toTicks(), 3);
        int value;
        // Java's / and % truncate toward zero, so a negative month offset needs its own branch.
        // For January with addMonth -1, value is -1, m becomes 0 % 12 + 12 = 12 and y drops by
        // (-12) / 12 = 1. With value -12, m is -11 % 12 + 12 = 1 and y drops by -23 / 12 = 1.
        if ((value = m - 1 + addMonth) < 0) {
            m = (value + 1) % 12 + 12;
            y += (value - 11) / 12;
        } else {
            m = value % 12 + 1;
            y += value / 12;
        }
        int dim;
        // A year is common unless divisible by 4, and century years are leap only when divisible
        // by 400: 1900 is common, 2000 is leap. The difference of neighbouring cumulative table
        // entries is the length of month m.
        if (y % 4 != 0 || (y % 100 == 0 && y % 400 != 0))
            dim = CalendarHelper.daysToMonth365[m] - CalendarHelper.daysToMonth365[m - 1];
        else
            dim = CalendarHelper.daysToMonth366[m] - CalendarHelper.daysToMonth366[m - 1];
        // The day is clamped to the last day of the target month, so January 31 plus one month
        // gives February 28, or 29 in a leap year.
        if (d > dim)
            d = dim;
        // The remainder of ticks by 864000000000 (86,400 s at 10,000,000 ticks per second) is the
        // time of day, and it is kept unchanged on the new date.
        long ticks = dateToTicks(y, m, d) + time.toTicks() % 864000000000L;
        // The ±120000 month limit still lets the year leave the representable span, so the final
        // tick count is checked against MinDate and MaxDate here.
        CalendarHelper.checkAddResult(ticks, getMinDate(), getMaxDate());
        return new DateTime(ticks);
    }

    /**
     * Calculate date, that is obtained by adding the specified number of years to specified date
     *
     * @param time    Date to be changed
     * @param addYear Number of years to be added
     * @return New date, which was obtained by adding the specified number of years to original date
     */
    @Override
    public DateTime addYears(DateTime time, int addYear) {
        // Years become months, so the ±120000 month limit of addMonths caps this at ±10000 years,
        // and errors name "months".
        return addMonths(time, addYear*12);
    }

    /**
     * Calculate day of month, that corresponds to specified date
     *
     * @param time Date, day of month of which will be calculated
     * @return Day of month , that corresponds to specified date
     */
    @Override
    public int getDayOfMonth(DateTime time) {
        return CalendarHelper.getGregorianDatePart(time.toTicks(), 3);
    }

    /**
     * Calculate day of week, that corresponds to specified date
     *
     * @param time Date, day of week of which will be calculated
     * @return A {@code DateTimeWeekDays} value that represents day of week ,
     * that corresponds to specified date
     */
    @Override
    public int getDayOfWeek(DateTime time) {
        // Whole days since tick 0 are shifted by one so that day 0 maps to 1. The cast to int
        // applies before % 7, and the result lies in 0 to 6.
        return (int)(time.toTicks()/864000000000L + 1) % 7;
    }

    /**
     * Calculate day of year, that corresponds to specified date
     *
     * @param time Date, day of year of which will be calculated
     * @return Day of year, that corresponds to specified date
     */
    @Override
    public int getDayOfYear(DateTime time) {
        return CalendarHelper.getGregorianDatePart(time.toTicks(), 1);
    }

    /**
     * Gets number of days in specified month, which is in specified era
     *
     * @param year  Year, which can be denoted with selected era, month of which
     *              is being considered
     * @param month Month in year , the number of days in which will return
     * @param era   Era to consider (era shall be denoted with one of enumeration values of {@code DateTimeEras} class)
     * @return Number of days in specified month of specified year
     */
    @Override
    public int getDaysInMonth(int year, int month, int era) {
        // Both era 0 and era 1 are accepted, although getEra always reports 1.
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        // This uses the same leap rule as isLeapYear, and the month length is the difference of
        // neighbouring cumulative entries.
        int[] arr = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarHelper.daysToMonth366 : CalendarHelper.daysToMonth365;
        return arr[month] - arr[month - 1];
    }

    /**
     * Gets number of days in specified year, which is in specified era
     *
     * @param year Year, which can be denoted with selected era, number of days
     *             in which is being considered
     * @param era  Era to consider (era shall be denoted with one of enumeration values of {@code DateTimeEras} class)
     * @return Number of days in specified year
     */
    @Override
    public int getDaysInYear(int year, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        if (year % 4 != 0 || (year % 100 == 0 && year % 400 != 0))
            return 365;
        return 366;
    }

    /**
     * Gets era, which corresponds to specified date for given calendar
     *
     * @param time Date, in era of which is being considered
     * @return Era that corresponds to specified date
     */
    @Override
    public int getEra(DateTime time) {
        return 1;
    }

    /**
     * For given era and for given year determines which month will be considered
     * a leap month in this year
     *
     * @param year Year, which can be denoted with selected era, in which number of the leap month is being considered
     * @param era  Era to consider, in which number of the leap month is being considered
     *             (era shall be denoted with one of enumeration values of {@code DateTimeEras} class)
     * @return Number of month, that should be considered as a leap month,
     * if year is leap for given era, and {@code 0} otherwise
     */
    @Override
    public int getLeapMonth(int year, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        return 0;
    }

    /**
     * Calculate month number, that corresponds to specified date
     *
     * @param time Date, month number of which will be calculated
     * @return Month in year, that corresponds to specified date
     */
    @Override
    public int getMonth(DateTime time) {
        return CalendarHelper.getGregorianDatePart(time.toTicks(), 2);
    }
    
    /**
     * Return number of months in year, which includes specified date
     * 
     * @param year Year, which can be denoted with selected era, number of months
     * in which is being considered
     * @param era Era, containing selected year
     * @return Number of months in specified year
     */
    @Override
    public int getMonthsInYear(int year, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        return 12;
    }
    
    /**
     * Calculate week in year, which includes specified date
     * 
     * @param time Date, week in year for which will be calculated
     * @param rule Rule, used to calculate the first week of year
     * @param dayOfWeek First day of week
     * @return Week for specified day in year
     */
    @Override
    public int getWeekOfYear(DateTime time, int rule, int dayOfWeek) {
        if(dayOfWeek < 0  || dayOfWeek > 6)
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        // dayOfWeek is checked before rule, so a call with both invalid reports "firstDayOfWeek".
        // Rule values other than 0, 1 and 2 fall through to the exception.
        switch(rule) {
            case 0:
                return super.getWeekOfYear(time, dayOfWeek);
            case 1:
                return CalendarHelper.getWeekOfYearFullDays(this, time, dayOfWeek, 7, 365);
            case 2:
                return CalendarHelper.getWeekOfYearFullDays(this, time, dayOfWeek, 4, 365);
        }
        throw new ArgumentOutOfRangeException("rule");
    }

    /**
     * Calculate year, that corresponds to specified date
     *
     * @param time Date, year of which will be calculated
     * @return Year, part of date, corresponding to specified date
     */
    @Override
    public int getYear(DateTime time) {
        return CalendarHelper.getGregorianDatePart(time.toTicks(), 0);
    }

    /**
     * Checks the specified date and determines whether it is a leap day
     * (February 29 of a leap year)
     *
     * @param year  Year, which can be denoted with selected era, checked for correctness
     * @param month Month in specified year, checked for correctness
     * @param day   Day, checked for correctness
     * @param era   Era, considered in check (shall be denoted with one of enumeration
     *              values of {@code DateTimeEras} class)
     * @return {@code true}, if specified date is February 29 of a leap year
     *         and {@code false} otherwise
     */
    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {

        // Month is checked first, so a bad month is reported even when era or year is also bad.
        // The day bound is the month length for that year.
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        if (day < 1 || day > getDaysInMonth(year, month))
            throw new ArgumentOutOfRangeException("day");
        // Only February 29 of a leap year returns true. Every other valid date returns false, and
        // an invalid one throws.
        if (!isLeapYear(year))
            return false;
        return month == 2 && day == 29;
    }

    /**
     * Determines whether the specified year, which is denoted with
     * specified era represents a leap month
     *
     * @param year  Year, which can be denoted with specified era, checked for correctness
     * @param month Month in specified year, checked for correctness
     * @param era   Era, considered in check (shall be denoted with one of enumeration
     *              values of {@code DateTimeEras} class)
     * @return {@code true}, if specified year represents a leap month
     *         and {@code false} otherwise
     */
    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException("month");
        // There is never a leap month here, but the arguments are still range-checked so bad input
        // throws as in the other methods.
        return false;
    }

    /**
     * Determines whether the specified year, which is denoted with specified era,
     * represents a leap year
     *
     * @param year Year, which can be denoted with specified era, checked for correctness
     * @param era  Era, considered for checked year (shall be denoted with one of enumeration
     *             values of {@code DateTimeEras} class)
     * @return {@code true}, if specified year is leap and {@code false} otherwise
     * @see #isLeapYear
     */
    @Override
    public boolean isLeapYear(int year, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException("year");
        if (year % 4 != 0)
            return false;
        return year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Creates a date as specified set of date and time components for the specified era
     *
     * @param year   Year of the resulting date in the specified era
     * @param month  Month of the resulting date
     * @param day    Day of the resulting date
     * @param hour   Hour of the resulting date
     * @param minute Minute of the resulting date
     * @param second Second of the resulting date
     * @param millisecond Millisecond of the resulting date (fractional part of second)
     * @param era Era, used to interpret {@code year} argument (era shall be denoted with
     *            one of enumeration values of {@code DateTimeEras} class)
     * @return A {@code DateTime} value created from specified components
     */
    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        // Only the era is checked here; every other part goes straight to the DateTime
        // constructor.
        return new DateTime(year, month, day, hour, minute, second, millisecond);
    }
    
    /**
     * Converts two-digit year to four-digit year according to the calendar
     * 
     * @param year Two-digit year to convert
     * @return Four-digit year, corresponded for given two-digit year
     */
    @Override
    public int toFourDigitYear(int year) {
        // Only an upper bound applies here; smaller and negative values are passed to the base
        // conversion.
        if(year > 9999)
            throw new ArgumentOutOfRangeException("year");
        return super.toFourDigitYear(year);
    }

    @Override
    public int getBaseCalendarType() {
        return 1;
    }

    /**
     * Creates a shallow clone of {@code GregorianCalendar} instance
     * 
     * @return Shallow copy of {@code GregorianCalendar} instance
     */
    @Override
    public Object clone() {
        // The clone is built through the constructor, so only the calendar type and the two-digit
        // year max carry over. Reading getTwoDigitYearMax also stores the 2029 default on this
        // instance if it was unset.
        GregorianCalendar clone = new GregorianCalendar(getCalendarType());
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }

    public long dateToTicks(int year, int month, int day) {
        // Absolute day count times ticks per day; for example, day 1 gives 864000000000 ticks.
        return CalendarHelper.getAbsoluteDays(year, month, day) * 864000000000L;
    }

}
