/*
 * Turns a DateTime into text by reading a custom date/time pattern one character at a time. Field
 * values come from the DateTime and from the calendar and culture names in a DateTimeFormatData.
 * getSymbolValue and getAlternateSymbolValue expand a one-letter standard specifier into such a
 * pattern and report two flags through one-element boolean arrays. formatWithZone does the walk:
 * for each pattern letter, countRepeats measures the run length, which picks numeric width or name
 * form. appendPadded then writes digits, or readQuoted copies literal text. format is the same
 * walk with no explicit zone, so offsets come from the JVM default time zone.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.ms.System.TimeSpan;
import com.aspose.barcode.internal.ms.System.TimeZoneConverter;
import com.aspose.barcode.internal.globalization.DateTimeFormatData;
import java.util.TimeZone;

public class DateTimeFormatter2
{
    /**
     * Returns the length of the run of expected starting at index, counting the character at index
     * without checking it. For "yyyy-MM" at index 0 with 'y' it returns 4, and callers add that to
     * index to skip the whole run.
     */
    public static int countRepeats(String format, int index, char expected)
    {
        int result = 1;
        int count = format.length();
        for (int i = index + 1; i < count && format.charAt(i) == expected; i++)
            result++;
        return result;
    }

    /**
     * Writes value in decimal, left-padded with zeros to at least size digits, and never cuts a
     * longer number: 7 with size 2 gives "07", 123 with size 2 gives "123". Digits fill the
     * 16-char buffer from its end.
     */
    public static void appendPadded(StringBuilder result, int value, int size)
    {
        char[] array = new char[16];
        int offset = array.length;

        // The do-while writes at least one digit, so zero becomes "0" rather than nothing.
        do
        {
            offset--;
            array[offset] = (char)(value % 10 + '0');
            value /= 10;
            size--;
        } while (value > 0);

        // size drops by one per digit written, so what remains is the number of leading zeros
        // still needed.
        while (size-- > 0)
            array[--offset] = '0';

        result.append(new String(array, offset, array.length - offset));
    }

    /**
     * Copies the text between the quote at index and the next matching quote into result, dropping
     * both quotes; a backslash makes the next character literal. Returns the number of characters
     * consumed, quotes included, so 'at' appends at and returns 4. A missing closing quote, or a
     * backslash as the last character, throws InvalidFormatException.
     */
    public static int readQuoted(String s, int index, StringBuilder result)
    {
        int start = index;
        // The opening character is taken as the quote, so text opened with ' only closes at
        // another ' and text opened with " only at another ".
        char quote = s.charAt(index++);
        int count = s.length();

        while (index < count)
        {
            char c = s.charAt(index++);
            if (c == quote)
                return index - start;
            else if (c == '\\')
            {
                if (index < count)
                    result.append(s.charAt(index++));
                else
                    throw new InvalidFormatException("Un-ended quote");
            }
            else
                result.append(c);
        }

        throw new InvalidFormatException("Un-ended quote");
    }

    public static String getSymbolValue(char symbol, DateTimeFormatData formatData,
                                         boolean[] includeLiterals, boolean[] hasFractionals)
    {
        // Same mapping with isCJKLocale false.
        return getSymbolValue(symbol, formatData, includeLiterals, hasFractionals, false);
    }

    public static String getSymbolValue(char symbol, DateTimeFormatData formatData,
                                         boolean[] includeLiterals, boolean[] hasFractionals, boolean isCJKLocale)
    {
        // Both flags are cleared first, so values from an earlier call never carry over.
        // hasFractionals is then raised for o, r, s and u; includeLiterals is raised for U outside
        // CJK locales and for r and u inside them.
        includeLiterals[0] = false;
        hasFractionals[0] = false;
        String pattern = null;
        // An unknown letter falls to default and returns null.
        switch (symbol)
        {
            case 'D':
                pattern = formatData.getLongDatePattern();
                break;
            case 'F':
                pattern = formatData.getFullDateTimePattern();
                break;
            case 'G':
                // G joins the short date and long time patterns with one space between them.
                pattern = StringHelper.concat(new String[] { formatData.getShortDatePattern(), " ", formatData.getLongTimePattern() });
                break;
            case 'M':
            case 'm':
                pattern = formatData.getMonthDayPattern();
                break;
            case 'O':
            case 'o':
                pattern = formatData.getRoundTripPattern();
                hasFractionals[0] = true;
                break;
            case 'R':
            case 'r':
                pattern = formatData.getRfc1123Pattern();
                if (isCJKLocale) includeLiterals[0] = true;
                hasFractionals[0] = true;
                break;
            case 'T':
                pattern = formatData.getLongTimePattern();
                break;
            case 'U':
                // For CJK locales, U leaves pattern null, so the caller gets null just as for an
                // unknown letter.
                if (!isCJKLocale)
                {
                    pattern = formatData.getFullDateTimePattern();
                    includeLiterals[0] = true;
                }
                break;
            case 'Y':
            case 'y':
                pattern = formatData.getYearMonthPattern();
                break;
            case 'd':
                pattern = formatData.getShortDatePattern();
                break;
            case 'f':
                pattern = StringHelper.concat(new String[] { formatData.getLongDatePattern(), " ", formatData.getShortTimePattern() });
                break;
            case 'g':
                pattern = StringHelper.concat(new String[] { formatData.getShortDatePattern(), " ", formatData.getShortTimePattern() });
                break;
            case 's':
                pattern = formatData.getSortableDateTimePattern();
                hasFractionals[0] = true;
                break;
            case 't':
                pattern = formatData.getShortTimePattern();
                break;
            case 'u':
                pattern = formatData.getUniversalSortablePattern();
                if (isCJKLocale) includeLiterals[0] = true;
                hasFractionals[0] = true;
                break;
            default:
                break;
        }
        return pattern;
    }

    /**
     * Same mapping as getSymbolValue except F and U, which join the long date and long time
     * patterns with a space instead of using the full date-time pattern.
     */
    public static String getAlternateSymbolValue(char symbol,
                                                  DateTimeFormatData formatData,
                                                  boolean[] includeLiterals,
                                                  boolean[] hasFractionals, boolean isCJKLocale)
    {
        includeLiterals[0] = false;
        hasFractionals[0] = false;
        String pattern = null;
        switch (symbol)
        {
            case 'D':
                pattern = formatData.getLongDatePattern();
                break;
            case 'F':
                pattern = StringHelper.concat(new String[] { formatData.getLongDatePattern(), " ", formatData.getLongTimePattern() });
                break;
            case 'G':
                pattern = StringHelper.concat(new String[] { formatData.getShortDatePattern(), " ", formatData.getLongTimePattern() });
                break;
            case 'M':
            case 'm':
                pattern = formatData.getMonthDayPattern();
                break;
            case 'O':
            case 'o':
                pattern = formatData.getRoundTripPattern();
                hasFractionals[0] = true;
                break;
            case 'R':
            case 'r':
                pattern = formatData.getRfc1123Pattern();
                if (isCJKLocale) includeLiterals[0] = true;
                hasFractionals[0] = true;
                break;
            case 'T':
                pattern = formatData.getLongTimePattern();
                break;
            case 'U':
                if (!isCJKLocale)
                {
                    pattern = StringHelper.concat(new String[] { formatData.getLongDatePattern(), " ", formatData.getLongTimePattern() });
                    includeLiterals[0] = true;
                }
                break;
            case 'Y':
            case 'y':
                pattern = formatData.getYearMonthPattern();
                break;
            case 'd':
                pattern = formatData.getShortDatePattern();
                break;
            case 'f':
                pattern = StringHelper.concat(new String[] { formatData.getLongDatePattern(), " ", formatData.getShortTimePattern() });
                break;
            case 'g':
                pattern = StringHelper.concat(new String[] { formatData.getShortDatePattern(), " ", formatData.getShortTimePattern() });
                break;
            case 's':
                pattern = formatData.getSortableDateTimePattern();
                hasFractionals[0] = true;
                break;
            case 't':
                pattern = formatData.getShortTimePattern();
                break;
            case 'u':
                pattern = formatData.getUniversalSortablePattern();
                if (isCJKLocale) includeLiterals[0] = true;
                hasFractionals[0] = true;
                break;
        }
        return pattern;
    }

    public static String format(DateTime dateTime, String format, DateTimeFormatData formatData, boolean isCJKLocale)
    {
        // Passes a null zone, so z and K fall back to the default JVM time zone, and K writes an
        // offset only for kind 2.
        return formatWithZone(dateTime, null, format, formatData, isCJKLocale);
    }

    public static String formatWithZone(DateTime dateTime, TimeSpan zone, String format,
                                 DateTimeFormatData formatData, boolean isCJKLocale)
    {
        // Pattern length plus 10 is only a starting capacity; the builder grows as names are
        // appended.
        StringBuilder result = new StringBuilder(format.length() + 10);
        int index = 0;

        // Every case must move index past what it consumed, or the loop would revisit the same
        // character.
        while (index < format.length())
        {
            char formatChar = format.charAt(index);

            switch (formatChar)
            {

                // A run of g of any length writes the era name once, so "g" and "gg" give the same
                // text.
                case 'g':
                    int count = countRepeats(format, index, formatChar);
                    int era = formatData.getCalendar().getEra(dateTime.Clone());
                    result.append(formatData.getEraName(era));
                    index += count;
                    break;
                // CJK locales keep ':' and '/' literally; others substitute the culture's time and
                // date separators.
                case ':':
                    if (isCJKLocale)
                        result.append(formatChar);
                    else
                        result.append(formatData.getTimeSeparator());
                    index++;
                    break;
                case '/':
                    if (isCJKLocale)
                        result.append(formatChar);
                    else
                        result.append(formatData.getDateSeparator());
                    index++;
                    break;
                case 'H':
                    count = countRepeats(format, index, formatChar);
                    int hi24 = dateTime.getHour();
                    // One H gives unpadded hours, two or more give at least two digits, so hour 9
                    // becomes "9" or "09".
                    if (count == 1)
                        appendPadded(result, hi24, 1);
                    else
                        appendPadded(result, hi24, 2);
                    index += count;
                    break;
                case 'h':
                    count = countRepeats(format, index, formatChar);
                    // Hours 0 and 12 both map to 12 and 13 becomes 1, so 00:30 prints its hour as
                    // 12.
                    int hi12 = dateTime.getHour() % 12;
                    if (hi12 == 0)
                        hi12 = 12;
                    if (count == 1)
                        appendPadded(result, hi12, 1);
                    else
                        appendPadded(result, hi12, 2);
                    index += count;
                    break;
                case 't':
                    count = countRepeats(format, index, formatChar);
                    String amPm = dateTime.getHour() < 12 ?
                            formatData.getAmDesignator() : formatData.getPmDesignator();
                    // One t writes only the first character of the designator, or nothing if the
                    // designator is empty; longer runs write it whole.
                    if (count == 1)
                    {
                        if (amPm.length() >= 1)
                            result.append(amPm.charAt(0));
                    }
                    else
                        result.append(amPm);
                    index += count;
                    break;
                case 'm':
                    count = countRepeats(format, index, formatChar);
                    int minute = dateTime.getMinute();

                    // Minutes follow the same width rule as H: minute 5 gives "5" or "05".
                    if (count == 1)
                        appendPadded(result, minute, 1);
                    else
                        appendPadded(result, minute, 2);

                    index += count;
                    break;
                case 's':
                    count = countRepeats(format, index, formatChar);
                    int second = dateTime.getSecond();

                    if (count == 1)
                        appendPadded(result, second, 1);
                    else
                        appendPadded(result, second, 2);

                    index += count;
                    break;
                // A run of n f or F letters writes the first n digits of the sub-second part; runs
                // longer than seven throw.
                case 'f':
                case 'F':
                    boolean removeTrailingZeros = (formatChar == 'F' ? true : false);
                    count = countRepeats(format, index, formatChar);
                    if (count <= 7)
                    {
                        // ticks within the current second (10,000,000 ticks per second)
                        int fraction = (int)((dateTime.toTicks() % 10000000L) /
                                (long)Math.pow(10, 7 - count));
                        int prevLength = result.length();
                        appendPadded(result, fraction, count);

                        // F trims trailing zeros, so 120 becomes "12". When the fraction is 000
                        // every digit goes, and a '.' written just before it is removed too, so
                        // "ss.FFF" on a whole second ends with the seconds.
                        if (removeTrailingZeros)
                        {
                            while (result.length() > prevLength && result.charAt(result.length() - 1) == '0')
                                result.setLength(result.length() - 1);
                            if (fraction == 0 && prevLength > 0 && result.charAt(prevLength - 1) == '.')
                                result.setLength(result.length() - 1);
                        }
                        index += count;
                        break;
                    }
                    else
                        throw new InvalidFormatException("Invalid Format String");

                // The sign comes from the offset's ticks, so a zero offset gets '+'. The
                // components are then written as absolute values because the sign is already out.
                // For an offset of -5:30, "z" gives "-5", "zz" "-05", and three or more "-05:30".
                case 'z':
                    count = countRepeats(format, index, formatChar);
                    TimeSpan tzOffset;

                    // An explicit zone wins; otherwise the default JVM time zone's offset at
                    // dateTime is used.
                    if (zone != null)
                        tzOffset = zone;
                    else
                        tzOffset = TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dateTime);

                    if (tzOffset.getTicks() >= 0)
                        result.append('+');
                    else
                        result.append('-');

                    switch (count)
                    {
                        case 1:
                            result.append(Math.abs(tzOffset.getHours()));
                            break;
                        case 2:
                            String formattedHours = Int32Helper.format(Math.abs(tzOffset.getHours()), "D2");
                            result.append(formattedHours);
                            break;
                        default:
                            String formattedHours2 = Int32Helper.format(Math.abs(tzOffset.getHours()), "D2");
                            String formattedMinutes = Int32Helper.format(Math.abs(tzOffset.getMinutes()), "D2");
                            result.append(formattedHours2);
                            result.append(':');
                            result.append(formattedMinutes);
                            break;
                    }

                    index += count;
                    break;

                case 'K':
                    // K always consumes one character, so "KK" is two separate K specifiers.
                    count = 1;
                    String tz = null;

                    // kind 1 is written as 'Z'; kind 2 and an explicit zone are written as an offset
                    if (zone == null && dateTime.getKind() != 2L)
                    {
                        // With no zone, any kind other than 1 or 2 writes nothing.
                        if (dateTime.getKind() == 1L)
                            result.append('Z');
                    }
                    else
                    {
                        TimeSpan kindOffset;
                        if (zone != null)
                            kindOffset = zone;
                        else
                            kindOffset = TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dateTime);

                        // Both branches write a sign then "hh:mm"; a zero offset gives "+00:00".
                        if (kindOffset.getTicks() >= 0)
                        {
                            result.append('+');
                            tz = Int32Helper.format(Math.abs(kindOffset.getHours()), "D2");
                            result.append(tz);
                            result.append(':');

                            tz = Int32Helper.format(Math.abs(kindOffset.getMinutes()), "D2");
                            result.append(tz);
                        }
                        else
                        {
                            result.append('-');
                            tz = Int32Helper.format(Math.abs(kindOffset.getHours()), "D2");
                            result.append(tz);
                            result.append(':');

                            tz = Int32Helper.format(Math.abs(kindOffset.getMinutes()), "D2");
                            result.append(tz);
                        }
                    }

                    index += count;

                    break;
                // A backslash copies the next pattern character literally, so "\h" writes h; a
                // trailing backslash throws.
                case '\\':
                    if (index < format.length() - 1)
                    {
                        char nextCh = format.charAt(++index);
                        result.append(nextCh);
                        index += 1;
                        break;
                    }
                    else
                        throw new InvalidFormatException("\\ at end of date time string");
                // d and dd give the day of the month, ddd the abbreviated day name, and four or
                // more the full day name.
                case 'd':
                    count = countRepeats(format, index, formatChar);
                    int day;
                    int intDayOfWeek;

                    if (count <= 2)
                    {
                        day = formatData.getCalendar().getDayOfMonth(dateTime.Clone());

                        if (count == 1)
                            appendPadded(result, day, 1);
                        else
                            appendPadded(result, day, 2);
                    }
                    else
                    {
                        if (count == 3)
                        {
                            intDayOfWeek =
                                    formatData.getCalendar().getDayOfWeek(dateTime.Clone());

                            result.append(formatData.getAbbreviatedDayName(intDayOfWeek));
                        }
                        else
                        {
                            intDayOfWeek =
                                    formatData.getCalendar().getDayOfWeek(dateTime.Clone());

                            result.append(formatData.getDayName(intDayOfWeek));
                        }
                    }

                    index += count;
                    break;
                // Only a run of exactly four E writes the full day name; runs of any other length
                // are consumed but write nothing.
                case 'E':
                    count = countRepeats(format, index, formatChar);
                    if (count == 4)
                    {
                        intDayOfWeek =
                                formatData.getCalendar().getDayOfWeek(dateTime.Clone());
                        result.append(formatData.getDayName(intDayOfWeek));
                    }

                    index += count;
                    break;
                case 'y':
                    count = countRepeats(format, index, formatChar);
                    int year = formatData.getCalendar().getYear(dateTime.Clone());

                    // One or two y write the last two digits of the calendar year padded to the
                    // run length: 2024 gives "24", and 2005 with "y" gives "5". Longer runs pad
                    // the full year, so "yyyyy" gives "02024".
                    if (count <= 2)
                        appendPadded(result, year % 100, count);
                    else
                        appendPadded(result, year, count);

                    index += count;
                    break;
                case 'M':
                    count = countRepeats(format, index, formatChar);
                    int month = formatData.getCalendar().getMonth(dateTime.Clone());

                    // M and MM give the month number, MMM the abbreviated name, and four or more
                    // the full name.
                    if (count <= 2)
                        appendPadded(result, month, count);
                    else
                        if (count == 3)
                            result.append(formatData.getAbbreviatedMonthName(month));
                        else
                        {
                            // When the pattern holds a d anywhere, even inside quoted text, and
                            // standalone names exist, the name comes from the standalone list at
                            // month - 1. Month 1 therefore reads element 0.
                            if (containsDayField(format) && formatData.getStandaloneMonthNames() != null
                                    && formatData.getStandaloneMonthNames().length > 0)
                                result.append(formatData.getStandaloneMonthNames()[month - 1]);
                            else
                                result.append(formatData.getMonthName(month));
                        }

                    index += count;
                    break;
                case 'a':
                    count = countRepeats(format, index, formatChar);
                    // a writes the whole AM or PM designator whatever the run length; hours below
                    // 12 count as AM.
                    String designator = dateTime.getHour() < 12
                            ? formatData.getAmDesignator()
                            : formatData.getPmDesignator();

                    result.append(designator);
                    index += count;
                    break;
                case '\'':
                case '"':
                    // Quoted text is copied without interpretation, and the returned count skips
                    // both quotes and the content.
                    count = readQuoted(format, index, result);
                    index += count;
                    break;
                // A single % before another character is skipped, so that character is read on the
                // next pass as a pattern letter; "%%" and a trailing % throw.
                case '%':
                    if (index < format.length() - 1)
                    {
                        if (format.charAt(index + 1) != '%')
                        {
                            count = 1;
                            index++;
                            break;
                        }

                        throw new InvalidFormatException("%% in date string");
                    }
                    else
                        throw new InvalidFormatException("% at end of date time string");

                // Any other character, including letters with no case here, is copied as is.
                default:
                    result.append(formatChar);
                    index += 1;
                    break;
            }
        }

        return result.toString();
    }

    /**
     * Scans the whole pattern for a 'd' without regard to quoting or escapes; an empty pattern
     * returns false.
     */
    public static boolean containsDayField(String pattern)
    {
        for (char ch : StringHelper.toCharArray(pattern))
        {
            if (ch == 'd')
                return true;
        }
        return false;
    }
}
