/*
 * Converts a Gregorian DateTime into a Hebrew year, month and day using two precomputed tables
 * rather than a calendrical formula. getYear(DateTime), getMonth and getDayOfMonth all pass
 * through getDatePart. getDatePart range-checks the ticks, splits the date into Gregorian parts
 * and asks getGregorianYearInfo where January 1 of that Gregorian year falls in the Hebrew
 * calendar. It then walks forward month by month through monthTable. The year property falls back
 * to a fixed default when unset, and clone carries over only that year, because the conversion
 * uses only static tables.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.culture.CalendarData;
import com.aspose.barcode.internal.core.DateTime;

public class HebrewCalendar extends Calendar {
    static final DateTime MIN_DATE = new DateTime(1583, 1, 1);
    /**
     * MAX_DATE is the last millisecond of its day plus 9999 ticks, which makes it the final tick
     * of that day; checkTicks treats both bounds as inclusive.
     */
    static final DateTime MAX_DATE = new DateTime(new DateTime(2239, 9, 29, 23, 59, 59, 999).getTicks() + 9999L);

    /**
     * Holds two ints per Gregorian year from 1583, read at (year - 1583) * 2. The first is the
     * encoded Hebrew position of January 1, which getGregorianYearInfo decodes. The second is the
     * monthTable row for that year.
     */
    private static final int[] yearTable = CalendarData.getHebrewYearTable();
    /**
     * Month lengths indexed [yearType][hebrewMonth]; getDatePart treats a zero length as the end
     * of the Hebrew year.
     */
    private static final int[][] monthTable = CalendarData.getHebrewMonthLengths();

    /**
     * Returns the eras that the current calendar can use.
     *
     * @return the array of integers that represents the calendar eras.
     */
    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMinDate() {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxDate() {
        return MAX_DATE;
    }

    /**
     * Returns the year of the current calendar can use.
     *
     * @return the year of the current calendar can use.
     */
    @Override
    public int getYear() {
        // -1 marks the year as unset; the first read stores the default so later reads agree.
        if (year == -1) {
            year = 5790;
        }
        return year;
    }

    /**
     * Sets the year of the current calendar can use.
     *
     * @param value the new year of the current calendar can use.
     */
    @Override
    public void setYear(int value) {
        super.checkReadOnly();
        // 99 bypasses the range check; any other value outside 5343..5999 makes checkYearMonth
        // throw ArgumentOutOfRangeException.
        if (value != 99) {
            checkYearMonth(value, 1, "value");
        }
        year = value;
    }

    /**
     * Returns day of the month from the date of the current calendar
     *
     * @param date control of the current calendar for calculation.
     * @return day of the month.
     */
    @Override
    public int getDayOfMonth(DateTime date) {
        return getDatePart(date.getTicks(), 3);
    }

    /**
     * Returns a day of the week for the date of the current calendar
     *
     * @param date control of the current calendar for calculation.
     * @return day of the week.
     */
    @Override
    public int getDayOfWeek(DateTime date) {
        // Whole days since tick zero, plus one, modulo 7. The int cast binds before the remainder,
        // so non-negative ticks give 0..6.
        return (int) (date.getTicks() / 864000000000L + 1L) % 7;
    }

    /**
     * Returns an era for the date of the current calendar
     *
     * @param date control of the current calendar for calculation.
     * @return an era.
     */
    @Override
    public int getEra(DateTime date) {
        return 1;
    }

    /**
     * Returns a month for the date of the current calendar
     *
     * @param date control of the current calendar for calculation.
     * @return month of a year.
     */
    @Override
    public int getMonth(DateTime date) {
        return getDatePart(date.getTicks(), 2);
    }

    /**
     * Returns an year for the date of the current calendar
     *
     * @param date control of the current calendar for calculation.
     * @return the year.
     */
    @Override
    public int getYear(DateTime date) {
        return getDatePart(date.getTicks(), 0);
    }


    /**
     * Creates a copy of the current {@link Calendar}.
     *
     * @return a copy of the current {@link Calendar}.
     */
    @Override
    public Object clone() {
        HebrewCalendar clone = new HebrewCalendar();
        // Going through setYear re-validates the copied year, and calling getYear first fills in
        // the default when the year is unset.
        clone.setYear(getYear());
        return clone;
    }

    // This is used to verify that the passed in era value is valid.
    static void checkEra(int era) {
        if (era != 0 && era != 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    private static void checkYearMonth(int year, int month, String paramName) {
        checkEra(month);
        if ((year < 5343) || (year > 5999)) {
            throw new ArgumentOutOfRangeException(paramName);
        }
    }

    private static void checkTicks(long ticks) {
        // Rejecting out-of-range ticks here keeps the Gregorian year within 1583..2239, so the
        // yearTable index stays within 0..656.
        if ((ticks < MIN_DATE.getTicks()) || (ticks > MAX_DATE.getTicks())) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    // Get the Hebrew date corresponding to timeTicks
    static int getDatePart(long p, int part) {
        // The Hebrew calendar has a range.
        checkTicks(p);


        // Get all the date values corresponding to the timeTicks    
        DateTime dateToConvert = new DateTime(p);
        int ourYear = dateToConvert.getYear();

        int ourMonth = dateToConvert.getMonth();
        int ourDay = dateToConvert.getDay();


        // Find out the values of the Hebrew obtained with the year and yearmonthInfo
        int[] h1 = {0};
        int[] yearMonthInfo = {0};
        int[] newMonth = {0};

        // The starting Hebrew year is the Gregorian year plus 3760, so 2000 gives 5760; it only
        // changes if the month walk below rolls into the next year.
        h1[0] = ourYear + 3760;
        // Fills yearMonthInfo with the Hebrew month and newMonth with the Hebrew day of January 1,
        // and returns the monthTable row for the year.
        int yearType = getGregorianYearInfo(ourYear, h1, yearMonthInfo, newMonth);

        int hebrewYear = h1[0];
        int hebrewMonth = yearMonthInfo[0];
        int hebrewDay = newMonth[0];

        long ticks1 = CalendarData.getDayNumber(ourYear, ourMonth, ourDay);

        // On January 1 the decoded month and day are already the answer; for any other date,
        // ticks1 becomes the number of days elapsed since January 1.
        if (ourMonth != 1 || ourDay != 1) {
            ticks1 = ticks1 - CalendarData.getDayNumber(ourYear, 1, 1);

            // If the elapsed days still fit in the starting month, they are simply added: day 10
            // of a 30-day month plus 15 elapsed days gives day 25.
            if (ticks1 + newMonth[0] <= monthTable[yearType][yearMonthInfo[0]]) {
                hebrewDay = newMonth[0] + (int) ticks1;
            } else {
                hebrewMonth++;
                hebrewDay = 1;

                // Removes the days that finish the starting month. Example: day 25 of a 29-day
                // month with 10 elapsed days leaves 10 - 4 = 6, and the day becomes 1 + (6 - 1) =
                // 6.
                ticks1 = ticks1 - (monthTable[yearType][yearMonthInfo[0]] - newMonth[0]);
                if (ticks1 > 1) {

                    while (ticks1 > (long) monthTable[yearType][hebrewMonth]) {
                        ticks1 = ticks1 - monthTable[yearType][hebrewMonth];

                        hebrewMonth += 1;
                        // The > 13 test comes first so the short-circuit never reads past month
                        // 13. On roll-over, the year type switches to the next Gregorian year's
                        // table row.
                        if ((hebrewMonth > 13) || (monthTable[yearType][hebrewMonth] == 0)) {
                            hebrewYear++;

                            yearType = yearTable[(ourYear + 1 - 1583) * 2 + 1];
                            hebrewMonth = 1;
                        }
                    }

                    hebrewDay += (int) (ticks1 - 1L);
                }
            }
        }

        // part selects the result: 0 for year, 2 for month, 3 for day; any other value throws.
        if (part == 0) {
            return hebrewYear;
        }
        if (part == 2) {
            return hebrewMonth;
        }
        if (part == 3) {
            return hebrewDay;
        }
        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }


    static int getGregorianYearInfo(int ourYear, int[] h1, int[] yearMonthInfo,
                                    int[] newMonthYear) {

        int index = ourYear - 1583;

        if ((index < 0) || (index > 656)) {
            throw new ArgumentOutOfRangeException("gregorianYear");
        }

        index = index * 2;
        newMonthYear[0] = yearTable[index];

        int yearMonthIndex = yearTable[index + 1];

        // A default value is the day itself in month 4; the listed codes map to fixed month and
        // day pairs, so 31 yields month 5, day 2.
        switch (newMonthYear[0]) {
            case 30:
                yearMonthInfo[0] = 3;
                break;
            case 31:
                yearMonthInfo[0] = 5;
                newMonthYear[0] = 2;
                break;
            case 32:
                yearMonthInfo[0] = 5;
                newMonthYear[0] = 3;
                break;
            case 33:
                yearMonthInfo[0] = 3;
                newMonthYear[0] = 29;
                break;
            case 0:
                yearMonthInfo[0] = 5;
                newMonthYear[0] = 1;
                break;
            default:
                yearMonthInfo[0] = 4;
                break;
        }

        return yearMonthIndex;
    }
}
