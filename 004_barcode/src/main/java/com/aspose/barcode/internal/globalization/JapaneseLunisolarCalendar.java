/*
 * Supplies the Japanese-era lunisolar calendar to ChineseCalendarBase: fixed bounds for 1960 to
 * 2049, a per-year lookup into LUNAR_INFO, and era questions passed on to yearHelper. yearHelper
 * is built over this instance and the Japanese lunisolar era table.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarHelper;
import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;

/**
 * The Japanese lunisolar calendar, 1960 to 2049, with years counted in the Japanese eras.
 */
public class JapaneseLunisolarCalendar extends ChineseCalendarBase {
    public static final DateTime MIN_DATE = new DateTime(1960, 1, 28);
    /**
     * Adding 9999 ticks to the last millisecond of 2050-01-22 reaches the final tick of that day,
     * since a millisecond holds 10000 ticks.
     */
    public static final DateTime MAX_DATE = new DateTime(new DateTime(2050, 1, 22, 23, 59, 59, 999).getTicks() + 9999);
    public static final int[][] LUNAR_INFO = CalendarTables.getJapaneseLunarInfo();
    /**
     * Created in the constructor and used by each era and year-conversion override below.
     */
    public CalendarHelper yearHelper;

    public JapaneseLunisolarCalendar() {
        yearHelper = new CalendarHelper(this, CalendarTables.getJapaneseLunisolarEraInfo());
    }

    @Override
    public int getEra(DateTime time) {
        return yearHelper.getEra(time);
    }

    @Override
    public int[] getEras() {
        return yearHelper.getEras();
    }

    @Override
    public int getCurrentEraValue() {
        // The first entry of the era list is taken as the current era.
        return yearHelper.getEras()[0];
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return MAX_DATE;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxDate() {
        return MAX_DATE;
    }

    @Override
    public DateTime getMinDate() {
        return MIN_DATE;
    }

    @Override
    public int getTwoDigitYearMax() {
        // -1 marks an unset value; the first read fills in 99.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 99;
        return twoDigitYearMax;
    }

    @Override
    public int getMinCalendarYear() {
        return 1960;
    }

    @Override
    public int getMaxCalendarYear() {
        return 2049;
    }

    @Override
    public int getGregorianYear(int year, int era) {
        return yearHelper.getGregorianYear(year, era);
    }

    @Override
    public int toCalendarYear(int year, DateTime time) {
        return yearHelper.toCalendarYear(year, time);
    }

    @Override
    public int getYearInfo(int year, int month) {
        // Rows of LUNAR_INFO start at 1960, so 1975 reads row 15; years outside the table throw
        // instead of indexing past it.
        if (year < 1960 || year > 2049)
            throw new ArgumentOutOfRangeException("year");
        return LUNAR_INFO[year - 1960][month];
    }

    @Override
    public Object cloneCalendar() {
        JapaneseLunisolarCalendar clone = new JapaneseLunisolarCalendar();
        // Only the two-digit-year limit is carried over; the new instance builds its own
        // yearHelper.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
