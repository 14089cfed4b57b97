/*
 * Converts between DateTime ticks and Hebrew year, month and day using two static tables: yearInfo
 * holds a pair per Gregorian year from 1583 (a start code and a year type), and monthDays gives
 * month lengths per year type. getDatePart finds the Hebrew date of the Gregorian January 1
 * through getYearStartInfo and walks forward month by month, while createDateTime does the reverse
 * by counting days from that start with countDays. Era must be 0 or 1, Hebrew years 5343 to 5999,
 * and ticks must lie between minDate and maxDate. addMonths and addYears split a date with
 * getDatePart, adjust it, clamp the day and rebuild it through toDateTime, keeping the time of
 * day.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.helpers.CalendarHelper;

/**
 * This class represents the Hebrew calendar.
 * <p>
 * A common year has 12 months and a leap year has 13 months; in a leap year
 * the seventh month is the leap month.
 */
@Annotation2
public class HebrewCalendar extends Calendar {

    public static final int typeId = 1;

    /**
     * Matches the base year 1583 that getYearStartInfo subtracts when indexing yearInfo.
     */
    public static final DateTime minDate = new DateTime(1583, 1, 1);
    public static final DateTime maxDate;

    public static final int[] yearInfo = CalendarHelper.getHebrewYearInfo();
    public static final int[][] monthDays = CalendarHelper.getHebrewMonthDays();

    static {
        // Ticks are 100 ns, so adding 9999 to the last millisecond reaches the final tick of that
        // day.
        maxDate = new DateTime(new DateTime(2239, 9, 29, 23, 59, 59, 999).toTicks() + 9999L);
    }

    public static void validateEra(int era)
    {
        if (era != 0 && era != 1)
            throw new ArgumentOutOfRangeException("era");
    }

    /**
     * The odd slot of the pair for Gregorian year year - 3760; for example, year 5343 reads index
     * 1, the 1583 pair.
     */
    public static int getYearType(int year, int era)
    {
        validateYear(year, era, "year");
        return yearInfo[(year - 5343) * 2 + 1];
    }

    /**
     * getDaysInMonth also checks era, year and month, so an invalid month throws before the day is
     * tested.
     */
    public final void validateDay(int year, int month, int day, int era)
    {
        int dim = getDaysInMonth(year, month, era);
        if (day < 1 || day > dim)
            throw new ArgumentOutOfRangeException("day");
    }

    private void validateMonth(int year, int month, int era)
    {
        int maxMonth = getMonthsInYear(year, era);
        if (month < 1 || month > maxMonth)
            throw new ArgumentOutOfRangeException("month");
    }

    public static void validateYear(int year, int era, String paramName)
    {
        validateEra(era);
        // 5343 and 5999 are 1583 and 2239 shifted by 3760, the same span as minDate and maxDate.
        if (year < 5343 || year > 5999)
            throw new ArgumentOutOfRangeException(paramName);
    }

    private static void validateTicks(long ticks)
    {
        if (ticks < minDate.toTicks() || ticks > maxDate.toTicks())
            throw new ArgumentOutOfRangeException("time");
    }

