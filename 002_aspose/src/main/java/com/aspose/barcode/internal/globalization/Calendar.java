package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.ICloneable;

/**
 * Java implementation of Calendar class
 */
public abstract class Calendar implements ICloneable, Cloneable {

    /**
     * A constant used to specify the current era
     */
    public static int currentEra = 0;

    /**
     * -1 means unset. Subclasses replace it with their own default on the first getYear().
     */
    int year = -1;

    /**
     * False by default; only setReadOnly within this package changes it.
     */
    private boolean readOnly;


    protected Calendar() {
    }

    /**
     * Gets the list of eras in the calendar.
     */
    public abstract int[] getEras();

    /**
     * Gets the latest date and time supported by this calendar.
     */
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    /**
     * Gets the earliest date and time supported by this calendar.
     */
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    /**
     * Gets the year setting of this calendar; -1 when it has not been set.
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets the year setting of this calendar; fails when the calendar is read-only.
     */
    public void setYear(int value) {
        checkReadOnly();
        year = value;
    }

    /**
     * Returns the day-of-month part of the specified DateTime.
     */
    public abstract int getDayOfMonth(DateTime time);

    /**
     * Returns the day-of-week part of the specified DateTime.
     */
    public abstract int getDayOfWeek(DateTime time);

    /**
     * Returns the era for the specified DateTime.
     */
    public abstract int getEra(DateTime time);

    /**
     * Returns the month part of the specified DateTime.
     */
    public abstract int getMonth(DateTime time);

    /**
     * Returns the year part of the specified DateTime.
     */
    public abstract int getYear(DateTime time);

    /**
     * Creates a copy of the Calendar that is not read-only.
     */
    @Override
    public Object clone() {
        // A clone is always writable, whatever the read-only state of the source.
        Calendar cal = (Calendar) cloneInstance();
        cal.setReadOnly(false);
        return cal;
    }

    void setReadOnly(boolean value) {
        this.readOnly = value;
    }

    /**
     * Every mutator must call this before changing state, or read-only calendars could be altered.
     */
    void checkReadOnly() {
        if (this.readOnly) {
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
        }
    }

}
