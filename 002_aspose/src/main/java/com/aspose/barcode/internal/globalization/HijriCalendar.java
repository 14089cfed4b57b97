package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.culture.CalendarData;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.TimeSpan;

/**
 * Java implementation of HijriCalendar class
 */
public class HijriCalendar extends Calendar {
    // One row per Hijri year from 1318: [0] holds the month length bits, [1..3] the Gregorian start date.
    private final static int[][] hijriTable = CalendarData.getHijriTable();
    /**
     * Supported range is 1900-04-30 through the end of 2029-05-13, matching the rows of
     * hijriTable.
     */
    static DateTime minDate = new DateTime(1900, 4, 30);
    static DateTime maxDate;

    static {
        DateTime lastDay = new DateTime(2029, 5, 13, 23, 59, 59, 999);
        // A tick is 100 ns, so 1 ms is 10000 ticks; adding 9999 to 23:59:59.999 gives the last
        // tick of 2029-05-13.
        maxDate = new DateTime(lastDay.getTicks() + 9999L);
    }


    /**
     * Gets the list of eras in the HijriCalendar. The HijriCalendar has a single
     * era so the array contains a single element. This property always returns
     * a single-element integer array containing the value 1
     */
    @Override
    public int[] getEras() {
        return new int[] { 1 };
    }

    /**
     * Gets the latest date and time supported by this calendar.
     */
    @Override
    public DateTime getMaxDate() {
        // Returns the shared static instance, not a copy.
        return maxDate;
    }

    /**
     * Gets the earliest date and time supported by this calendar.
     */
    @Override
    public DateTime getMinDate() {
        return minDate;
    }

    /**
     * Gets the year setting; 1451 when it has not been set.
     */
    @Override
    public int getYear() {
        if (this.year == -1) {
            this.year = 1451;
        }
        return this.year;
    }

    /**
     * Sets the year setting; the value must be 99 or lie between 1318 and 1450.
     */
    @Override
    public void setYear(int value) {
        // Unlike BuddhistCalendar, the range is checked before the read-only state. 99 is accepted
        // besides 1318..1450.
        if ((value != 99) &&
                ((value < 1318) || (value > 1450)))
            throw new ArgumentOutOfRangeException("value");
        checkReadOnly();
        this.year = value;
    }

    /**
     * Returns the day-of-month part of the specified DateTime.
     */
    @Override
    public int getDayOfMonth(DateTime time) {
        return getDatePart(time, 3);
    }

    /**
     * Returns the day-of-week part of the specified DateTime.
     */
    @Override
    public int getDayOfWeek(DateTime time) {
        // 864000000000 ticks make one day. Tick 0 gives (0 + 1) % 7 = 1, and the result is always
        // 0..6.
        return (int) ((time.getTicks() / 864000000000L) + 1) % 7;
    }

    /**
     * Returns the era for the specified DateTime.
     */
    @Override
    public int getEra(DateTime time) {
        long ticks = time.getTicks();
        // The era is always 1, but out-of-range times still throw.
        checkRange(ticks);
        return 1;
    }

    /**
     * Returns the month part of the specified DateTime.
     */
    @Override
    public int getMonth(DateTime time) {
        return getDatePart(time, 2);
    }

    /**
     * Returns the year part of the specified DateTime.
     */
    @Override
    public int getYear(DateTime time) {
        return getDatePart(time, 0);
    }

    @Override
    public Object cloneInstance() {
        HijriCalendar clone = new HijriCalendar();
        clone.year = getYear();
        return clone;
    }

    /**
     * Both bounds are inclusive.
     */
    static void checkRange(long ticks) {
        if (minDate.getTicks() <= ticks && maxDate.getTicks() >= ticks) return;
        throw new ArgumentOutOfRangeException("time");
    }

    private static DateTime toDate(int[] info) {
        return new DateTime(info[1], info[2], info[3]);
    }

    /**
     * takes as input a date and returns the Hijri year, month of year and
     * day of month in the first element of the three arrays
     */
    private static void splitDate(DateTime time, int[] year, int[] month, int[] day) {
        // A Hijri year has at most 355 days, so this estimate never lies past the row of the year
        // that holds time. For example, 710 days gives row 2. The loop pre-increments, so it stops
        // at the first following row whose start is not before time.
        int idx = (int) ((time.getTicks() - minDate.getTicks()) / 864000000000L) / 355;
        while (time.compareTo(toDate(hijriTable[++idx])) > 0)
            ;
        // An exact match on a row start keeps that row. Otherwise the year that holds time is the
        // row before.
        if (time.compareTo(toDate(hijriTable[idx])) == 0)
            ;
        else {
            idx--;
        }
        TimeSpan diff = time.subtract(toDate(hijriTable[idx]));
        // n may carry a fraction of a day; the cast below drops the time of day.
        double n = diff.getTotalDays();
        year[0] = idx + 1318;
        month[0] = 1;
        day[0] = 1;
        // Bit k of the row's first entry set means month k+1 has 30 days, otherwise 29. Example: n
        // = 30 with a 30-day first month gives month 2, day 1.
        int m = hijriTable[idx][0];
        int numDays = 29 + (m & 1);
        while (n >= numDays) {
            n = n - numDays;
            m >>= 1;
            numDays = 29 + (m & 1);
            month[0]++;
        }
        day[0] += (int) n;
    }

    // / <summary>
    // / converts a Hijri date to a long integer
    // / </summary>
    // / <returns> long representation of information
    // / </returns>
    private static long toTicks(int year, int month, int day) {
        // Despite the name, returns an absolute day count of the Gregorian equivalent, and is only
        // used for differences.
        int[] info = new int[3];
        fillDate(year, month, day, info);
        return CalendarData.getAbsoluteDays(info[0], info[1], info[2]);
    }

    // / <summary>
    // / converts a Hijri date to the Gregorian year, month and day in info[3]
    // / </summary>
    // / <param name="info">int[3] to hold info for the three fields
    // / </param>
    private static int[] fillDate(int year, int month, int day, int[] info) {
        // The offset is the row start plus the lengths of the earlier months plus day - 1.
        // Example: month 3, day 5 after months of 30 and 29 days gives 30 + 29 + 4 = 63 days.
        int numDays = day - 1;
        int idx = year - 1318;
        DateTime date1 = toDate(hijriTable[idx]);
        int m = hijriTable[idx][0];
        for (int i = 1; i < month; i++) {
            numDays += 29 + (m & 1);
            m >>= 1;
        }
        date1 = date1.addDays((double) numDays);

        info[0] = date1.getYear();
        info[1] = date1.getMonth();
        info[2] = date1.getDay();
        return info;
    }

    // part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
    int getDatePart(DateTime time, int part) {
        int[] year = new int[1];
        int[] month = new int[1];
        int[] day = new int[1];

        long ticks = time.getTicks();
        checkRange(ticks);
        splitDate(time, year, month, day);
        int y = year[0];
        int m = month[0];
        int d = day[0];
        switch (part) {
            case 0:
                return y;
            case 2:
                return m;
            case 3:
                return d;
            case 1:
                // Day of year counts from 1, so month 1 day 1 gives 1.
                return (int) (toTicks(y, m, d) - toTicks(y, 1, 1) + 1);
        }
        // Reached only for part codes other than 0..3.
        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }
}
