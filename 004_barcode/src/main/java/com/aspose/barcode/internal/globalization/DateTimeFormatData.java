/*
 * Holds one culture's date and time formatting data: AM/PM designators, separators, day, month and
 * era names, single patterns and per-specifier pattern lists, all starting from the English
 * defaults that the constructor sets. An instance stays writable until readOnly is set, and the
 * validating setters check that flag first and throw InvalidStateException. get() builds a
 * writable clone through newCopy and then copies the calendar, and createReadOnly and
 * getInvariantInfo build on that clone. getAllDateTimePatterns maps a standard format specifier to
 * its patterns, preferring formatSpecifierPatterns and otherwise combining the arrays that
 * initPatterns fills. The calendar is resolved lazily through CultureInfo the first time it is
 * read.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.core.IFormatProvider;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.ValueSource;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * get() and getService override interface methods: get() yields a writable clone, and getService
 * hands out this instance, which is how getInstance finds it inside another provider.
 */
@Annotation2
public final class DateTimeFormatData implements ValueSource, IFormatProvider, FormatProvider, Cloneable {
    /**
     * The read-only setters throw with this same text, written as a literal at each throw.
     */
    public static final String READ_ONLY_MESSAGE = "This instance is read only";
    /**
     * Seven entries indexed 0 to 6 from Sunday, which is the index range that getDayName,
     * getAbbreviatedDayName, getShortestDayName and setFirstDayOfWeek accept.
     */
    public static final String[] ABBREVIATED_DAY_NAMES = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    public static final String[] DAY_NAMES = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Thirteen entries, so month 13 is a valid lookup that reads the last slot, and
     * checkThirteenNames demands the same length from any replacement.
     */
    public static final String[] ABBREVIATED_MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""};
    public static final String[] MONTH_NAMES = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", ""};
    /**
     * Unlike its neighbours this array is not final; the constructor gives every instance the same
     * reference, and setShortestDayNames replaces the field rather than writing into the shared
     * array.
     */
    public static String[] SHORTEST_DAY_NAMES = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    /**
     * Created on the first getInvariantInfo call and returned from then on.
     */
    public static DateTimeFormatData invariantInstance;
    /**
     * Used for the 'o' and 'O' specifiers; getRoundTripPattern returns the same text.
     */
    public static final String ROUND_TRIP_PATTERN = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    /**
     * This order sets the order of the combined list from getAllDateTimePatterns(); every
     * character here has a case in the single-specifier switch, so none of them reaches its
     * exception.
     */
    public static final char[] FORMAT_SPECIFIERS = new char[]{'d', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'};
    /**
     * When true, the validating setters throw; get() clears it on the clone it returns.
     */
    public boolean readOnly;
    public String amDesignator;
    public String pmDesignator;
    public String dateSeparator;
    public String timeSeparator;
    public String shortDatePattern;
    public String longDatePattern;
    public String shortTimePattern;
    public String longTimePattern;
    public String monthDayPattern;
    public String yearMonthPattern;
    public String fullDateTimePattern;
    public String rfc1123Pattern;
    public String sortableDateTimePattern;
    public String universalSortablePattern;
    /**
     * Index into the day-name arrays, 0 to 6, with 0 meaning the first entry (Sunday in the
     * defaults).
     */
    public int firstDayOfWeek;
    /**
     * Null until getCalendar resolves it or setCalendar supplies one; newCopy leaves it out, and
     * get() fills it in afterwards.
     */
    public Calendar calendar = null;
    public int calendarWeekRule;
    public String[] abbreviatedDayNames;
    public String[] dayNames;
    public String[] monthNames;
    public String[] abbreviatedMonthNames;
    /**
     * Per-specifier pattern lists; null after construction and filled by initPatterns, and newCopy
     * does not carry them over.
     */
    public String[] shortDatePatterns;
    public String[] longDatePatterns;
    public String[] shortTimePatterns;
    public String[] longTimePatterns;
    public String[] monthDayPatterns;
    public String[] yearMonthPatterns;
    public String[] shortestDayNames;
    public int dayOffset;
    public boolean isLeapEra;
    public boolean isSecondaryCalendar;
    public int calendarId;
    public String calendarName;
    public boolean isStandardFormat;
    public String secondaryName;
    public String tertiaryName;
    public String[] eraNames;
    public String[] abbreviatedEraNames;
    public String[] eraAliases;
    public String[] eraSymbols;
    public int[] eraIndices;
    public String[] yearNames;
    public String[] standaloneMonthNames;
    public String[] standaloneAbbreviatedMonthNames;
    public String[] altDayNames;
    public String displayName;
    public String[] customDatePatterns;
    /**
     * Maps a format specifier character to its patterns; when it holds a key,
     * getAllDateTimePatterns returns that entry instead of building one.
     */
    public HashMap<Character, String[]> formatSpecifierPatterns;

    /**
     * The single patterns get values here, but the pattern arrays from shortDatePatterns to
     * yearMonthPatterns stay null until initPatterns runs.
     */
    public DateTimeFormatData(boolean isReadOnly) {
        readOnly = isReadOnly;
        amDesignator = "AM";
        pmDesignator = "PM";
        dateSeparator = "/";
        timeSeparator = ":";
        shortDatePattern = "MM/dd/yyyy";
        longDatePattern = "dddd, dd MMMM yyyy";
        shortTimePattern = "HH:mm";
        longTimePattern = "HH:mm:ss z";
        monthDayPattern = "MMMM dd";
        yearMonthPattern = "MMMM, yyyy";
        fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
        sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
        universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        firstDayOfWeek = 0;
        abbreviatedDayNames = ABBREVIATED_DAY_NAMES;
        dayNames = DAY_NAMES;
        abbreviatedMonthNames = ABBREVIATED_MONTH_NAMES;
        monthNames = MONTH_NAMES;
        // The standalone month arrays start as the very same arrays as the format month names;
        // since the name setters replace fields with fresh copies, a later setMonthNames leaves
        // the standalone array holding the earlier names.
        standaloneAbbreviatedMonthNames = abbreviatedMonthNames;
        standaloneMonthNames = monthNames;
        shortestDayNames = SHORTEST_DAY_NAMES;
    }

    /**
     * A plain instance is writable.
     */
    public DateTimeFormatData() {
        this(false);
    }

    /**
     * Asks the provider for this type as a service; a null provider or a null answer falls back to
     * the current culture's data.
     */
    public static DateTimeFormatData getInstance(NumberStyle formatProvider) {
        if (formatProvider != null) {
            DateTimeFormatData ci = (DateTimeFormatData) formatProvider.getService(NumberUtil.typeOf(DateTimeFormatData.class));
            if (ci != null) {
                return ci;
            }
        }
        return getCurrentCulture();
    }

    public static DateTimeFormatData createReadOnly(DateTimeFormatData data) {
        // get() returns a writable clone, so the argument itself is left unchanged and only the
        // clone is marked read-only.
        DateTimeFormatData dateTimeFormatData = (DateTimeFormatData) data.get();
        dateTimeFormatData.readOnly = true;
        return dateTimeFormatData;
    }

    public static DateTimeFormatData getCurrentCulture() {
        return CultureInfo.getCurrentCulture().getDateTimeFormat();
    }

    public static DateTimeFormatData getInvariantInfo() {
        if (invariantInstance == null) {
            // For a fresh instance, get() resolves the calendar through getCalendar, which finds
            // no calendar name and so falls back to the current culture's calendar.
            invariantInstance = createReadOnly(new DateTimeFormatData());
            // Called after cloning because newCopy does not copy the pattern arrays; initPatterns
            // has no read-only check, so it still works on the read-only instance.
            invariantInstance.initPatterns();
        }
        return invariantInstance;
    }

    /**
     * Fills the arrays that the fallback branch of getAllDateTimePatterns reads; the four short
     * time forms cover 24-hour and 12-hour clocks with and without a leading zero.
     */
    public final void initPatterns() {
        shortDatePatterns = new String[]{"MM/dd/yyyy"};
        longDatePatterns = new String[]{"dddd, dd MMMM yyyy"};
        longTimePatterns = new String[]{"HH:mm:ss"};
        shortTimePatterns = new String[]{"HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
        monthDayPatterns = new String[]{"MMMM dd"};
        yearMonthPatterns = new String[]{"yyyy MMMM"};
    }

    /**
     * Builds every pairing joined by one space, with the first array in the outer loop, so the
     * result length is patterns1.length × patterns2.length; the result is null when either input
     * is null and empty when either is empty.
     */
    public static String[] combinePatterns(String[] patterns1, String[] patterns2) {
        String[] result = null;
        if (patterns1 != null && patterns2 != null) {
            // With initPatterns data, longDatePatterns (1 entry) and shortTimePatterns (4 entries)
            // give 4 results, the first "dddd, dd MMMM yyyy HH:mm" and the last "dddd, dd MMMM
            // yyyy h:mm tt".
            result = new String[patterns1.length * patterns2.length];
            int index = 0;

            for (String p1 : patterns1) {
                for (String p2 : patterns2) {
                    result[index++] = StringHelper.concat6(new String[]{p1, " ", p2});
                }
            }
        }
        return result;
    }

    /**
     * Checks in a fixed order: read-only state, then a null array, then the length, then null
     * elements, so a 6-element array on a writable instance fails with ArgumentException before
     * its elements are examined.
     */
    public final void checkSevenNames(String[] newNames) {
        if (isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (newNames == null) {
            throw new ArgumentNullException();
        } else if (newNames.length != 7) {
            throw new ArgumentException("An array with exactly 7 elements is required");
        } else {
            int nullIndex;
            // A non-negative result from findNullIndex is taken as the position of a null element
            // and reported in the message.
            if ((nullIndex = ArrayBase.findNullIndex(newNames, null, 0, newNames.length)) >= 0) {
                throw new ArgumentNullException(StringHelper.format("Element at index {0} is null", new Object[]{nullIndex}));
            }
        }
    }

    /**
     * Runs the same checks as checkSevenNames, for month arrays whose thirteenth slot makes room
     * for a thirteenth month.
     */
    public final void checkThirteenNames(String[] newNames) {
        if (isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (newNames == null) {
            throw new ArgumentNullException();
        } else if (newNames.length != 13) {
            throw new ArgumentException("An array with exactly 13 elements is required");
        } else {
            int nullIndex;
            if ((nullIndex = ArrayBase.findNullIndex(newNames, null, 0, newNames.length)) >= 0) {
                throw new ArgumentNullException(StringHelper.format("Element at index {0} is null", new Object[]{nullIndex}));
            }
        }
    }

    /**
     * Returns null for null and the same array for an empty one, since an empty array holds
     * nothing that could be changed; otherwise it returns a new array holding the same String
     * references, which is enough because strings are immutable.
     */
    public final String[] copyArray(String[] src) {
        if (src == null) {
            return null;
        } else {
            int length;
            if ((length = src.length) == 0) {
                return src;
            } else {
                String[] dest;
                System.arraycopy(src, 0, dest = new String[length], 0, length);
                return dest;
            }
        }
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public Object get() {
        // newCopy returns a writable instance, so the setCalendar call on it passes the read-only
        // check.
        DateTimeFormatData clonedInfo = (DateTimeFormatData) this.newCopy();
        // The calendar is shared by reference, not copied; reading it through getCalendar may
        // resolve it here for the first time.
        clonedInfo.setCalendar(this.getCalendar());
        // newCopy already builds a writable instance, so this line only restates that the clone is
        // writable.
        clonedInfo.readOnly = false;
        return clonedInfo;
    }

    /**
     * Answers with this instance when the requested type passes isInstanceOf against this class,
     * and otherwise with null, which getInstance treats as not provided.
     */
    @Override
    public Object getService(RuntimeType serviceType) {
        return serviceType.isInstanceOf(NumberUtil.typeOf(DateTimeFormatData.class)) ? this : null;
    }

    public String getAbbreviatedEraName(int era) {
        // The calendar's era numbers and the abbreviated names are matched by position: a match at
        // index i selects abbreviatedEraNames[i].
        int[] eraArray = this.getCalendar().getEras();

        for (int i = 0; i < eraArray.length; ++i) {
            if (era == eraArray[i]) {
                return this.abbreviatedEraNames[i];
            }
        }

        throw new ArgumentOutOfRangeException("era", Integer.toString(era));
    }

    /**
     * Months are 1-based: month 1 reads index 0 and month 13 reads the last slot, while 0 or 14
     * throws.
     */
    public String getAbbreviatedMonthName(int month) {
        if (month >= 1 && month <= 13) {
            return this.abbreviatedMonthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Searches full era names before abbreviated ones, each through the invariant culture's
     * comparer with option 1L, and returns the calendar's era number at the matching position.
     */
    public int parseEra(String eraName) {
        if (eraName == null) {
            throw new ArgumentNullException();
        } else {
            String[] names = this.eraNames;

            for (int i = 0; i < names.length; ++i) {
                if (CultureInfo.getInvariantCulture().getCompareInfo().compare(eraName, names[i], 1L) == 0) {
                    return this.getCalendar().getEras()[i];
                }
            }

            String[] abbreviatedNames = this.abbreviatedEraNames;

            for (int i = 0; i < abbreviatedNames.length; ++i) {
                if (CultureInfo.getInvariantCulture().getCompareInfo().compare(eraName, abbreviatedNames[i], 1L) == 0) {
                    return this.getCalendar().getEras()[i];
                }
            }

            // -1 signals that neither list matched; a null name has already thrown instead.
            return -1;
        }
    }

    /**
     * Uses the same positional lookup as getAbbreviatedEraName, reading eraNames instead.
     */
    public String getEraName(int era) {
        int[] eraArray = this.getCalendar().getEras();

        for (int i = 0; i < eraArray.length; ++i) {
            if (era == eraArray[i]) {
                return this.eraNames[i];
            }
        }

        throw new ArgumentOutOfRangeException("era", Integer.toString(era));
    }

    public String getMonthName(int month) {
        if (month >= 1 && month <= 13) {
            return this.monthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * The public getters hand out copies, so a caller that edits the result cannot change this
     * instance; the Internal getters return the live array.
     */
    public String[] getAbbreviatedDayNames() {
        return this.copyArray(this.getAbbreviatedDayNamesInternal());
    }

    public void setAbbreviatedDayNames(String[] value) {
        this.setAbbreviatedDayNamesInternal(value);
    }

    public String[] getAbbreviatedDayNamesInternal() {
        return this.abbreviatedDayNames;
    }

    /**
     * Validation runs before assignment, so a rejected array leaves the previous names in place;
     * the stored array is a copy, detached from the caller's.
     */
    public void setAbbreviatedDayNamesInternal(String[] value) {
        this.checkSevenNames(value);
        this.abbreviatedDayNames = this.copyArray(value);
    }

    public String[] getAbbreviatedMonthNames() {
        return this.copyArray(this.getAbbreviatedMonthNamesInternal());
    }

    public void setAbbreviatedMonthNames(String[] value) {
        this.setAbbreviatedMonthNamesInternal(value);
    }

    public String[] getAbbreviatedMonthNamesInternal() {
        return this.abbreviatedMonthNames;
    }

    public void setAbbreviatedMonthNamesInternal(String[] value) {
        this.checkThirteenNames(value);
        this.abbreviatedMonthNames = this.copyArray(value);
    }

    public String[] getDayNames() {
        return this.copyArray(this.getDayNamesInternal());
    }

    public void setDayNames(String[] value) {
        this.setDayNamesInternal(value);
    }

    public String[] getDayNamesInternal() {
        return this.dayNames;
    }

    public void setDayNamesInternal(String[] value) {
        this.checkSevenNames(value);
        this.dayNames = this.copyArray(value);
    }

    public String[] getMonthNames() {
        return this.copyArray(this.getMonthNamesInternal());
    }

    public void setMonthNames(String[] value) {
        this.setMonthNamesInternal(value);
    }

    public String[] getMonthNamesInternal() {
        return this.monthNames;
    }

    public void setMonthNamesInternal(String[] value) {
        this.checkThirteenNames(value);
        this.monthNames = this.copyArray(value);
    }

    /**
     * Returns a copy of the standalone array, which after construction is the same array as the
     * format abbreviated month names until one side is replaced.
     */
    public String[] getStandaloneAbbreviatedMonthNames() {
        return this.copyArray(this.standaloneAbbreviatedMonthNames);
    }

    public void setStandaloneAbbreviatedMonthNames(String[] value) {
        this.checkThirteenNames(value);
        this.standaloneAbbreviatedMonthNames = value;
    }

    public String[] getStandaloneMonthNames() {
        return this.copyArray(this.standaloneMonthNames);
    }

    public void setStandaloneMonthNames(String[] value) {
        this.checkThirteenNames(value);
        this.standaloneMonthNames = value;
    }

    public String getDefaultName() {
        return "";
    }

    public String[] getShortestDayNames() {
        return this.copyArray(this.shortestDayNames);
    }

    public void setShortestDayNames(String[] value) {
        this.checkSevenNames(value);
        this.shortestDayNames = value;
    }

    public String getAmDesignator() {
        return this.amDesignator;
    }

    /**
     * Like the setters that follow, this checks read-only state before the null argument, so a
     * read-only instance throws InvalidStateException even when given null.
     */
    public void setAmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.amDesignator = value;
        }
    }

    public String getPmDesignator() {
        return this.pmDesignator;
    }

    public void setPmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.pmDesignator = value;
        }
    }

    public String getDateSeparator() {
        return this.dateSeparator;
    }

    public void setDateSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.dateSeparator = value;
        }
    }

    public String getTimeSeparator() {
        return this.timeSeparator;
    }

    public void setTimeSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.timeSeparator = value;
        }
    }

    public String getLongDatePattern() {
        return this.longDatePattern;
    }

    public void setLongDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.longDatePattern = value;
        }
    }

    public String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public void setShortDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.shortDatePattern = value;
        }
    }

    public String getShortTimePattern() {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.shortTimePattern = value;
        }
    }

    public String getLongTimePattern() {
        return this.longTimePattern;
    }

    public void setLongTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.longTimePattern = value;
        }
    }

    public String getMonthDayPattern() {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.monthDayPattern = value;
        }
    }

    public String getYearMonthPattern() {
        return this.yearMonthPattern;
    }

    public void setYearMonthPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.yearMonthPattern = value;
        }
    }

    public String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.fullDateTimePattern = value;
        }
    }

    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    /**
     * Accepts only 0 to 6, the index range of the day-name arrays; the read-only check comes
     * first, so a read-only instance rejects 9 with InvalidStateException rather than
     * ArgumentOutOfRangeException.
     */
    public void setFirstDayOfWeek(int value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value >= 0 && value <= 6) {
            this.firstDayOfWeek = value;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Resolves the calendar once and caches it in the field, so a later change of current culture
     * does not change it.
     */
    public Calendar getCalendar() {
        if (this.calendar == null) {
            String name;
            // calendarName is only set by direct field assignment, because setCalendarName
            // discards its value; otherwise the current culture's name is used.
            if ((name = this.getCalendarName()) == null) {
                name = CultureInfo.getCurrentCulture().getName();
            }

            this.calendar = CultureInfo.getCultureInfo(name).getCalendar();
        }

        return this.calendar;
    }

    public void setCalendar(Calendar value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            // Stored by reference; get() passes the source's calendar here, so a clone shares one
            // calendar object with its source.
            this.calendar = value;
        }
    }

    public int getCalendarWeekRule() {
        return this.calendarWeekRule;
    }

    /**
     * No range is checked; any int is stored on a writable instance.
     */
    public void setCalendarWeekRule(int value) {
        if (this.isReadOnly()) {
            throw new InvalidStateException("This instance is read only");
        } else {
            this.calendarWeekRule = value;
        }
    }

    /**
     * These three setters check neither read-only state nor null, and newCopy uses them to fill
     * the copy.
     */
    public void setRfc1123Pattern(String rfc1123Pattern) {
        this.rfc1123Pattern = rfc1123Pattern;
    }

    public String getRfc1123Pattern() {
        return this.rfc1123Pattern;
    }

    /**
     * Returns the same text as ROUND_TRIP_PATTERN, so the value does not depend on any setter.
     */
    public String getRoundTripPattern() {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    }

    public void setSortableDateTimePattern(String sortableDateTimePattern) {
        this.sortableDateTimePattern = sortableDateTimePattern;
    }

    public String getSortableDateTimePattern() {
        return this.sortableDateTimePattern;
    }

    public void setUniversalSortablePattern(String universalSortablePattern) {
        this.universalSortablePattern = universalSortablePattern;
    }

    public String getUniversalSortablePattern() {
        return this.universalSortablePattern;
    }

    /**
     * Returns a copy, or null when no custom patterns were set.
     */
    public String[] getCustomDatePatterns() {
        return this.customDatePatterns != null ? this.copyArray(this.customDatePatterns) : null;
    }

    /**
     * Stores the given array reference; getCustomDatePatterns copies it on the way out.
     */
    public void setCustomDatePatterns(String[] dateTimeFormats) {
        this.customDatePatterns = dateTimeFormats;
    }

    /**
     * Stores the given map reference; newCopy puts a new HashMap with the same arrays into the
     * clone.
     */
    public void setFormatSpecifierPatterns(HashMap<Character, String[]> specifierPatterns) {
        this.formatSpecifierPatterns = specifierPatterns;
    }

    /**
     * A direct lookup with the char boxed to a Character key: returns null for a specifier without
     * an entry, with none of the fallback that getAllDateTimePatterns applies.
     */
    public String[] getFormatSpecifierPatterns(char format) {
        return this.formatSpecifierPatterns.get(format);
    }

    /**
     * The patterns of one standard format specifier: those the culture data lists for it, else
     * those built from this instance's pattern arrays.
     */
    public String[] getAllDateTimePatterns(char format) {
        // A key present in the map wins over the built-in cases, even when the value stored for it
        // is null.
        if (this.formatSpecifierPatterns != null && this.formatSpecifierPatterns.containsKey(format)) {
            return this.formatSpecifierPatterns.get(format);
        }
        // Fallback built from this instance's own arrays; with initPatterns data, 'd' yields 1
        // pattern and 'f' yields 1 × 4 = 4 combined ones.
        switch (format) {
            case 'd':
                return shortDatePatterns;
            case 'D':
                return longDatePatterns;
            case 'f':
                // 'f' pairs long dates with short times and 'F' and 'U' pair them with long times;
                // 'g' and 'G' do the same with short dates.
                return combinePatterns(longDatePatterns, shortTimePatterns);
            case 'F':
            case 'U':
                return combinePatterns(longDatePatterns, longTimePatterns);
            case 'g':
                return combinePatterns(shortDatePatterns, shortTimePatterns);
            case 'G':
                return combinePatterns(shortDatePatterns, longTimePatterns);
            case 'm':
            case 'M':
                return monthDayPatterns;
            case 'o':
            case 'O':
                // Single-valued specifiers get a new one-element array on every call, built from
                // the current field value.
                return new String[]{ROUND_TRIP_PATTERN};
            case 'r':
            case 'R':
                return new String[]{rfc1123Pattern};
            case 's':
                return new String[]{sortableDateTimePattern};
            case 't':
                return shortTimePatterns;
            case 'T':
                return longTimePatterns;
            case 'u':
                return new String[]{universalSortablePattern};
            case 'y':
            case 'Y':
                return yearMonthPatterns;
        }
        // Any character outside the cases above, such as 'x', ends here.
        throw new ArgumentException("Format specifier was invalid.", "format");
    }

    /**
     * The patterns of every standard format specifier, in the order of FORMAT_SPECIFIERS.
     */
    public String[] getAllDateTimePatterns() {
        // Concatenates the per-specifier results without removing duplicates, so 'm' and 'M' both
        // add monthDayPatterns. For getInvariantInfo's instance, which has no map, 16 specifiers
        // add one pattern each and 'f', 'g' and 't' add four each, 28 in all.
        List<String> all = new ArrayList<String>();
        for (char format : FORMAT_SPECIFIERS) {
            all.addAll(Arrays.asList(getAllDateTimePatterns(format)));
        }
        // Passing a zero-length array lets toArray allocate a String[] of exactly the list's size.
        return all.toArray(new String[0]);
    }

    public String getAMDesignator() {
        return getAmDesignator();
    }

    public String getPMDesignator() {
        return getPmDesignator();
    }

    /**
     * An alias of getCurrentCulture.
     */
    public static DateTimeFormatData getCurrentInfo() {
        return getCurrentCulture();
    }

    /**
     * 0 selects "Sunday" in the default names; values outside 0 to 6 throw before the array is
     * read.
     */
    public String getDayName(int dayOfWeek) {
        if (dayOfWeek >= 0 && dayOfWeek <= 6) {
            return this.dayNames[dayOfWeek];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Uses the same 0 to 6 index as getDayName, reading abbreviatedDayNames; getShortestDayName
     * below works the same way.
     */
    public String getAbbreviatedDayName(int dayOfWeek) {
        if (dayOfWeek >= 0 && dayOfWeek <= 6) {
            return this.abbreviatedDayNames[dayOfWeek];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public String getShortestDayName(int dayOfWeek) {
        if (dayOfWeek >= 0 && dayOfWeek <= 6) {
            return this.shortestDayNames[dayOfWeek];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds a writable copy by passing each value through the public setters, so the copy's name
     * arrays go through checkSevenNames or checkThirteenNames, and a source holding a wrong-length
     * array or a null element makes copying throw. Not carried over are the calendar,
     * calendarName, the pattern arrays from initPatterns, readOnly, and fields such as eraSymbols,
     * yearNames and displayName.
     */
    public Object newCopy() {
        DateTimeFormatData dd = new DateTimeFormatData(false);
        dd.setCalendarWeekRule(this.getCalendarWeekRule());
        dd.setFirstDayOfWeek(this.getFirstDayOfWeek());
        // Guarded because setEraNames would replace null with a one-element default, which would
        // make the copy differ from the source.
        if (this.eraNames != null) {
            dd.setEraNames(this.eraNames);
        }

        if (this.abbreviatedEraNames != null) {
            dd.setAbbreviatedEraNames(this.abbreviatedEraNames);
        }

        // The getter copies and the setter stores a copy or the given reference, so source and
        // copy never share a name array.
        dd.setAbbreviatedDayNames(this.getAbbreviatedDayNames());
        dd.setStandaloneAbbreviatedMonthNames(this.getStandaloneAbbreviatedMonthNames());
        dd.setAbbreviatedMonthNames(this.getAbbreviatedMonthNames());
        dd.setDayNames(this.getDayNames());
        dd.setStandaloneMonthNames(this.getStandaloneMonthNames());
        dd.setMonthNames(this.getMonthNames());
        dd.setShortestDayNames(this.getShortestDayNames());
        dd.setAmDesignator(this.getAmDesignator());
        dd.setPmDesignator(this.getPmDesignator());
        dd.setDateSeparator(this.getDateSeparator());
        dd.setTimeSeparator(this.getTimeSeparator());
        dd.setFullDateTimePattern(this.getFullDateTimePattern());
        dd.setLongDatePattern(this.getLongDatePattern());
        dd.setLongTimePattern(this.getLongTimePattern());
        dd.setShortDatePattern(this.getShortDatePattern());
        dd.setShortTimePattern(this.getShortTimePattern());
        dd.setRfc1123Pattern(this.getRfc1123Pattern());
        dd.setUniversalSortablePattern(this.getUniversalSortablePattern());
        dd.setSortableDateTimePattern(this.getSortableDateTimePattern());
        dd.setMonthDayPattern(this.getMonthDayPattern());
        dd.setYearMonthPattern(this.getYearMonthPattern());
        dd.setCustomDatePatterns(this.getCustomDatePatterns());
        // A new map with the same keys and the same String[] values, so the arrays inside are
        // still shared with the source.
        if (this.formatSpecifierPatterns != null) {
            dd.setFormatSpecifierPatterns(new HashMap<Character, String[]>(this.formatSpecifierPatterns));
        }

        // calendarId is copied here, but the calendar object itself is set afterwards by get().
        dd.setCalendarId(this.getCalendarId());
        return dd;
    }

    public int getCalendarId() {
        return this.calendarId;
    }

    public void setCalendarId(int value) {
        this.calendarId = value;
    }

    /**
     * Returns null unless the field was assigned directly, because setCalendarName discards its
     * argument.
     */
    public String getCalendarName() {
        return this.calendarName;
    }

    public void setCalendarName(String value) {
        // The calendar name is not stored.
    }

    /**
     * A null or empty array is replaced by a single default name; no read-only check is made here.
     */
    public void setEraNames(String[] value) {
        if (value != null && value.length > 0) {
            this.eraNames = this.copyArray(value);
        } else {
            this.eraNames = new String[]{"A.D."};
        }

    }

    /**
     * Follows the same rule as setEraNames, with its own default for abbreviated era names.
     */
    public void setAbbreviatedEraNames(String[] value) {
        if (value != null && value.length > 0) {
            this.abbreviatedEraNames = this.copyArray(value);
        } else {
            this.abbreviatedEraNames = new String[]{"AD"};
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DateTimeFormatData) {
            DateTimeFormatData dd = (DateTimeFormatData) obj;
            // Compares calendarId, week rule, first day, the era and name arrays by content, the
            // designators, separators, single patterns and custom patterns; readOnly, the calendar
            // object, the pattern arrays and formatSpecifierPatterns play no part. Name arrays are
            // read through the copying getters, so each comparison allocates copies.
            return this.getCalendarId() == dd.getCalendarId() && this.getCalendarWeekRule() == dd.getCalendarWeekRule() && this.getFirstDayOfWeek() == dd.getFirstDayOfWeek() && Arrays.equals(this.eraNames, dd.eraNames) && Arrays.equals(this.abbreviatedEraNames, dd.abbreviatedEraNames) && Arrays.equals(this.getAbbreviatedDayNames(), dd.getAbbreviatedDayNames()) && Arrays.equals(this.getStandaloneAbbreviatedMonthNames(), dd.getStandaloneAbbreviatedMonthNames()) && Arrays.equals(this.getAbbreviatedMonthNames(), dd.getAbbreviatedMonthNames()) && Arrays.equals(this.getDayNames(), dd.getDayNames()) && Arrays.equals(this.getStandaloneMonthNames(), dd.getStandaloneMonthNames()) && Arrays.equals(this.getMonthNames(), dd.getMonthNames()) && Arrays.equals(this.getShortestDayNames(), dd.getShortestDayNames()) && StringHelper.isEqual(this.getAmDesignator(), dd.getAmDesignator()) && StringHelper.isEqual(this.getPmDesignator(), dd.getPmDesignator()) && StringHelper.isEqual(this.getDateSeparator(), dd.getDateSeparator()) && StringHelper.isEqual(this.getTimeSeparator(), dd.getTimeSeparator()) && StringHelper.isEqual(this.getFullDateTimePattern(), dd.getFullDateTimePattern()) && StringHelper.isEqual(this.getLongDatePattern(), dd.getLongDatePattern()) && StringHelper.isEqual(this.getLongTimePattern(), dd.getLongTimePattern()) && StringHelper.isEqual(this.getShortDatePattern(), dd.getShortDatePattern()) && StringHelper.isEqual(this.getShortTimePattern(), dd.getShortTimePattern()) && StringHelper.isEqual(this.getRfc1123Pattern(), dd.getRfc1123Pattern()) && StringHelper.isEqual(this.getUniversalSortablePattern(), dd.getUniversalSortablePattern()) && StringHelper.isEqual(this.getSortableDateTimePattern(), dd.getSortableDateTimePattern()) && StringHelper.isEqual(this.getMonthDayPattern(), dd.getMonthDayPattern()) && StringHelper.isEqual(this.getYearMonthPattern(), dd.getYearMonthPattern()) && Arrays.equals(this.getCustomDatePatterns(), dd.getCustomDatePatterns());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order with the multiplier 31, null adding 0, booleans adding
        // 1 or 0 and arrays hashed by content, and int overflow wraps silently. For example, a
        // read-only instance with "AM" starts at 1, then 1 × 31 + 2092 = 2123.
        int result = this.readOnly ? 1 : 0;
        result = result * 31 + (this.amDesignator != null ? this.amDesignator.hashCode() : 0);
        result = result * 31 + (this.pmDesignator != null ? this.pmDesignator.hashCode() : 0);
        result = result * 31 + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0);
        result = result * 31 + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0);
        result = result * 31 + (this.shortDatePattern != null ? this.shortDatePattern.hashCode() : 0);
        result = result * 31 + (this.longDatePattern != null ? this.longDatePattern.hashCode() : 0);
        result = result * 31 + (this.shortTimePattern != null ? this.shortTimePattern.hashCode() : 0);
        result = result * 31 + (this.longTimePattern != null ? this.longTimePattern.hashCode() : 0);
        result = result * 31 + (this.monthDayPattern != null ? this.monthDayPattern.hashCode() : 0);
        result = result * 31 + (this.yearMonthPattern != null ? this.yearMonthPattern.hashCode() : 0);
        result = result * 31 + (this.fullDateTimePattern != null ? this.fullDateTimePattern.hashCode() : 0);
        result = result * 31 + (this.rfc1123Pattern != null ? this.rfc1123Pattern.hashCode() : 0);
        result = result * 31 + (this.sortableDateTimePattern != null ? this.sortableDateTimePattern.hashCode() : 0);
        result = result * 31 + (this.universalSortablePattern != null ? this.universalSortablePattern.hashCode() : 0);
        result = result * 31 + this.firstDayOfWeek;
        result = result * 31 + (this.calendar != null ? this.calendar.hashCode() : 0);
        result = result * 31 + this.calendarWeekRule;
        result = result * 31 + (this.abbreviatedDayNames != null ? Arrays.hashCode(this.abbreviatedDayNames) : 0);
        result = result * 31 + (this.dayNames != null ? Arrays.hashCode(this.dayNames) : 0);
        result = result * 31 + (this.monthNames != null ? Arrays.hashCode(this.monthNames) : 0);
        result = result * 31 + (this.abbreviatedMonthNames != null ? Arrays.hashCode(this.abbreviatedMonthNames) : 0);
        result = result * 31 + (this.shortDatePatterns != null ? Arrays.hashCode(this.shortDatePatterns) : 0);
        result = result * 31 + (this.longDatePatterns != null ? Arrays.hashCode(this.longDatePatterns) : 0);
        result = result * 31 + (this.shortTimePatterns != null ? Arrays.hashCode(this.shortTimePatterns) : 0);
        result = result * 31 + (this.longTimePatterns != null ? Arrays.hashCode(this.longTimePatterns) : 0);
        result = result * 31 + (this.monthDayPatterns != null ? Arrays.hashCode(this.monthDayPatterns) : 0);
        result = result * 31 + (this.yearMonthPatterns != null ? Arrays.hashCode(this.yearMonthPatterns) : 0);
        result = result * 31 + (this.shortestDayNames != null ? Arrays.hashCode(this.shortestDayNames) : 0);
        result = result * 31 + this.dayOffset;
        result = result * 31 + (this.isLeapEra ? 1 : 0);
        result = result * 31 + (this.isSecondaryCalendar ? 1 : 0);
        result = result * 31 + this.calendarId;
        result = result * 31 + (this.isStandardFormat ? 1 : 0);
        result = result * 31 + (this.secondaryName != null ? this.secondaryName.hashCode() : 0);
        result = result * 31 + (this.tertiaryName != null ? this.tertiaryName.hashCode() : 0);
        result = result * 31 + (this.eraNames != null ? Arrays.hashCode(this.eraNames) : 0);
        result = result * 31 + (this.abbreviatedEraNames != null ? Arrays.hashCode(this.abbreviatedEraNames) : 0);
        result = result * 31 + (this.eraAliases != null ? Arrays.hashCode(this.eraAliases) : 0);
        result = result * 31 + (this.eraSymbols != null ? Arrays.hashCode(this.eraSymbols) : 0);
        result = result * 31 + (this.eraIndices != null ? Arrays.hashCode(this.eraIndices) : 0);
        result = result * 31 + (this.yearNames != null ? Arrays.hashCode(this.yearNames) : 0);
        result = result * 31 + (this.standaloneMonthNames != null ? Arrays.hashCode(this.standaloneMonthNames) : 0);
        result = result * 31 + (this.standaloneAbbreviatedMonthNames != null ? Arrays.hashCode(this.standaloneAbbreviatedMonthNames) : 0);
        result = result * 31 + (this.altDayNames != null ? Arrays.hashCode(this.altDayNames) : 0);
        result = result * 31 + (this.displayName != null ? this.displayName.hashCode() : 0);
        result = result * 31 + (this.customDatePatterns != null ? Arrays.hashCode(this.customDatePatterns) : 0);
        // The map's hash combines its entries, and each String[] value contributes its identity
        // hash, because arrays do not override hashCode.
        result = result * 31 + (this.formatSpecifierPatterns != null ? this.formatSpecifierPatterns.hashCode() : 0);
        return result;
    }
}
