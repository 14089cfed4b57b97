package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.culture.CalendarData;
import com.aspose.barcode.internal.culture.GregorianCalendarHelper;
import com.aspose.barcode.internal.core.DateTime;

/**
 * Java implementation of BuddhistCalendar class
 */
public class BuddhistCalendar extends Calendar {

    // Does the date calculations for the Buddhist eras.
    GregorianCalendarHelper calculator;

    // Static variable to hold the constant for this calendar
    public static int calendarKind = 1;

    /**
     * Era rules and year arithmetic are delegated to a GregorianCalendarHelper built from the
     * Buddhist era table.
     */
    public BuddhistCalendar() {
        calculator = new GregorianCalendarHelper(this, CalendarData.getBuddhistEras());
    }

    /**
     * Gets the list of eras in the BuddhistCalendar.
     */
    @Override
    public int[] getEras() {
        return calculator.getEras();
    }

    /**
     * Gets the latest date and time supported by this calendar.
     */
    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    /**
     * Gets the earliest date and time supported by this calendar.
     */
    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    /**
     * Gets the year setting; 2572 when it has not been set.
     */
    @Override
    public int getYear() {
        // -1 marks an unset year; the first read stores the default 2572, so later reads return it
        // too.
        if (this.year == -1) {
            this.year = 2572;
        }
        return this.year;
    }

    /**
     * Sets the year setting; the value must lie between 99 and the helper's maximum year.
     */
    @Override
    public void setYear(int value) {
        // The read-only check runs before the range check, so a read-only calendar throws
        // InvalidOperationException even for an out-of-range value.
        checkReadOnly();
        if (value < 99
                || value > calculator.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        this.year = value;
    }

    /**
     * Returns the day-of-month part of the specified DateTime.
     */
    @Override
    public int getDayOfMonth(DateTime time) {
        return calculator.getDayOfMonth(time);
    }

    /**
     * Returns the day-of-week part of the specified DateTime.
     */
    @Override
    public int getDayOfWeek(DateTime time) {
        return calculator.getDayOfWeek(time);
    }

    /**
     * Returns the era for the specified DateTime.
     */
    @Override
    public int getEra(DateTime time) {
        return calculator.getEra(time);
    }

    /**
     * Returns the month part of the specified DateTime.
     */
    @Override
    public int getMonth(DateTime time) {
        return calculator.getMonth(time);
    }

    /**
     * Returns the year part of the specified DateTime.
     */
    @Override
    public int getYear(DateTime time) {
        return calculator.getYear(time);
    }

    @Override
    public Object cloneInstance() {
        // Only the year is carried over. Calling getYear() stores the default on this instance if
        // none was set, and setYear applies its range check to the copied value.
        BuddhistCalendar clone = new BuddhistCalendar();
        clone.setYear(getYear());
        return clone;
    }

}
