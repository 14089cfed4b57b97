/*
 * Supplies range and year data for a Taiwan lunisolar calendar covering calendar years 1912
 * through 2050. Era and year conversions go through a CalendarHelper built from an era table.
 * Per-month data is read from LUNAR_INFO, indexed by the year's offset from 1912. The static block
 * at the end sets MAX_DATE and loads LUNAR_INFO after MIN_DATE's initializer, all during class
 * initialization.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarHelper;
import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Ported;

@Ported
public class TaiwanLunisolarCalendar extends ChineseCalendarBase {
    public static com.aspose.barcode.internal.core.DateTime MIN_DATE = new com.aspose.barcode.internal.core.DateTime(1912, 2, 18);
    public static com.aspose.barcode.internal.core.DateTime MAX_DATE;
    public static final int[][] LUNAR_INFO;
    /**
     * Per-instance helper used for era lookup and for mapping between calendar and Gregorian
     * years.
     */
    public CalendarHelper yearHelper;

    public int getEra(com.aspose.barcode.internal.core.DateTime time) {
        return yearHelper.getEra(time);
    }

    public TaiwanLunisolarCalendar() {
        yearHelper = new CalendarHelper(this, CalendarTables.getLunisolar1912EraInfo());
    }

    @Override
    public int[] getEras() {
        return yearHelper.getEras();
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
    public int getTwoDigitYearMax() {
        // A stored -1 means unset. The first read fixes the value at 99.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 99;
        }
        return twoDigitYearMax;
    }

    @Override
    public int getCurrentEraValue() {
        return 1;
    }

    @Override
    public Object cloneCalendar() {
        TaiwanLunisolarCalendar clone = new TaiwanLunisolarCalendar();
        // The clone builds its own helper in its constructor and takes over only the
        // two-digit-year limit.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }

    @Override
    public int getGregorianYear(int year, int era) {
        // Unlike ChineseLunisolarCalendar, which returns the year unchanged, this mapping goes
        // through the era table.
        return yearHelper.getGregorianYear(year, era);
    }

    @Override
    public int toCalendarYear(int year, DateTime time) {
        return yearHelper.toCalendarYear(year, time);
    }

    @Override
    public int getYearInfo(int year, int month) {
        // The bounds match getMinCalendarYear and getMaxCalendarYear. Year 1912 reads row 0, and
        // 2050 reads row 138.
        if ((year < 1912) || (year > 2050)) {
            throw new ArgumentOutOfRangeException("year");
        }

        return LUNAR_INFO[year - 1912][month];
    }

    @Override
    public int getMaxCalendarYear() {
        return 2050;
    }

    @Override
    public com.aspose.barcode.internal.core.DateTime getMaxDate() {
        return MAX_DATE;
    }

    @Override
    public int getMinCalendarYear() {
        return 1912;
    }

    @Override
    public DateTime getMinDate() {
        return MIN_DATE;
    }

    static {
        // The upper bound is built from the last whole millisecond of its day.
        com.aspose.barcode.internal.core.DateTime time =
                new com.aspose.barcode.internal.core.DateTime(2051, 2, 10, 23, 59, 59, 999);
        // Adding 9999 ticks extends the bound through that final millisecond, as in
        // ChineseLunisolarCalendar.
        MAX_DATE = new com.aspose.barcode.internal.core.DateTime(time.toTicks() + 9999);
        LUNAR_INFO = CalendarTables.getLunisolar1912LunarInfo();
    }

}
