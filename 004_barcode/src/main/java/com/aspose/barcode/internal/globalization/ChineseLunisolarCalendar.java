/*
 * Supplies range and year data for a lunisolar calendar that covers calendar years 1901 through
 * 2100. It has a single era, numbered 1. Its year numbers equal Gregorian years, so
 * getGregorianYear and toCalendarYear return the input unchanged once it is validated. Month data
 * comes from the shared LUNAR_INFO table, indexed by the year's offset from 1901. The static block
 * fixes the upper bound and loads the table during class initialization, before any instance
 * method can read them.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Ported;

@Ported
public class ChineseLunisolarCalendar extends ChineseCalendarBase {
    public static int eraCount = 1;
    public static com.aspose.barcode.internal.core.DateTime MIN_DATE = new com.aspose.barcode.internal.core.DateTime(1901, 2, 19);
    public static com.aspose.barcode.internal.core.DateTime MAX_DATE;

    public static final int[][] LUNAR_INFO;

    static {
        com.aspose.barcode.internal.core.DateTime preMaxDateTime  = new com.aspose.barcode.internal.core.DateTime(2101, 1, 28, 23, 59, 59, 999);
        // The bound is pushed 9999 ticks past the last whole millisecond of that day, so times
        // within that final millisecond still count as supported.
        MAX_DATE = new com.aspose.barcode.internal.core.DateTime(preMaxDateTime.toTicks() + 9999);
        LUNAR_INFO = CalendarTables.getChineseLunarInfo();
    }

    @Override
    public int getEra(com.aspose.barcode.internal.core.DateTime time) {
        // Times outside the supported span are rejected by the base range check. Any time that
        // passes belongs to era 1.
        super.checkTicksRange(time.toTicks());
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime getMaxSupportedDateTime() {
        return MAX_DATE;
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public int getCurrentEraValue() {
        return 1;
    }

    @Override
    public Object cloneCalendar() {
        ChineseLunisolarCalendar clone = new ChineseLunisolarCalendar();
        // The clone is a fresh instance that receives only the two-digit-year limit through its
        // setter.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }

    @Override
    public int getMinCalendarYear() {
        return 1901;
    }

    @Override
    public DateTime getMinDate() {
        return MIN_DATE;
    }

    @Override
    public int getMaxCalendarYear() {
        return 2100;
    }

    @Override
    public DateTime getMaxDate() {
        return MAX_DATE;
    }

    @Override
    public int getGregorianYear(int year, int era) {
        // Era 0 is accepted alongside 1. For example, year 2000 with era 0 returns 2000, year 2101
        // throws for year, and era 2 throws for era.
        if ((era == 0) || (era == 1)) {
            if ((year <= 2100) && (year >= 1901)) {
                return year;
            }

            throw new ArgumentOutOfRangeException("year");
        }

        throw new ArgumentOutOfRangeException("era");
    }

    @Override
    public int toCalendarYear(int year, DateTime time) {
        return year;
    }

    @Override
    public int getYearInfo(int year, int month) {
        if ((year < 1901) || (year > 2100)) {
            throw new ArgumentOutOfRangeException("year");
        }

        // The row index is the offset from 1901, so 1901 reads row 0 and 2100 reads row 199. month
        // must be a valid column of that row.
        return LUNAR_INFO[year - 1901][month];
    }
}
