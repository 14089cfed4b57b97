package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.calendars.CalendarHelper;
import com.aspose.barcode.internal.globalization.Calendar;

/**
 * The era calendars' date-part helper (calendars.CalendarHelper) under the name these calendars use.
 */
public class EraCalendarHelper extends CalendarHelper {
    public EraCalendarHelper(Calendar calendar, int[][] eraInfo) {
        super(calendar, eraInfo);
    }
}
