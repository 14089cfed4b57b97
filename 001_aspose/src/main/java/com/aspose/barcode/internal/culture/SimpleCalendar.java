/*
 * Calendar whose eras, date parts and maximum year all come from a GregorianCalendarHelper built
 * over CalendarData's era data. It adds its own default year and a setYear that checks the value.
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.globalization.CalendarData;
import com.aspose.barcode.internal.core.DateTime;

public class SimpleCalendar extends Calendar
{
    GregorianCalendarHelper helper = new GregorianCalendarHelper(this, CalendarData.getEraData());
    public static int eraCount = 1; 
    public int[] getEras() {
        return helper.getEras();
    }

	public DateTime getMaxDate() {
		return DateTime.MAX_VALUE.copy();
	}

	public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

	@Override
    public int getYear() {
        // -1 means unset, so the first read stores and returns 2572.
        if (year == -1)
			year = 2572;
        return year;
    }

    public void setYear(int value) {
        // The read-only check comes before the range check, which accepts 99 up to the helper's
        // maximum year.
        super.checkReadOnly();
        if (value < 99 || value > helper.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        year = value;
    }

    public int getDayOfMonth(DateTime time) {
        return helper.getDayOfMonth(time);
    }

    public int getDayOfWeek(DateTime time) {
        return helper.getDayOfWeek(time);
    }

    public int getEra(DateTime time) {
        return helper.getEra(time);
    }

    public int getMonth(DateTime time) {
        return helper.getMonth(time);
    }

    public int getYearPart(DateTime time) {
        return helper.getYear(time);
    }


    public Object copy() {
        SimpleCalendar copy = new SimpleCalendar();
        // Going through setYear applies the range check, and the new instance is not read-only, so
        // that check passes.
        copy.setYear(getYear());
        return copy;
    }
}
