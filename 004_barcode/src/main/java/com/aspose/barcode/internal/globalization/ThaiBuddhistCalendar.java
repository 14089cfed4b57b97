/*
 * Gives EraCalendar the Thai Buddhist era table and the value 2572, leaving date arithmetic to it,
 * and allows dates back to DateTime.MIN_VALUE.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.DateTime;

/**
 * The Thai Buddhist calendar: Gregorian months and days, years counted from 543 BC.
 */
public class ThaiBuddhistCalendar extends EraCalendar {
    public static final DateTime MIN_DATE = DateTime.MIN_VALUE;

    public ThaiBuddhistCalendar() {
        super(CalendarTables.getThaiBuddhistEraInfo(), 2572);
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public Object cloneCalendar() {
        ThaiBuddhistCalendar clone = new ThaiBuddhistCalendar();
        // The clone keeps only the two-digit-year limit of the source calendar.
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
