/*
 * A plain holder of one culture's date and time formats with public mutable fields and no
 * initializers, so every field stays 0 or null until the CultureInfo parser sets it.
 */
package com.aspose.barcode.internal.n7;

import java.util.HashMap;

/**
 * The date and time format of one culture as read from its CultureInfo document.
 */
public class DateTimeFormatInfo {
    public int firstDayOfWeek;
    public int calendarWeekRule;
    public String[] eraNames;
    public String[] abbreviatedEraNames;
    public String[] abbreviatedDayNames;
    public String[] abbreviatedMonthGenitiveNames;
    public String[] abbreviatedMonthNames;
    public String[] dayNames;
    public String[] monthGenitiveNames;
    public String[] monthNames;
    public String[] shortestDayNames;
    public String amDesignator;
    public String pmDesignator;
    public String dateSeparator;
    public String timeSeparator;
    public String fullDateTimePattern;
    public String longDatePattern;
    public String longTimePattern;
    public String shortDatePattern;
    public String shortTimePattern;
    public String rfc1123Pattern;
    public String sortableDateTimePattern;
    public String universalSortableDateTimePattern;
    public String monthDayPattern;
    public String yearMonthPattern;
    /**
     * Holds the patterns of the culture as a flat array, separate from the per-letter map below.
     */
    public String[] allDateTimePatterns;
    /**
     * Maps a single format character to the array of patterns that character stands for.
     */
    public HashMap<Character, String[]> allStandardDateTimePatterns;
}
