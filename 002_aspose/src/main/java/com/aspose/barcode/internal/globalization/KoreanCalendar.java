/*
 * Korean calendar whose date parts, eras and year limit all come from an EraCalendarHelper built
 * over the Korean era table. The constructor gives the helper this calendar as owner, and
 * getDayOfMonth, getMonth, getYear(DateTime), getEra and getDayOfWeek all forward to it. The year
 * property defaults when unset, and setYear bounds it by the helper's maximum year.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.culture.CalendarData;
import com.aspose.barcode.internal.culture.EraCalendarHelper;
import com.aspose.barcode.internal.core.DateTime;

public class KoreanCalendar extends Calendar {
    EraCalendarHelper yearInfo;

    public static int defaultEra = 1;

    public KoreanCalendar() {
        // Every instance builds its own helper, so clone needs to copy only the year.
        yearInfo = new EraCalendarHelper(this, CalendarData.getKoreanEras());
    }

    @Override
    public int[] getEras() {
        return yearInfo.getEras();
    }

    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public int getYear() {
        // -1 means unset; the default is stored on the first read.
        if (year == -1) {
            year = 4362;
        }
        return year;
    }

    @Override
    public void setYear(int value) {
        super.checkReadOnly();
        // The accepted range is 99 through the helper's maximum year, inclusive; anything else
        // throws.
        if ((value < 99) || (value > yearInfo.getMaxYear())) {
            throw new ArgumentOutOfRangeException("year");
        }
        year = value;
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return yearInfo.getDayOfMonth(time);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return yearInfo.getDayOfWeek(time);
    }

    @Override
    public int getEra(DateTime time) {
        return yearInfo.getEra(time);
    }

    @Override
    public int getMonth(DateTime time) {
        return yearInfo.getMonth(time);
    }

    @Override
    public int getYear(DateTime time) {
        return yearInfo.getYear(time);
    }

    /**
     * Creates a copy of the current {@link Calendar}.
     *
     * @return a copy of the current {@link Calendar}.
     */
    @Override
    public Object clone() {
        KoreanCalendar clone = new KoreanCalendar();
        // setYear re-validates the copied year against the new helper.
        clone.setYear(getYear());
        return clone;
    }
}
