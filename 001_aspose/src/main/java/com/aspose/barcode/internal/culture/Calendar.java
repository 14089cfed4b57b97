/*
 * Abstract base for calendars that split a DateTime into era, year, month, day and weekday, with
 * subclasses supplying those parts and optionally narrowing the date range. A year of -1 means no
 * year was set, a read-only flag guards setYear, and clone returns a writable object built by
 * copy().
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.IDateTimeSource;

@SuppressWarnings("unused")
public abstract class Calendar implements IDateTimeSource, Cloneable {
    /**
     * -1 marks an unset year; subclasses replace it with their own default in getYear.
     */
    int year = -1;

    protected Calendar() {
    }

    public abstract int[] getEras();

    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        checkReadOnly();
        this.year = value;
    }

    public abstract int getDayOfMonth(DateTime time);

    public abstract int getDayOfWeek(DateTime time);

    public abstract int getEra(DateTime time);

    public abstract int getMonth(DateTime time);

    public abstract int getYearPart(DateTime time);

    /**
     * The copy is made writable so a clone of a read-only calendar can still take setYear.
     */
    public Object clone() throws CloneNotSupportedException {
        Calendar copy = (Calendar) copy();
        copy.setReadOnly(false);
        return copy;
    }

    private boolean readOnly;

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    void checkReadOnly() {
        if (readOnly)
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
    }

    public static int defaultEra = 0;
}