    /**
     * Returns requested Hebrew date part for specified ticks
     *
     * @param ticks Given ticks value
     * @param part Given date part
     * @return Value of required Hebrew date part for specified ticks
     */
    public static int getDatePart(long ticks, int part)
    {
        // getYearStartInfo never writes startYear, so the Hebrew year begins as the Gregorian year
        // plus 3760 and grows only when the walk below crosses a year end.
        validateTicks(ticks);
        DateTime dt = new DateTime(ticks);
        int year = dt.getYear();
        int month = dt.getMonth();
        int day = dt.getDayOfMonth();
        int[] startYear = new int[]{0};
        int[] startMonth = new int[]{0};
        int[] startDay = new int[]{0};
        startYear[0] = year + 3760;
        int num = getYearStartInfo(year, startYear, startMonth, startDay);
        int year1 = startYear[0];
        int month1 = startMonth[0];
        int day1 = startDay[0];
        long num2 = CalendarHelper.getAbsoluteDays(year, month, day);
        // On January 1 the start date from yearInfo is already the answer.
        if (month != 1 || day != 1)
        {
            long num3 = num2 - CalendarHelper.getAbsoluteDays(year, 1, 1);
            int firstDay = startDay[0];
            int firstMonthLength = monthDays[num][startMonth[0]];
            // If the offset runs past the first month, the walk moves on; for example, a start of
            // day 25 in a 30-day month with January 10 gives 9 + 25 > 30, so 4 days remain and the
            // result is day 4 of the next month.
            if (num3 + firstDay > firstMonthLength)
            {
                month1++;
                day1 = 1;
                long num4 = num3 - (firstMonthLength - firstDay);
                // With exactly one day left, the result stays at day 1.
                if (num4 > 1L)
                {
                    while (num4 > monthDays[num][month1])
                    {
                        num4 -= monthDays[num][month1];
                        month1++;
                        // A zero length or month 14 ends the Hebrew year; the short-circuit keeps
                        // month 14 from being used as an index.
                        if (month1 <= 13 && monthDays[num][month1] != 0)
                            continue;
                        year1++;
                        // Reads the type from the pair for the following Gregorian year, whose
                        // January 1 falls in the new Hebrew year.
                        num = yearInfo[(year - 1582) * 2 + 1];
                        month1 = 1;
                    }
                    day1 += (int)(num4 - 1L);
                }
            }
            else
                day1 += (int)num3;
        }
        // Only parts 0, 2 and 3 are served; any other part throws.
        switch (part)
        {
            case 0:
                return year1;

            case 2:
                return month1;

            case 3:
                return day1;
        }
        throw new InvalidStateException("InvalidOperation_DateTimeParsing");
    }

    /**
     * Returns the signed number of days from (startMonth, startDay) to (month, day) within the
     * single year type num; for example, start 4/20 and target 5/3 with a 29-day month 4 give 9 +
     * 3 = 12, and a target before the start gives a negative count.
     */
    public static int countDays(int num, int month, int day, int startMonth, int startDay)
    {
        if (month == startMonth)
            return day - startDay;
        boolean flag = month > startMonth;
        int fromMonth;
        int fromDay;
        int toMonth;
        int toDay;
        if (flag)
        {
            fromMonth = startMonth;
            fromDay = startDay;
            toMonth = month;
            toDay = day;
        }
        else
        {
            fromMonth = month;
            fromDay = day;
            toMonth = startMonth;
            toDay = startDay;
        }
        int num3 = monthDays[num][fromMonth] - fromDay;
        for (int i = fromMonth + 1; i < toMonth; i++)
            num3 += monthDays[num][i];
        num3 += toDay;
        return flag ? num3 : (-num3);
    }

    public static int getYearStartInfo(int year, int[] year1, int[] month1, int[] day1)
    {
        year -= 1583;
        // 656 maps to 2239, the year of maxDate.
        if (year < 0 || year > 656)
            throw new ArgumentOutOfRangeException("gregorianYear");
        day1[0] = yearInfo[year * 2];
        int num = yearInfo[year * 2 + 1];
        // Maps the start code to the Hebrew month and day of January 1; codes 30 to 33 and 0 pick
        // fixed dates, and any other code is itself the day in month 4.
        switch (day1[0])
        {
            case 30:
                month1[0] = 3;
                break;

            case 31:
                month1[0] = 5;
                day1[0] = 2;
                break;

            case 32:
                month1[0] = 5;
                day1[0] = 3;
                break;

            case 33:
                month1[0] = 3;
                day1[0] = 29;
                break;

            case 0:
                month1[0] = 5;
                day1[0] = 1;
                break;

            default:
                month1[0] = 4;
                break;
        }
        return num;
    }

