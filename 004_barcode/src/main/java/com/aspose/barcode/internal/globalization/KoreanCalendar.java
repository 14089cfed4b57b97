/*
 * Gives EraCalendar the Korean era table and the value 4362, leaving date arithmetic to it, and
 * allows dates back to DateTime.MIN_VALUE.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.DateTime;

/**
 * The Korean calendar: Gregorian months and days, years counted from 2333 BC.
 */
public class KoreanCalendar extends EraCalendar {
    public static final DateTime MIN_DATE = DateTime.MIN_VALUE;

    public KoreanCalendar() {
        super(CalendarTables.getKoreanEraInfo(), 4362);
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public Object cloneCalendar() {
        KoreanCalendar clone = new KoreanCalendar();
        // The clone keeps only the two-digit-year limit.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
