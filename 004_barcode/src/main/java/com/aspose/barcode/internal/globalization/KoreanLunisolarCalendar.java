/*
 * Supplies the Korean lunisolar calendar to ChineseCalendarBase with fixed bounds, a single era
 * and a per-year lookup into LUNAR_INFO covering 918 to 2050. Year numbers are not shifted:
 * getGregorianYear and toCalendarYear hand back the year they are given.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;

/**
 * The Korean lunisolar calendar, 918 to 2050, with Gregorian year numbers.
 */
public class KoreanLunisolarCalendar extends ChineseCalendarBase {
    public static final DateTime MIN_DATE = new DateTime(918, 2, 19);
    /**
     * Adding 9999 ticks to the last millisecond of 2051-02-10 reaches the final tick of that day.
     */
    public static final DateTime MAX_DATE = new DateTime(new DateTime(2051, 2, 10, 23, 59, 59, 999).getTicks() + 9999);
    public static final int[][] LUNAR_INFO = CalendarTables.getKoreanLunarInfo();

    @Override
    public int getEra(DateTime time) {
        // The time is validated against the supported range even though the era returned is always
        // 1.
        checkTicksRange(time.getTicks());
        return 1;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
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
    public int getMinCalendarYear() {
        return 918;
    }

    @Override
    public int getMaxCalendarYear() {
        return 2050;
    }

    @Override
    public int getGregorianYear(int year, int era) {
        // Era 0 is accepted as well as era 1.
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
        if (year < 918 || year > 2050)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    @Override
    public int toCalendarYear(int year, DateTime time) {
        return year;
    }

    @Override
    public int getYearInfo(int year, int month) {
        if (year < 918 || year > 2050)
            throw new ArgumentOutOfRangeException("year");
        // Rows start at 918, so year 1000 reads row 82; years outside the table throw first.
        return LUNAR_INFO[year - 918][month];
    }

    @Override
    public Object cloneCalendar() {
        KoreanLunisolarCalendar clone = new KoreanLunisolarCalendar();
        // Only the two-digit-year limit is copied to the clone.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