    public static DateTime createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond)
    {
        // The Hebrew year is turned into the Gregorian year whose January 1 lies inside it; months
        // before the start month come out as negative offsets that reach back into the previous
        // Gregorian year.
        int year1 = year - 3760;
        int[] startYear = new int[]{0};
        int[] startMonth = new int[]{0};
        int[] startDay = new int[]{0};
        int num2 = getYearStartInfo(year1, startYear, startMonth, startDay);
        int month1 = startMonth[0];
        int day1 = startDay[0];
        if (month == month1 && day == day1)
            return new DateTime(year1, 1, 1, hour, minute, second, millisecond);
        int day3 = countDays(num2, month, day, month1, day1);
        DateTime now = new DateTime(year1, 1, 1);
        // day3 is widened to long by the multiplication, and the time of day is added separately.
        return new DateTime(now.toTicks() + day3 * 864000000000L + timeToTicks(hour, minute, second, millisecond));
    }

    @Override
    public int getAlgorithmType()
    {
        return 3;
    }

    @Override
    public int[] getCalendarTypes()
    {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxDate()
    {
        // Returns the shared static instance itself, not a copy.
        return maxDate;
    }

    @Override
    public DateTime getMinDate()
    {
        return minDate;
    }

    @Override
    public int getTwoDigitYearMax()
    {
        // -1 marks an unset value; the default is 5790.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 5790;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int year)
    {
        this.checkReadOnly();
        // 99 is accepted as is; any other value must be a valid Hebrew year.
        if (year != 99)
            validateYear(year, 1, "value");
        twoDigitYearMax = year;
    }

    @Override
    public DateTime addMonths(DateTime time, int addMonth)
    {
        DateTime result;
        try
        {
            int year = getDatePart(time.toTicks(), 0);
            int month = getDatePart(time.toTicks(), 2);
            int day = getDatePart(time.toTicks(), 3);
            // Months are carried one year at a time because a year has 12 or 13 months; for
            // example, month 12 plus 3 in a 12-month year becomes month 3 of the next year.
            if (addMonth >= 0)
            {
                month += addMonth;
                int monthsInYear;
                while (month > (monthsInYear = getMonthsInYear(year, 0)))
                {
                    month -= monthsInYear;
                    year++;
                }
            }
            else if (month + addMonth <= 0)
            {
                // Counts how many months remain to go back before the previous year; for example,
                // month 2 minus 5 leaves 3, giving month 9 of a 12-month previous year.
                int remaining = -addMonth - month;
                year--;
                int monthsInYear;
                while (remaining >= (monthsInYear = getMonthsInYear(year, 0)))
                {
                    year--;
                    remaining -= monthsInYear;
                }
                month = getMonthsInYear(year, 0) - remaining;
            }
            else
                month += addMonth;
            int daysInMonth = getDaysInMonth(year, month);
            if (day > daysInMonth)
                day = daysInMonth;
            // The remainder modulo ticks per day carries the original time of day into the result.
            result = new DateTime(toDateTime(year, month, day, 0, 0, 0, 0).toTicks() + time.toTicks() % 864000000000L);
        }
        catch (ArgumentException e)
        {
            // Any ArgumentException from an out-of-range year or date is reported as an invalid
            // month count.
            throw new ArgumentOutOfRangeException("months");
        }
        return result;
    }

    @Override
    public DateTime addYears(DateTime time, int addYear)
    {
        int year = getDatePart(time.toTicks(), 0);
        int month = getDatePart(time.toTicks(), 2);
        int day = getDatePart(time.toTicks(), 3);
        year += addYear;
        validateYear(year, 0, "years");
        int num4 = getMonthsInYear(year, 0);
        // Month 13 of a leap year becomes month 12 when the target year is common, and the day is
        // then clamped the same way.
        if (month > num4)
            month = num4;
        num4 = getDaysInMonth(year, month);
        if (day > num4)
            day = num4;
        long ticks = toDateTime(year, month, day, 0, 0, 0, 0).toTicks() + time.toTicks() % 864000000000L;
        CalendarHelper.checkAddResult(ticks, getMinDate(), getMaxDate());
        return new DateTime(ticks);
    }

    @Override
    public int getDayOfMonth(DateTime time)
    {
        return getDatePart(time.toTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTime time)
    {
        // Whole days since tick zero plus one, modulo 7, so day zero gives 1.
        return (int)(time.toTicks() / 864000000000L + 1) % 7;
    }

    @Override
    public int getDayOfYear(DateTime time)
    {
        DateTime firstDayOfYear = createDateTime(getYear(time), 1, 1, 0, 0, 0, 0);
        // Hebrew 1/1 of the same Hebrew year is rebuilt, and the count is one-based.
        return (int)((time.toTicks() - firstDayOfYear.toTicks()) / 864000000000L) + 1;
    }

    @Override
    public int getDaysInMonth(int year, int month, int era)
    {
        validateEra(era);
        int num = getYearType(year, era);
        validateMonth(year, month, era);
        int num2 = monthDays[num][month];
        // A zero table entry marks a month that this year type lacks.
        if (num2 == 0)
            throw new ArgumentOutOfRangeException("month");
        return num2;
    }

    @Override
    public int getDaysInYear(int year, int era)
    {
        validateEra(era);
        int num = getYearType(year, era);
        // Types below 4 give 352 plus the type, for example 353 for type 1; larger types give the
        // type plus 379, for example 384 for type 5.
        if (num < 4)
            return num + 352;
        return num - -379;
    }

    @Override
    public int getEra(DateTime time)
    {
        return 1;
    }

    @Override
    public int getLeapMonth(int year, int era)
    {
        if (this.isLeapYear(year, era))
            return 7;
        return 0;
    }

    @Override
    public int getMonth(DateTime time)
    {
        return getDatePart(time.toTicks(), 2);
    }

    @Override
    public int getMonthsInYear(int year, int era)
    {
        if (!this.isLeapYear(year, era))
            return 12;
        return 13;
    }

    @Override
    public int getYear(DateTime time)
    {
        return getDatePart(time.toTicks(), 0);
    }

    @Override
    public boolean isLeapDay(int year, int month, int day, int era)
    {
        // Every day of month 7 in a leap year counts as a leap day, as does day 30 of month 6.
        if (this.isLeapMonth(year, month, era))
        {
            validateDay(year, month, day, era);
            return true;
        }
        if (this.isLeapYear(year, 0) && month == 6 && day == 30)
            return true;
        validateDay(year, month, day, era);
        return false;
    }

    @Override
    public boolean isLeapMonth(int year, int month, int era)
    {
        boolean isLeapYear = this.isLeapYear(year, era);
        validateMonth(year, month, era);
        return isLeapYear && month == 7;
    }

    @Override
    public boolean isLeapYear(int year, int era)
    {
        validateYear(year, era, "year");
        // A leap year is one where (7y + 1) mod 19 is below 7; for example, 5784 gives 40489,
        // which is 0 mod 19, so it is leap.
        return (year * 7L + 1L) % 19L < 7L;
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
    {
        validateYear(year, era, "year");
        validateMonth(year, month, era);
        validateDay(year, month, day, era);
        DateTime time = createDateTime(year, month, day, hour, minute, second, millisecond);
        // Components can pass the checks yet fall outside the minDate to maxDate span, so the
        // resulting ticks are checked too.
        validateTicks(time.toTicks());
        return time;
    }

    @Override
    public int toFourDigitYear(int year)
    {
        // Only years below 100 go to the base two-digit rule; other years must already be in range
        // and are returned unchanged.
        if (year < 100)
            return super.toFourDigitYear(year);
        if (year > 5999 || year < 5343)
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    @Override
    public int getBaseCalendarType() { return 1; }

    @Override
    public Object clone()
    {
        HebrewCalendar calendar = new HebrewCalendar();
        // Only the two-digit year limit is carried over to the new instance.
        calendar.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return calendar;
    }
}
