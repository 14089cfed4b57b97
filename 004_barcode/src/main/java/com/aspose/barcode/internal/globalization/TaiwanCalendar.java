/*
 * Implements a calendar whose date arithmetic and field queries are forwarded to a CalendarHelper
 * built from the Taiwan era table. The class itself decides only the supported range, the default
 * and valid range of the two-digit-year limit, four-digit year handling and the fixed current era.
 * The supported range starts at MIN_DATE and ends at DateTime.MAX_VALUE. Every instance builds its
 * own helper in the constructor, and the delegating methods depend on it being present.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarHelper;
import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Ported;

@Ported
public class TaiwanCalendar extends Calendar {
    public static final com.aspose.barcode.internal.core.DateTime MIN_DATE = new com.aspose.barcode.internal.core.DateTime(1912, 1, 1);
    /**
     * Era-aware helper that receives this calendar and the era table. The field queries, leap
     * checks, arithmetic and toDateTime all forward to it.
     */
    public CalendarHelper yearHelper;

    public TaiwanCalendar() {
        yearHelper = new CalendarHelper(this, CalendarTables.getTaiwanEraInfo());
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
    public com.aspose.barcode.internal.core.DateTime getMaxSupportedDateTime() {
        return DateTime.MAX_VALUE.Clone();
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public int getTwoDigitYearMax() {
        // A stored -1 means unset. The first read replaces it with 99 and keeps that value for
        // later reads.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 99;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        // Write access is verified before the value is checked. Accepted values run from 99 up to
        // the helper's maximum year, so 98 throws.
        super.verifyWritable();
        if (value >= 99 && value <= yearHelper.getMaxYear()) {
            twoDigitYearMax = value;
        } else {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime addMonths(com.aspose.barcode.internal.core.DateTime time, int months) {
        return yearHelper.addMonths(time, months);
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime addYears(com.aspose.barcode.internal.core.DateTime time, int years) {
        return yearHelper.addYears(time, years);
    }

    @Override
    public int getDayOfMonth(com.aspose.barcode.internal.core.DateTime time) {
        return yearHelper.getDayOfMonth(time);
    }

    @Override
    public int getDayOfWeek(com.aspose.barcode.internal.core.DateTime time) {
        return yearHelper.getDayOfWeek(time);
    }

    @Override
    public int getDayOfYear(com.aspose.barcode.internal.core.DateTime time) {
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
    public int getEra(com.aspose.barcode.internal.core.DateTime time) {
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
    public int getWeekOfYear(DateTime time, int weekOfYear, int firstDayOfWeek) {
        return yearHelper.getWeekOfYear(time, weekOfYear, firstDayOfWeek);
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

    ///Returns the date and time for the specified date, time and era.
    ///param year year.
    ///param month month.
    ///param day day.
    ///param hour hours.
    ///param minute minutes.
    ///param second seconds.
    ///param millisecond millis.
    ///param era era.
    ///returns DateTime.
    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        return yearHelper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    ///Checks that the year is in the supported range and returns it.
    ///param year year.
    ///returns integer.
    @Override
    public int toFourDigitYear(int year) {
        // Years are returned unchanged when they lie between 1 and the helper's maximum year; for
        // example, 50 returns 50. Zero, negative years and years above that maximum throw.
        if (year > 0) {
            if (year <= yearHelper.getMaxYear()) {
                return year;
            } else {
                throw new ArgumentOutOfRangeException("year");
            }
        } else {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    @Override
    public int getCurrentEraValue() {
        // The current era is reported as 1 without looking at any date.
        return 1;
    }

    @Override
    public Object cloneCalendar() {
        TaiwanCalendar clone = new TaiwanCalendar();
        // The limit passes through setTwoDigitYearMax, so the clone applies the same writability
        // and range checks and gets its own helper from the constructor.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
