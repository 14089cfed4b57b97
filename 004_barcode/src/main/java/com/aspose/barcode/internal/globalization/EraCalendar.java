/*
 * Gives Gregorian-style month and day arithmetic with years counted in eras by forwarding every
 * date question to a CalendarHelper built from the era table passed to the constructor. This class
 * itself keeps only the two-digit-year window: its default, fixed at construction, and the checks
 * that bound it by the helper's maximum year.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarHelper;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;

/**
 * A calendar of Gregorian months and days whose years are counted in eras; the era table does the work.
 */
public abstract class EraCalendar extends Calendar {
    /**
     * Built once in the constructor from this calendar and its era table; every override below
     * forwards to it.
     */
    public CalendarHelper yearHelper;
    private final int defaultTwoDigitYearMax;

    /**
     * The era table goes straight to the helper; defaultTwoDigitYearMax is read only while
     * twoDigitYearMax is still unset.
     */
    protected EraCalendar(int[][] eraInfo, int defaultTwoDigitYearMax) {
        yearHelper = new CalendarHelper(this, eraInfo);
        this.defaultTwoDigitYearMax = defaultTwoDigitYearMax;
    }

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public int[] getEras() {
        return yearHelper.getEras();
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; the calendar's default is stored on the first read.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = defaultTwoDigitYearMax;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        verifyWritable();
        // The upper bound comes from the helper, so the allowed window depends on the era table.
        if (value < 99 || value > yearHelper.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        twoDigitYearMax = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months) {
        // Month and year additions go entirely to the helper, including any range checks it makes.
        return yearHelper.addMonths(time, months);
    }

    @Override
    public DateTime addYears(DateTime time, int years) {
        return yearHelper.addYears(time, years);
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return yearHelper.getDayOfMonth(time);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return yearHelper.getDayOfWeek(time);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return yearHelper.getDayOfYear(time);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        return yearHelper.getDaysInMonth(year, month, era);
    }

    @Override
    public int getDaysInYear(int year, int era) {
        return yearHelper.getDaysInYear(year, era);
    }

    @Override
    public int getEra(DateTime time) {
        return yearHelper.getEra(time);
    }

    @Override
    public int getLeapMonth(int year, int era) {
        return yearHelper.getLeapMonth(year, era);
    }

    @Override
    public int getMonth(DateTime time) {
        return yearHelper.getMonth(time);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        return yearHelper.getMonthsInYear(year, era);
    }

    @Override
    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
        return yearHelper.getWeekOfYear(time, rule, firstDayOfWeek);
    }

    @Override
    public int getYear(DateTime time) {
        return yearHelper.getYear(time);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era) {
        return yearHelper.isLeapDay(year, month, day, era);
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era) {
        return yearHelper.isLeapMonth(year, month, era);
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        return yearHelper.isLeapYear(year, era);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        return yearHelper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    @Override
    public int toFourDigitYear(int year) {
        // Negative years are refused before any conversion.
        if (year < 0)
            throw new ArgumentOutOfRangeException("year");
        // A two-digit year goes through the base conversion; a full year must lie in the era.
        year = super.toFourDigitYear(year);
        // Only the upper bound is checked here, against the helper's maximum year.
        if (year > yearHelper.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        return year;
    }
}
