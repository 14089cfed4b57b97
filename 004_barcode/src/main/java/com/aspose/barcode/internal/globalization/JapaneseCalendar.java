package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;

/**
 * The Japanese calendar: Gregorian months and days, years counted in the eras of the emperors.
 */
public class JapaneseCalendar extends EraCalendar {
    public static final DateTime MIN_DATE = new DateTime(1868, 9, 8);

    public JapaneseCalendar() {
        super(CalendarTables.getJapaneseEraInfo(), 99);
    }

    /**
     * Era 0 stands for the newest era.
     */
    @Override
    public int getCurrentEraValue() {
        return yearHelper.getEras()[0];
    }

    @Override
    public int toFourDigitYear(int year) {
        // Era years are never abbreviated, so only the range is checked.
        if (year <= 0 || year > yearHelper.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return MIN_DATE;
    }

    @Override
    public Object cloneCalendar() {
        JapaneseCalendar clone = new JapaneseCalendar();
        clone.setTwoDigitYearMax(getTwoDigitYearMax());
        return clone;
    }
}
