/*
 * Converts Gregorian DateTime values to Hijri year, month and day using a table with one row per
 * Hijri year from 1318 onward: the row index is the year minus 1318, entries 1 to 3 give the
 * Gregorian start date of that year, and entry 0 is a bit mask of 30-day months. getDatePart
 * checks the range, calls toHijriParts and picks one part, while toTicks goes the other way
 * through toGregorianParts.
 */
package com.aspose.barcode.internal.culture;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.globalization.CalendarData;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.TimeSpan;

public class HijriCalendar extends Calendar {
                private static final int[][] yearTable = CalendarData.getHijriYearTable();

                static DateTime minDate = new DateTime(1900, 4, 30);

                /**
                 * Adding 9999 ticks to 23:59:59.999 reaches the last tick of that day, since a
                 * millisecond is 10000 ticks at 864000000000 ticks per day.
                 */
                static DateTime maxDate = new DateTime((new DateTime(2029, 5, 13, 23, 59, 59, 999)).getTicks()
                         + 9999L);

                public int[] getEras() {
                        return new int[] { 1 };
                }

                public DateTime getMaxDate() {
                        return maxDate;
                }

                public DateTime getMinDate() {
                        return minDate;
                }

                @Override
                public int getYear() {
                        // -1 means unset, so the first read stores and returns 1451.
                        if (year == -1)
                                year = 1451;
                        return year;
                }

                public void setYear(int value) {
                        // 99 is accepted as a special value, and any other year must be 1318 to
                        // 1450; the range is checked before the read-only flag.
                        if (value != 99 && (value < 1318 || value > 1450))
                                throw new ArgumentOutOfRangeException("value");
                        checkReadOnly();
                        year = value;
                }

                public int getDayOfMonth(DateTime time) {
                        return getDatePart(time, 3);
                }

                public int getDayOfWeek(DateTime time) {
                        // Whole days since tick 0 plus one, modulo 7: a date on day 0 gives 1, and
                        // one on day 6 gives 0.
                        long ticks = time.getTicks();
                        // 864000000000 ticks per day
                        return (int) ((ticks / 864000000000L + 1) % 7);
                }

                public int getEra(DateTime time) {
                        // The range check runs only for its exception; this calendar has a single
                        // era, numbered 1.
                        checkDateRange(time.getTicks());
                        return 1;
                }

                public int getMonth(DateTime time) {
                        return getDatePart(time, 2);
                }

                public int getYearPart(DateTime time) {
                        return getDatePart(time, 0);
                }


                public Object copy() {
                        HijriCalendar copy = new HijriCalendar();
                        // getYear turns an unset year into 1451, so the copy never carries -1.
                        copy.year = getYear();
                        return copy;
                }

                static void checkDateRange(long ticks) {
                        // Both bounds are inclusive.
                        if (maxDate.getTicks() < ticks || minDate.getTicks() > ticks) {
                                throw new ArgumentOutOfRangeException("time");
                        }
                }

                private static void toHijriParts(DateTime input, int[] year, int[] month, int[] day) {
                        // Days since minDate divided by 355, the longest Hijri year, gives a row
                        // index no greater than the true one, so the scan below only needs to move
                        // forward.
                        int hyear = (int) ((input.getTicks() - minDate.getTicks()) / 864000000000L) / 355;
                        // Advances to the first later row whose start is not before the input; the
                        // body is empty because the work is done by ++hyear.
                        while (input.compareTo(fromParts(yearTable[++hyear])) > 0)
                                ;
                        // Unless the input falls exactly on that row's start date, it belongs to
                        // the previous year's row.
                        if (input.compareTo(fromParts(yearTable[hyear])) != 0)
                                hyear--;
                        TimeSpan ts = input.subtract(fromParts(yearTable[hyear]));
                        year[0] = hyear + 1318;
                        month[0] = 1;
                        day[0] = 1;
                        double days = ts.getTotalDays();
                        // bit n of the table entry marks a 30-day month
                        int table = yearTable[hyear][0];
                        int dm = (table & 1) + 29;
                        // Example: 45 days with mask bits 1 then 0 subtracts 30 to reach month 2
                        // with 15 days left, stops before the 29-day month, and gives day 1 + 15 =
                        // 16.
                        while (days >= dm) {
                                days -= dm;
                                table >>= 1;
                                dm = (table & 1) + 29;
                                month[0]++;
                        }
                        day[0] += (int) days;
                }

                private static void toGregorianParts(int year, int month, int day, int[] gyear,
                                int[] gmonth, int[] gday) {
                        // The offset from the year's start is day - 1 plus the lengths of all
                        // earlier months from the mask; for month 3, day 5 with bits 1 and 0 that
                        // is 4 + 30 + 29 = 63.
                        int days = day - 1;
                        int idx = year - 1318;
                        DateTime time = fromParts(yearTable[idx]);
                        int table = yearTable[idx][0];
                        for (int i = 1; i < month; i++) {
                                days += (table & 1) + 29;
                                table >>= 1;
                        }

                        time = time.addDays((double) days);
                        gyear[0] = time.getYear();
                        gmonth[0] = time.getMonth();
                        gday[0] = time.getDay();
                }

                /**
                 * Turns a Hijri date into CalendarData's tick value through its Gregorian
                 * equivalent; only the day-of-year part uses it.
                 */
                private static long toTicks(int year, int month, int day) {
                        int[] gy = new int[1];
                        int[] gm = new int[1];
                        int[] gd = new int[1];

                        toGregorianParts(year, month, day, gy, gm, gd);
                        return CalendarData.dateToTicks(gy[0], gm[0], gd[0]);
                }

                private static DateTime fromParts(int[] parts) {
                        // Table entries 1, 2 and 3 are the Gregorian year, month and day.
                        return new DateTime(parts[1], parts[2], parts[3]);
                }

                int getDatePart(DateTime time, int part) {
                        int[] year = new int[1];
                        int[] month = new int[1];
                        int[] day = new int[1];

                        checkDateRange(time.getTicks());
                        toHijriParts(time, year, month, day);
                        int hyear = year[0];
                        int hmonth = month[0];
                        int hday = day[0];

                        // Part codes are 0 for year, 2 for month and 3 for day; 1 means day of
                        // year and is handled below, and any other code throws.
                        switch (part) {
                        case 0:
                                return hyear;
                        case 2:
                                return hmonth;
                        case 3:
                                return hday;
                        }
                        if (part != 1)
                                throw new InvalidOperationException("InvalidOperation_DateTimeParsing");

                        // Day of year comes from the date's value minus that of month 1, day 1 of
                        // the same year, plus one.
                        long y1 = toTicks(hyear, hmonth, hday);
                        long y2 = toTicks(hyear, 1, 1);
                        return (int) (y1 - y2 + 1);
                }
}
